/*
 * Builds the app's pop-ups. Some are stock AlertDialogs with fixed buttons; others are custom
 * Dialogs inflated from layouts over a transparent window background. Methods that return a Dialog
 * only configure it, so the caller must call show(); the void methods show their dialog
 * themselves. Button handlers route back into the screen that opened them, either by testing the
 * Context's runtime class or by casting the Context, or a passed Fragment, to one expected screen
 * and calling its methods, such as sign-up, verification, withdrawal or logout. No state is kept
 * between calls: each call builds a fresh dialog, and handlers create new AppDialog objects to
 * open follow-up messages.
 */
package com.brareno.AppDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.AddCashWebViewActivity;
import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.ChangePasswordActivity;
import com.brareno.Activities.ConfirmationActivity;
import com.brareno.Activities.DownloadFileActivity;
import com.brareno.Activities.EditProfileActivity;
import com.brareno.Activities.EnterOtpActivity;
import com.brareno.Activities.EnterPhoneNumberActivity;
import com.brareno.Activities.ForgotPasswordActivity;
import com.brareno.Activities.JoinedLeagueTeamsActivity;
import com.brareno.Activities.LoginActivity;
import com.brareno.Activities.MainActivity;
import com.brareno.Activities.ProfileActivity;
import com.brareno.Activities.RegisterActivity;
import com.brareno.Activities.SplashActivity;
import com.brareno.Activities.VerifyYourProfileActivity;
import com.brareno.bean.ResponseBeanModel.ScoreChildResponseBean;
import com.brareno.bean.ResponseBeanModel.TransectionChildResponseBean;
import com.brareno.Fragments.MyAccountFragment;
import com.brareno.bean.responsebean.ProfileResponseBean;
import com.brareno.R;
import com.brareno.Utils.UtilClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields, so any instance behaves the same and handlers can create throwaway instances
 * for follow-up messages. Several methods cast the given Context or Fragment to one specific
 * screen class, so the caller's type is a precondition of those methods.
 */
public class AppDialog {
    /**
     * Custom Progress Dialog popup
     */
    public Dialog showProgressDialog(Activity activity, boolean cancelable) {
        // Returns an unshown loading dialog; the caller calls show() and later dismiss(). The
        // cancelable flag decides whether a back press or an outside tap can close it.
        final Dialog progressDialog = new Dialog(activity);
        // The no-title feature has to be requested before setContentView, because window features
        // cannot be changed once content has been added.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape and corners show instead of
        // the default dialog frame.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.dialog_progress_loader);
        progressDialog.setCancelable(cancelable);
        return progressDialog;
    }

    /**
     * Same loader as showProgressDialog, but built against the application object instead of an
     * Activity; nothing else differs.
     */
    public Dialog showProgressDialogAppContext(BrareNoApplication activity, boolean cancelable) {
        final Dialog progressDialog = new Dialog(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.dialog_progress_loader);
        progressDialog.setCancelable(cancelable);
        return progressDialog;
    }

