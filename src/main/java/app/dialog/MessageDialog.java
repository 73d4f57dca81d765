/*
 * Shows a single-button message dialog. showMessage stores the text and writes it into the views
 * directly if they exist. Before onCreate has built them, it sets pendingUpdate so that onCreate
 * applies the text instead. It then shows the dialog, which triggers onCreate on the first show.
 * Tapping the button dismisses the dialog and then notifies the listener, if one is set.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brareno.Interfaces.DialogButtonListener;
import com.brareno.R;

public class MessageDialog extends Dialog {

    private TextView okButton,messageView,titleView;

    private DialogButtonListener listener;
    private String buttonText="OK";
    private String title="Acme Freight";
    /**
     * A color resource id, resolved to a color only when applied to the button.
     */
    private int buttonColor = R.color.white;
    private String message;
    private boolean pendingUpdate;

    public MessageDialog(Context context) {
        super(context);
    }

    public void setListener(DialogButtonListener listener) {
        this.listener = listener;
    }


    /**
     * Takes effect only at the next showMessage or the first onCreate, because the button is not
     * updated here.
     */
    public void setButtonText(String text){
        buttonText=text;
    }

    public void showMessage(String message, String title){
        this.message=message;
        this.title=title;

        // okButton is assigned only in onCreate, so a non-null value means the views already
        // exist.
        if (okButton != null) {
            okButton.setText(buttonText);
            okButton.setBackgroundColor(getContext().getResources().getColor(buttonColor));
            titleView.setText(title);
            messageView.setText(message);
        } else // Views are not created until onCreate
            pendingUpdate = true;

        show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        okButton=findViewById(R.id.btn_ok);
        messageView=findViewById(R.id.tv_message);
        titleView=findViewById(R.id.tv_title);
        // The message is always set here. The title and button are applied only when pendingUpdate
        // is set, so a plain show() without showMessage keeps the layout's own title and button
        // text.
        messageView.setText(message);

        if (pendingUpdate) {
            okButton.setText(buttonText);
            okButton.setBackgroundColor(getContext().getResources().getColor(buttonColor));
            titleView.setText(title);
        }

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, and the listener then receives an empty Bundle.
                dismiss();
                if(listener!=null){
                    listener.onPositiveClick(new Bundle());
                }
            }
        });
    }



}
