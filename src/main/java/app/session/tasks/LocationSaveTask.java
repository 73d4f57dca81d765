package app.session.tasks;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A task for persisting the user's location.
 * <p>
 * While recording is active, the coordinates are stored in the shared
 * preferences.
 */
public final class LocationSaveTask implements Runnable {

    /**
     * Reference to the recording engine.
     */
    public final RecordingManager recorder;

    /**
     * The geographic latitude coordinate.
     */
    public final double latitude;

    /**
     * The geographic longitude coordinate.
     */
    public final double longitude;

    /**
     * Initializes a new instance of LocationSaveTask.
     *
     * @param r    The recording engine.
     * @param lat  The latitude coordinate.
     * @param longitudeValue The longitude coordinate.
     */
    public LocationSaveTask(RecordingManager r, double lat, double longitudeValue) {
        this.recorder = r;
        this.latitude = lat;
        this.longitude = longitudeValue;
    }

    /**
     * Executes the location persistence operation.
     */
    @Override
    public final void run() {
        // Outside recording nothing is stored.
        if (RecordingManager.isRecordingActive(recorder)) {
            Context context = RecordingManager.getContext(recorder);
            double latitudeTemp = latitude;
            double longitudeTemp = longitude;
            // Mode 0 is MODE_PRIVATE. The pair is one space-separated string, e.g. 12.5 and 77.25
            // become "12.5 77.25". apply writes asynchronously and replaces the previous value.
            SharedPreferences.Editor editor = context.getSharedPreferences("TordaZa", 0).edit();
            editor.putString("latitudeLongitude", latitudeTemp + " " + longitudeTemp);
            editor.apply();
        } else {
            RecordingManager.trace();
        }
    }
}
