/*
 * Exposes the bottom_sheet_place_player_stocks layout as final fields: a LinearLayout root with 31
 * children, including an EditText, two RelativeLayouts, two LinearLayouts, a Button, a Material
 * Slider, a ProgressBar, a plain View and a number of text and image views. inflate builds the
 * tree and passes its root to bind. bind looks up each child by id in declaration order, breaks
 * out at the first one missing and throws with that id's resource name. Only a complete set of
 * views reaches the constructor, so every field of a binding returned by bind is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.R;
import com.google.android.material.slider.Slider;

/**
 * Binds bottom_sheet_place_player_stocks.
 */
public final class BottomSheetPlacePlayerStocksBinding {
  /**
   * bind casts its argument to LinearLayout only after every child is found, so a sheet whose root
   * is another view type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The binding adds no listeners or input handling to etQuantity; any text watching or parsing
   * belongs to the code using this binding.
   */
  @NonNull
  public final EditText etQuantity;

  @NonNull
  public final RelativeLayout rlGoShort;

  @NonNull
  public final RelativeLayout rlGoLong;

  @NonNull
  public final Button btnPlaceStocks;

  @NonNull
  public final LinearLayout layoutAddMoney;

  /**
   * Slider comes from the Material components library, so that library must be on the classpath
   * and the view with id slider must be a Slider or a subclass.
   */
  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCharges;

  @NonNull
  public final TextView tvPlatformFee;

  /**
   * Declared as plain View, so any widget type with id view_place_background satisfies the lookup,
   * and callers get only the View API on it.
   */
  @NonNull
  public final View viewPlaceBackground;

  @NonNull
  public final LinearLayout layoutAvailable;

  @NonNull
  public final TextView tvAvailableLabel;

  @NonNull
  public final TextView tvAvailableQty;

  @NonNull
  public final TextView tvGoLong;

  @NonNull
  public final ImageView ivGoLong;

  @NonNull
  public final TextView tvGoShort;

  @NonNull
  public final ImageView ivGoShort;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvWalletBalance;

  @NonNull
  public final TextView tvPlayerName;

  @NonNull
  public final ImageView ivPlayerImage;

  @NonNull
  public final TextView tvTeamShortName;

  @NonNull
  public final ImageView ivTeamFlag;

  @NonNull
  public final TextView tvPlayerRole;

