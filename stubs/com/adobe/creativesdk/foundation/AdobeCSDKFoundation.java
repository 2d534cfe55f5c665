// Stand-in for the Adobe Creative SDK foundation's set-up call. The SDK is not rebuilt, so there
// is nothing to set up.
package com.adobe.creativesdk.foundation;

import android.content.Context;

public class AdobeCSDKFoundation {
    public static void initializeCSDKFoundation(Context context) {
    }
}
