/*
 * Callback that receives each orientation OrientationValidator delivers after debouncing.
 */
package app.orientation;

import shared.display.Orientation;

public interface OrientationListener {

    public void onOrientationValidated(final Orientation orientation);

}
