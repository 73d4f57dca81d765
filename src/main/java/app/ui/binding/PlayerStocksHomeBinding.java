/*
 * Binds the player_stocks_home layout. Most children are held as views, but two included
 * sub-layouts are held as their own binding objects. bind finds each child by id, and for
 * header_view and loader it passes the found view to the matching binding class's bind, then
 * stores that result. A missing id anywhere stops the process and throws with that id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brareno.R;

/**
 * Binds player_stocks_home.
 */
public final class PlayerStocksHomeBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout llRetry;

  @NonNull
  public final TextView tvNoDataAvailable;

  @NonNull
  public final RecyclerView rcvPlayerStocksHome;

  @NonNull
  public final LayoutStocksHeaderBinding headerView;

  @NonNull
  public final TextView tvHowItWorks;

  @NonNull
  public final LayoutLoaderBinding loader;

  /**
   * The header and loader are received as bindings, not raw views. Callers reach the included
   * views through those objects.
   */
  public PlayerStocksHomeBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LinearLayout llRetry,
      @NonNull TextView tvNoDataAvailable, @NonNull RecyclerView rcvPlayerStocksHome,
      @NonNull LayoutStocksHeaderBinding headerView, @NonNull TextView tvHowItWorks,
      @NonNull LayoutLoaderBinding loader) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.llRetry = llRetry;
    this.tvNoDataAvailable = tvNoDataAvailable;
    this.rcvPlayerStocksHome = rcvPlayerStocksHome;
    this.headerView = headerView;
    this.tvHowItWorks = tvHowItWorks;
    this.loader = loader;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStocksHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStocksHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching is done by addView below. For that
    // reason parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.player_stocks_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStocksHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order with id set first, so the first missing view determines the
    // message. A failure inside a nested bind is not caught by this block and propagates from that
    // call.
    missingId: {
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.ll_retry;
      LinearLayout llRetry = rootView.findViewById(id);
      if (llRetry == null) {
        break missingId;
      }

      id = R.id.tv_no_data_available;
      TextView tvNoDataAvailable = rootView.findViewById(id);
      if (tvNoDataAvailable == null) {
        break missingId;
      }

      id = R.id.rcv_player_stocks_home;
      RecyclerView rcvPlayerStocksHome = rootView.findViewById(id);
      if (rcvPlayerStocksHome == null) {
        break missingId;
      }

      id = R.id.header_view;
      // The included layout's root is fetched as a plain View because only its id is needed here.
      // Its typed children are resolved by LayoutStocksHeaderBinding.bind.
      View headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }
      // The nested bind runs before tv_how_it_works is checked. If both the header's content and
      // that TextView are faulty, the header's failure surfaces first.
      LayoutStocksHeaderBinding binding_headerView = LayoutStocksHeaderBinding.bind(headerView);

      id = R.id.tv_how_it_works;
      TextView tvHowItWorks = rootView.findViewById(id);
      if (tvHowItWorks == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }
      // As with the header, the found view becomes the root for LayoutLoaderBinding.bind, and the
      // resulting binding is what the loader field holds.
      LayoutLoaderBinding binding_loader = LayoutLoaderBinding.bind(loader);

      // The root is cast to LinearLayout. This succeeds only if the view given to bind is a
      // LinearLayout; otherwise ClassCastException is thrown after all lookups pass.
      return new PlayerStocksHomeBinding((LinearLayout) rootView, swipeRefreshLayout, llRetry,
          tvNoDataAvailable, rcvPlayerStocksHome, binding_headerView, tvHowItWorks, binding_loader);
    }
    // Reached only via a break from the lookups above. The failed id's resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
