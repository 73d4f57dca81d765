// Stand-in for the session-recorder SDK's EventType.
package com.tordaza.models.recording.enums;

public enum EventType {
    TAP, HOME_BUTTON_PRESSED
}
