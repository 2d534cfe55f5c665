// Stand-in for Facebook's ShareApi. There is no Facebook server here: share(...) posts nowhere,
// it logs each photo it would post. The callback is not used.
package com.facebook.share;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

public class ShareApi {
    public static void share(SharePhotoContent content, FacebookCallback<Object> callback) {
        for (SharePhoto photo : content.getPhotos()) {
            Log.i("ShareApi", "would post " + photo.getBitmap());
        }
    }
}
