// Stand-in for Facebook's SDK, an analytics and ad service that is not rebuilt here: starting it
// only logs that it started.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {

    public static void sdkInitialize(Context context) {
        Log.i("FacebookSdk", "sdkInitialize " + context.getPackageName());
    }
}
