// Stand-in for Android-Image-Cropper's CropImageView: its Guidelines and its CropResult.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain frame here: it shows no image and does no cropping, unlike the library's view.
 */
public class CropImageView extends FrameLayout {
    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    /** CropResult: the image handed back and the error, if any. */
    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        public CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        public boolean isSuccessful() {
            return error == null;
        }
    }
}
