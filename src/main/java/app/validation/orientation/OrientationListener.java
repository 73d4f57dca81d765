package app.validation.orientation;

import core.model.orientation.Orientation;

/**
 * Receives each Orientation that reaches OrientationValidator's onNext.
 */
public interface OrientationListener {
    void onOrientationValidated(Orientation state);
}
