/*
 * Wraps a TextInputLayout input row inflated from a layout and switches it between three looks:
 * resting (showNormal), focused (onTouch) and error (showError, undone by clearError). The row
 * holds a text field, a prompt below it, a prompt on the right, a left label, a right image and an
 * underline. Setters return this so calls chain. The hint and error texts are stored in fields and
 * only shown when showError or clearError runs, and the colour type picks the focused palette.
 * Touch and focus events from the inner views come back to this object, which restyles the row and
 * then forwards focus changes to an optional FocusChangeListener.
 */
package my.com.dorrevia.ewallet.commonui.edittext;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.torlador.uikitsdk.view.FontSupport;

import my.com.dorrevia.ewallet.library.ui.R;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;

public class TNGEditText extends LinearLayout implements View.OnTouchListener, View.OnFocusChangeListener {
    private Context context;
    private EditText editText;
    private TextView leftRm;
    private TextInputLayout inputLayout;
    private TextView downPrompt;
    private TextView rightPrompt;
    private String topError;
    private String downError;
    private String hint;
    private View lineView;
    private View backgroundView;
    /**
     * Set by showError and cleared by clearError; while true, touch and focus loss leave the error
     * look in place.
     */
    private boolean hasError;
    private ImageView imageRight;
    private FocusChangeListener focusListener;

    /**
     * Colour types for setColorType. On touch, black gives dark text with a grey 1dp line, blue
     * gives blue text with a 2dp blue line, and black-two gives dark text with a dark 1dp line.
     */
    public static final int BLACK_COLOR_TYPE = 1;
    public static final int BLUE_COLOR_TYPE = 2;
    public static final int BLACK_COLOR_TYPE_TWO = 3;

    /** regular */
    private Typeface regularTypeface;
    /** medium */
    private Typeface mediumTypeface;

    private int colorType = BLACK_COLOR_TYPE;

    public TNGEditText(Context context) {
        super(context);
        // initView works from its parameter because the context field is only assigned after it
        // returns; applyStyle and the show methods read the field later.
        initView(context);
        this.context = context;
    }

