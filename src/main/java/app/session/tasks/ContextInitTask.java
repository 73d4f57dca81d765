package app.session.tasks;

import app.util.AppLogger;
import app.util.ImageUtil;
import app.util.RecorderUtil;

import com.tordaza.TordaZa;

import java.util.logging.Level;

/**
 * Generates a new identifier, stores it and applies it to the recording
 * manager.
 */
public final class ContextInitTask implements Runnable {

    /**
     * Reference to the recording engine.
     */
    public final RecordingManager recorder;

    /**
     * Initializes a new instance of ContextInitTask.
     *
     * @param r The recording engine.
     */
    public ContextInitTask(RecordingManager r) {
        this.recorder = r;
    }

    /**
     * Executes the identifier generation and persistence operation.
     */
    @Override
    public final void run() {
        // The id is generated before the session is cleared. It is stored through the global
        // context, cleanup runs, and only then is it applied to the recorder.
        String randomString = ImageUtil.generateId(RecordingManager.getContext(recorder));
        RecordingManager.clearSession(recorder);
        RecorderUtil.storeId(TordaZa.getUeContext(), randomString);
        RecorderUtil.cleanUp(RecordingManager.getContext(recorder));
        RecordingManager.applyId(recorder, randomString);
        AppLogger.log(Level.INFO, "o-o");
    }
}
