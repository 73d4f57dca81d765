// Stand-in for the CleverTap SDK's CTProductConfigListener (shortened name i.j.a.a.y0.c).
package i.j.a.a.y0;

public interface c {
    /** onInit */
    void a();

    /** onFetched */
    void b();

    /** onActivated */
    void c();
}
