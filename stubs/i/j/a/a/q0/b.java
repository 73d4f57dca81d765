// Stand-in for the CleverTap SDK's DisplayUnitListener (shortened name i.j.a.a.q0.b).
package i.j.a.a.q0;

import java.util.ArrayList;

public interface b {
    /** onDisplayUnitsLoaded */
    void b(ArrayList<i.j.a.a.q0.c.a_2> units);
}
