/*
 * Replacement for the rating-dialog library (not served): 4 or 5 stars open the store page, fewer
 * ask for feedback by e-mail; each answer, or a close without one, goes to the listener once.
 */
package com.androidsx.rateme;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.androidsx.rateme.OnRatingListener.RatingAction;

public class RateMeDialog extends DialogFragment {
    private boolean answered;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(args.getInt("bodyBackground"));

        TextView header = new TextView(getActivity());
        header.setText(args.getString("appName"));
        header.setTextColor(args.getInt("bodyBackground"));
        header.setBackgroundColor(args.getInt("headerBackground"));
        header.setCompoundDrawablesWithIntrinsicBounds(args.getInt("appIcon"), 0, 0, 0);
        layout.addView(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final RatingBar ratingBar = new RatingBar(getActivity());
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        layout.addView(ratingBar);

        StateListDrawable buttonBackground = new StateListDrawable();
        buttonBackground.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(args.getInt("rateButtonPressed")));
        buttonBackground.addState(new int[0], new ColorDrawable(args.getInt("rateButtonBackground")));
        Button rate = new Button(getActivity());
        rate.setText("Rate");
        rate.setTextColor(args.getInt("bodyBackground"));
        rate.setBackground(buttonBackground);
        layout.addView(rate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final float rating = ratingBar.getRating();
                if (rating >= 4) {
                    answer(RatingAction.HIGH_RATING_WENT_TO_GOOGLE_PLAY, rating, new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + args.getString("packageName"))));
                    return;
                }
                TextView question = new TextView(getActivity());
                question.setText("Send us your feedback by e-mail?");
                question.setTextColor(args.getInt("bodyText"));
                question.setBackgroundColor(args.getInt("bodyBackground"));
                new AlertDialog.Builder(getActivity())
                        .setView(question)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                answer(RatingAction.LOW_RATING_GAVE_FEEDBACK, rating, new Intent(Intent.ACTION_SENDTO,
                                        Uri.parse("mailto:" + args.getString("feedbackEmail"))));
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                answer(RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK, rating, null);
                            }
                        })
                        .show();
            }
        });
        return new AlertDialog.Builder(getActivity()).setView(layout).create();
    }

    private void answer(RatingAction action, float rating, Intent intent) {
        if (answered) {
            return;
        }
        answered = true;
        if (intent != null) {
            startActivity(intent);
        }
        ((OnRatingListener) getArguments().getParcelable("listener")).onRating(action, rating);
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        answer(RatingAction.DISMISSED_WITHOUT_RATING, 0, null);
    }

    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder(String packageName, String appName) {
            args.putString("packageName", packageName);
            args.putString("appName", appName);
        }

        public Builder setHeaderBackgroundColor(int color) {
            args.putInt("headerBackground", color);
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            args.putInt("bodyBackground", color);
            return this;
        }

        public Builder setBodyTextColor(int color) {
            args.putInt("bodyText", color);
            return this;
        }

        public Builder enableFeedbackByEmail(String email) {
            args.putString("feedbackEmail", email);
            return this;
        }

        public Builder showAppIcon(int icon) {
            args.putInt("appIcon", icon);
            return this;
        }

        public Builder setRateButtonBackgroundColor(int color) {
            args.putInt("rateButtonBackground", color);
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            args.putInt("rateButtonPressed", color);
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener listener) {
            args.putParcelable("listener", listener);
            return this;
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
