/*
 * Hands the image chosen on the start screen to the Adobe image editor and passes the saved result
 * on to FinalImage. onCreate reads HomeScreen.pickedImageUri, prepares an output file through
 * FileUtils and launches the editor with request code 1. When the editor returns successfully, the
 * output file's path goes to FinalImage as SELECTED_PHOTO.
 */
package com.obroria.photoeditorpro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;

import com.adobe.creativesdk.aviary.AdobeImageIntent;

import java.io.File;

public class MainActivity extends AppCompatActivity {


    private static Uri inputUri;
    private Uri outputUri;
    private ImageView mainImage;
    private File outputFile;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Uri of selected image from HomeScreen....

        inputUri = HomeScreen.pickedImageUri;
        mainImage = (ImageView) findViewById(R.id.main_image);


        // Create Output File To store Aviary Changes
        outputFile = FileUtils.createOutputFile();
        // When external storage is not mounted, outputFile is null and outputUri stays null. The
        // result branch then never starts FinalImage.
        if (outputFile != null) {
            outputUri = Uri.fromFile(outputFile);
        }

        startActivityForResult(new AdobeImageIntent.Builder(this)
                        .setData(inputUri)
                        .withOutput(outputUri)
                        .build(),1);



    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);





        Log.d("Creative cloud", "requestCode => " + requestCode + " Result code => " + resultCode + " " + Activity.RESULT_OK);

     if (requestCode == 1 && resultCode  == Activity.RESULT_OK && data != null && outputUri != null) {


         Log.d("Path => " ,String.valueOf(data.getData()));

            // The path comes from the output Uri, not from the editor's returned data. If it comes
            // back empty, FinalImage closes at once.
            String photoPath = FileUtils.getPathFromUri(outputUri, this);
             Log.d("File Path => " ,photoPath);
            Bundle photoBundle = new Bundle();
            photoBundle.putString("SELECTED_PHOTO",photoPath);
            Intent finalEditedPhoto = new Intent(this,FinalImage.class);
            finalEditedPhoto.putExtras(photoBundle);
            startActivity(finalEditedPhoto);
        }
        // Finishes on every result, so going back from FinalImage returns to HomeScreen.
        finish();
    }

}
