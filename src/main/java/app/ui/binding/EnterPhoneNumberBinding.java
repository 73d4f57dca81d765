/*
 * Inflates or binds the phone-number entry layout and exposes its send-OTP button and number input
 * as final fields. inflate builds the view tree from activity_enter_phone_number and hands its
 * root to bind. bind resolves every required view by ID and passes the toolbar subtree to
 * ToolbarBinding.bind. It fails fast with a NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.brareno.R;

public final class EnterPhoneNumberBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton sendOtpButton;

    @NonNull
    public final AppCompatEditText phoneNumberInput;

    /**
     * Called by bind with views already checked non-null. Arguments are positional, so this
     * parameter order must match bind's final call.
     */
    public EnterPhoneNumberBinding(@NonNull RelativeLayout rootView,
                                   @NonNull AppCompatButton sendOtpButton,
                                   @NonNull AppCompatEditText phoneNumberInput,
                                   @NonNull ToolbarBinding toolbar,
                                   @NonNull AppCompatTextView pleaseEnterYourNumberText,
                                   @NonNull AppCompatTextView verifyYourNumberText) {
        this.rootView = rootView;
        this.sendOtpButton = sendOtpButton;
        this.phoneNumberInput = phoneNumberInput;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static EnterPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater with attach set to false, so the root's layout parameters are
     * generated from the parent; it then adds the view itself when asked. A true flag with a null
     * parent throws at addView.
     */
    @NonNull
    public static EnterPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_enter_phone_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the IDs up in order and stops at the first missing one. It reuses id so that the
     * exception message names exactly the resource that failed.
     */
    @NonNull
    public static EnterPhoneNumberBinding bind(@NonNull View rootView) {
        int id = R.id.btn_send_otp;
        AppCompatButton sendOtpButton = rootView.findViewById(id);
        if (sendOtpButton == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.et_phone_number;
        AppCompatEditText phoneNumberInput = rootView.findViewById(id);
        if (phoneNumberInput == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The toolbar is a nested subtree: it is found here by its own ID, then
        // ToolbarBinding.bind searches only inside it, and it must be a RelativeLayout for that
        // cast to succeed.
        id = R.id.tool;
        View toolView = rootView.findViewById(id);
        if (toolView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        ToolbarBinding toolbar = ToolbarBinding.bind(toolView);

        id = R.id.tv_please_enter_your_number;
        AppCompatTextView pleaseEnterYourNumberText = rootView.findViewById(id);
        if (pleaseEnterYourNumberText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_verify_your_number_text;
        AppCompatTextView verifyYourNumberText = rootView.findViewById(id);
        if (verifyYourNumberText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        return new EnterPhoneNumberBinding((RelativeLayout) rootView, sendOtpButton, phoneNumberInput, toolbar,
                pleaseEnterYourNumberText, verifyYourNumberText);
    }
}
