// Stand-in for the data-binding runtime's DataBindingUtil (shortened name g.l.e_2).
package g.l;

public class e_2 {
    private static d defaultComponent;

    /** getDefaultComponent */
    public static d d() {
        return defaultComponent;
    }

    /** setDefaultComponent */
    public static void e(d component) {
        defaultComponent = component;
    }
}
