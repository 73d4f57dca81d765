/*
 * Edit text that applies a FontCache typeface chosen by the CustomFont attribute, as CustomButton
 * does, and clears a wrapping TextInputLayout's error as soon as the text changes. It registers
 * itself as its own TextWatcher in init, and its before and after callbacks do nothing.
 */
package com.brareno.view;

import android.content.Context;
import android.content.res.TypedArray;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewParent;

import com.brareno.R;
import com.brareno.Utils.FontCache;

public class CustomEditText extends AppCompatEditText implements TextWatcher {

  public CustomEditText(Context context) {
    super(context);
    init(null);
  }

  public CustomEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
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
    addTextChangedListener(this);
  }

  /**
   * This single method matches both TextView's protected onTextChanged hook and the TextWatcher
   * callback, so it is reached from TextView itself and from the watcher added in init. It checks
   * the direct parent and then one level higher, in case the field sits in an inner container of
   * the TextInputLayout. It then clears the error text and disables the error area. The superclass
   * hook still runs afterwards.
   */
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    ViewParent parent = getParent();
    if (parent != null) {
      if (parent instanceof TextInputLayout) {
        TextInputLayout textInputLayout = (TextInputLayout) parent;
        textInputLayout.setError(null);
        textInputLayout.setErrorEnabled(false);
      } else {
        parent = parent.getParent();
        if (parent != null && parent instanceof TextInputLayout) {
          TextInputLayout textInputLayout = (TextInputLayout) parent;
          textInputLayout.setError(null);
          textInputLayout.setErrorEnabled(false);
        }
      }
    }
    super.onTextChanged(s, start, before, count);
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

  }

  @Override
  public void afterTextChanged(Editable editable) {

  }

}
