/*
 * Shows a one-button message dialog with a title and a message, built from a layout on a
 * transparent window. show(message, title) stores both texts. If onCreate has already built the
 * views, it writes the texts straight into them. If not, it sets a flag so onCreate applies the
 * button text, colour and title when it creates them. The setters take effect on the next call to
 * show(message, title). A click on the button dismisses the dialog, then passes an empty Bundle to
 * the listener if one is set.
 */
package com.brareno.AppDialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.brareno.Interfaces.DialogButtonListener;
import com.brareno.R;

public class MessageDialog extends Dialog {

    private String buttonText = "OK";
    private String title = "Demo Cargo";
    private String message;
    /**
     * A colour resource id, not a colour value; it is resolved through the context's resources
     * each time it is applied to the button.
     */
    private int colorId  = R.color.white;
    /**
     * Once set, this stays true, so every later onCreate also applies the button text, colour and
     * title.
     */
    private boolean changeView;
    Button btnOk;
    TextView tvMessage;
    TextView tvTitle;
    private DialogButtonListener buttonListener;

    public MessageDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * When the views already exist, the button text, colour, title and message are set here. Otherwise
     * changeView tells onCreate to apply them.
     */
    public void show(String message, String title) {
        this.message = message;
        this.title = title;
        if(btnOk !=null) {
            btnOk.setText(buttonText);
            btnOk.setBackgroundColor(getContext().getResources().getColor(colorId));
            tvTitle.setText(title);
            tvMessage.setText(message);
        } else
            // views are not created yet; onCreate applies the settings
            changeView = true;
        // On the first show this triggers onCreate, which reads the fields stored just above.
        this.show();
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        btnOk = (Button) findViewById(R.id.btn_ok);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // The message is applied on every create, while the title and button wait for changeView,
        // so a plain show() without texts still writes the message field, which may be null.
        tvMessage.setText(message);

        if(changeView) {
            btnOk.setText(buttonText);
            btnOk.setBackgroundColor(getContext().getResources().getColor(colorId));
            tvTitle.setText(title);
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener always sees it
                // closed.
                dismiss();
                if(buttonListener!=null) {
                    buttonListener.onPositiveClick(new Bundle());
                }
            }
        });
    }

    public void setButtonListener(DialogButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }
}
