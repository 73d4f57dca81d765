/*
 * Binds the KYC verification screen, whose layout nests an announcement banner and a toolbar and
 * holds email and PAN sections, status icons, two spinners and a swipe-to-refresh container.
 * inflate builds the tree from activity_kyc_verification and hands its root to bind. bind looks up
 * each required view by ID in a fixed order and passes the announcement and toolbar subtrees to
 * their own binding classes. The first absent ID throws a NullPointerException naming it, so a
 * binding returned by bind holds a non-null reference in every field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brareno.R;

public final class KycVerificationBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Nested binding for the announcement banner. Its image, close icon and text are reached
     * through this object, not as fields of this class.
     */
    @NonNull
    public final AnnouncementBinding announcementBinding;

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final AppCompatButton verifyButton;

    @NonNull
    public final CardView cvInput;

    @NonNull
    public final AppCompatEditText emailInput;

    @NonNull
    public final AppCompatEditText panNameInput;

    @NonNull
    public final AppCompatEditText panNumberInput;

    /**
     * Bound from icon_pan, whereas the other images come from iv_-prefixed IDs. Field names here
     * do not follow the IDs, so check bind before renaming either.
     */
    @NonNull
    public final ImageView panIcon;

    @NonNull
    public final ImageView emailIcon;

    /**
     * Bound from iv_pan_status. The binding sets no image, so it shows whatever the layout defines
     * until other code changes it.
     */
    @NonNull
    public final ImageView panStatusIcon;

    @NonNull
    public final ImageView selectImageIcon;

    @NonNull
    public final ImageView verifyStatusIcon;

    /**
     * Bound from ll_email_input.
     */
    @NonNull
    public final LinearLayout emailInputLayout;

    @NonNull
    public final LinearLayout panImageLayout;

    @NonNull
    public final LinearLayout panContainer;

    /**
     * Bound from rl_email_verified.
     */
    @NonNull
    public final RelativeLayout emailVerifiedLayout;

    @NonNull
    public final RelativeLayout panVerifiedLayout;

    /**
     * Spinner bound from sp_state. The binding attaches no adapter to it.
     */
    @NonNull
    public final Spinner stateSpinner;

    /**
     * SwipeRefreshLayout from swipe_refresh. The binding registers no listener on it.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Text view from tv_date_picker; this is distinct from the datePicker field, which holds a
     * Spinner.
     */
    @NonNull
    public final AppCompatTextView datePickerLabel;

    @NonNull
    public final AppCompatTextView emailLabel;

    /**
     * Bound from tv_level_email, whose word order differs from this field name.
     */
    @NonNull
    public final AppCompatTextView emailLevelText;

    @NonNull
    public final AppCompatTextView panDobText;

    @NonNull
    public final AppCompatTextView panLevelText;

    @NonNull
    public final AppCompatTextView panNameText;

    @NonNull
    public final AppCompatTextView panNumberText;

    @NonNull
    public final AppCompatTextView stateText;

    /**
     * Holds the Spinner from sp_date_picker, which reaches the constructor as its
     * datePickerSpinner parameter. Its type is Spinner, not a date widget.
     */
    @NonNull
    public final Spinner datePicker;

    /**
     * Declared late, but passed as the 15th constructor argument. panMainLayout below is the 17th.
     */
    @NonNull
    public final LinearLayout panEmailContainer;

    @NonNull
    public final LinearLayout panMainLayout;

    /**
     * Every argument is positional, and many share a type: eight AppCompatTextViews, five
     * ImageViews, five LinearLayouts and four RelativeLayouts. Two swapped arguments of the same
     * type still compile but bind the wrong views, so bind's final call must keep this exact
     * order.
     */
    public KycVerificationBinding(@NonNull RelativeLayout rootView,
                                  @NonNull AnnouncementBinding announcementBinding,
                                  @NonNull AppCompatButton submitButton,
                                  @NonNull AppCompatButton verifyButton,
                                  @NonNull CardView cvInput,
                                  @NonNull AppCompatEditText emailInput,
                                  @NonNull AppCompatEditText panNameInput,
                                  @NonNull AppCompatEditText panNumberInput,
                                  @NonNull ImageView panIcon,
                                  @NonNull ImageView emailIcon,
                                  @NonNull ImageView panStatusIcon,
                                  @NonNull ImageView selectImageIcon,
                                  @NonNull ImageView verifyStatusIcon,
                                  @NonNull LinearLayout emailInputLayout,
                                  @NonNull LinearLayout panEmailContainer,
                                  @NonNull LinearLayout panImageLayout,
                                  @NonNull LinearLayout panMainLayout,
                                  @NonNull LinearLayout panContainer,
                                  @NonNull RelativeLayout emailVerifiedLayout,
                                  @NonNull RelativeLayout emailLevelLayout,
                                  @NonNull RelativeLayout panVerifiedLayout,
                                  @NonNull Spinner datePickerSpinner,
                                  @NonNull Spinner stateSpinner,
                                  @NonNull SwipeRefreshLayout swipeRefresh,
                                  @NonNull ToolbarBinding toolbar,
                                  @NonNull AppCompatTextView datePickerLabel,
                                  @NonNull AppCompatTextView emailLabel,
                                  @NonNull AppCompatTextView emailLevelText,
                                  @NonNull AppCompatTextView panDobText,
                                  @NonNull AppCompatTextView panLevelText,
                                  @NonNull AppCompatTextView panNameText,
                                  @NonNull AppCompatTextView panNumberText,
                                  @NonNull AppCompatTextView stateText) {
        this.rootView = rootView;
        this.announcementBinding = announcementBinding;
        this.submitButton = submitButton;
        this.verifyButton = verifyButton;
        this.cvInput = cvInput;
        this.emailInput = emailInput;
        this.panNameInput = panNameInput;
        this.panNumberInput = panNumberInput;
        this.panIcon = panIcon;
        this.emailIcon = emailIcon;
        this.panStatusIcon = panStatusIcon;
        this.selectImageIcon = selectImageIcon;
        this.verifyStatusIcon = verifyStatusIcon;
        this.emailInputLayout = emailInputLayout;
        this.panImageLayout = panImageLayout;
        this.panContainer = panContainer;
        this.emailVerifiedLayout = emailVerifiedLayout;
        this.panVerifiedLayout = panVerifiedLayout;
        this.stateSpinner = stateSpinner;
        this.swipeRefresh = swipeRefresh;
        this.datePickerLabel = datePickerLabel;
        this.emailLabel = emailLabel;
        this.emailLevelText = emailLevelText;
        this.panDobText = panDobText;
        this.panLevelText = panLevelText;
        this.panNameText = panNameText;
        this.panNumberText = panNumberText;
        // The parameter datePickerSpinner lands in the field datePicker; the names differ, so
        // search for both when renaming.
        this.datePicker = datePickerSpinner;
        this.stateText = stateText;
        this.panMainLayout = panMainLayout;
        this.panEmailContainer = panEmailContainer;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload with no parent and no attachment.
     */
    @NonNull
    public static KycVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout parameters because attach stays false. The root is added
     * manually when attachToParent is true, and in that case parent must not be null.
     */
    @NonNull
    public static KycVerificationBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_kyc_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order and the first failure ends the method; for example, if both
     * iv_email and tv_state are absent, only iv_email is reported. findViewById walks rootView's
     * whole subtree, so each view just has to lie somewhere inside this layout.
     */
    @NonNull
    public static KycVerificationBinding bind(@NonNull View rootView) {
        // The announcement banner is resolved first. AnnouncementBinding.bind then searches only
        // inside it and casts it to RelativeLayout, so the banner's root must be one.
        int id = R.id.announcement;
        View announcementView = rootView.findViewById(id);
        if (announcementView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        AnnouncementBinding announcementBinding = AnnouncementBinding.bind(announcementView);

        id = R.id.btn_submit;
        AppCompatButton submitButton = rootView.findViewById(id);
        if (submitButton == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_verify;
        AppCompatButton verifyButton = rootView.findViewById(id);
        if (verifyButton == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.cv_input;
        CardView cvInput = rootView.findViewById(id);
        if (cvInput == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The three edit texts are checked in order: email, then PAN name, then PAN number. Any
        // missing one stops bind before later views are searched.
        id = R.id.et_email;
        AppCompatEditText emailInput = rootView.findViewById(id);
        if (emailInput == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.et_pan_name;
        AppCompatEditText panNameInput = rootView.findViewById(id);
        if (panNameInput == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.et_pan_num;
        AppCompatEditText panNumberInput = rootView.findViewById(id);
        if (panNumberInput == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.icon_pan;
        ImageView iconPan = rootView.findViewById(id);
        if (iconPan == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_email;
        ImageView ivEmail = rootView.findViewById(id);
        if (ivEmail == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_pan_status;
        ImageView ivPanStatus = rootView.findViewById(id);
        if (ivPanStatus == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_select_image;
        ImageView ivSelectImage = rootView.findViewById(id);
        if (ivSelectImage == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_verify_status;
        ImageView ivVerifyStatus = rootView.findViewById(id);
        if (ivVerifyStatus == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.ll_email_input;
        LinearLayout llEmailInput = rootView.findViewById(id);
        if (llEmailInput == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.ll_pan_email_container;
        LinearLayout llPanEmailContainer = rootView.findViewById(id);
        if (llPanEmailContainer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.ll_pan_image;
        LinearLayout llPanImage = rootView.findViewById(id);
        if (llPanImage == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.ll_pan_main_layout;
        LinearLayout llPanMainLayout = rootView.findViewById(id);
        if (llPanMainLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.ll_pancontainer;
        LinearLayout llPancontainer = rootView.findViewById(id);
        if (llPancontainer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.rl_email_verified;
        RelativeLayout rlEmailVerified = rootView.findViewById(id);
        if (rlEmailVerified == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // rl_emaillevel is required like every other ID here, so removing it from the layout makes
        // bind throw.
        id = R.id.rl_emaillevel;
        RelativeLayout rlEmailLevel = rootView.findViewById(id);
        if (rlEmailLevel == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.rl_pan_verified;
        RelativeLayout rlPanVerified = rootView.findViewById(id);
        if (rlPanVerified == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // findViewById's generic return type means the cast happens at this assignment. A view of
        // another type under sp_date_picker throws ClassCastException here rather than returning
        // null.
        id = R.id.sp_date_picker;
        Spinner spDatePicker = rootView.findViewById(id);
        if (spDatePicker == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.sp_state;
        Spinner spState = rootView.findViewById(id);
        if (spState == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // swipe_refresh must be an androidx SwipeRefreshLayout for the assignment's implicit cast.
        id = R.id.swipe_refresh;
        SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
        if (swipeRefresh == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The toolbar subtree is found under R.id.tool, the same ID the phone-number screen uses.
        // It must itself contain back_botton, ll_back and tv_title.
        id = R.id.tool;
        View toolView = rootView.findViewById(id);
        if (toolView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        ToolbarBinding toolbar = ToolbarBinding.bind(toolView);

        id = R.id.tv_date_picker;
        AppCompatTextView datePickerLabel = rootView.findViewById(id);
        if (datePickerLabel == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_email;
        AppCompatTextView emailLabel = rootView.findViewById(id);
        if (emailLabel == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_level_email;
        AppCompatTextView levelEmail = rootView.findViewById(id);
        if (levelEmail == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_pan_dob;
        AppCompatTextView panDob = rootView.findViewById(id);
        if (panDob == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_pan_level;
        AppCompatTextView panLevel = rootView.findViewById(id);
        if (panLevel == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_pan_name;
        AppCompatTextView panName = rootView.findViewById(id);
        if (panName == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_pan_number;
        AppCompatTextView panNumber = rootView.findViewById(id);
        if (panNumber == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_state;
        AppCompatTextView state = rootView.findViewById(id);
        if (state == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // Argument order here must mirror the constructor's parameter list exactly. For example,
        // llPanEmailContainer is the 15th argument and llPanImage the 16th, and swapping them
        // would still compile.
        return new KycVerificationBinding((RelativeLayout) rootView, announcementBinding, submitButton,
                verifyButton, cvInput, emailInput, panNameInput, panNumberInput, iconPan, ivEmail, ivPanStatus,
                ivSelectImage, ivVerifyStatus, llEmailInput, llPanEmailContainer, llPanImage, llPanMainLayout,
                llPancontainer, rlEmailVerified, rlEmailLevel, rlPanVerified, spDatePicker, spState,
                swipeRefresh, toolbar, datePickerLabel, emailLabel, levelEmail, panDob, panLevel, panName,
                panNumber, state);
    }
}
