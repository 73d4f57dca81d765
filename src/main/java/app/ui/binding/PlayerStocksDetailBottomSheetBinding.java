/*
 * Wraps an inflated player_stocks_detail_bottom_sheet tree in typed references: two Buttons, one
 * TextView used for apply, three ImageViews and ten more TextViews. Callers obtain an instance
 * from inflate or bind. bind finds each required view by id in declaration order and constructs
 * the binding only when all are present. Otherwise it throws with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.R;

/**
 * Binds player_stocks_detail_bottom_sheet (PlayerStocksDetailBottomSheet): a player's name, photo, team,
 * role, base price and last five points, with close and buy.
 */
public final class PlayerStocksDetailBottomSheetBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final TextView apply;

  @NonNull
  public final TextView tvPlayerName;

  @NonNull
  public final ImageView ivPlayerImage;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final ImageView ivTeamFlag;

  @NonNull
  public final TextView tvPlayerRole;

  @NonNull
  public final ImageView ivPlayerRole;

  @NonNull
  public final TextView tvBasePrice;

  @NonNull
  public final TextView tvLastPointOne;

  @NonNull
  public final TextView tvLastPointTwo;

  @NonNull
  public final TextView tvLastPointThree;

  @NonNull
  public final TextView tvLastPointFour;

  @NonNull
  public final TextView tvLastPointFive;

  /**
   * Assigns each argument to its final field without checking it. Instances built by bind hold
   * views found under the root it received.
   */
  public PlayerStocksDetailBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClose,
      @NonNull Button btnBuy,
      @NonNull TextView apply,
      @NonNull TextView tvPlayerName,
      @NonNull ImageView ivPlayerImage,
      @NonNull TextView tvTeamName,
      @NonNull ImageView ivTeamFlag,
      @NonNull TextView tvPlayerRole,
      @NonNull ImageView ivPlayerRole,
      @NonNull TextView tvBasePrice,
      @NonNull TextView tvLastPointOne,
      @NonNull TextView tvLastPointTwo,
      @NonNull TextView tvLastPointThree,
      @NonNull TextView tvLastPointFour,
      @NonNull TextView tvLastPointFive) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnBuy = btnBuy;
    this.apply = apply;
    this.tvPlayerName = tvPlayerName;
    this.ivPlayerImage = ivPlayerImage;
    this.tvTeamName = tvTeamName;
    this.ivTeamFlag = ivTeamFlag;
    this.tvPlayerRole = tvPlayerRole;
    this.ivPlayerRole = ivPlayerRole;
    this.tvBasePrice = tvBasePrice;
    this.tvLastPointOne = tvLastPointOne;
    this.tvLastPointTwo = tvLastPointTwo;
    this.tvLastPointThree = tvLastPointThree;
    this.tvLastPointFour = tvLastPointFour;
    this.tvLastPointFive = tvLastPointFive;
  }

  /**
   * Gives the root LinearLayout, the ancestor of every other field's view.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStocksDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and carries no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStocksDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attach is always false here. The root is
    // added by addView below when attachToParent is true, and that call requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.player_stocks_detail_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStocksDetailBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before every lookup, so a break leaves it holding the id of the view that was
    // not found. That value drives the error message after the block.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      Button btnBuy = rootView.findViewById(id);
      if (btnBuy == null) {
        break missingId;
      }

      // apply is looked up as a TextView. Any TextView subclass with this id, such as a Button,
      // satisfies it. A different view class with this id fails with ClassCastException at the
      // assignment.
      id = R.id.apply;
      TextView apply = rootView.findViewById(id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.tv_player_name;
      TextView tvPlayerName = rootView.findViewById(id);
      if (tvPlayerName == null) {
        break missingId;
      }

      id = R.id.iv_player_image;
      ImageView ivPlayerImage = rootView.findViewById(id);
      if (ivPlayerImage == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = rootView.findViewById(id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.iv_team_flag;
      ImageView ivTeamFlag = rootView.findViewById(id);
      if (ivTeamFlag == null) {
        break missingId;
      }

      id = R.id.tv_player_role;
      TextView tvPlayerRole = rootView.findViewById(id);
      if (tvPlayerRole == null) {
        break missingId;
      }

      id = R.id.iv_player_role;
      ImageView ivPlayerRole = rootView.findViewById(id);
      if (ivPlayerRole == null) {
        break missingId;
      }

      id = R.id.tv_base_price;
      TextView tvBasePrice = rootView.findViewById(id);
      if (tvBasePrice == null) {
        break missingId;
      }

      // The five point views are checked one by one. A layout that defines only four of them fails
      // at tv_last_point_five, and the earlier four are discarded.
      id = R.id.tv_last_point_one;
      TextView tvLastPointOne = rootView.findViewById(id);
      if (tvLastPointOne == null) {
        break missingId;
      }

      id = R.id.tv_last_point_two;
      TextView tvLastPointTwo = rootView.findViewById(id);
      if (tvLastPointTwo == null) {
        break missingId;
      }

      id = R.id.tv_last_point_three;
      TextView tvLastPointThree = rootView.findViewById(id);
      if (tvLastPointThree == null) {
        break missingId;
      }

      id = R.id.tv_last_point_four;
      TextView tvLastPointFour = rootView.findViewById(id);
      if (tvLastPointFour == null) {
        break missingId;
      }

      id = R.id.tv_last_point_five;
      TextView tvLastPointFive = rootView.findViewById(id);
      if (tvLastPointFive == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A root of another type throws ClassCastException here
      // even though all fifteen children were found.
      return new PlayerStocksDetailBottomSheetBinding((LinearLayout) rootView, btnClose, btnBuy, apply, tvPlayerName, ivPlayerImage, tvTeamName, ivTeamFlag, tvPlayerRole, ivPlayerRole, tvBasePrice, tvLastPointOne, tvLastPointTwo, tvLastPointThree, tvLastPointFour, tvLastPointFive);
    }
    // Only a break reaches this line. getResourceName turns the int id into its resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
