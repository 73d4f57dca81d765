/*
 * Binds the bottom_create_league_how_it_work layout, whose root is a LinearLayout, and exposes the
 * web view, the title text, the skip image and the progress layout as fields. bind looks up six
 * child views in a fixed order and requires every one of them. If any is missing, it throws a
 * NullPointerException naming that id, so a caller gets either a fully bound instance or an
 * exception. inflate only builds the tree and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.brareno.R;

public final class CreateLeagueHowItWorksBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final AppCompatImageView skipButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final WebView webView;

  /**
   * The dfsWebviewActivityLlProgress argument is stored as progressLayout, so field and parameter
   * names differ; callers must pass views in the same order bind uses.
   */
  public CreateLeagueHowItWorksBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dfsWebviewActivityLlProgress,
      @NonNull RelativeLayout dfsWebviewActivityLlTop,
      @NonNull ProgressBar dfsWebviewActivityProgressLoading,
      @NonNull AppCompatImageView skipButton, @NonNull AppCompatTextView titleText,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressLayout = dfsWebviewActivityLlProgress;
    this.skipButton = skipButton;
    this.titleText = titleText;
    this.webView = webView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateLeagueHowItWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to supply layout params; adding happens below, and a null parent
    // with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.bottom_create_league_how_it_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateLeagueHowItWorksBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is ll_progress, ll_top, progress_loading, tv_skip, tv_title, web_view; the
    // first missing one ends the search, so with both tv_skip and web_view absent the message
    // names tv_skip.
    missingId: {
      id = R.id.ll_progress;
      LinearLayout dfsWebviewActivityLlProgress = rootView.findViewById(id);
      if (dfsWebviewActivityLlProgress == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout dfsWebviewActivityLlTop = rootView.findViewById(id);
      if (dfsWebviewActivityLlTop == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar dfsWebviewActivityProgressLoading = rootView.findViewById(id);
      if (dfsWebviewActivityProgressLoading == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      // The tv_skip id is read as an AppCompatImageView; if the layout puts another view type
      // there, assigning the generic findViewById result throws ClassCastException.
      AppCompatImageView skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new CreateLeagueHowItWorksBinding((LinearLayout) rootView,
          dfsWebviewActivityLlProgress, dfsWebviewActivityLlTop, dfsWebviewActivityProgressLoading,
          skipButton, titleText, webView);
    }
    // id still holds the id that failed, which is the key to an accurate message here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
