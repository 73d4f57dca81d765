/*
 * Text view that applies the typeface chosen by the CustomFont attribute. init reads the
 * styleable's first value as an index, fetches the typeface from FontCache unless the index is -1,
 * and recycles the TypedArray. The code-only constructor skips the lookup by passing null, and the
 * four-argument constructor is marked for API 21 and later.
 */
package com.brareno.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brareno.R;
import com.brareno.Utils.FontCache;

public class CustomTextView extends TextView {

  public CustomTextView(Context context) {
    super(context);
    init(null);
  }

  public CustomTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public CustomTextView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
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
