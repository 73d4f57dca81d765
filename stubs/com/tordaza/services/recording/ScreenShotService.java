// Stand-in for the session-recorder SDK's ScreenShotService (takes no screenshots here).
package com.tordaza.services.recording;

public class ScreenShotService {
}
