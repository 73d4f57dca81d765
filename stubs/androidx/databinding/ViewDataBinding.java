// Stand-in for the data-binding runtime's ViewDataBinding (the served runtime is not on Maven Central): a binding's root, its pending-binding run and the lookup of its views.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    protected final Object mBindingComponent;
    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mBindingComponent = bindingComponent;
        this.mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    /** The bindings are run at once. */
    protected void requestRebind() {
        if (hasPendingBindings()) executeBindings();
    }

    public void executePendingBindings() {
        if (hasPendingBindings()) executeBindings();
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /** Inflates a data-bound layout and makes its binding. */
    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
                                                                   ViewGroup parent, boolean attachToParent,
                                                                   Object bindingComponent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) root = parent.getChildAt(parent.getChildCount() - 1);
        return (T) DataBinderMapperImpl.getDataBinder((DataBindingComponent) bindingComponent, root, layoutId);
    }

    /** Finds the views of a layout: slot 0 is the root, the others the views whose ids viewsWithIds maps to slots. */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        if (viewsWithIds != null) {
            for (int i = 0; i < viewsWithIds.size(); i++) {
                int slot = viewsWithIds.valueAt(i);
                if (slot > 0 && slot < numBindings) bindings[slot] = root.findViewById(viewsWithIds.keyAt(i));
            }
        }
        return bindings;
    }

    /** Included layouts of a binding (none are used here). */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }
    }
}