  @NonNull
  public final ImageView ivPlayerRole;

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
   * Thirty-two parameters, several of the same type in runs (tvGoLong, ivGoLong, tvGoShort and
   * ivGoShort alternate TextView and ImageView), so bind's positional call must match this order
   * exactly; the compiler cannot catch two swapped TextViews.
   */
  public BottomSheetPlacePlayerStocksBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etQuantity, @NonNull RelativeLayout rlGoShort,
      @NonNull RelativeLayout rlGoLong, @NonNull Button btnPlaceStocks,
      @NonNull LinearLayout layoutAddMoney, @NonNull Slider slider, @NonNull TextView tvAmount,
      @NonNull TextView tvCharges, @NonNull TextView tvPlatformFee,
      @NonNull View viewPlaceBackground, @NonNull LinearLayout layoutAvailable,
      @NonNull TextView tvAvailableLabel, @NonNull TextView tvAvailableQty,
      @NonNull TextView tvGoLong, @NonNull ImageView ivGoLong, @NonNull TextView tvGoShort,
      @NonNull ImageView ivGoShort, @NonNull TextView tvError, @NonNull ProgressBar progress,
      @NonNull TextView tvWalletBalance, @NonNull TextView tvPlayerName,
      @NonNull ImageView ivPlayerImage, @NonNull TextView tvTeamShortName,
      @NonNull ImageView ivTeamFlag, @NonNull TextView tvPlayerRole,
      @NonNull ImageView ivPlayerRole, @NonNull TextView tvLastPointOne,
      @NonNull TextView tvLastPointTwo, @NonNull TextView tvLastPointThree,
      @NonNull TextView tvLastPointFour, @NonNull TextView tvLastPointFive) {
    this.rootView = rootView;
    this.etQuantity = etQuantity;
    this.rlGoShort = rlGoShort;
    this.rlGoLong = rlGoLong;
    this.btnPlaceStocks = btnPlaceStocks;
    this.layoutAddMoney = layoutAddMoney;
    this.slider = slider;
    this.tvAmount = tvAmount;
    this.tvCharges = tvCharges;
    this.tvPlatformFee = tvPlatformFee;
    this.viewPlaceBackground = viewPlaceBackground;
    this.layoutAvailable = layoutAvailable;
    this.tvAvailableLabel = tvAvailableLabel;
    this.tvAvailableQty = tvAvailableQty;
    this.tvGoLong = tvGoLong;
    this.ivGoLong = ivGoLong;
    this.tvGoShort = tvGoShort;
    this.ivGoShort = ivGoShort;
    this.tvError = tvError;
    this.progress = progress;
    this.tvWalletBalance = tvWalletBalance;
    this.tvPlayerName = tvPlayerName;
    this.ivPlayerImage = ivPlayerImage;
    this.tvTeamShortName = tvTeamShortName;
    this.ivTeamFlag = ivTeamFlag;
    this.tvPlayerRole = tvPlayerRole;
    this.ivPlayerRole = ivPlayerRole;
    this.tvLastPointOne = tvLastPointOne;
    this.tvLastPointTwo = tvLastPointTwo;
    this.tvLastPointThree = tvLastPointThree;
    this.tvLastPointFour = tvLastPointFour;
    this.tvLastPointFive = tvLastPointFive;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPlacePlayerStocksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not kept; the other overload
    // keeps them by inflating against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPlacePlayerStocksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation, so the inflater always returns this
    // layout's root; a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_place_player_stocks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPlacePlayerStocksBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // No field is set until the constructor runs, so a failure partway through leaves no partial
    // binding behind.
    missingId: {
      id = R.id.et_quantity;
      EditText etQuantity = rootView.findViewById(id);
      if (etQuantity == null) {
        break missingId;
      }

      // rlGoShort, rlGoLong and btnPlaceStocks are camelCase ids while the rest are snake_case;
      // each lookup must use the id's exact spelling.
      id = R.id.rlGoShort;
      RelativeLayout rlGoShort = rootView.findViewById(id);
      if (rlGoShort == null) {
        break missingId;
      }

      id = R.id.rlGoLong;
      RelativeLayout rlGoLong = rootView.findViewById(id);
      if (rlGoLong == null) {
        break missingId;
      }

      id = R.id.btnPlaceStocks;
      Button btnPlaceStocks = rootView.findViewById(id);
      if (btnPlaceStocks == null) {
        break missingId;
      }

      id = R.id.layout_add_money;
      LinearLayout layoutAddMoney = rootView.findViewById(id);
      if (layoutAddMoney == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_charges;
      TextView tvCharges = rootView.findViewById(id);
      if (tvCharges == null) {
        break missingId;
      }

      id = R.id.tv_platform_fee;
      TextView tvPlatformFee = rootView.findViewById(id);
      if (tvPlatformFee == null) {
        break missingId;
      }

      id = R.id.view_place_background;
      // Because the target type is View, any view with this id is accepted, so unlike the other
      // lookups this one cannot fail with ClassCastException.
      View viewPlaceBackground = rootView.findViewById(id);
      if (viewPlaceBackground == null) {
        break missingId;
      }

      id = R.id.layout_available;
      LinearLayout layoutAvailable = rootView.findViewById(id);
      if (layoutAvailable == null) {
        break missingId;
      }

      id = R.id.tv_available_label;
      TextView tvAvailableLabel = rootView.findViewById(id);
      if (tvAvailableLabel == null) {
        break missingId;
      }

      id = R.id.tv_available_qty;
      TextView tvAvailableQty = rootView.findViewById(id);
      if (tvAvailableQty == null) {
        break missingId;
      }

      id = R.id.tv_go_long;
      TextView tvGoLong = rootView.findViewById(id);
      if (tvGoLong == null) {
        break missingId;
      }

      id = R.id.iv_go_long;
      ImageView ivGoLong = rootView.findViewById(id);
      if (ivGoLong == null) {
        break missingId;
      }

      id = R.id.tv_go_short;
      TextView tvGoShort = rootView.findViewById(id);
      if (tvGoShort == null) {
        break missingId;
      }

      id = R.id.iv_go_short;
      ImageView ivGoShort = rootView.findViewById(id);
      if (ivGoShort == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      // The id here is progress, not the progress_bar used by the arcade layouts, so code shared
      // between these bindings cannot assume a single ProgressBar id.
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_wallet_balance;
      TextView tvWalletBalance = rootView.findViewById(id);
      if (tvWalletBalance == null) {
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

      id = R.id.tv_team_short_name;
      TextView tvTeamShortName = rootView.findViewById(id);
      if (tvTeamShortName == null) {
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

      // The five last-point text views are looked up one by one; a missing tv_last_point_three,
      // for example, stops bind there and is reported even if four and five exist.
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

      // Reached only after all 31 lookups succeed.
      return new BottomSheetPlacePlayerStocksBinding((LinearLayout) rootView, etQuantity, rlGoShort,
          rlGoLong, btnPlaceStocks, layoutAddMoney, slider, tvAmount, tvCharges, tvPlatformFee,
          viewPlaceBackground, layoutAvailable, tvAvailableLabel, tvAvailableQty, tvGoLong,
          ivGoLong, tvGoShort, ivGoShort, tvError, progress, tvWalletBalance, tvPlayerName,
          ivPlayerImage, tvTeamShortName, ivTeamFlag, tvPlayerRole, ivPlayerRole, tvLastPointOne,
          tvLastPointTwo, tvLastPointThree, tvLastPointFour, tvLastPointFive);
    }
    // getResourceName returns the package-qualified name, so a missing tv_wallet_balance yields a
    // message ending in :id/tv_wallet_balance after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