    public TNGEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        this.context = context;
    }

    public TNGEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        this.context = context;
    }

    /**
     * Paints the underline and sets its height in dp, colours both the entered text and the down
     * prompt, and uses one text appearance for both the hint and the error.
     */
    private void applyStyle(int appearanceRes, int textColorRes, int lineColorRes, int lineHeight) {
        lineView.setBackgroundColor(ContextCompat.getColor(context, lineColorRes));
        lineView.getLayoutParams().height = TngDensityUtil.dp2px(lineHeight);
        editText.setTextColor(ContextCompat.getColor(context, textColorRes));
        downPrompt.setTextColor(ContextCompat.getColor(context, textColorRes));
        inputLayout.setHintTextAppearance(appearanceRes);
        inputLayout.setErrorTextAppearance(appearanceRes);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.newcoustom_input_layout, this, true);
        inputLayout = findViewById(R.id.text_input_layout);
        editText = findViewById(R.id.edit_text);
        downPrompt = findViewById(R.id.down_prompt);
        rightPrompt = findViewById(R.id.right_prompt);
        // Touch on the text field, and focus on both the layout and the field, are routed to this
        // object's onTouch and onFocusChange.
        editText.setOnTouchListener(this);
        inputLayout.setOnFocusChangeListener(this);
        editText.setOnFocusChangeListener(this);
        lineView = findViewById(R.id.view_line);
        backgroundView = findViewById(R.id.view_background);
        imageRight = findViewById(R.id.imageright);
        leftRm = findViewById(R.id.text_rm);
        // loading the fonts may fail; keep the default typeface then
        try{
            FontSupport fs = FontSupport.INSTANCE;
            mediumTypeface = fs.getTypeFace(context,context.getString(R.string.font_type_rb_Medium));
            regularTypeface = fs.getTypeFace(context,context.getString(R.string.font_type_rb_Regular));
            downPrompt.setTypeface(mediumTypeface);
            rightPrompt.setTypeface(regularTypeface);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Restores the hint saved by setHint, which showError had replaced with the top error, and
     * shows the down prompt again after showError hid it.
     */
    public TNGEditText clearError() {
        hasError = false;
        inputLayout.setHint(hint);
        // Turning the error off and back on removes the shown error message while leaving errors
        // enabled for the next showError.
        inputLayout.setErrorEnabled(false);
        downPrompt.setVisibility(View.VISIBLE);
        inputLayout.setErrorEnabled(true);
        // Reapplies the focused palette: dark text with a grey 1dp line for the black type, or
        // blue text with a blue 2dp line for the blue type.
        if (colorType == BLACK_COLOR_TYPE){
            applyStyle(R.style.FocusHintAppearancesIn, R.color.tngd_282828, R.color.tngd_787878, 1);
        }else if (colorType == BLUE_COLOR_TYPE){
            applyStyle(R.style.FocusHintAppearancesInBlue, R.color.tngd_0064FF, R.color.tngd_0064FF, 2);
        }
        return this;
    }

    public EditText getEditText() {
        return editText;
    }

    public ImageView getImageRight() {
        return imageRight;
    }

    public TextInputLayout getInputLayout() {
        return inputLayout;
    }

    public TextView getLeftRM() {
        return leftRm;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
         // Losing focus without an error returns the row to its resting look; with an error the
         // red styling stays. The listener hears every change either way, with the view that fired
         // it, which may be the field or the layout.
         if (!hasFocus && !hasError) {
            showNormal();
        }
        if (focusListener != null) {
            focusListener.onFocusChanged(v, hasFocus);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each touch shows the hint and cursor and focuses the field, even in the error state.
        inputLayout.setHintEnabled(true);
        editText.setCursorVisible(true);
        editText.requestFocus();

        // Without an error, switches to the focused look: medium typeface, right prompt hidden,
        // and the palette chosen by the colour type.
        if (!hasError) {
            editText.setTypeface(mediumTypeface);
            rightPrompt.setVisibility(View.GONE);
            if (colorType == BLACK_COLOR_TYPE){
                applyStyle(R.style.FocusHintAppearancesIn, R.color.tngd_282828, R.color.tngd_787878, 1);
            }else if (colorType == BLUE_COLOR_TYPE){
                applyStyle(R.style.FocusHintAppearancesInBlue, R.color.tngd_0064FF, R.color.tngd_0064FF, 2);
            }else if (colorType == BLACK_COLOR_TYPE_TWO){
                applyStyle(R.style.FocusHintAppearancesIn, R.color.tngd_282828, R.color.tngd_282828, 1);
            }

        }
        // Returning false leaves the touch to the field itself, so cursor placement and the
        // keyboard still work.
        return false;
    }


    public TNGEditText setBackgroundHeight(int heightDp) {
        // The dp value goes through TngDensityUtil.dp2px, and the pixel result is written into the
        // existing layout params.
        backgroundView.getLayoutParams().height = TngDensityUtil.dp2px(heightDp);
        return this;
    }

    /**
     * Only stored; the new palette shows at the next touch, clearError or showNormal.
     */
    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public TNGEditText setDownError(String downError) {
        // Stored only; the next showError call shows it as the error message.
        this.downError = downError;
        return this;
    }

    public TNGEditText setDownHint(String downHint) {
        downPrompt.setText(downHint);
        downPrompt.setVisibility(View.VISIBLE);
        return this;
    }

    public TNGEditText setEditTextHeight(int heightDp) {
        editText.getLayoutParams().height = TngDensityUtil.dp2px(heightDp);
        return this;
    }

    public TNGEditText setEditTextSize(int heightSp) {
        // The value is applied as a text size in sp units.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, heightSp);
        return this;
    }

    public TNGEditText setHint(String hint) {
        // Kept so clearError can bring the hint back after showError swaps in the top error.
        this.hint = hint;
        inputLayout.setHint(hint);
        return this;
    }

    public TNGEditText setLineHeight(int heightDp) {
        lineView.getLayoutParams().height = TngDensityUtil.dp2px(heightDp);
        return this;
    }

    public TNGEditText setOnFocusListener(FocusChangeListener mFocusChangeListener) {
        this.focusListener = mFocusChangeListener;
        return this;
    }

    public void setRMTextHeight(int height) {
        // Unlike the other height setters, this one sets the params again, which asks for a new
        // layout.
        ViewGroup.LayoutParams params = leftRm.getLayoutParams();
        params.height = TngDensityUtil.dp2px(height);
        leftRm.setLayoutParams(params);
    }

    public TNGEditText setRightHint(String rightHint) {
        rightPrompt.setText(rightHint);
        rightPrompt.setVisibility(View.VISIBLE);
        return this;
    }

    public TNGEditText setText(String amount) {
        editText.setText(amount);
        return this;
    }

    public TNGEditText setTopError(String hint) {
        // Stored only; showError shows it in place of the hint.
        this.topError = hint;
        return this;
    }

    /**
     * Call setTopError and setDownError first, since the hint and error message are taken from
     * them here.
     */
    public TNGEditText showError() {
        hasError = true;
        inputLayout.setHint(topError);
        inputLayout.setError(downError);
        // Hides the down prompt so only the error message sits below the field.
        downPrompt.setVisibility(GONE);
        inputLayout.setHintTextAppearance(R.style.TextErrorAppearance);
        inputLayout.setErrorTextAppearance(R.style.TextErrorAppearance);
        inputLayout.setErrorEnabled(!inputLayout.isErrorEnabled());
        // Text and underline share the error colour, and the line is kept at 1dp.
        editText.setTextColor(ContextCompat.getColor(context, R.color.tngd_FF3B30));
        lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.tngd_FF3B30));
        lineView.getLayoutParams().height = TngDensityUtil.dp2px(1);
        inputLayout.setErrorEnabled(true);
        inputLayout.setError(downError);
        return this;
    }

    /**
     * Sets the resting look: grey 1dp line, grey down prompt, default appearances and the regular
     * typeface, with the right prompt shown again after onTouch hid it.
     */
    public TNGEditText showNormal() {
        lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.tngd_787878));
        lineView.getLayoutParams().height = TngDensityUtil.dp2px(1);
        downPrompt.setTextColor(ContextCompat.getColor(context, R.color.tngd_787878));
        rightPrompt.setVisibility(View.VISIBLE);
        inputLayout.setHintTextAppearance(R.style.DefaultHintAppearancesIn);
        inputLayout.setErrorTextAppearance(R.style.DefaultHintAppearancesIn);
        try{
            editText.setTypeface(regularTypeface);
        }catch(Exception e){
            e.printStackTrace();
        }
        // Text colour is reset only for the black and blue types; any other colour type keeps the
        // colour the field already had.
        if (colorType == BLACK_COLOR_TYPE){
            editText.setTextColor(ContextCompat.getColor(context, R.color.tngd_282828));
        }else if (colorType == BLUE_COLOR_TYPE){
            editText.setTextColor(ContextCompat.getColor(context, R.color.tngd_0064FF));
        }

        return this;
    }

}
