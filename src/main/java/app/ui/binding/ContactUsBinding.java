/*
 * Holds the views of the contact form layout. inflate creates the layout detached, optionally adds
 * it to a parent, then calls bind. bind looks up each required view by id and passes them all to
 * the constructor. It throws a NullPointerException naming the first id that is not found, so a
 * layout missing any listed view fails right away instead of at first use. The constructor stores
 * the root, the submit button, the three text fields, the media list, both spinners and the attach
 * label; the other arguments are only required to be present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.R;

public final class ContactUsBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatEditText email;

  @NonNull
  public final AppCompatEditText fullName;

  @NonNull
  public final AppCompatEditText message;

  @NonNull
  public final RecyclerView media;

  @NonNull
  public final Spinner category;

  @NonNull
  public final Spinner subCategory;

  @NonNull
  public final AppCompatTextView attachFile;

  /**
   * Parameters come in the order bind looks them up; several are renamed when stored, e.g.
   * etMassage becomes message and spnCattype becomes category, while the two RelativeLayouts, the
   * toolbar binding and tvTitle are not kept.
   */
  public ContactUsBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnSubmit,
      @NonNull AppCompatEditText etEmail, @NonNull AppCompatEditText etFullName,
      @NonNull AppCompatEditText etMassage, @NonNull RelativeLayout rlCategorytple,
      @NonNull RelativeLayout rlSubcategorytple, @NonNull RecyclerView rvMedia,
      @NonNull Spinner spnCattype, @NonNull Spinner spnSubcattype, @NonNull ToolbarBinding tool,
      @NonNull AppCompatTextView tvAttchfile, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.email = etEmail;
    this.fullName = etFullName;
    this.message = etMassage;
    this.media = rvMedia;
    this.category = spnCattype;
    this.subCategory = spnSubcattype;
    this.attachFile = tvAttchfile;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater uses parent only for layout params; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; a missing one exits the block with its id.
    int id;
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_full_name;
      AppCompatEditText etFullName = rootView.findViewById(id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.et_massage;
      AppCompatEditText etMassage = rootView.findViewById(id);
      if (etMassage == null) {
        break missingId;
      }

      id = R.id.rl_categorytple;
      RelativeLayout rlCategorytple = rootView.findViewById(id);
      if (rlCategorytple == null) {
        break missingId;
      }

      id = R.id.rl_subcategorytple;
      RelativeLayout rlSubcategorytple = rootView.findViewById(id);
      if (rlSubcategorytple == null) {
        break missingId;
      }

      id = R.id.rv_media;
      RecyclerView rvMedia = rootView.findViewById(id);
      if (rvMedia == null) {
        break missingId;
      }

      id = R.id.spn_cattype;
      Spinner spnCattype = rootView.findViewById(id);
      if (spnCattype == null) {
        break missingId;
      }

      id = R.id.spn_subcattype;
      Spinner spnSubcattype = rootView.findViewById(id);
      if (spnSubcattype == null) {
        break missingId;
      }

      id = R.id.tool;
      View tool = rootView.findViewById(id);
      if (tool == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its root view is wrapped in its own ToolbarBinding
      // rather than kept as a plain view.
      ToolbarBinding binding_tool = ToolbarBinding.bind(tool);

      id = R.id.tv_attchfile;
      AppCompatTextView tvAttchfile = rootView.findViewById(id);
      if (tvAttchfile == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast holds only when the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ContactUsBinding((RelativeLayout) rootView, btnSubmit, etEmail, etFullName,
          etMassage, rlCategorytple, rlSubcategorytple, rvMedia, spnCattype, spnSubcattype,
          binding_tool, tvAttchfile, tvTitle);
    }
    // id still holds the last id tried, which is the one whose lookup returned null;
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
