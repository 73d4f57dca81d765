/*
 * Base binding for the activity_confirm_claims layout. Its constructor receives every view of that
 * layout but keeps only the image view, passing the binding component, root and local field count
 * up to ViewDataBinding. The static inflate methods inflate the layout through ViewDataBinding and
 * return the result as this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brareno.R;

public abstract class ConfirmClaimsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  public ConfirmClaimsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etAddressLine1, AppCompatEditText etAddressLine2, AppCompatEditText etCity,
      AppCompatEditText etNumber, AppCompatEditText etZip, ToolbarBinding header,
      ImageView ivImage, Spinner spState, AppCompatTextView tvDate, AppCompatTextView tvDateText,
      AppCompatTextView tvOntherAdd, AppCompatTextView tvProdctDes, AppCompatTextView tvProdctName,
      AppCompatTextView tvSave, AppCompatTextView tvState) {
    // _localFieldCount is forwarded unchanged; AddressFormBinding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
  }

  @NonNull
  public static ConfirmClaimsBinding inflate(@NonNull LayoutInflater inflater) {
    // The result of DataBindingUtil.getDefaultComponent() is passed as the binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfirmClaimsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned binding's
    // root to a view hierarchy itself.
    return ViewDataBinding.<ConfirmClaimsBinding>inflateInternal(inflater, R.layout.activity_confirm_claims, null, false, component);
  }
}
