/*
 * Shows a full-screen, bottom-anchored dialog for entering a PIN. Its views are bound in onCreate,
 * which Dialog runs during the first show, so the view setters depend on that order. A completed
 * PIN is stored in the pin field and passed to the OnInputListener, and then the keyboard is
 * hidden. The back icon dismisses the dialog and then notifies the OnClickListener, and the
 * forgot-PIN link opens RegistrationMobileActivity and then dismisses. Every dismissal hides the
 * soft keyboard first.
 */
package my.com.dorrevia.ewallet.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.pincode.TNGPinCodeView;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.ui.registration.RegistrationMobileActivity;

public class PinCodeDialog extends Dialog implements View.OnClickListener {
    private ImageView backImage;
    private TNGPinCodeView pinInput;
    private FontTextView forgotPinText;
    private FontTextView titleText;
    private FontTextView forText;
    private PinCodeDialog.OnClickListener clickListener;

    public void setCancelClickListener(PinCodeDialog.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives each completed PIN; when null, the PIN is only stored in the pin field.
     */
    private OnInputListener inputListener;

    public void setOnInputListener(OnInputListener inputListener) {
        this.inputListener = inputListener;
    }

    private void bindViews() {
        backImage = (ImageView) findViewById(R.id.iv_dialog_pincode_back);
        pinInput = (TNGPinCodeView) findViewById(R.id.pwl_dialog_pincode_input);
        forgotPinText = (FontTextView) findViewById(R.id.tv_dialog_pincode_forgotpin);
        titleText = (FontTextView) findViewById(R.id.tv_dialog_pincode_title);
        forText = (FontTextView) findViewById(R.id.tv_dialog_for);
    }

    /**
     * Applies R.style.DialogTheme; the protected constructor below keeps the default theme and
     * takes the cancel settings instead.
     */
    public PinCodeDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
    }

    protected PinCodeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pincode);
        bindViews();
        this.setCanceledOnTouchOutside(false);
        pinInput.setSecurePinCode(true);
        pinInput.setAutoResetPin(true);
        pinInput.setCallback(new TNGPinCodeView.Callback() {


            @Override
            public void onPinComplete(String pin) {
                // The PIN is stored before the listener is notified, so a listener that reads the
                // pin field sees the new value.
                PinCodeDialog.this.pin = pin;
                if (inputListener != null) {
                    inputListener.onPinEntered(pin);
                }
                hideKeyboard();
            }

            @Override
            public void onPinChanged(String pin) {
                // Only an empty value is written back. The field keeps the last completed PIN
                // while digits are typed and is cleared once the view reports empty.
                if (TextUtils.isEmpty(pin)) {
                    PinCodeDialog.this.pin = pin;
                }
            }
        });
        backImage.setOnClickListener(this);
        forgotPinText.setOnClickListener(this);
    }

    @Override
    public void show() {
        // super.show() creates the dialog on first use, so onCreate has bound the views before
        // setupWindow and the keyboard request run.
        super.show();
        try {
            setupWindow();
            // The soft-input request is posted 500 ms later so that it runs after the newly shown
            // window has been laid out and focused.
            new Handler().postDelayed(new Runnable() {

                public void run() {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (pinInput != null) {
                        imm.showSoftInput(pinInput, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            }, 500);

        } catch (Exception e) {
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the focused view's window token, and falls back to a new unattached View when
        // nothing in the dialog has focus.
        View view = getCurrentFocus();
        if (view == null) {
            view = new View(getContext());
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * titleText is bound in onCreate, so the dialog must be shown or created before this is
     * called; the same holds for setForText.
     */
    public void setTitleText(String title) {
        this.titleText.setText(title);
    }

    public void setForText(String text) {
        this.forText.setText(text);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_pincode_back:
                // The dialog is dismissed before the listener is called, so the callback runs with
                // the dialog closed and the keyboard hidden.
                this.dismiss();
                if (clickListener != null) {
                    clickListener.onBackClicked(view);
                }
                break;
            case R.id.tv_dialog_pincode_forgotpin:
                Intent intent = new Intent(getContext(), RegistrationMobileActivity.class);
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK; an Activity context starts it in the current task.
                if (!(getContext() instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                getContext().startActivity(intent);
                this.dismiss();
                break;
        }
    }

    /**
     * Applies the status bar setup, then makes the window fill the screen, anchored to the bottom
     * with no decor padding.
     */
    protected void setupWindow() {
        setupStatusBar();
        try {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(params);
        } catch (Exception e) {
        }
    }

    private void setupStatusBar() {
        Window window = getWindow();
        // On API 23 and later, content is laid out behind a transparent status bar with dark
        // icons. The translucent-status flag ends up cleared, so the window draws the bar
        // background itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public void dismiss() {
        // The keyboard is hidden while the window still exists, and super.dismiss() then removes
        // the window.
        hideKeyboard();
        super.dismiss();
    }

    /**
     * Clear the Pin field
     */
    public void clearPin() {
        // pinInput is null until onCreate runs, so calling this before the first show does
        // nothing.
        if (pinInput != null) {
            this.pinInput.clearPin();
        }
    }

    public interface OnClickListener {
        void onBackClicked(View view);
    }

    /**
     * Package-private holder of the last completed PIN. It is set on completion and reset only
     * when the pin view reports an empty value.
     */
    String pin;

    public interface OnInputListener {
        void onPinEntered(String pin);
    }
}
