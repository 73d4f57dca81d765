// Stand-in for the data-binding runtime's DataBindingComponent (shortened name g.l.d).
package g.l;

public interface d {
}
