/*
 * Shows an edited photo, passed as a file path in the SELECTED_PHOTO extra, and lets the user post
 * it to Facebook, share it through a chooser, delete it, or close the screen. onCreate checks the
 * path and builds photoFile and photoUri from it, then decodes the bitmap. photoFile is used for
 * deleting, photoUri for sharing, and the bitmap for the Facebook post. A Facebook login started
 * from the button returns through onActivityResult into callbackManager, whose success callback
 * then posts the bitmap.
 */
package com.obroria.photoeditorpro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obroria.display.ScreenSize;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class FinalImage extends Activity implements View.OnClickListener {

    // Intial Ui Element

    ImageView imageView;
    /**
     * onClick tells these buttons apart by comparing references, so each one must be assigned in
     * initViews before a tap can reach it.
     */
    private Button facebookButton,shareButton,deleteButton,closeButton;
    AdView adView;


    // Facebook Intials

    private CallbackManager callbackManager;
    private LoginManager loginManager;

    // Bitmap to store image

    private Bitmap bitmap;

    // photo type

    private String imageType = "image/*";

    // Photo uri and file
    // photo Path from  intent

    String selectedPhotoPath;

    private File photoFile;

    private String photoFileName = "/myPhoto.jpg";
    Uri photoUri;

    // Screen Height and Width for Dynamic UI

    int screenWidth,screenHeight;

    // Class For Describing Screen Size

    ScreenSize screenSize  = ScreenSize.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finalimage);
        // Must run after setContentView, since it looks views up in the layout that call sets.
        initViews();

        //Callback Manager for Facebook Authentication....

        callbackManager = CallbackManager.Factory.create();

        // Display the image to imageview if image exists

        selectedPhotoPath = getIntent().getStringExtra("SELECTED_PHOTO");


        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        // A missing or empty path, such as the "" that FileUtils.getPathFromUri returns when the
        // query finds no row, closes the screen at once. The return stops onCreate from decoding
        // with a null photoUri.
        if(selectedPhotoPath != null && !selectedPhotoPath.equals("")){
            photoFile = new File(selectedPhotoPath);
            photoUri = Uri.fromFile(photoFile);
        }else{
            finish();
            return;
        }

        try {


                // If decoding throws IOException, only the stack trace is printed; bitmap stays
                // null and the view stays empty.
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), photoUri);
                imageView.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    // Initialize Ui Element...

    private void initViews() {

        // SCreen Width and Size

        screenWidth = screenSize.width;
        screenHeight = screenSize.height;

        imageView = (ImageView) findViewById(R.id.ivFinalImage);
        facebookButton = (Button) findViewById(R.id.btnFacebookShare);
        facebookButton.setOnClickListener(this);
        shareButton = (Button) findViewById(R.id.btnShare);
        shareButton.setOnClickListener(this);
        deleteButton = (Button) findViewById(R.id.btnDelete);
        deleteButton.setOnClickListener(this);
        closeButton = (Button) findViewById(R.id.btnClose);
        closeButton.setOnClickListener(this);

        //  Dynamic handling for different screens....

        LinearLayout.LayoutParams shareParams = (LinearLayout.LayoutParams)shareButton.getLayoutParams();
        // Sizes are scaled against a 720-pixel-wide reference. With screenWidth 1080 this gives
        // 1080*60/720 = 90 px. Integer division truncates, so a width of 1000 gives 83.
        shareParams.height = (screenWidth * 60)/720;
        shareParams.width = (screenWidth * 60)/720;

        LinearLayout.LayoutParams deleteParam = (LinearLayout.LayoutParams) deleteButton.getLayoutParams();
        deleteParam.height = (screenWidth * 60) / 720;
        deleteParam.width = (screenWidth * 60) / 720;
        // The left margin equals the button size, so the gap between buttons is as wide as one
        // button.
        deleteParam.leftMargin = (screenWidth * 60) / 720;


        LinearLayout.LayoutParams closeParam = (LinearLayout.LayoutParams) closeButton.getLayoutParams();
        closeParam.height = (screenWidth * 60) / 720;
        closeParam.width = (screenWidth * 60) / 720;
        closeParam.leftMargin = (screenWidth * 60) / 720;

    }


    // Facebook login results reach the callback registered in loginWithFacebook through callbackManager.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the Facebook login activity only reach the callback registered in
        // loginWithFacebook if they are forwarded here.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    // Authenticate then post the photo to Facebook
    private void loginWithFacebook(){
        List<String> permissionNeeds = Arrays.asList("publish_actions");

        loginManager = LoginManager.getInstance();
        // Login starts before the callback is registered. The result can only come back later
        // through onActivityResult, so the callback is in place by then.
        loginManager.logInWithPublishPermissions(this, permissionNeeds);

        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Posting happens only after a successful login that asked for publish permission.
                sharePhotoToFacebook();
            }

            @Override
            public void onCancel() {
                System.out.println("onCancel");
            }

            @Override
            public void onError(FacebookException exception) {
                System.out.println("onError");
            }
        });
    }
    // Share the photo to Facebook
    private void sharePhotoToFacebook() {
        // Posts the bitmap decoded in onCreate, not the file on disk.
        SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
        SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
        // With a null callback, whether the post succeeds is never reported to this screen.
        ShareApi.share(content,null);
    }


    // Delete Photo From External Storage

    private void deletePhoto(File file) {

           // If the file is already gone, no message is shown but the screen still closes.
           if (file.exists()) {
               if (file.delete()) {
                   // Tells the media scanner about the deleted path so gallery apps can drop the
                   // entry.
                   notifyMediaScanner(file);
                   Toast.makeText(getApplicationContext(), "Photo has been deleted successfully", Toast.LENGTH_LONG).show();

               } else {
                   Toast.makeText(getApplicationContext(), "Problem occure in deleting photo", Toast.LENGTH_LONG).show();

               }


           }

        finish();

    }

    // Handle media Scanner

    private void notifyMediaScanner(File file) {
        Intent media_scanner_intent = new Intent();
        media_scanner_intent.setType(imageType);
        media_scanner_intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        media_scanner_intent.setData(Uri.fromFile(file));
        sendBroadcast(media_scanner_intent);

    }

    //sharePhoto to others devices

    private void sharePhoto(String type, Uri fileUri) {
        Intent sharePhotoIntent = new Intent(Intent.ACTION_SEND);
        sharePhotoIntent.setType(type);
        sharePhotoIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        startActivity(Intent.createChooser(sharePhotoIntent, "Share to"));

    }


    @Override
    public void onClick(View view) {


        // The Facebook button triggers a login on every tap, and the post follows only from the
        // login callback.
        if(view == facebookButton){
            loginWithFacebook();

        }else if(view == deleteButton){
            deletePhoto(photoFile);

        }else if(view == shareButton){
            sharePhoto(imageType,photoUri);

        }else if(view == closeButton){
            finish();
        }


    }
}
