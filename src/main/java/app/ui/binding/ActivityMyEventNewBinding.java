/*
 * Binds the my-event layout's view pager, tab bar, two buttons and title text so callers can use
 * them without looking them up again. inflate creates the tree from R.layout.activity_my_event_new
 * and passes it to bind, which can also be called on an existing tree. bind checks five ids in
 * turn and throws a NullPointerException naming the first one absent. Otherwise it builds the
 * binding with the root cast to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.brareno.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds activity_my_event_new.
 */
public final class ActivityMyEventNewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TabLayout tabs;

  /**
   * Typed Button, so the view under back_button must be a Button or a subclass, or bind throws a
   * ClassCastException.
   */
  @NonNull
  public final Button backButton;

  @NonNull
  public final Button walletButton;

  @NonNull
  public final TextView titleText;

  public ActivityMyEventNewBinding(@NonNull LinearLayout rootView, @NonNull ViewPager viewPager,
      @NonNull TabLayout tabs, @NonNull Button backButton, @NonNull Button walletButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tabs = tabs;
    this.backButton = backButton;
    this.walletButton = walletButton;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyEventNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyEventNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_my_event_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyEventNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run view_pager, tabs, back_button, wallet_button, title_text. If several are
    // missing, the earliest in this order is the one named in the exception.
    missingId: {
      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.back_button;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.wallet_button;
      Button walletButton = rootView.findViewById(id);
      if (walletButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws a ClassCastException if the layout's root is
      // another class.
      return new ActivityMyEventNewBinding((LinearLayout) rootView, viewPager, tabs, backButton,
          walletButton, titleText);
    }
    // Turns the numeric id into its package:type/entry name for the message, for example ending in
    // id/tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
