/*
 * Serves as the start screen. It picks an image from the camera or the gallery, offers rating and
 * sharing of the app, and shows banner and interstitial ads. onCreate initializes the Facebook
 * SDK, loads both ads and binds four image buttons to onClick. A picked or captured image's Uri is
 * stored in the static pickedImageUri, and MainActivity is then started, which reads that field to
 * begin editing. On SDK 23 and later, both pickers first check permissions and, when one is
 * missing, request it instead of opening.
 */
package com.obroria.photoeditorpro;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.obroria.display.ScreenSize;
import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class HomeScreen extends AppCompatActivity implements View.OnClickListener {

    // Pick Image From Gallery Request code...
    // Pick Image from Camera Request code...

    private static int pickRequestCode = 1;
    /**
     * These codes tell gallery and camera results apart in onActivityResult. Permission requests
     * also use 1, but their answers arrive in onRequestPermissionsResult, so they never mix with
     * the gallery code.
     */
    private static int cameraRequestCode = 2;

    // Button Ui Element...

    ImageView cameraButton,galleryButton,rateButton,moreAppsButton;
    CallbackManager callbackManager;
    /**
     * Static so MainActivity can read it right after it is started. It holds whichever image was
     * chosen last.
     */
    protected static Uri pickedImageUri;
    int screenWidth,screenHeight;
    /**
     * Set in openCamera before the camera starts and read back when the camera result arrives.
     */
    Uri cameraImageUri;
    private AdView adView;
    ScreenSize screenSize = ScreenSize.getInstance();
    private String permissionTag  = "Marshmallow Permission";

    // Add mobIle interstital ad

    InterstitialAd interstitialAd;
    AdRequest adRequest;

    // Random value from 0 to 2; the interstitial is shown only for 0

    Random  random  = new Random();
    int adTrigger  = 0;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialized before the app events logger and the callback manager use it.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        callbackManager = CallbackManager.Factory.create();

        setContentView(R.layout.activity_home_screen);
        initViews();

        adView = (AdView)findViewById(R.id.adView);
        AdRequest bannerAdRequest = new AdRequest.Builder().build();
        adView.loadAd(bannerAdRequest);

        //Intialize intertistial ad

        interstitialAd  = new InterstitialAd(this);

        //Set intestetial ad unit

        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        adRequest = new AdRequest.Builder().build();
        // The value is drawn before the ad starts loading, so the load listener always sees a
        // settled value.
        adTrigger = random.nextInt(3);

        interstitialAd.loadAd(adRequest);


        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // With a value of 1 or 2, the ad still loads but is never shown during this
                // screen's life.
                if(adTrigger == 0){
                    showInterstitialAd();
                }
            }
        });


    }

    //  BInd UI Element
    private void initViews() {

        screenWidth  = screenSize.width;
        screenHeight = screenSize.height;
        Log.d("H and W ", screenHeight + " " + screenWidth);

        cameraButton = (ImageView) findViewById(R.id.Camera);
        galleryButton = (ImageView) findViewById(R.id.gallery);
        rateButton = (ImageView) findViewById(R.id.rateus);
        moreAppsButton = (ImageView) findViewById(R.id.moreapp);


        //  click Listener...

        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);

    }

    private void showInterstitialAd() {

        // Guards against calling show when the load has not completed.
        if(interstitialAd.isLoaded()){

            interstitialAd.show();
        }

    }


    // MARSHMALLOW PERMISSION

    public  boolean checkCameraPermission() {
        boolean value = false;

        if (Build.VERSION.SDK_INT >= 23) {
            // When the permission is missing, this returns false right away. The user's answer is
            // not awaited, so the caller simply does not proceed on this tap.
            if (checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                value = true;
                Log.v(permissionTag,"Permission is granted");

            } else {

                Log.v(permissionTag,"Permission is revoked");

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);

            }
        } else { //permission is automatically granted on sdk<23 upon installation
            // Below SDK 23, permissions are granted at install, so no runtime check is made.
            value = true;
            Log.v(permissionTag,"Permission is granted");

        }

        return value;
    }
    public  boolean checkStoragePermission() {
        boolean value = false;

        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                value = true;
                Log.v(permissionTag, "Permission is granted");

            } else {

                Log.v(permissionTag, "Permission is revoked");

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

            }
        } else { //permission is automatically granted on sdk<23 upon installation
            value = true;
            Log.v(permissionTag, "Permission is granted");

        }

        return value;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions,  int[] grantResults) {

        // The result is not acted on here. Once permission is granted, the user must tap the
        // button again to open the picker or camera.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    // GAllery Picker Implementation

    protected void pickImageFromGallery() {

        if (Build.VERSION.SDK_INT >= 23) {
            // Without storage permission, the check requests it and the picker is not launched on
            // this tap.
            if (checkStoragePermission()) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pickRequestCode);

            }
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pickRequestCode);

        }
    }


    // Camera Picker Implementation

    private File createImageFile(int mediaType){


        File pictureFile = null;


        // The folder sits under the shared public Pictures directory, so captured photos are
        // visible to other apps.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Editor");
        if (! mediaStorageDir.exists()){
            if (! mediaStorageDir.mkdirs()){

                // If the folder cannot be created, null is returned, and openCamera then returns
                // without starting the camera.
                return null;
            }

        }  // Create a media file name

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // Only mediaType 1 produces a file; any other value returns null. The timestamp follows
        // the prefix directly with no separator and uses yyyyMMdd_HHmmss.
        if(mediaType == 1){

            pictureFile = new File(mediaStorageDir.getPath() + File.separator +  "PHOTO_EDITOR"+timeStamp + ".png");
        }


        return pictureFile;


    }
    protected void openCamera(){

        if (Build.VERSION.SDK_INT >= 23) {
            // The && short-circuits. If storage is not granted, only storage is requested and
            // camera permission is not checked until a later tap, so a fresh install can take
            // three taps before the camera opens.
            if (!(checkStoragePermission() && checkCameraPermission())) {
                return;
            }
        }

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File pictureFile = createImageFile(1);
        if (pictureFile == null) {
            return;
        }
        // The camera writes the photo to this Uri. The result branch therefore uses cameraImageUri
        // and does not read data.
        cameraImageUri = Uri.fromFile(pictureFile);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        startActivityForResult(cameraIntent, cameraRequestCode);

    }



    //  Handle On Activity Result


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is passed to the Facebook callback manager first, whatever its request
        // code.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        try {

            // The gallery case needs data, because the picked Uri comes back in it.
            if (requestCode == pickRequestCode && resultCode == RESULT_OK && data != null) {
                // The user picked an image from gallery.

                pickedImageUri = data.getData();
                // MainActivity reads pickedImageUri in its onCreate, so the field must be set
                // before this call.
                startActivity(new Intent(HomeScreen.this,MainActivity.class));
            }else if (requestCode == cameraRequestCode && resultCode == RESULT_OK) {
                // The user take a photo
                pickedImageUri = cameraImageUri;
                startActivity(new Intent(HomeScreen.this,MainActivity.class));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    // Open this app's page on the Play Store

    protected void rateApp(){

        String packageName = getPackageName();

        try {
            // First tries the market scheme. If no app handles it, ActivityNotFoundException
            // switches to the web store page.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    //ShareApp

    protected void shareApp(){

        // The message carries a store address built from this app's package name.
        String extraText = "Hey friend, I'm using this Photo Editor app and it is awesome. You can add beautiful effects on your photos and can share it.Just Download this app on PlayStore : https://play.google.com/store/apps/details?id="+getPackageName();
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(android.content.Intent.EXTRA_TEXT, extraText);
        startActivity(Intent.createChooser(share, "Share using"));

    }


     @Override
    protected void onPause() {
        // Forwards the activity lifecycle to the banner. The null checks cover a call before
        // onCreate assigned the banner.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    // OnClickListener

    @Override
    public void onClick(View v) {
        // moreAppsButton opens the share-app chooser, not a list of other apps.
        if(v==moreAppsButton){
            shareApp();
        }else if(v==cameraButton){
            openCamera();
        }else if(v==galleryButton){
            pickImageFromGallery();
        }else if(v==rateButton){
            rateApp();
        }
    }
}
