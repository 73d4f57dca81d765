// Stand-in for Android-Image-Cropper's CropImage: starts the stand-in crop screen (request 203) and reads its result.
package com.theartofdev.edmodo.cropper;

import android.content.Intent;
import android.net.Uri;

public class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_RESULT_URI = "CROP_IMAGE_EXTRA_RESULT_URI";
    static final String EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";

    /** activity(uri) */
    public static i.t.a.a.d.b a(Uri uri) {
        return new i.t.a.a.d.b(uri);
    }

    /** getActivityResult(data) */
    public static CropImageView.b_2 b(Intent data) {
        if (data == null) return null;
        Uri uri = data.getParcelableExtra(EXTRA_RESULT_URI);
        String error = data.getStringExtra(EXTRA_ERROR);
        return new CropImageView.b_2(uri, error == null ? null : new Exception(error));
    }
}
