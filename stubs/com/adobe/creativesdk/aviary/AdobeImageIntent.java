// Stand-in for the Adobe Creative SDK image editor's intent builder. The editor itself is not
// rebuilt: build() makes the Intent it would receive, an ACTION_EDIT of the input photo with the
// output Uri in MediaStore.EXTRA_OUTPUT.
package com.adobe.creativesdk.aviary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class AdobeImageIntent {

    public static class Builder {
        private final Intent intent = new Intent(Intent.ACTION_EDIT);

        public Builder(Context context) {
        }

        public Builder setData(Uri input) {
            intent.setData(input);
            return this;
        }

        public Builder withOutput(Uri output) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
