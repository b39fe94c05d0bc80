package com.drarovo.cakerecipeinhindi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Constants {
    /* preference key of the flag set once Cake.db is copied from assets */
    public static final String sStoreBoolean = "database_copied";
    /* Google's published test interstitial unit */
    public static final String InterstitalAdunitID = "ca-app-pub-3940256099942544/1033173712";

    /**
     * True only with an active network that is connected; false with none at all, such as in
     * airplane mode.
     */
    public static boolean isCheckInternetcon(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
