// Stand-in for the CleverTap SDK's CleverTapDisplayUnit (shortened name i.j.a.a.q0.c.a_2).
package i.j.a.a.q0.c;

public class a_2 {
}
