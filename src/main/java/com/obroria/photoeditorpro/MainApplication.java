package com.obroria.photoeditorpro;

import android.support.multidex.MultiDexApplication;

import com.adobe.creativesdk.foundation.AdobeCSDKFoundation;
import com.adobe.creativesdk.foundation.auth.IAdobeAuthClientCredentials;
import com.crashlytics.android.Crashlytics;
import com.obroria.display.ScreenSize;

import io.fabric.sdk.android.Fabric;

/**
 * Extends MultiDexApplication so the app can span more than one dex file.
 */
public class MainApplication  extends MultiDexApplication implements IAdobeAuthClientCredentials {

    @Override
    public void onCreate() {
        // Crashlytics starts first, so crashes during the SDK setup below can be reported.
        super.onCreate();

        //Crash reporting for the application
        Fabric.with(this, new Crashlytics());

        //Set up the Adobe Creative SDK foundation with the application context
        AdobeCSDKFoundation.initializeCSDKFoundation(getApplicationContext());

        //Screen size from the display, for the screens that size their views from it
        ScreenSize screenSize = ScreenSize.getInstance();
        screenSize.width = getResources().getDisplayMetrics().widthPixels;
        screenSize.height = getResources().getDisplayMetrics().heightPixels;
    }



    @Override
    public String getClientID() {
        return "YOUR_ADOBE_CLIENT_ID";
    }


    @Override
    public String getClientSecret() {
        return "YOUR_ADOBE_CLIENT_SECRET";
    }
}
