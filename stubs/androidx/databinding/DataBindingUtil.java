// Stand-in for the data-binding runtime's DataBindingUtil: holds the default binding component.
package androidx.databinding;

public class DataBindingUtil {
    private static DataBindingComponent defaultComponent;

    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    public static void setDefaultComponent(DataBindingComponent component) {
        defaultComponent = component;
    }
}
