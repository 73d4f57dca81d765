// Stand-in for the Branch SDK's BranchError (shortened name m.a.a.c).
package m.a.a;

public class c {
    private final String message;

    public c(String message) {
        this.message = message;
    }

    /** getMessage */
    public String a() {
        return message;
    }
}
