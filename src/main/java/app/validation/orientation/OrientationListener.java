/*
 * Callback receiving each orientation that OrientationValidator's debounced pipeline delivers.
 */
package app.validation.orientation;

import shared.display.Orientation;

public interface OrientationListener {
    void onOrientationValidated(Orientation state);
}
