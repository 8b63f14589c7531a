/*
 * A dialog with a cancel button that dismisses it and a dial button that opens the phone dialer
 * prefilled with the new_service_dialog_phone number. onCreate sets the layout and turns off
 * dismissal by outside taps. It binds views before attaching listeners, which need them non-null.
 */
package my.com.dorrevia.ewallet.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import my.com.dorrevia.ewallet.R;
import com.torlador.uikitsdk.view.FontTextView;

public class CallDialog extends Dialog{

    private FontTextView cancelButton;
    private FontTextView dialButton;
    /**
     * Used by the dial listener to read the number and start the dialer from the caller's context.
     */
    private Context context;

    public CallDialog(@NonNull Context context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
    }



    /**
     * This constructor passes no theme, so the platform default applies rather than
     * AlertDialogStyle.
     */
    protected CallDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_dialog);
        setCanceledOnTouchOutside(false);
        bindViews();
        initExtras();
        setListeners();
    }

    private void bindViews(){
        cancelButton = findViewById(R.id.tv_call_cancel);
        dialButton = findViewById(R.id.tv_call_dial);
    }

    private void initExtras(){
    }

    private void setListeners(){
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        dialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only fills in the number; the user still places the call. The dialog
                // is not dismissed, so it is still open when the user returns.
                Intent dialPad = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+context.getString(R.string.new_service_dialog_phone)));
                context.startActivity(dialPad);
            }
        });
    }
}
