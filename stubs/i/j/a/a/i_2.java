// Stand-in for the CleverTap SDK's CTInboxListener (shortened name i.j.a.a.i_2).
package i.j.a.a;

public interface i_2 {
    /** inboxDidInitialize */
    void s();

    /** inboxMessagesDidUpdate */
    void j();
}
