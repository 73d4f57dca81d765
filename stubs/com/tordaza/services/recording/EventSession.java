// Stand-in for the session-recorder SDK's EventSession: remembers only whether it was started (nothing is recorded).
package com.tordaza.services.recording;

public class EventSession {
    public boolean started;
    public boolean recording;
    public boolean monitoring;

    public static boolean isStarted(EventSession session) {
        return session != null && session.started;
    }

    public static void markStarted(EventSession session) {
        if (session != null) session.started = true;
    }

    public static void logState() {
    }

    public static void startRecording(EventSession session) {
        if (session != null) session.recording = true;
    }

    public static void startMonitoring(EventSession session) {
        if (session != null) session.monitoring = true;
    }
}
