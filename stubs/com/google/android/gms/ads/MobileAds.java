// Stand-in for the mobile ads SDK, which is not served here: no ad service is reached.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context) {
    }
}
