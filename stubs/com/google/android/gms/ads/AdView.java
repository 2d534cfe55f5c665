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

    /** Resume. */
    public void a() {
        Log.d("AdView", "resume");
    }

    /** Pause. */
    public void b() {
        Log.d("AdView", "pause");
    }

    /** Destroy. */
    public void c() {
        Log.d("AdView", "destroy");
    }
}
