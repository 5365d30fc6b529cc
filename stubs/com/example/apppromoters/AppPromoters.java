// Stand-in for the app promotion library, which is not served here. No promotion server is
// reached, so nothing is shown.
package com.example.apppromoters;

import android.app.Activity;

public class AppPromoters {

    public AppPromoters(Activity activity, String packageName, int count) {
    }
}
