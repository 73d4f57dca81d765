/*
 * Callback that RefreshValidator invokes with each debounced RefreshState.
 */
package app.refresh;

public interface RefreshListener {

    public void onRefresh(final RefreshState state);

}
