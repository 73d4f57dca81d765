package shared.display;

/**
 * Screen orientation reported through OrientationValidator to the table screen.
 */
public enum Orientation {
    PORTRAIT,
    LANDSCAPE
}
