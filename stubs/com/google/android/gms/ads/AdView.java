// Stand-in for the Google Mobile Ads banner: an empty View that logs what it is asked to do,
// since there is no ad server here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.d("AdView", "load");
    }

    public void resume() {
        Log.d("AdView", "resume");
    }

    public void pause() {
        Log.d("AdView", "pause");
    }

    public void destroy() {
        Log.d("AdView", "destroy");
    }
}
