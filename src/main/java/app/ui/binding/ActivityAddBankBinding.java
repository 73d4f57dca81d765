/*
 * Inflates or takes the add-bank layout and looks up its twelve required views in a fixed order,
 * then wraps them with the root in one immutable holder. bind fails fast with a
 * NullPointerException that names the first missing view, so a layout change that drops or renames
 * one of these ids is caught when the screen is bound, not when the field is used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.R;

/**
 * Binds activity_add_bank, whose bank fields AddBankActivity finds by the same ids (et_*_bank_verify).
 */
public final class ActivityAddBankBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Button uploadImageButton;

  @NonNull
  public final Button removeImageButton;

  @NonNull
  public final Button seeSampleButton;

  @NonNull
  public final LinearLayout proofUploadLayout;

  @NonNull
  public final EditText ifscCodeInput;

  @NonNull
  public final EditText bankBranchInput;

  @NonNull
  public final EditText bankNameInput;

  @NonNull
  public final ImageView proofImage;

  @NonNull
  public final EditText accountHolderNameInput;

  @NonNull
  public final EditText accountNumberInput;

  @NonNull
  public final EditText confirmAccountNumberInput;

  /**
   * Every argument is required non-null; bind guarantees this by constructing only after all
   * lookups succeed.
   */
  public ActivityAddBankBinding(@NonNull RelativeLayout rootView, @NonNull Button submitButton,
      @NonNull Button uploadImageButton, @NonNull Button removeImageButton,
      @NonNull Button seeSampleButton, @NonNull LinearLayout proofUploadLayout,
      @NonNull EditText ifscCodeInput, @NonNull EditText bankBranchInput,
      @NonNull EditText bankNameInput, @NonNull ImageView proofImage,
      @NonNull EditText accountHolderNameInput, @NonNull EditText accountNumberInput,
      @NonNull EditText confirmAccountNumberInput) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.uploadImageButton = uploadImageButton;
    this.removeImageButton = removeImageButton;
    this.seeSampleButton = seeSampleButton;
    this.proofUploadLayout = proofUploadLayout;
    this.ifscCodeInput = ifscCodeInput;
    this.bankBranchInput = bankBranchInput;
    this.bankNameInput = bankNameInput;
    this.proofImage = proofImage;
    this.accountHolderNameInput = accountHolderNameInput;
    this.accountNumberInput = accountNumberInput;
    this.confirmAccountNumberInput = confirmAccountNumberInput;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params come from the layout alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and the view is added by hand below. This way root, not the
    // parent, is returned to bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBankBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so when a break leaves the labelled block, id names
    // the view that was missing. Control reaches the code after the block only by a break, since
    // success returns inside. The lookup order decides which id is reported when several are
    // missing.
    missingId: {
      id = R.id.btn_submit_bank;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.upload_image_button;
      Button uploadImageButton = rootView.findViewById(id);
      if (uploadImageButton == null) {
        break missingId;
      }

      id = R.id.remove_image_button;
      Button removeImageButton = rootView.findViewById(id);
      if (removeImageButton == null) {
        break missingId;
      }

      id = R.id.see_sample_button;
      Button seeSampleButton = rootView.findViewById(id);
      if (seeSampleButton == null) {
        break missingId;
      }

      id = R.id.proof_upload_layout;
      LinearLayout proofUploadLayout = rootView.findViewById(id);
      if (proofUploadLayout == null) {
        break missingId;
      }

      id = R.id.et_ifsc_bank_verify;
      EditText ifscCodeInput = rootView.findViewById(id);
      if (ifscCodeInput == null) {
        break missingId;
      }

      id = R.id.et_branch_bank_verify;
      EditText bankBranchInput = rootView.findViewById(id);
      if (bankBranchInput == null) {
        break missingId;
      }

      id = R.id.et_bank_name_verify;
      EditText bankNameInput = rootView.findViewById(id);
      if (bankNameInput == null) {
        break missingId;
      }

      id = R.id.proof_image;
      ImageView proofImage = rootView.findViewById(id);
      if (proofImage == null) {
        break missingId;
      }

      id = R.id.account_holder_name_input;
      EditText accountHolderNameInput = rootView.findViewById(id);
      if (accountHolderNameInput == null) {
        break missingId;
      }

      id = R.id.et_account_number_bank_verify;
      EditText accountNumberInput = rootView.findViewById(id);
      if (accountNumberInput == null) {
        break missingId;
      }

      id = R.id.et_confirm_account_number_bank_verify;
      EditText confirmAccountNumberInput = rootView.findViewById(id);
      if (confirmAccountNumberInput == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout; any other root throws
      // ClassCastException.
      return new ActivityAddBankBinding((RelativeLayout) rootView, submitButton, uploadImageButton,
          removeImageButton, seeSampleButton, proofUploadLayout, ifscCodeInput, bankBranchInput,
          bankNameInput, proofImage, accountHolderNameInput, accountNumberInput,
          confirmAccountNumberInput);
    }
    // getResourceName gives the full resource name, package, type and entry, such as
    // "...:id/proof_image", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
