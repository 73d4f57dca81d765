/*
 * Holds the views of the fragment_p_a_n_verify layout. inflate creates the layout detached,
 * optionally adds it to a parent, and then calls bind. bind looks up 21 views by id in a fixed
 * order and stops at the first absent one with a NullPointerException that names it. It passes the
 * views it finds to the constructor. The constructor stores 18 of them under public fields, some
 * with names other than their ids. llPanMainLayout, progressLoading and spDatePicker are only
 * required to exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.brareno.R;

public final class PanVerifyBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final CardView cvInput;

  @NonNull
  public final AppCompatEditText etPanName;

  @NonNull
  public final AppCompatEditText etPanNum;

  @NonNull
  public final ImageView iconPan;

  @NonNull
  public final ImageView ivPanStatus;

  @NonNull
  public final ImageView ivSelectImage;

  /**
   * Receives the llPanImage argument, the view under id ll_pan_image.
   */
  @NonNull
  public final LinearLayout panImage;

  @NonNull
  public final LinearLayout llProgress;

  /**
   * Receives the view looked up under id nestesd_scroll.
   */
  @NonNull
  public final NestedScrollView nestedScroll;

  /**
   * Receives the view under id rl_pan_verified, looked up and cast as a LinearLayout.
   */
  @NonNull
  public final LinearLayout panVerified;

  @NonNull
  public final Spinner spState;

  @NonNull
  public final AppCompatTextView tvDatePicker;

  @NonNull
  public final AppCompatTextView tvPanDob;

  @NonNull
  public final AppCompatTextView tvPanLevel;

  @NonNull
  public final AppCompatTextView tvPanName;

  @NonNull
  public final AppCompatTextView tvPanNumber;

  @NonNull
  public final AppCompatTextView tvState;

  /**
   * Arguments arrive in the order bind looks them up; llPanMainLayout, progressLoading and
   * spDatePicker are accepted but not stored, so nothing can reach them through this binding.
   */
  public PanVerifyBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnSubmit,
      @NonNull CardView cvInput, @NonNull AppCompatEditText etPanName,
      @NonNull AppCompatEditText etPanNum, @NonNull ImageView iconPan,
      @NonNull ImageView ivPanStatus, @NonNull ImageView ivSelectImage,
      @NonNull LinearLayout llPanImage, @NonNull LinearLayout llPanMainLayout,
      @NonNull LinearLayout llProgress, @NonNull NestedScrollView nestesdScroll,
      @NonNull ProgressBar progressLoading, @NonNull LinearLayout rlPanVerified,
      @NonNull Spinner spDatePicker, @NonNull Spinner spState,
      @NonNull AppCompatTextView tvDatePicker, @NonNull AppCompatTextView tvPanDob,
      @NonNull AppCompatTextView tvPanLevel, @NonNull AppCompatTextView tvPanName,
      @NonNull AppCompatTextView tvPanNumber, @NonNull AppCompatTextView tvState) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cvInput = cvInput;
    this.etPanName = etPanName;
    this.etPanNum = etPanNum;
    this.iconPan = iconPan;
    this.ivPanStatus = ivPanStatus;
    this.ivSelectImage = ivSelectImage;
    this.panImage = llPanImage;
    this.llProgress = llProgress;
    this.nestedScroll = nestesdScroll;
    this.panVerified = rlPanVerified;
    this.spState = spState;
    this.tvDatePicker = tvDatePicker;
    this.tvPanDob = tvPanDob;
    this.tvPanLevel = tvPanLevel;
    this.tvPanName = tvPanName;
    this.tvPanNumber = tvPanNumber;
    this.tvState = tvState;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_p_a_n_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All views are required: the constructor runs only when all 21 lookups succeed.
   */
  @NonNull
  public static PanVerifyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; a missing one exits the block with its id.
    int id;
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cv_input;
      CardView cvInput = rootView.findViewById(id);
      if (cvInput == null) {
        break missingId;
      }

      id = R.id.et_pan_name;
      AppCompatEditText etPanName = rootView.findViewById(id);
      if (etPanName == null) {
        break missingId;
      }

      id = R.id.et_pan_num;
      AppCompatEditText etPanNum = rootView.findViewById(id);
      if (etPanNum == null) {
        break missingId;
      }

      id = R.id.icon_pan;
      ImageView iconPan = rootView.findViewById(id);
      if (iconPan == null) {
        break missingId;
      }

      id = R.id.iv_pan_status;
      ImageView ivPanStatus = rootView.findViewById(id);
      if (ivPanStatus == null) {
        break missingId;
      }

      id = R.id.iv_select_image;
      ImageView ivSelectImage = rootView.findViewById(id);
      if (ivSelectImage == null) {
        break missingId;
      }

      id = R.id.ll_pan_image;
      LinearLayout llPanImage = rootView.findViewById(id);
      if (llPanImage == null) {
        break missingId;
      }

      id = R.id.ll_pan_main_layout;
      LinearLayout llPanMainLayout = rootView.findViewById(id);
      if (llPanMainLayout == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.nestesd_scroll;
      NestedScrollView nestesdScroll = rootView.findViewById(id);
      if (nestesdScroll == null) {
        break missingId;
      }

      // The progress bar must exist for bind to succeed, even though the binding keeps no field
      // for it; the same holds for sp_date_picker and ll_pan_main_layout.
      id = R.id.progress_loading;
      ProgressBar progressLoading = rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.rl_pan_verified;
      LinearLayout rlPanVerified = rootView.findViewById(id);
      if (rlPanVerified == null) {
        break missingId;
      }

      id = R.id.sp_date_picker;
      Spinner spDatePicker = rootView.findViewById(id);
      if (spDatePicker == null) {
        break missingId;
      }

      id = R.id.sp_state;
      Spinner spState = rootView.findViewById(id);
      if (spState == null) {
        break missingId;
      }

      id = R.id.tv_date_picker;
      AppCompatTextView tvDatePicker = rootView.findViewById(id);
      if (tvDatePicker == null) {
        break missingId;
      }

      id = R.id.tv_pan_dob;
      AppCompatTextView tvPanDob = rootView.findViewById(id);
      if (tvPanDob == null) {
        break missingId;
      }

      id = R.id.tv_pan_level;
      AppCompatTextView tvPanLevel = rootView.findViewById(id);
      if (tvPanLevel == null) {
        break missingId;
      }

      id = R.id.tv_pan_name;
      AppCompatTextView tvPanName = rootView.findViewById(id);
      if (tvPanName == null) {
        break missingId;
      }

      id = R.id.tv_pan_number;
      AppCompatTextView tvPanNumber = rootView.findViewById(id);
      if (tvPanNumber == null) {
        break missingId;
      }

      id = R.id.tv_state;
      AppCompatTextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the argument order must match the
      // constructor exactly, because neighbouring parameters share types and a swap would still
      // compile.
      return new PanVerifyBinding((LinearLayout) rootView, btnSubmit, cvInput, etPanName, etPanNum,
          iconPan, ivPanStatus, ivSelectImage, llPanImage, llPanMainLayout, llProgress,
          nestesdScroll, progressLoading, rlPanVerified, spDatePicker, spState, tvDatePicker,
          tvPanDob, tvPanLevel, tvPanName, tvPanNumber, tvState);
    }
    // id is the last one assigned, i.e. the failed lookup; e.g. if iv_select_image is absent, the
    // message names that resource and none of the later ids are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
