// Stand-in for the ad SDK (com.google.android.gms.ads), which no registry serves: nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    /**
     * Does nothing, unlike the SDK, which starts its ad services here.
     */
    public static void initialize(Context context) {
    }
}
