// Stand-in for the Facebook SDK's set-up call. The SDK is not rebuilt, so there is nothing to set up.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