    /**
     * Custom Message Dialog
     */
    public Dialog showMsgDialog(final Activity activity, boolean cancelable) {
        // Returns an unshown dialog. The activity must be a RegisterActivity, because the agree
        // button casts it to reach the sign-up call.
        final Dialog progressDialog = new Dialog(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.dialog_message_custom);
        progressDialog.setCancelable(cancelable);

        // The close icon and the disagree option both only dismiss, so registration is left
        // untouched.
        progressDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog.dismiss();
            }
        });
        progressDialog.findViewById(R.id.tv_i_dont_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog.dismiss();
            }
        });

        // Agreeing starts the registration request on the hosting screen and then closes the
        // dialog.
        progressDialog.findViewById(R.id.btn_i_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((RegisterActivity) activity).hitSignUp();
                progressDialog.dismiss();
            }
        });
        return progressDialog;
    }

    /**
     * ALert dialog
     */
    public void alertDialog(final Context context, final String msg) {

        // Shows at once. The dialog is not cancelable, so Ok is the only way out and the
        // per-screen action below runs on every close.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The action depends on the Context's runtime class. Three screens simply
                        // finish. The profile editor opens MainActivity tagged FROM=EDIT_ACTIVITY.
                        // The verification and profile screens are matched but get nothing extra.
                        // Any other Context just has the dialog dismissed.
                        if (context instanceof ConfirmationActivity) {
                            ((ConfirmationActivity) context).finish();
                        } else if (context instanceof ForgotPasswordActivity) {
                            ((ForgotPasswordActivity) context).finish();
                        } else if (context instanceof ChangePasswordActivity) {
                            ((ChangePasswordActivity) context).finish();
                        } else if (context instanceof EditProfileActivity) {
                            Intent intent = new Intent(context, MainActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from any kind of
                            // Context; the editor screen itself is not finished by this branch.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("FROM", "EDIT_ACTIVITY");
                            context.startActivity(intent);
                        } else if (context instanceof VerifyYourProfileActivity) {
                        } else if (context instanceof ProfileActivity) {
                        }
                        dialog.dismiss();
                    }
                })
                .setTitle("BrareNo")
                .setMessage(msg);
        // create() followed by show() displays the dialog immediately; no reference is returned,
        // so the caller cannot dismiss it from code.
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * ALert Transection
     */
    public void alertDialogTransection(Context context, String msg, final MyAccountFragment transectionFragment) {

        // Same non-cancelable Ok message as alertDialog, but closing it refreshes the profile
        // through the given fragment.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The refresh runs only when the dialog sits on MainActivity; for any
                        // other host Ok just closes, and transectionFragment is never dereferenced
                        // in that case.
                        if (context instanceof MainActivity) {
                            transectionFragment.hitGetProfileAPI();
                        }
                        dialog.dismiss();
                    }
                })
                .setTitle("BrareNo")
                .setMessage(msg);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Confirm Dialog
     */
    public void confirmationDialog(final Context context, String msg) {
        // Cancelable Yes/No prompt. No or a back press only closes it; Yes runs a screen-specific
        // action first.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setCancelable(true)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Yes finishes ConfirmationActivity. From the OTP or phone-number screens
                        // it restarts at LoginActivity. Other hosts only close.
                        if (context instanceof ConfirmationActivity) {
                            ((ConfirmationActivity) context).finish();
                        } else if (context instanceof EnterOtpActivity || context instanceof EnterPhoneNumberActivity) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK empties the current task before
                            // LoginActivity starts, so back cannot return to the OTP or phone
                            // steps.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent);
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setTitle("BrareNo")
                .setMessage(msg);
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void confirmationDialogVerifyProfile(final Context context, String msg, final String type) {
        // Asks before submitting a verification. The context must be a VerifyYourProfileActivity,
        // and type must be non-null because it is compared with equals.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setCancelable(true)
                .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // type picks the call: "PAN", "BANK" or "AADHAR". Any other value only
                        // dismisses; for example "pan" in lower case matches nothing, because
                        // equals is case-sensitive.
                        if (type.equals("PAN")) {
                            ((VerifyYourProfileActivity) context).hitPanVerificationApi();
                        } else if (type.equals("BANK")) {
                            ((VerifyYourProfileActivity) context).hitBankVerificationAPI();
                        } else if (type.equals("AADHAR")) {
                            ((VerifyYourProfileActivity) context).hitAdharVerAPI();
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setTitle("BrareNo")
                .setMessage(msg);
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void msgDialog(final Context context, String msg) {

        // Non-cancelable notice whose Ok forwards to the host. ConfirmationActivity returns to the
        // dashboard, and the two add-cash screens check payment status. The withdrawal form also
        // uses this method for its validation messages, passing the fragment's activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (context instanceof ConfirmationActivity) {
                            ((ConfirmationActivity) context).callDashboardFromDialog();
                        } else if (context instanceof AddCashWebViewActivity)
                            ((AddCashWebViewActivity) context).paymentStauts();
                        else if (context instanceof AddCashActivity)
                            ((AddCashActivity) context).paymentStauts();
                        dialog.dismiss();
                    }
                })
                .setTitle("BrareNo")
                .setMessage(msg);
        AlertDialog alert = builder.create();
        // show() throws when the host window is no longer valid, for example after the activity
        // has finished. The exception is printed and the notice is not shown, rather than crashing
        // the caller.
        try {
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void msgDialogDownloadPDF(final Context context, String msg) {

        // YES asks JoinedLeagueTeamsActivity to download the PDF; any other host, or NO, only
        // closes the dialog. It is not cancelable, so one of the two buttons must be pressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setCancelable(false)
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        if (context instanceof JoinedLeagueTeamsActivity) {
                            ((JoinedLeagueTeamsActivity) context).downloadPDFFile();
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setTitle("BrareNo")
                .setMessage(msg);
        AlertDialog alert = builder.create();
        // Guarded like msgDialog, so a dead host window does not propagate an exception to the
        // caller.
        try {
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Change Password Dialog
     */
    public void ChangePassDialog(Context context, String msg) {

        // Uses the default alert theme rather than MyAlertDialogStyle. The Ok listener is empty,
        // but AlertDialog buttons dismiss after their listener runs, so Ok still closes the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .setTitle("UZAutoTrans :")
                .setMessage(msg);

        AlertDialog alert = builder.create();
        alert.show();
    }

    public void networkAlertDialog(final Context context) {
        // Fixed connectivity message. On the splash screen Ok finishes that activity; on any other
        // screen it only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (context instanceof SplashActivity) {
                            ((SplashActivity) context).finish();
                        }
                        dialog.dismiss();
                    }
                })
                .setTitle("BrareNo")
                .setMessage("Check your Internet connection");
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Alert Dialog camera Runtime
     */
    public void alertDialogForCameraRuntimePermission(Context context) {

        // Both buttons end by closing the dialog: Ok through AlertDialog's automatic dismissal
        // after its empty listener, and No explicitly. The dialog cannot be cancelled with back.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setMessage("This Application Need Camera Permission");

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Show setting dialog
     */
    public void showSettingAlertDialog(final Context context) {

        // Single-button, non-cancelable prompt. The Setting button closes the dialog through
        // AlertDialog's automatic dismissal after its listener returns.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false)
                .setPositiveButton("Setting", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                    }
                })
                .setTitle("GPS setting !")
                .setMessage("GPS is not enabled. do you want to go to settings menu? ");

        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Logout AlertDialog
     */
    public void showLogoutAlertDialog(final Context context) {

        // The context must be MainActivity, since Logout casts it to call logout(). The dialog is
        // not cancelable, so Logout and Cancel are the only ways to close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setCancelable(false)
                .setPositiveButton("Logout", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        ((MainActivity) context).logout();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setTitle("Logout !")
                .setMessage("Are you sure you want to logout?");

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Match Over Alert Dialog
     */
    public void showMatchOverAlertDialog(final Context context) {
        // Non-cancelable notice; OK sends the user back to MainActivity in a fresh task.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // The dialog is dismissed first. MainActivity then starts with CLEAR_TOP,
                        // NEW_TASK and CLEAR_TASK, which together remove every activity of the
                        // current task, including the one hosting this dialog.
                        dialog.dismiss();
                        Intent goTOMatchDetail = new Intent(context, MainActivity.class);
                        goTOMatchDetail.putExtra("FROM", "");
                        goTOMatchDetail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(goTOMatchDetail);
                    }
                })
                .setTitle("Alert !")
                .setMessage("Match Closed");
        AlertDialog alert = builder.create();
        // Any exception from show(), such as one caused by a dead host window, is caught and
        // ignored without logging.
        try {
            alert.show();
        } catch (Exception e) {
        }
    }

    /**
     * Withdrawl Confirmation Dialog
     */
    public void showWithdrawlConfirmationDialog(final Context context, final Fragment frg) {
        // Shown before withdrawal for accounts that still need verification. frg must be a
        // MyAccountFragment, and the dialog is not cancelable.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false).setPositiveButton("Verify", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                // Launching through the fragment with request code 1234 delivers the result to the
                // fragment's onActivityResult rather than the activity's, so the fragment must
                // check that same code.
                Intent i = new Intent(context, VerifyYourProfileActivity.class);
                ((MyAccountFragment) frg).startActivityForResult(i, 1234);
                dialog.dismiss();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setTitle("Woohoo! Withdraw your hard earned cash")
                .setMessage("To withdraw cash you need to verify your account.");
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Withdrawl Dialog
     */
    public Dialog showWithdrawlDialog(final Fragment frg, boolean cancelable, final Context context, final String type, final String tds, final String credits, final String withdraw_win_max) {
        // Builds the amount form for one withdrawal mode and returns it unshown. credits and
        // withdraw_win_max must parse as floats; tds is only inserted into the confirmation text.
        final Dialog progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.dialog_withdral);
        progressDialog.setCancelable(cancelable);
        // The views are looked up once, when the form is built. et_amount is captured by the
        // withdraw listener, which reads its text at click time.
        TextView tv_message = progressDialog.findViewById(R.id.tv_message);
        TextView tv_gateway_charge = progressDialog.findViewById(R.id.tv_gateway_charge);
        final EditText et_amount = progressDialog.findViewById(R.id.et_amount);

        // "WITHDRAWAL" hides the gateway charge line, while "UNUSED" shows it with a different
        // prompt. Any other type leaves the layout's default text and visibility.
        if (type.equals("WITHDRAWAL")) {
            tv_message.setText("Woohoo! Withdraw your hard earned cash.");
            tv_gateway_charge.setVisibility(View.GONE);
        } else if (type.equals("UNUSED")) {
            tv_message.setText("Are you sure you want to withdraw your unused balance?");
            tv_gateway_charge.setVisibility(View.VISIBLE);
        }

        TextView btn_text = progressDialog.findViewById(R.id.btn_text);
        // The underline spans the whole label, index 0 to 19, so the policies text reads as a
        // link.
        SpannableString content = new SpannableString("Withdrawal Policies");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        btn_text.setText(content);

        progressDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog.dismiss();
            }
        });
        progressDialog.findViewById(R.id.btn_withdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input keeps the form open and flags the field. Every other path below
                // dismisses the form, whether the amount passes or fails.
                if (et_amount.getText().toString().length() == 0) {
                    et_amount.requestFocus();
                    et_amount.setError("Enter amount");
                } else {
                    // The checks run in a fixed order, each comparing the integer amount with a
                    // float limit after widening: at most credits, at least 100, at most
                    // withdraw_win_max, and then 10000 or more needs a TDS confirmation. With
                    // credits 500 and max 20000, 250 goes straight to the withdrawal call, 50 gets
                    // the minimum message, and 600 gets the insufficient-cash message before any
                    // other limit is checked.
                    if (Integer.valueOf(et_amount.getText().toString()) <= Float.valueOf(credits)) {
                        if (Integer.valueOf(et_amount.getText().toString()) >= 100) {
                            if (Integer.valueOf(et_amount.getText().toString()) <= Float.valueOf(withdraw_win_max)) {
                                // Amounts of 10000 and above go to the fragment's confirmation,
                                // whose message quotes the tds percentage. Smaller valid amounts
                                // call the withdrawal API directly with the trimmed text.
                                if (Integer.valueOf(et_amount.getText().toString()) >= 10000) {
                                    ((MyAccountFragment) frg).showInsDialog(frg, "BrareNo", "Withdrawals higher than \u20B9 9,999 are subject to TDS deduction of "+ tds + "%.\n\nDo you want to withdraw?", false, et_amount.getText().toString().trim(), type);
                                } else {
                                    ((MyAccountFragment) frg).hitWithDrawlApi(et_amount.getText().toString().trim(), type);
                                }
                            } else {
                                // Failure messages open through a fresh AppDialog on the
                                // fragment's activity, so msgDialog's Ok handler tests that
                                // activity's class.
                                new AppDialog().msgDialog(((MyAccountFragment) frg).getActivity(), "Withdraw amount must be equal or less than " + UtilClass.formatePriceCancelWithdrawl(Float.valueOf(withdraw_win_max)) + ".");
                            }
                        } else {
                            new AppDialog().msgDialog(((MyAccountFragment) frg).getActivity(), "Withdraw amount must be equal or greater than \u20B9 100.");
                        }
                    } else {
                        new AppDialog().msgDialog(((MyAccountFragment) frg).getActivity(), "Insufficient cash, you only have" + " \u20B9 " + credits + " in the wallet");
                    }
                    // Dismissal follows every outcome once an amount has been entered, so after a
                    // rejected amount the user must reopen the form to retry.
                    progressDialog.dismiss();
                }
            }
        });
        // This is the same view as the underlined policies text: tapping it asks the fragment to
        // open the policy page and then closes the form.
        progressDialog.findViewById(R.id.btn_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MyAccountFragment) frg).openPage();
                progressDialog.dismiss();
            }
        });
        return progressDialog;
    }

    /**
     * Withdrawl Dialog
     */
    public Dialog showWithdrawlDialogUnusedCash(final Fragment frg, boolean cancelable, final Context context) {
        // Offers the two withdrawal modes. Each choice opens a non-cancelable amount dialog in
        // that mode, then closes this chooser. frg must be a MyAccountFragment: the amount dialog
        // gets the limits from its profile, as its own withdraw button passes them.
        final Dialog progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.dialog_withdral_unused_cash);
        progressDialog.setCancelable(cancelable);
        progressDialog.findViewById(R.id.tv_withdrawal_cash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The profile is read at click time, not when the chooser is built, so it reflects
                // whatever the fragment holds at that moment; regular mode caps the amount by
                // credits.
                ProfileResponseBean profile = ((MyAccountFragment) frg).profileResponseBean;
                new AppDialog().showWithdrawlDialog(frg, false, context, "WITHDRAWAL", profile.response.user.tds_charges, profile.this_user.credits, profile.response.user.withdraw_max_wins).show();
                progressDialog.dismiss();
            }
        });
        progressDialog.findViewById(R.id.tv_unused_cash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfileResponseBean profile = ((MyAccountFragment) frg).profileResponseBean;
                // Unused mode passes unused_amount in the credits slot, so the form's balance
                // check and insufficient-cash message use the unused balance instead.
                new AppDialog().showWithdrawlDialog(frg, false, context, "UNUSED", profile.response.user.tds_charges, profile.this_user.unused_amount, profile.response.user.withdraw_max_wins).show();
                progressDialog.dismiss();
            }
        });
        // Cancel only closes the chooser, without opening the amount form.
        progressDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog.dismiss();
            }
        });
        return progressDialog;
    }

    public void showInsDialog(final Fragment frg, final Context context, String header,
                              String msg, boolean isCancellable, final String amount, final String type) {
        // Ok hands amount and type, unchanged, to the fragment's withdrawal call; No only closes.
        // frg must be a MyAccountFragment, and isCancellable decides whether back can also close
        // the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(isCancellable)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        ((MyAccountFragment) frg).hitWithDrawlApi(amount, type);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setTitle(header)
                .setMessage(msg);
        AlertDialog alert = builder.create();
        alert.show();
    }


    public void showAddDriverSignDialog(Context context, String header, String msg, boolean cancellable) {
        // Plain titled message. Ok only closes it through AlertDialog's automatic dismissal, and
        // cancellable decides whether back also closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(cancellable)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                })
                .setTitle(header)
                .setMessage(msg);

        AlertDialog alert = builder.create();
        alert.show();
    }

    public void showCancelWithDrawlDialog(final Context context, String message, final MyAccountFragment myAccountFragment) {
        // Same shape as alertDialogTransection: when hosted by MainActivity, Ok refreshes the
        // profile through myAccountFragment before closing.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (context instanceof MainActivity) {
                            myAccountFragment.hitGetProfileAPI();
                        }
                        dialog.dismiss();
                    }
                })
                .setTitle("BrareNo")
                .setMessage(message);
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void showCancelWithDrawlRequestDialog(final Context context, final MyAccountFragment myAccountFragment, String confirmMsg, String uncashmsg) {
        // Confirm cancels the pending withdrawal through the fragment, but only when hosted by
        // MainActivity; Cancel only closes. The message appends the sum of the two amounts before
        // UtilClass formats it: confirmMsg "150" and uncashmsg "50" give 200.0. Both strings must
        // parse as floats, because the message is built before the dialog exists.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setCancelable(false)
                .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (context instanceof MainActivity) {
                            myAccountFragment.hitCancelPendingWithdrawAPI();
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setTitle("BrareNo")
                .setMessage(context.getResources().getString(R.string.cancel_withdraw_msg) + " " + UtilClass.formatePriceCancelWithdrawl(Float.parseFloat(confirmMsg) + Float.parseFloat(uncashmsg)) + "?");
        AlertDialog alert = builder.create();
        alert.show();
    }

    public Dialog brareNoDialog(Context context, boolean cancelable, String msg) {
        // Generic custom message box. msg fills tv_msg, the OK button only closes it, and the
        // dialog is returned unshown.
        final Dialog progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.dialog_brareno_custom);
        progressDialog.setCancelable(cancelable);
        TextView tv_msg = progressDialog.findViewById(R.id.tv_msg);
        tv_msg.setText(msg);
        progressDialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog.dismiss();
            }
        });
        return progressDialog;
    }

    public Dialog showTransactionDetailsDialog(Context context, TransectionChildResponseBean transectionBeanModelObj) {
        // Fills a detail card from one transaction record. The card is always cancelable and
        // returned unshown. transaction_type must be non-null, because it is compared with equals.
        final Dialog progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.dialog_transaction_detail);
        progressDialog.setCancelable(true);
        TextView tv_date = progressDialog.findViewById(R.id.tv_date);
        TextView tv_tr_type = progressDialog.findViewById(R.id.tv_tr_type);
        TextView tv_match_name = progressDialog.findViewById(R.id.tv_match_name);
        TextView tv_league_name = progressDialog.findViewById(R.id.tv_league_name);
        TextView tv_amount = progressDialog.findViewById(R.id.tv_amount);
        TextView tv_tr_type_detail = progressDialog.findViewById(R.id.tv_tr_type_detail);

        // The raw transaction_date is reformatted by UtilClass before display.
        String timeStamp = UtilClass.formateDateBB(transectionBeanModelObj.transaction_date);
        tv_date.setText(timeStamp);
        tv_tr_type.setText(transectionBeanModelObj.transaction_message);
        //Sign and colour of the amount depend on the transaction type
        if (transectionBeanModelObj.transaction_type.equals("2")) {
            // Types "2" and "4" both show as debits with a minus sign, but in different colours;
            // every other type, "3" included, is shown as a credit. For example, type "4" with
            // amount "250" reads as a minus, the rupee string, a space and 250.
            tv_amount.setText("-" + context.getResources().getString(R.string.rupee) + " " + transectionBeanModelObj.amount);
            tv_amount.setTextColor(Color.parseColor("#D73361"));
        } else if (transectionBeanModelObj.transaction_type.equals("4")) {
            tv_amount.setText("-" + context.getResources().getString(R.string.rupee) + " " + transectionBeanModelObj.amount);
            tv_amount.setTextColor(Color.parseColor("#066ac4"));
        } else {
            tv_amount.setText("+" + context.getResources().getString(R.string.rupee) + " " + transectionBeanModelObj.amount);
            tv_amount.setTextColor(Color.parseColor("#02B193"));
        }

        // Type "3" also reveals the detail line. No branch hides it, so for other types its
        // visibility comes from the layout.
        if (transectionBeanModelObj.transaction_type.equals("3")) {
            tv_tr_type_detail.setVisibility(View.VISIBLE);
        }
        // Null and empty names both show N/A; testing for null first keeps equals from being
        // called on a null reference.
        if (transectionBeanModelObj.league_name == null) {
            tv_league_name.setText("N/A");
        } else if (transectionBeanModelObj.league_name.equals("")) {
            tv_league_name.setText("N/A");
        } else {
            tv_league_name.setText(transectionBeanModelObj.league_name);
        }
        //Get Match Name
        if (transectionBeanModelObj.match_name == null) {
            // Same null-then-empty fallback as the league name.
            tv_match_name.setText("N/A");
        } else if (transectionBeanModelObj.match_name.equals("")) {
            tv_match_name.setText("N/A");
        } else {
            tv_match_name.setText(transectionBeanModelObj.match_name);
        }

        progressDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog.dismiss();
            }
        });
        return progressDialog;
    }

    public Dialog
    showScoreBoardDialog(boolean cancelable, Context context, String screenType,
                         ScoreChildResponseBean scoreBean) {
        // screenType picks the layout: "1" is the full card, "2" batting only, "3" bowling only,
        // and no other value sets any content. The flag is set to true only when seasonal_role is
        // exactly "bowler".
        boolean isBowlerOrAllRounder = false;
        final Dialog progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (screenType.equals("1")) {
            // Holds the milestone bonus shown in the batting total cell: the century points if
            // positive, otherwise the half-century points.
            Float two_runs_three_runs = 0f;
            progressDialog.setContentView(R.layout.dialog_score_board);
            TextView tv_player_name = progressDialog.findViewById(R.id.tv_player_name);

            //Check is it C/VC
            if (scoreBean.players_role != null && scoreBean.players_role.equals("captain")) {
                // Layout "1" adds the role in brackets, "(C)" or "(VC)"; the other two layouts
                // append it without brackets.
                tv_player_name.setText(scoreBean.name + " " + "(C)");
            } else if (scoreBean.players_role != null && scoreBean.players_role.equals("vice_captain")) {
                tv_player_name.setText(scoreBean.name + " " + "(VC)");
            } else {
                tv_player_name.setText(scoreBean.name);
            }

            // The stat block is filled only when points_batting_100 is non-null; otherwise the
            // card shows only the name over the layout's default texts.
            if (scoreBean.points_batting_100 != null) {
                TextView tv_starting = progressDialog.findViewById(R.id.tv_starting);
                TextView tv_batting_runs = progressDialog.findViewById(R.id.tv_batting_runs);
                TextView tv_batting_fours = progressDialog.findViewById(R.id.tv_batting_fours);
                TextView tv_batting_six = progressDialog.findViewById(R.id.tv_batting_six);
                TextView tv_batting_sr = progressDialog.findViewById(R.id.tv_batting_sr);
                TextView tv_batting_total = progressDialog.findViewById(R.id.tv_batting_total);

                if (scoreBean.points_batting_100 != null) {
                    // For example, points_batting_100 "16" shows 16.0, while "0" with
                    // points_batting_50 "8" shows 8.0. The half-century value is parsed only when
                    // the century value is not positive.
                    two_runs_three_runs = Float.parseFloat(scoreBean.points_batting_100) > 0 ? Float.parseFloat(scoreBean.points_batting_100) : Float.parseFloat(scoreBean.points_batting_50);
                }
                tv_starting.setText(scoreBean.points_starting);
                tv_batting_runs.setText(scoreBean.points_batting_runs);
                tv_batting_fours.setText(scoreBean.points_batting_fours);
                tv_batting_six.setText(scoreBean.points_batting_sixes);
                // Strike-rate points show as 0 for role "bowler", whatever the record holds.
                // seasonal_role must be non-null here.
                if (scoreBean.seasonal_role.equals("bowler")){
                    tv_batting_sr.setText("0");
                }else {
                    tv_batting_sr.setText(scoreBean.points_batting_rate);
                }
                // Concatenating a Float with an empty string yields its decimal form, so whole
                // numbers appear as, for example, 16.0.
                tv_batting_total.setText(two_runs_three_runs + "");

                TextView tv_bowling_wickets = progressDialog.findViewById(R.id.tv_bowling_wickets);
                TextView tv_bowling_madin = progressDialog.findViewById(R.id.tv_bowling_madin);
                TextView tv_bowling_er = progressDialog.findViewById(R.id.tv_bowling_er);

                tv_bowling_wickets.setText(scoreBean.points_bowling_wickets);
                tv_bowling_madin.setText(scoreBean.points_bowling_maidens);
                tv_bowling_er.setText(scoreBean.points_bowling_economy);

                TextView tv_catch = progressDialog.findViewById(R.id.tv_catch);
                TextView tv_runout = progressDialog.findViewById(R.id.tv_runout);
                tv_catch.setText(scoreBean.points_fielding_catch);
                // Run-out and stumping points are merged into one cell, with null or empty counted
                // as 0, so "6" and "" show 6.0.
                float b = 0, c = 0;
                if (scoreBean.points_fielding_runout != null && !scoreBean.points_fielding_runout.equals("")) {
                    b = Float.parseFloat(scoreBean.points_fielding_runout);
                } else {
                    b = 0;
                }
                if (scoreBean.points_fielding_stumped != null && !scoreBean.points_fielding_stumped.equals("")) {
                    c = Float.parseFloat(scoreBean.points_fielding_stumped);
                } else {
                    c = 0;
                }
                tv_runout.setText(b + c + "");

                TextView extra_bonus_tv = progressDialog.findViewById(R.id.extra_bonus_tv);
                TextView extra_negative_tv = progressDialog.findViewById(R.id.extra_negative_tv);
                float result = 0f;
                // The bonus shows the five-wicket points if non-zero, else the four-wicket points
                // if non-zero, else 0. With wicket5 "0" and wicket4 "8" it shows 8.0. A null
                // wicket5 leaves 0 without reading wicket4.
                if (scoreBean.points_bowling_wicket5 != null) {
                    if (Float.parseFloat(scoreBean.points_bowling_wicket5) != 0) {
                        result = Float.parseFloat(scoreBean.points_bowling_wicket5);
                    } else if (Float.parseFloat(scoreBean.points_bowling_wicket4) != 0) {
                        result = Float.parseFloat(scoreBean.points_bowling_wicket4);
                    } else {
                        result = 0;
                    }
                }
                extra_bonus_tv.setText(result + "");
                // Duck points are replaced by 0 for role "bowler"; every other role shows
                // points_batting_duck as given.
                if (scoreBean.seasonal_role.equals("bowler")) {
                    isBowlerOrAllRounder = true;
                } else {
                    isBowlerOrAllRounder = false;
                }
                if (!isBowlerOrAllRounder) {
                    extra_negative_tv.setText(scoreBean.points_batting_duck + "");
                } else
                    extra_negative_tv.setText("0");

                TextView total = progressDialog.findViewById(R.id.tv_total);
                // The total uses the score field that matches the role: captain, vice-captain, or
                // the plain player score.
                if (scoreBean.players_role != null && scoreBean.players_role.equals("captain")) {
                    total.setText(scoreBean.captain_score);
                } else if (scoreBean.players_role != null && scoreBean.players_role.equals("vice_captain")) {
                    total.setText(scoreBean.vice_captain_score);
                } else {
                    total.setText(scoreBean.player_score);
                }
            }
        } else if (screenType.equals("2")) {
            // Batting layout: same name header and batting rows as layout "1", without bowling or
            // fielding rows, and the total uses the batting-only score fields.
            progressDialog.setContentView(R.layout.dialog_score_board_batting);
            TextView tv_player_name = progressDialog.findViewById(R.id.tv_player_name);

            //Check is it C/VC
            if (scoreBean.players_role != null && scoreBean.players_role.equals("captain")) {
                tv_player_name.setText(scoreBean.name + " " + "C");
            } else if (scoreBean.players_role != null && scoreBean.players_role.equals("vice_captain")) {
                tv_player_name.setText(scoreBean.name + " " + "VC");
            } else {
                tv_player_name.setText(scoreBean.name);
            }

            if (scoreBean.points_batting_100 != null) {
                TextView tv_starting = progressDialog.findViewById(R.id.tv_starting);
                TextView tv_batting_runs = progressDialog.findViewById(R.id.tv_batting_runs);
                TextView tv_batting_fours = progressDialog.findViewById(R.id.tv_batting_fours);
                TextView tv_batting_six = progressDialog.findViewById(R.id.tv_batting_six);
                TextView tv_batting_sr = progressDialog.findViewById(R.id.tv_batting_sr);
                TextView tv_batting_total = progressDialog.findViewById(R.id.tv_batting_total);

                tv_starting.setText(scoreBean.points_starting);
                tv_batting_runs.setText(scoreBean.points_batting_runs);
                tv_batting_fours.setText(scoreBean.points_batting_fours);
                tv_batting_six.setText(scoreBean.points_batting_sixes);

                if (scoreBean.seasonal_role.equals("bowler")){
                    tv_batting_sr.setText("0");
                }else {
                    tv_batting_sr.setText(scoreBean.points_batting_rate);
                }
                // Same milestone rule as layout "1", computed inline: a positive century value
                // wins, otherwise the half-century value is shown.
                tv_batting_total.setText((Float.parseFloat(scoreBean.points_batting_100) > 0 ? Float.parseFloat(scoreBean.points_batting_100) : Float.parseFloat(scoreBean.points_batting_50)) + "");

                TextView extra_bonus_tv = progressDialog.findViewById(R.id.extra_bonus_tv);
                TextView extra_negative_tv = progressDialog.findViewById(R.id.extra_negative_tv);
                float result = 0f;
                // Here a null wicket5 is checked explicitly, which gives the same bonus result as
                // layout "1".
                if (scoreBean.points_bowling_wicket5 == null) {
                    result = 0;
                } else if (Float.parseFloat(scoreBean.points_bowling_wicket5) != 0) {
                    result = Float.parseFloat(scoreBean.points_bowling_wicket5);
                } else if (Float.parseFloat(scoreBean.points_bowling_wicket4) != 0) {
                    result = Float.parseFloat(scoreBean.points_bowling_wicket4);
                } else {
                    result = 0;
                }
                extra_bonus_tv.setText(result + "");
                if (scoreBean.seasonal_role.equals("bowler")) {
                    isBowlerOrAllRounder = true;
                } else {
                    isBowlerOrAllRounder = false;
                }
                if (!isBowlerOrAllRounder) {
                    extra_negative_tv.setText(scoreBean.points_batting_duck + "");
                } else
                    extra_negative_tv.setText("0");

                TextView total = progressDialog.findViewById(R.id.tv_total);
                // Captain and vice-captain totals come from the batting-specific fields.
                if (scoreBean.players_role != null && scoreBean.players_role.equals("captain")) {
                    total.setText(scoreBean.captain_score_batting);
                } else if (scoreBean.players_role != null && scoreBean.players_role.equals("vice_captain")) {
                    total.setText(scoreBean.vice_captain_score_batting);
                } else {
                    total.setText(scoreBean.player_score_batting);
                }
            }
        } else if (screenType.equals("3")) {
            // Bowling layout: guarded by points_bowling_wickets instead of the century field, and
            // it fills only bowling and fielding rows.
            progressDialog.setContentView(R.layout.dialog_score_board_bowling);
            TextView tv_player_name = progressDialog.findViewById(R.id.tv_player_name);

            //Check is it C/VC
            if (scoreBean.players_role != null && scoreBean.players_role.equals("captain")) {
                tv_player_name.setText(scoreBean.name + " " + "C");
            } else if (scoreBean.players_role != null && scoreBean.players_role.equals("vice_captain")) {
                tv_player_name.setText(scoreBean.name + " " + "VC");
            } else {
                tv_player_name.setText(scoreBean.name);
            }

            if (scoreBean.points_bowling_wickets != null) {
                TextView tv_starting = progressDialog.findViewById(R.id.tv_starting);
                TextView tv_bowling_wickets = progressDialog.findViewById(R.id.tv_bowling_wickets);
                TextView tv_bowling_madin = progressDialog.findViewById(R.id.tv_bowling_madin);
                TextView tv_bowling_er = progressDialog.findViewById(R.id.tv_bowling_er);

                tv_starting.setText(scoreBean.points_starting);
                tv_bowling_wickets.setText(scoreBean.points_bowling_wickets);
                tv_bowling_madin.setText(scoreBean.points_bowling_maidens);
                tv_bowling_er.setText(scoreBean.points_bowling_economy);

                TextView tv_catch = progressDialog.findViewById(R.id.tv_catch);
                TextView tv_runout = progressDialog.findViewById(R.id.tv_runout);
                tv_catch.setText(scoreBean.points_fielding_catch);
                // Same run-out plus stumping sum as layout "1", with null or empty counted as 0.
                float b = 0, c = 0;
                if (scoreBean.points_fielding_runout != null && !scoreBean.points_fielding_runout.equals("")) {
                    b = Float.parseFloat(scoreBean.points_fielding_runout);
                } else {
                    b = 0;
                }
                if (scoreBean.points_fielding_stumped != null && !scoreBean.points_fielding_stumped.equals("")) {
                    c = Float.parseFloat(scoreBean.points_fielding_stumped);
                } else {
                    c = 0;
                }
                tv_runout.setText(b + c + "");

                TextView total = progressDialog.findViewById(R.id.tv_total);
                // Totals come from the bowling-specific score fields.
                if (scoreBean.players_role != null && scoreBean.players_role.equals("captain")) {
                    total.setText(scoreBean.captain_score_bowling);
                } else if (scoreBean.players_role != null && scoreBean.players_role.equals("vice_captain")) {
                    total.setText(scoreBean.vice_captain_score_bowling);
                } else {
                    total.setText(scoreBean.player_score_bowling);
                }
            }
        }

        // Cancelability is set after the layout branch. iv_cross must exist in all three layouts,
        // because it is looked up unconditionally.
        progressDialog.setCancelable(cancelable);
        progressDialog.findViewById(R.id.iv_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog.dismiss();
            }
        });
        return progressDialog;
    }

    /**
     * SwapTeam popup
     */
    public Dialog showSwapTeamDialog(final Context context) {
        // Builds the team-swap and join sheet, cancelable, and returns it unshown.
        final Dialog progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.dialog_swap_team);
        progressDialog.setCancelable(true);

        Spinner spinner = (Spinner) progressDialog.findViewById(R.id.team_spinner);
        TextView tv_msg = (TextView) progressDialog.findViewById(R.id.tv_msg);
        SpannableString tc = new SpannableString("By joinning this contest you accept brareno's T&C");
        // The colour span starts at the first capital T, which is the one in "T&C" at the end,
        // because every other t in the sentence is lower case. It covers three characters, so
        // exactly "T&C" is coloured.
        tc.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.term_condition_color)), "By joinning this contest you accept brareno's T&C".indexOf("T"), "By joinning this contest you accept brareno's T&C".indexOf("T") + 3, 0);
        tv_msg.setMovementMethod(LinkMovementMethod.getInstance());
        tv_msg.setText(tc);

        // The spinner lists six fixed strings, using the app's own item layout for the closed view
        // and the platform dropdown layout for the open list.
        List<String> list = new ArrayList<>();
        list.add("Item 1");
        list.add("Item 2");
        list.add("Item 3");
        list.add("Item 4");
        list.add("Item 5");
        list.add("Item 6");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Each selection shows a long toast with the chosen item's text; nothing else reacts to
        // the choice.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Get the selected item text
                String selectedItem = parent.getItemAtPosition(position).toString();
                // Show the selected item in a toast
                Toast.makeText(context, "Selected: " + selectedItem, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        progressDialog.findViewById(R.id.iv_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog.dismiss();
            }
        });

        // The join button, like the cross, only closes the sheet.
        progressDialog.findViewById(R.id.btn_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog.dismiss();
            }
        });
        return progressDialog;
    }

    public Dialog showForceUpdateDialog(final Context context, final String android_update_url) {
        // Cancelable update prompt: Later closes it, and Update opens the download screen and then
        // closes it.
        final Dialog progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.dialog_force_update);
        progressDialog.setCancelable(true);
        // Window attributes are copied first, so only the width changes. The width is the screen
        // width in pixels minus the d_1dp dimension; for example, 1080 minus 3 gives 1077 if that
        // dimension resolves to 3 px.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(progressDialog.getWindow().getAttributes());
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimension(R.dimen.d_1dp));
        progressDialog.getWindow().setAttributes(lp);
        progressDialog.findViewById(R.id.tv_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog.dismiss();
            }
        });
        progressDialog.findViewById(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forceUpdate(context, android_update_url);
                progressDialog.dismiss();
            }
        });
        return progressDialog;
    }

    public Dialog showForceUpdateDialog2(final Context context, final String android_update_url) {
        // Stricter variant: not cancelable, so back and outside taps are ignored and only Later
        // closes it.
        final Dialog progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.dialog_force_update_2);
        progressDialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(progressDialog.getWindow().getAttributes());
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimension(R.dimen.d_1dp));
        progressDialog.getWindow().setAttributes(lp);
        progressDialog.findViewById(R.id.tv_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog.dismiss();
            }
        });
        progressDialog.findViewById(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Update starts the download without dismissing, so on returning from the download
                // screen the prompt is still open.
                forceUpdate(context, android_update_url);
            }
        });
        return progressDialog;
    }

    /**
     * Starts DownloadFileActivity with the update URL and a fixed origin tag in the FROM_ACTIVITY
     * extra. This method is package-private.
     */
    void forceUpdate(Context context, final String android_update_url) {
        Intent intent = new Intent(context, DownloadFileActivity.class);
        intent.putExtra("URL", android_update_url);
        intent.putExtra("FROM_ACTIVITY", "NETWORK_SERVICE");
        context.startActivity(intent);
    }

}
