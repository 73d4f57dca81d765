/*
 * Button that can take its typeface from the layout. When inflated with attributes, init reads the
 * first value of the CustomFont styleable as an integer index, asks FontCache for the matching
 * typeface and applies it. If the attribute is absent (-1), the default font stays. The TypedArray
 * is recycled after reading, and the code-only constructor passes null so no attribute lookup
 * happens.
 */
package com.brareno.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

import com.brareno.R;
import com.brareno.Utils.FontCache;

public class CustomButton extends Button {

  public CustomButton(Context context) {
    super(context);
    init(null);
  }

  public CustomButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public CustomButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public CustomButton(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
    super(context, attrs, defStyle, defStyleRes);
    init(attrs);
  }

  private void init(AttributeSet attrs) {
    if (attrs != null) {
      TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CustomFont);
      int index = array.getInt(0, -1);
      if (index != -1) {
        setTypeface(FontCache.getInstance(getContext()).getTypeFace(index));
      }
      array.recycle();
    }
  }
}
