// Stand-in for FancyShowCaseView's DismissListener under its shortened name q.a.a.h.b.
package q.a.a.h;

public interface b {
    /** onSkipped(id) */
    void a(String id);

    /** onDismiss(id) */
    void b(String id);
}
