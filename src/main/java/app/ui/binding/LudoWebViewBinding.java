/*
 * Holds direct references to the root LinearLayout of the ludo_web_view layout and to its back
 * button and web view, so callers can reach them without repeated lookups. The inflate overloads
 * build the view tree from the layout resource and pass it to bind. bind looks up each child by id
 * and either returns a filled instance or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.R;

/**
 * Binds ludo_web_view.
 */
public final class LudoWebViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final WebView webView;

  public LudoWebViewBinding(@NonNull LinearLayout rootView, @NonNull Button backButton,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.webView = webView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LudoWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LudoWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build the root's layout params; attaching
    // is done separately just below, and only when asked.
    View root = inflater.inflate(R.layout.ludo_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LudoWebViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_button;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast needs the root view to be a LinearLayout, otherwise a ClassCastException is
      // thrown here instead of the missing-view exception.
      return new LudoWebViewBinding((LinearLayout) rootView, backButton, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
