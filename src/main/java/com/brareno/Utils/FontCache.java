package com.brareno.Utils;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.brareno.R;

/**
 * Typefaces of the custom views (CustomTextView, CustomButton, CustomEditText), written from their
 * callers: the CustomFont attribute's index (0 regular, 1 medium, 2 semibold) picks a font of
 * res/font; each is loaded once and kept.
 */
public class FontCache {

    private static FontCache instance;

    private final Context context;
    private final Typeface[] typefaces = new Typeface[3];

    private FontCache(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized FontCache getInstance(Context context) {
        if (instance == null) {
            instance = new FontCache(context);
        }
        return instance;
    }

    public synchronized Typeface getTypeFace(int index) {
        if (index < 0 || index >= typefaces.length) {
            return Typeface.DEFAULT;
        }
        if (typefaces[index] == null) {
            int[] fonts = {R.font.font_regular, R.font.font_medium, R.font.font_semibold};
            Typeface typeface = null;
            try {
                typeface = ResourcesCompat.getFont(context, fonts[index]);
            } catch (RuntimeException e) {
                // a font that cannot be loaded leaves the default typeface
            }
            typefaces[index] = typeface != null ? typeface : Typeface.DEFAULT;
        }
        return typefaces[index];
    }
}
