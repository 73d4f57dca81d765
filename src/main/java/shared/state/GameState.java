package shared.state;

/**
 * Run state of the libGDX table screen, set from the application's lifecycle callbacks.
 */
public enum GameState {
    RUN,
    PAUSE,
    STOPPED
}
