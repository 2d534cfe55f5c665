package com.obroria.photoeditorpro;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {

    /**
     * Reads the MediaStore DATA column for the Uri, or "" when the cursor has no row or no such
     * column. When the query returns no cursor, it falls back to uri.getPath().
     */
    public static String getPathFromUri(Uri uri, Context context) {


        String wholePath = "";
        String[] fileNameFilter = { MediaStore.Images.Media.DATA };


        Cursor cursor = context.getContentResolver().query(uri, fileNameFilter, null, null, null);


        if ( cursor != null ) {

            try {
                int column = cursor.getColumnIndex( fileNameFilter[0] );
                if ( cursor.moveToFirst() && column != -1 ) {
                    wholePath = cursor.getString(column);
                }
            } finally {
                cursor.close();
            }
        } else {

            wholePath = uri.getPath();

        }


        return wholePath;
    }



    /**
     * Returns the application folder, creating it if it does not exist yet.
     */
    public static File getAppFolder() {
        File appFolder   = new File(Environment.getExternalStorageDirectory(), "PhotoEditorPro007");
        // mkdirs returns false both when the folder already exists and when creation fails, so the
        // result only drives the log.
        boolean createResult = appFolder.mkdirs();
        if (createResult) {
            Log.d("APP FOLDER", appFolder.getPath() + " created");
        }
        return appFolder;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
    /**
     * Returns a new timestamped PNG file in the application folder,
     * or null if external storage is not mounted.
     */
    public static File createOutputFile() {
        File output       = null;
        // One-second resolution: two outputs created in the same second get the same file name.
        String timeStamp  = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        if(isExternalStorageMounted()) {
            File appFolder = getAppFolder();
            output = new File(appFolder, "photo-editor-pro-" + timeStamp + ".png");
        } else {
            Log.d("SAVE BITMAP", "CAN'T WRITE TO EXTERNAL STORAGE");
        }

        return output;
    }
}
