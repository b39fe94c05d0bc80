/*
 * Binds a list of recipe DataModel entries to item_category rows, each showing a title, a time and
 * a drawable looked up by the entry's image name and loaded with Picasso. For every row, binding
 * decides whether the rate icon shows, using static values on SubItemListActivity, two saved
 * preferences and the row position. A tap opens DescriptionActivity with the whole list and the
 * tapped position, opens a rating dialog when the icon is visible, or first shows a preloaded
 * interstitial ad. The ad's close listener opens the recipe at the stored index and requests the
 * next ad, so index links the click handler to that listener. A finished rating dialog saves a
 * preference and rebinds every row.
 */
package com.drarovo.cakerecipeinhindi.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidsx.rateme.OnRatingListener;
import com.androidsx.rateme.RateMeDialog;
import com.drarovo.cakerecipeinhindi.Constants;
import com.drarovo.cakerecipeinhindi.DescriptionActivity;
import com.drarovo.cakerecipeinhindi.PrefUtils;
import com.drarovo.cakerecipeinhindi.R;
import com.drarovo.cakerecipeinhindi.SubItemListActivity;
import com.drarovo.cakerecipeinhindi.model.DataModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {
    /**
     * Log tag taken from the runtime class's simple name.
     */
    String TAG = this.getClass().getSimpleName();

    private Activity context;
    private ArrayList<DataModel> arraylist;
    boolean isSubActivity;
    /**
     * Static, so it is shared by every adapter instance and readable from other classes; the click
     * paths here only reset it to 0.
     */
    public static int Ads = 0;
    /**
     * Static; set to 1 when varniads() allows direct opening and to 0 when the ad path is taken.
     */
    public static int flag;
    /**
     * Position of the last tapped row, kept in a field because the ad is shown asynchronously and
     * onAdClosed has no other way to know which recipe to open.
     */
    int index;
    /**
     * Created in loadInterstitialAds; its ad unit, request and listener are set only when
     * Constants.InterstitalAdunitID is non-empty.
     */
    InterstitialAd mInterstitialAd;

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private ImageView remove;
        private TextView txtTitle;
        private TextView txt_time;
        private ImageView ivRate;
        private FrameLayout subItemView;

        public ViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.image_view);
            ivRate = v.findViewById(R.id.iv_rate);
            remove = v.findViewById(R.id.remove);
            txtTitle = v.findViewById(R.id.txt_title);
            txt_time = v.findViewById(R.id.txt_time);
            subItemView = v.findViewById(R.id.frame);
        }

    }

    /*constructor adapter*/
    public RecyclerAdapter(Activity context, ArrayList<DataModel> arraylist) {

        this.arraylist = arraylist;
        this.context = context;
        // Loading starts at construction so an ad may already be loaded by the first tap.
        loadInterstitialAds();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the parent for layout params but without attaching, since RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The checks run in order and the first match hides the icon; only when all fail does
        // position decide. Example with count_ads 2 and both preferences false: position 4 gives 4
        // % 3 == 1 and is hidden, position 3 gives 0 and shows, so of rows 0 to 5 the icon shows
        // on 0, 2, 3 and 5.
        if (SubItemListActivity.count_ads == 0) {
            holder.ivRate.setVisibility(View.GONE);
        } else if (SubItemListActivity.count_ads == 1) {
            holder.ivRate.setVisibility(View.GONE);
        } else if (PrefUtils.loadBoolean(context)) {
            holder.ivRate.setVisibility(View.GONE);
        } else if (PrefUtils.loadBooleanLater(context)) {
            holder.ivRate.setVisibility(View.GONE);
        } else if (position % 3 == 1) {
            holder.ivRate.setVisibility(View.GONE);
        } else {
            holder.ivRate.setVisibility(View.VISIBLE);
        }

        final String dataOfCakeImage = arraylist.get(position).getImage();
        final String dataOfCakeName = arraylist.get(position).getName();
        String dataOfCakeTime = arraylist.get(position).getTime();
        Log.i(TAG, "dataOfCakeTime: " + arraylist.get(position).getTime());

        /*set text*/
        holder.txtTitle.setText(dataOfCakeName);
        holder.txt_time.setText(dataOfCakeTime);

        /*set Image*/
        Picasso.with(context)
                .load(context.getResources().getIdentifier(dataOfCakeImage, "drawable", context.getPackageName()))
                .centerCrop()
                .fit()
                .placeholder(R.drawable.empty_photo)
                .into(holder.imageView);

        holder.subItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before any branch so onAdClosed can open the same row after an ad.
                index = position;

                // When flag_ad is 1 or 2 the recipe opens directly, with no rating dialog and no
                // ad.
                if (SubItemListActivity.flag_ad == 1) {

                    Intent intObj = new Intent(context, DescriptionActivity.class);
                    // ArrayList is Serializable, so this resolves to the Serializable putExtra
                    // overload and every DataModel in it must serialize too.
                    intObj.putExtra("data", arraylist);
                    intObj.putExtra("position", position);
                    context.startActivity(intObj);

                } else if (SubItemListActivity.flag_ad == 2) {
                    Intent intObj = new Intent(context, DescriptionActivity.class);
                    intObj.putExtra("data", arraylist);
                    intObj.putExtra("position", position);
                    context.startActivity(intObj);

                } else {
                    // A visible icon marks this row for rating, so the tap shows the dialog
                    // instead of the recipe.
                    if (holder.ivRate.getVisibility() == View.VISIBLE) {
                        newLibRateDialog();
                    } else {
                        // With no connection no ad is tried and the recipe opens at once.
                        if (Constants.isCheckInternetcon(context)) {
                            if (SubItemListActivity.getInstance().varniads()) {
                                Ads = 0;
                                flag = 1;
                                Intent intObj = new Intent(context, DescriptionActivity.class);
                                intObj.putExtra("data", arraylist);
                                intObj.putExtra("position", position);
                                context.startActivity(intObj);
                            } else {
                                flag = 0;
                                Ads = 0;
                                // A loaded ad is shown and navigation waits for onAdClosed;
                                // otherwise the recipe opens now so the tap still leads somewhere.
                                if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                } else {
                                    Intent intObj = new Intent(context, DescriptionActivity.class);
                                    intObj.putExtra("data", arraylist);
                                    intObj.putExtra("position", position);
                                    context.startActivity(intObj);
                                }
                            }
                        } else {
                            Intent intObj = new Intent(context, DescriptionActivity.class);
                            intObj.putExtra("data", arraylist);
                            intObj.putExtra("position", position);
                            context.startActivity(intObj);
                        }
                    }
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the backing list, which is also the list passed to
        // DescriptionActivity.
        return arraylist.size();
    }


    /**
     * Builds a RateMeDialog themed with the app's colours and icon and shows it through the
     * activity's fragment manager under the tag "custom-dialog".
     */
    public void newLibRateDialog() {

        RateMeDialog rmd = new RateMeDialog.Builder(context.getPackageName(), context.getString(R.string.app_name))
                .setHeaderBackgroundColor(context.getResources().getColor(R.color.colorPrimary))
                .setBodyBackgroundColor(context.getResources().getColor(R.color.white))
                .setBodyTextColor(context.getResources().getColor(R.color.black))
                .enableFeedbackByEmail("feedback@mail.example")
                .showAppIcon(R.mipmap.ic_launcher)
                .setRateButtonBackgroundColor(context.getResources().getColor(R.color.colorPrimary))
                .setRateButtonPressedBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark))
                .setOnRatingListener(new OnRatingListener() {

                    @Override
                    public void onRating(RatingAction action, float rating) {
                        Log.e("action", "=" + action);
                        // These three actions count as a finished rating and save flag_rate; any
                        // other action saves flag_rate_later instead.
                        if (action == RatingAction.HIGH_RATING_WENT_TO_GOOGLE_PLAY
                                || action == RatingAction.LOW_RATING_GAVE_FEEDBACK
                                || action == RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK) {

                            //save boolean value in preferance
                            PrefUtils.saveBoolean("flag_rate", true, context);

                            // Rebinds every row so onBindViewHolder re-reads the saved
                            // preferences.
                            notifyDataSetChanged();

                        } else {
                            PrefUtils.saveBoolean("flag_rate_later", true, context);
                            notifyDataSetChanged();
                        }

                    }

                    // OnRatingListener declares Parcelable methods, so this anonymous listener
                    // supplies them; it has no fields to write.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }

                })
                .build();
        rmd.show(context.getFragmentManager(), "custom-dialog");

    }

    /**
     * Any exception during setup is printed and swallowed, leaving the adapter working, with taps
     * on the ad path falling back to opening the recipe when no ad is loaded.
     */
    private void loadInterstitialAds() {
        try {
            mInterstitialAd = new InterstitialAd(context);
            if (Constants.InterstitalAdunitID != null && !Constants.InterstitalAdunitID.isEmpty()) {
                mInterstitialAd.setAdUnitId(Constants.InterstitalAdunitID);
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("A98D9F70D192B462E3F461721B1AFD0C")
                        .build();
                mInterstitialAd.loadAd(adRequest);
                // On close, the recipe at index opens and a fresh request is made, since an
                // interstitial is shown once per load.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intObj = new Intent(context, DescriptionActivity.class);
                        intObj.putExtra("data", arraylist);
                        intObj.putExtra("position", index);
                        context.startActivity(intObj);
                        mInterstitialAd.loadAd(new AdRequest.Builder()
                                .addTestDevice("A98D9F70D192B462E3F461721B1AFD0C")
                                .build());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
