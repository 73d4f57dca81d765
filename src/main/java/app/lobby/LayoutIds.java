package app.lobby;

import com.brareno.R;

/**
 * Layout ids of the lobby screens, beside ViewIds and ArrayIds. The values are the app's own R ids.
 */
public final class LayoutIds {
  public static final int activity_lobby2 = R.layout.activity_lobby2;
  public static final int activity_main = R.layout.cyranix_demo_main;
  public static final int spinner_dropdown_item = R.layout.spinner_dropdown_item;
  public static final int vendor_spinner_item = R.layout.vendor_spinner_item;
}
