/*
 * Replacement for the rating-dialog library's listener (the library is not served): it hears
 * each answer of RateMeDialog once. Parcelable, so that it travels in the dialog's arguments.
 */
package com.androidsx.rateme;

import android.os.Parcelable;

public interface OnRatingListener extends Parcelable {

    enum RatingAction {
        HIGH_RATING_WENT_TO_GOOGLE_PLAY,
        LOW_RATING_GAVE_FEEDBACK,
        LOW_RATING_REFUSED_TO_GIVE_FEEDBACK,
        DISMISSED_WITHOUT_RATING
    }

    void onRating(RatingAction action, float rating);
}
