// Stand-in for Android-Image-Cropper's CropImage under its shortened name i.t.a.a.d (a = activity, b = getActivityResult; nested b = ActivityBuilder).
package i.t.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

public class d {
    /** activity(uri) */
    public static b a(Uri uri) {
        return CropImage.a(uri);
    }

    /** getActivityResult(data) */
    public static CropImageView.b b(Intent data) {
        return CropImage.b(data);
    }

    /** ActivityBuilder */
    public static class b {
        private final Uri source;
        private CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;

        public b(Uri source) {
            this.source = source;
        }

        /** setGuidelines */
        public b c(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        public Intent getIntent(Context context) {
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra("CROP_IMAGE_EXTRA_SOURCE", source);
            intent.putExtra("CROP_IMAGE_EXTRA_GUIDELINES", guidelines.name());
            return intent;
        }

        /** start(activity) */
        public void d(Activity activity) {
            activity.startActivityForResult(getIntent(activity), CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        /** start(context, fragment) */
        public void e(Context context, Fragment fragment) {
            fragment.startActivityForResult(getIntent(context), CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
