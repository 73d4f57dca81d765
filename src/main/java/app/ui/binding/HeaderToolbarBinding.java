/*
 * Wraps one inflated header_toolbar tree and exposes its five named children as typed final
 * fields: inflate builds the tree and passes its root to bind, which looks each child up by id and
 * fails fast on the first one absent. The root has to be a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.R;

/**
 * Binds header_toolbar.
 */
public final class HeaderToolbarBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as LinearLayout, so ll_back must be a LinearLayout or a subclass, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final ImageView ivWallet;

  @NonNull
  public final ImageView ivHowItWork;

  @NonNull
  public final TextView toolbarTitle;

  public HeaderToolbarBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull LinearLayout llBack, @NonNull ImageView ivWallet, @NonNull ImageView ivHowItWork,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.llBack = llBack;
    this.ivWallet = ivWallet;
    this.ivHowItWork = ivHowItWork;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params without attaching, so bind always
    // gets the inflated root itself; a true flag then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.header_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup so a break leaves it naming the missing view, e.g. with
    // tv_title present but ll_back absent the message names ll_back and the later three are never
    // looked up.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.iv_wallet;
      ImageView ivWallet = rootView.findViewById(id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.iv_how_it_work;
      ImageView ivHowItWork = rootView.findViewById(id);
      if (ivHowItWork == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new HeaderToolbarBinding((LinearLayout) rootView, tvTitle, llBack, ivWallet,
          ivHowItWork, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
