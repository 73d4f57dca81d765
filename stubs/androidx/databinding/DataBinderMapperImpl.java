// Stand-in for the data-binding compiler's generated DataBinderMapperImpl: names the binding class of each data-bound layout.
package androidx.databinding;

import android.view.View;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

final class DataBinderMapperImpl {
    /** Layout resource name -> binding class, as the data-binding compiler would map them. */
    private static final Map<String, String> BINDINGS = new HashMap<>();

    static {
        BINDINGS.put("activity_confirm_claims", "app.ui.binding.AddressFormBinding");
    }

    private DataBinderMapperImpl() {
    }

    static ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = view.getResources().getResourceEntryName(layoutId);
        String className = BINDINGS.get(name);
        if (className == null) throw new IllegalArgumentException("No data binding for layout " + name);
        try {
            Constructor<?> c = Class.forName(className).getConstructor(DataBindingComponent.class, View.class);
            return (ViewDataBinding) c.newInstance(component, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + className, e);
        }
    }
}
