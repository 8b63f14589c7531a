/*
 * Dialog with cancel and dial buttons that forwards each tap to an optional listener supplied by
 * the caller, and that cannot be dismissed by touching outside it. onCreate inflates the layout,
 * looks up both buttons, then binds their click handlers. Neither button dismisses the dialog on
 * its own. Listeners are read at click time, so they can be set before or after the dialog is
 * shown.
 */
package my.com.dorrevia.ewallet.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.R;

public class CallClickDialog extends Dialog {

    private Context context;

    public interface OnCancelListener {
        public void onCancel();
    }


    public interface OnDialListener {
        public void onDial();
    }

    private OnCancelListener cancelListener;
    private OnDialListener dialListener;
    private FontTextView cancelButton;
    private FontTextView dialButton;

    public CallClickDialog(@NonNull Context context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
        dialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialListener != null) {
                    dialListener.onDial();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_dialog);
        setCanceledOnTouchOutside(false);

        // Order matters: bindClickListeners dereferences the buttons found here, so calling it
        // first would throw a NullPointerException.
        findViews();
        setUpDialog();
        bindClickListeners();
    }

    private void findViews() {
        cancelButton = findViewById(R.id.tv_call_cancel);
        dialButton = findViewById(R.id.tv_call_dial);
    }

    private void setUpDialog() {
    }

    public void setonCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
    }

    public void setonDialListener(OnDialListener listener) {
        this.dialListener = listener;
    }
}
