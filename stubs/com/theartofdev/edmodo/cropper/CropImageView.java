// Stand-in for Android-Image-Cropper's CropImageView: its Guidelines and its crop-result types (b / b_2, g() = getUri).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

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
    public static class b {
        private final Uri uri;
        private final Exception error;

        public b(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /** getUri */
        public Uri g() {
            return uri;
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

    /** ActivityResult (the same result under its other shortened name). */
    public static class b_2 extends b {
        public b_2(Uri uri, Exception error) {
            super(uri, error);
        }
    }
}
