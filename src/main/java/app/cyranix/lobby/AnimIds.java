package app.cyranix.lobby;

import com.brareno.R;

/**
 * Animation ids of the SDK's start screen. The values are the app's own R ids.
 */
public final class AnimIds {
  public static final int rotation1 = R.anim.rotation1;
}
