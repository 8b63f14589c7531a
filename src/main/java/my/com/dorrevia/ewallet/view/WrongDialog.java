/*
 * Shows a modal dialog with a title, a body, an OK button and an optional contact button, using
 * strings given to the constructor. onCreate inflates the layout, then looks up the views, fills
 * their texts and wires their clicks, in that order, because the later two steps use the views
 * found first. The contact button is shown and wired only when its text differs from END_MARKER.
 * Listeners live in fields that are read at click time, so they can be set before or after the
 * dialog is shown. The click handlers only forward to those listeners and do not dismiss the
 * dialog.
 */
package my.com.dorrevia.ewallet.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.R;

public class WrongDialog extends Dialog {

    private String title;
    private String body;
    private String okText;
    private String contactText;
    private FontTextView titleView;
    private FontTextView bodyView;
    private FontTextView okView;
    private FontTextView contactView;
    private Context context;
    // Contact text value meaning the contact button is hidden
    private static final String END_MARKER = "END";

    public WrongDialog(@NonNull Context context) {
        super(context);
    }

    public WrongDialog(@NonNull Context context, String title, String body, String okText, String contactText) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.title = title;
        this.body = body;
        this.okText = okText;
        this.contactText = contactText;
    }

    public interface OnContactListener {
        void onContact();
    }

    public interface OnOKclickListener {
        void onOKClick();
    }

    private OnContactListener contactListener;
    private OnOKclickListener okClickListener;

    /**
     * Stores END_MARKER as the contact text, so fillTexts hides the contact button and
     * bindClickListeners leaves it unwired.
     */
    public WrongDialog(@NonNull Context context, String title, String body, String okText) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.title = title;
        this.body = body;
        this.okText = okText;
        this.contactText = END_MARKER;
    }

    protected WrongDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void fillTexts() {
        titleView.setText(title);
        bodyView.setText(body);
        okView.setText(okText);
        // Calling equals on the constant means a null contactText, as left by the one-argument
        // constructor, takes the visible branch instead of throwing.
        if (!END_MARKER.equals(this.contactText)) {
            contactView.setText(contactText);
            contactView.setVisibility(View.VISIBLE);
        } else {
            contactView.setVisibility(View.GONE);
        }


    }

    private void bindClickListeners() {
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap on OK does nothing and the dialog stays open.
                if (okClickListener != null) {
                    okClickListener.onOKClick();
                }
            }
        });

        // Uses the same test as fillTexts, so a hidden contact view never gets a click handler.
        if (!END_MARKER.equals(this.contactText)) {
            contactView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (contactListener != null) {
                        contactListener.onContact();
                    }
                }
            });
        }
    }

    private void findViews() {
        titleView = findViewById(R.id.tv_wrong_title);
        bodyView = findViewById(R.id.tv_wrong_body);
        okView = findViewById(R.id.tv_wrong_ok);
        contactView = findViewById(R.id.tv_wrong_contact);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wrong_dialog);
        // Only taps outside are ignored; setCancelable is not changed, so the back key can still
        // cancel the dialog.
        setCanceledOnTouchOutside(false);

        // The view fields stay null until findViews runs, so fillTexts and bindClickListeners must
        // run after it.
        findViews();
        fillTexts();
        bindClickListeners();
    }

    /**
     * The handler reads this field when the button is clicked, so replacing the listener takes
     * effect on the next tap.
     */
    public void setonContactListener(OnContactListener contactListener) {
        this.contactListener = contactListener;
    }

    public void setonOKclickListener(OnOKclickListener okClickListener) {
        this.okClickListener = okClickListener;
    }
}
