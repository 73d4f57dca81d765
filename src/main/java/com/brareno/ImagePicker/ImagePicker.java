package com.brareno.ImagePicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

/**
 * Opens a chooser between the camera and the gallery for a profile or document picture. The
 * result comes back to the activity's onActivityResult with request code PICK_IMAGE_ID (234): a
 * gallery pick carries its uri in the result data; a camera shot is written to the temporal file
 * "tempImage" in the external cache directory, which the activities read back themselves.
 */
public class ImagePicker {

    public static final int PICK_IMAGE_ID = 234;
    private static final String TEMP_IMAGE_NAME = "tempImage";

    public static void pickImage(Activity activity, String chooserTitle) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ArrayList<Intent> cameraIntents = new ArrayList<>();
        File tempFile = new File(activity.getExternalCacheDir(), TEMP_IMAGE_NAME);
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri outputUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", tempFile);
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cameraIntents.add(takePhotoIntent);
        } catch (IllegalArgumentException e) {
            // No shareable location for the temporal file: offer the gallery only.
            e.printStackTrace();
        }
        Intent chooserIntent = Intent.createChooser(pickIntent, chooserTitle);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Intent[0]));
        activity.startActivityForResult(chooserIntent, PICK_IMAGE_ID);
    }
}
