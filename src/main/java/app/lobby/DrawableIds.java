package app.lobby;

import com.brareno.R;

/**
 * Drawable ids of the lobby's sort controls, beside ViewIds and ArrayIds. The values are the app's
 * own R ids.
 */
public final class DrawableIds {
  public static final int arrow_d = R.drawable.arrow_d;
  public static final int arrow_n = R.drawable.arrow_n;
  public static final int arrow_u = R.drawable.arrow_u;
  public static final int sort_n_bg = R.drawable.sort_n_bg;
  public static final int sort_y_bg = R.drawable.sort_y_bg;
}
