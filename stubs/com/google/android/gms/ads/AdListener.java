// Stand-in for the mobile ads SDK, which is not served here: callbacks of an ad load.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
