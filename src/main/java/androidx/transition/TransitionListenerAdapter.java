/*
 * Gives empty implementations of the four transition listener callbacks, so a subclass overrides
 * only those it needs.
 */
package androidx.transition;

public class TransitionListenerAdapter implements Transition.TransitionListener {
    @Override
    public void a(Transition transition) {
    }

    @Override
    public void b(Transition transition) {

    }

    @Override
    public void d(Transition transition) {

    }

    @Override
    public void e(Transition transition) {

    }
}
