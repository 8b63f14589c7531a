/*
 * Builds a row of PIN entry fields from an inflated layout and treats them as one input. Each
 * field gets this class as its focus and key listener, plus its own text watcher. Focus swaps the
 * field background. Typing moves focus forward past filled fields and reports the joined text to
 * an optional listener. The delete key wipes every field, and setPinError switches between
 * painting all fields with the error style and clearing them.
 */
package my.com.dorrevia.ewallet.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import my.com.dorrevia.ewallet.R;

public class CustomSixPinLayout extends LinearLayout implements View.OnFocusChangeListener, View.OnKeyListener {

    Context context;

    private OnPinChangeListener pinChangeListener;
    private Drawable normalBackground, activeBackground, errorBackground;
    /**
     * Filled by child position in initView; getPin, setPinError and clearPin walk all six slots.
     */
    private EditText[] pinFields = new EditText[6];
    private LinearLayout pinContainer;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomSixPinLayout(Context context) {
        super(context);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomSixPinLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomSixPinLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initView(Context context) {

        this.context = context;
        pinChangeListener = null;
        // Loaded before the fields get their listeners, since onFocusChange and clearPin read
        // these drawables.
        setBackgrounds(R.drawable.common_edit_text_default, R.drawable.common_edit_text_active,
                R.drawable.common_edit_text_error);

        LayoutInflater.from(context).inflate(R.layout.layout_six_pin, this, true);
        pinContainer = (LinearLayout) findViewById(R.id.layout_six_pin);

        // A child's index in the container is also its slot in pinFields.
        for (int i = 0; i < pinContainer.getChildCount(); i++) {
            if (pinContainer.getChildAt(i) instanceof EditText) {
                pinFields[i] = (EditText) pinContainer.getChildAt(i);
                pinFields[i].setOnFocusChangeListener(this);
                pinFields[i].setOnKeyListener(this);
                pinFields[i].addTextChangedListener(createTextWatcher());
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (v instanceof EditText) {
            if (hasFocus) {
                v.setBackground(activeBackground);
            } else {
                v.setBackground(normalBackground);
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Any delete press clears the whole PIN and resets the error style, not just one digit;
        // returning false leaves the key to the field's normal handling.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            setPinError(false);
        }
        return false;
    }

    public void setBackgrounds(@DrawableRes final int normal, @DrawableRes final int active, @DrawableRes final int error) {
        normalBackground = getResources().getDrawable(normal);
        activeBackground = getResources().getDrawable(active);
        errorBackground = getResources().getDrawable(error);
    }

    public String getPin() {

        // Joins the field texts in order; empty fields add nothing, so "1", "2" and four empty
        // fields give "12".
        StringBuilder builder = new StringBuilder();
        for (EditText field : pinFields) {
            builder.append(field.getText().toString());
        }
        return builder.toString();
    }

    /**
     * true paints every field with the error background and color but keeps the digits; false goes
     * through clearPin.
     */
    public void setPinError(boolean isError) {

        if (isError) {
            for (EditText field : pinFields) {
                applyFieldStyle(field, errorBackground, R.color.error_info_color);
            }
        } else {
            clearPin();
        }
    }

    public void clearPin() {
        for (EditText field : pinFields) {
            // Each setText fires this field's text watcher, so the listener hears the PIN shrink
            // while fields are cleared.
            field.setText("");
            applyFieldStyle(field, normalBackground, R.color.details_color);
        }
        // Runs last so it overrides the focus moves the watchers make while fields are emptied.
        pinFields[0].requestFocus();
    }

    private void applyFieldStyle(EditText field, Drawable drawable, @ColorRes int color) {
        field.setBackground(drawable);
        field.setTextColor(getResources().getColor(color));
    }

    private TextWatcher createTextWatcher() {

        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {

                // For each filled field among the first five, focus goes to the one after it, so
                // the last request wins: with fields 0 and 1 filled, focus ends on field 2.
                for (int i = 0; i < (pinFields.length - 1); i++) {
                    if (!pinFields[i].getText().toString().isEmpty()) {
                        pinFields[i].requestFocus();
                        if (i < pinFields.length) {
                            pinFields[i + 1].requestFocus();
                        }
                    }
                }
                // Notify pin change listener
                if (pinChangeListener != null) {
                    // Reports the whole joined PIN after every edit in any field, including the
                    // edits made by clearPin.
                    pinChangeListener.onPinChanged(getPin());
                }
            }
        };
    }

    /**
     * Passing null stops notifications.
     */
    public void setOnPinChangeListener(OnPinChangeListener listener) {
        pinChangeListener = listener;
    }

    public interface OnPinChangeListener {

        void onPinChanged(String pin);
    }
}
