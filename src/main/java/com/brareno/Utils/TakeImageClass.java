package com.brareno.Utils;

import android.app.Activity;

/**
 * Picture-taking settings of a profile screen: whether a taken picture goes through the cropper
 * and whether the crop is a circle.
 */
public class TakeImageClass {

    private final Activity activity;
    private boolean mIsUseCropper;
    private boolean isCircle;

    public TakeImageClass(Activity activity) {
        this.activity = activity;
    }

    public void setmIsUseCropper(boolean mIsUseCropper) {
        this.mIsUseCropper = mIsUseCropper;
    }

    public void setIsCircle(boolean isCircle) {
        this.isCircle = isCircle;
    }
}
