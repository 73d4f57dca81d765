/*
 * Binds the activity_app_setting layout, with its RelativeLayout root, to eight typed child
 * references: one TextView, five LinearLayouts and two MaterialButtons. inflate either leaves the
 * root detached or adds it to the given parent, then delegates to bind. bind resolves each id in
 * turn and throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds activity_app_setting.
 */
public final class ActivityAppSettingBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class; a root of any other class
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Declared as TextView, so the view under notification_toggle must be a TextView or a subclass
   * of it; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView notificationToggle;

  @NonNull
  public final LinearLayout extraOptionView;

  @NonNull
  public final LinearLayout checkUpdateView;

  @NonNull
  public final LinearLayout logoutView;

  @NonNull
  public final LinearLayout activePromotionsView;

  @NonNull
  public final LinearLayout policiesView;

  @NonNull
  public final MaterialButton hindiButton;

  @NonNull
  public final MaterialButton englishButton;

  /**
   * No null checks: fields take the arguments as given, so only instances created through bind are
   * guaranteed to hold non-null views.
   */
  public ActivityAppSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView notificationToggle, @NonNull LinearLayout extraOptionView,
      @NonNull LinearLayout checkUpdateView, @NonNull LinearLayout logoutView,
      @NonNull LinearLayout activePromotionsView, @NonNull LinearLayout policiesView,
      @NonNull MaterialButton hindiButton, @NonNull MaterialButton englishButton) {
    this.rootView = rootView;
    this.notificationToggle = notificationToggle;
    this.extraOptionView = extraOptionView;
    this.checkUpdateView = checkUpdateView;
    this.logoutView = logoutView;
    this.activePromotionsView = activePromotionsView;
    this.policiesView = policiesView;
    this.hindiButton = hindiButton;
    this.englishButton = englishButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_setting, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly; the
    // one-argument overload passes false, so its null parent is never dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.notification_toggle;
      TextView notificationToggle = rootView.findViewById(id);
      if (notificationToggle == null) {
        break missingId;
      }

      id = R.id.extra_option_view;
      LinearLayout extraOptionView = rootView.findViewById(id);
      if (extraOptionView == null) {
        break missingId;
      }

      id = R.id.check_update_view;
      LinearLayout checkUpdateView = rootView.findViewById(id);
      if (checkUpdateView == null) {
        break missingId;
      }

      id = R.id.logout_view;
      LinearLayout logoutView = rootView.findViewById(id);
      if (logoutView == null) {
        break missingId;
      }

      id = R.id.active_promotions_view;
      LinearLayout activePromotionsView = rootView.findViewById(id);
      if (activePromotionsView == null) {
        break missingId;
      }

      id = R.id.policies_view;
      LinearLayout policiesView = rootView.findViewById(id);
      if (policiesView == null) {
        break missingId;
      }

      // The two MaterialButtons are looked up last, so a layout lacking both reports hindi_button,
      // and english_button is never checked.
      id = R.id.hindi_button;
      MaterialButton hindiButton = rootView.findViewById(id);
      if (hindiButton == null) {
        break missingId;
      }

      id = R.id.english_button;
      MaterialButton englishButton = rootView.findViewById(id);
      if (englishButton == null) {
        break missingId;
      }

      return new ActivityAppSettingBinding((RelativeLayout) rootView, notificationToggle,
          extraOptionView, checkUpdateView, logoutView, activePromotionsView, policiesView,
          hindiButton, englishButton);
    }
    // Reached only through a break, with id set by the failing lookup; for example, if logout_view
    // is the first id not found, the message ends with id/logout_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
