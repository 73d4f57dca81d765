/*
 * Callback receiving each RefreshState that TableRefreshValidator's debounced pipeline delivers.
 */
package app.validation.refresh;

public interface RefreshListener {
    void onRefreshValidated(RefreshState state);


}
