// Stand-in for the ad SDK: the ad service is not rebuilt, so this only lets the app's banner code run.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** Takes the app id and does nothing: no ad service is reached. */
    public static void initialize(Context context, String applicationCode) {
    }
}
