/*
 * Binds the address form's views through ConfirmClaimsBinding. A static table maps each view id to
 * a slot index. The first constructor has the data-binding runtime fill a 16-slot array from the
 * root view using that table. The second constructor hands the slots to the superclass in its
 * parameter order and keeps slot 0 as the root layout. One long of dirty flags, read and written
 * only under the instance lock, records whether a rebind is pending. Construction ends by setting
 * it and requesting a rebind, and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brareno.R;

public class AddressFormBinding extends ConfirmClaimsBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each layout view id to its index in the bindings array, from 1 to 15; slot 0 is not
     * listed and is read as the root layout in the constructor.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    @NonNull
    public final LinearLayout root;
    /**
     * Starts at -1 (all bits set) so the binding already counts as pending before the
     * constructor's invalidateAll sets it to 1; any nonzero value makes hasPendingBindings return
     * true.
     */
    public long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.header, 1);
        viewsWithIds.put(R.id.iv_image, 2);
        viewsWithIds.put(R.id.tv_prodct_name, 3);
        viewsWithIds.put(R.id.tv_DateText, 4);
        viewsWithIds.put(R.id.tv_date, 5);
        viewsWithIds.put(R.id.tv_prodct_des, 6);
        viewsWithIds.put(R.id.et_zip, 7);
        viewsWithIds.put(R.id.et_number, 8);
        viewsWithIds.put(R.id.et_address_line1, 9);
        viewsWithIds.put(R.id.et_address_line2, 10);
        viewsWithIds.put(R.id.et_city, 11);
        viewsWithIds.put(R.id.sp_state, 12);
        viewsWithIds.put(R.id.tv_state, 13);
        viewsWithIds.put(R.id.tv_onther_add, 14);
        viewsWithIds.put(R.id.tv_save, 15);
    }

    public AddressFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one more than the highest index in viewsWithIds (15), so every mapped view plus
        // the root at slot 0 fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }
    public AddressFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields; slots go in the superclass parameter order, e.g. slot 9 becomes
        // the first address line field, and slot 1 is wrapped with ToolbarBinding.bind only when
        // it is non-null, otherwise null is passed.
        super(bindingComponent, root, 0
                , (AppCompatEditText) bindings[9]
                , (AppCompatEditText) bindings[10]
                , (AppCompatEditText) bindings[11]
                , (AppCompatEditText) bindings[8]
                , (AppCompatEditText) bindings[7]
                , bindings[1] != null ? ToolbarBinding.bind((View) bindings[1]) : null
                , (ImageView) bindings[2]
                , (Spinner) bindings[12]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[13]
        );
        this.root = (LinearLayout) bindings[0];
        // Clears any tag on the root so that setRootTag can store this binding on it.
        this.root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs at least once
        // after construction.
        invalidateAll();
    }

    /**
     * This resets dirtyFlags to 0 under the same lock as hasPendingBindings() and invalidateAll().
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * The flag is set inside the lock, and requestRebind() is called after the lock is released, so
     * requestRebind() never runs while holding it.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }

        requestRebind();
    }
}
