/*
 * A labelled text-input compound view that inflates its own layout and switches the floating
 * label, in-field hint, underline, error icon and message line between focused, unfocused and
 * error looks. Touch and focus listeners on the inner autocomplete field drive these changes
 * through onFocus and onMissFocus. The hasError flag, set only through showError, stops those two
 * methods from overwriting error colors. Callers supply the label and message texts with initData
 * before any state change, and initData applies the unfocused look straight away. The field's text
 * travels in the saved view state only while the library config flag allows it.
 */
package my.com.dorrevia.ewallet.commonui.edittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torlador.uikitsdk.view.FontSupport;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.LibUiConfigKt;

import my.com.dorrevia.ewallet.commonui.view.FontAutoCompleteTextView;
import my.com.dorrevia.ewallet.library.ui.R;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;

/**
 * Implements IAmountInputView by exposing the inner field and the autoAmountInputEnabled flag.
 */
public class CustomEditText extends LinearLayout implements IAmountInputView {
    
    private FontAutoCompleteTextView editText;
    private TextView tvLeftHint;
    private TextView tvRightHint;
    private TextView tvHint;
    private LinearLayout editLayout;
    private View lineView;
    private TextView tvErrorMsg;
    private TextView tvErrorAction;
    private ImageView ivError;
    private ImageView ivDelete;
    /**
     * Heights passed to TngDensityUtil.dp2px when the underline is resized: the clicked value
     * while touched or focused, the unclicked one when focus is lost.
     */
    private int clickedLineHeight = 2;
    private int unClickedLineHeight = 1;
    /**
     * These hold color resource ids, not color ints. Each use resolves them through
     * ContextCompat.getColor with the stored context.
     */
    private int defaultTextColor = R.color.tngd_787878;
    private int defaultErrorColor = R.color.tngd_FF3B30;
    private FontTextView tvMoneyHint;
    
    private Context context;
    /**
     * errorMsg fills the message line in error states, and notErrorMsg fills it in non-error
     * states.
     */
    private CharSequence errorMsg;
    private CharSequence notErrorMsg;
    /**
     * Written only by showError. While true, touch, onFocus and onMissFocus keep the error colors
     * and the error icon.
     */
    private boolean hasError;
    private ActionCallback touchDownListener;
    /**
     * When true, the message line stays VISIBLE in non-error states instead of being set
     * INVISIBLE.
     */
    private boolean errorTextAllVisible;
    private Typeface robotoMediumTypeface;
    private Typeface robotoRegularTypeface;
    private ViewStub rightContainerStub;
    private View rightContainer;
    private boolean showRightImage;
    private int themeColor = R.color.tngd_0064FF;
    /**
     * Assigned true in showRightHint(true) and never set back to false. onMissFocus reads it to
     * show the right hint again when the field is empty.
     */
    private boolean rightHintShown = false;
    /**
     * hintText serves as the floating label and the in-field hint. errorHint is the label text
     * used by onError and by showError(boolean).
     */
    private String hintText;
    private String errorHint;
    /**
     * Copies the initial theme color. Later calls to setTheColorInTheInput change themeColor but
     * not this field.
     */
    private int defaultHintTextColor = themeColor;
    private FocusChangeListener focusListener;
    private boolean showLeftHintFlag;
    public boolean autoAmountInputEnabled = false;
    
    public CustomEditText(Context context) {
        super(context);
        initView(context);
    }
    
    public CustomEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    public CustomEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    
    /**
     * The layout must be inflated first, because both listener bindings use editText, which is
     * found in that layout.
     */
    private void initView(Context context) {
        inflateLayout(context);
        bindTouchListener();
        bindFocusListener();
    }
    
    /**
     * On gaining focus the caret moves to the end of the text before onFocus restyles the view.
     * The external listener runs after the internal restyle in both directions.
     */
    private void bindFocusListener() {
        editText.setOnFocusChangeListener(
                (view, hasFocus) -> {
                    if (hasFocus) {
                        editText.setSelection(editText.getText().toString().length());
                        onFocus();
                    } else {
                        onMissFocus();
                    }
                    if (focusListener != null) {
                        focusListener.onFocusChanged(view, hasFocus);
                    }
                });
    }
    
    /**
     * Inflating with attachToRoot true makes the layout's views children of this view, so the
     * findViewById calls below resolve. The context is kept for every later color lookup.
     */
    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.custom_edit_text, this, true);
        this.context = context;
        rightContainerStub = findViewById(R.id.vs_container);
        tvHint = findViewById(R.id.tv_hint);
        editText = findViewById(R.id.edit_text);
        editText.setSaveEnabled(LibUiConfigKt.isInputViewSaveStateDisable());
        tvRightHint = findViewById(R.id.tv_right_hint);
        ivError = findViewById(R.id.iv_error);
        lineView = findViewById(R.id.line);
        tvErrorMsg = findViewById(R.id.tv_show_error);
        tvErrorAction = findViewById(R.id.tv_show_error_action);
        tvLeftHint = findViewById(R.id.tv_left_hint);
        editLayout = findViewById(R.id.ll_edit_layout);
        tvMoneyHint = findViewById(R.id.tv_money_hint);
        ivDelete = findViewById(R.id.iv_delete);
        // Plain text class with the no-suggestions flag.
        this.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // If a font cannot be loaded, the exception is printed and that typeface field stays null.
        // Only onFocus checks for null before applying the medium typeface.
        try {
            robotoMediumTypeface = FontSupport.INSTANCE.getTypeFace(context, context.getString(R.string.font_type_rb_Medium));
            robotoRegularTypeface = FontSupport.INSTANCE.getTypeFace(context, context.getString(R.string.font_type_rb_Regular));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No setter can have run yet, so this still picks up the default theme color.
        defaultHintTextColor = themeColor;
        // The error action stays hidden until setErrorActionText receives non-empty text.
        tvErrorAction.setVisibility(GONE);
    }
    
    /**
     * Handles only ACTION_DOWN. It returns false so the event is not consumed, and the field's own
     * touch handling (caret placement, keyboard) still runs.
     */
    private boolean onEditTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setLineHeightBigger(true);
            if (!hasError) {
                setLineColor(themeColor);
                setHintColor(themeColor);
                tvErrorMsg.setTextColor(ContextCompat.getColor(context, defaultHintTextColor));
                setLineColor(themeColor);
            }
            // The field gets the medium typeface and a visible cursor before focus is requested.
            // requestFocus then triggers the focus listener, and so onFocus, if focus actually
            // changes.
            editText.setCursorVisible(true);
            editText.setTypeface(robotoMediumTypeface);
            showHint(true);
            if (touchDownListener != null) {
                touchDownListener.onAction();
            }
            editText.setSelection(editText.getText().length());

            try {
                editText.requestFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
    
    @SuppressLint("ClickableViewAccessibility")
    private void bindTouchListener() {
        editText.setOnTouchListener(this::onEditTouch);
    }
    
    public CustomEditText setTypefaceRobotoRegular(Typeface typeface) {
        this.robotoRegularTypeface = typeface;
        return this;
    }
    
    public EditText getEditText() {
        return editText;
    }
    
    public TextView getErrorTextView(){
        return tvErrorMsg;
    }
    
    public TextView getTvHint() {
        return tvHint;
    }
    
    public ImageView getIvDelete() {
        return ivDelete;
    }
    
    public FontTextView getTvMoneyHint() {
        return tvMoneyHint;
    }
    
    /**
     * Casts the icon's layout params to match its parent's type. Under any other parent type the
     * margins are left unchanged. The params object is modified in place.
     */
    private void setRightImageMargins(int left, int top, int right, int bottom) {
        if (ivError != null) {
            if (ivError.getParent() instanceof LinearLayout) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivError.getLayoutParams();
                params.setMargins(left, top, right, bottom);
            } else if (ivError.getParent() instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivError.getLayoutParams();
                params.setMargins(left, top, right, bottom);
            }
        }
    }
    
    /**
     * With clickedLineHeight 2, the underline becomes dp2px(2) pixels tall. requestLayout is
     * needed for the new height to take effect.
     */
    private void setLineHeightBigger(boolean isBigger) {
        if (isBigger) {
            lineView.getLayoutParams().height = TngDensityUtil.dp2px(clickedLineHeight);
        } else {
            lineView.getLayoutParams().height = TngDensityUtil.dp2px(unClickedLineHeight);
        }
        lineView.requestLayout();
    }
    
    /**
     * Stops touch and focus on the field, paints the text, left hint, label and underline in the
     * given color resource, and stores it as themeColor, so later theme-colored states also use
     * it.
     */
    public void disableInputByColor(int disableColor) {
        editText.setClickable(false);
        editText.setFocusable(false);
        editText.setTextColor(ContextCompat.getColor(context, disableColor));
        editText.setFocusableInTouchMode(false);
        tvLeftHint.setTextColor(ContextCompat.getColor(context, disableColor));
        tvLeftHint.setVisibility(VISIBLE);
        tvHint.setVisibility(VISIBLE);
        tvHint.setTextColor(ContextCompat.getColor(context, disableColor));
        lineView.setBackgroundColor(ContextCompat.getColor(context, disableColor));
        setTheColorInTheInput(disableColor);
    }
    
    /**
     * The first argument is stored as errorHint and the second as hintText. Calling onMissFocus
     * applies the unfocused look right away.
     */
    public CustomEditText initData(String hint, String text, CharSequence errorString, CharSequence nonErrorString) {
        this.errorHint = hint;
        this.hintText = text;
        this.errorMsg = errorString;
        this.notErrorMsg = nonErrorString;
        onMissFocus();
        return this;
    }
    
    /**
     * Error Layout
     */
    public void onError() {
        // Unlike showError(true), this leaves hasError false, so the next onFocus or onMissFocus
        // brings back the non-error colors.
        tvHint.setVisibility(VISIBLE);
        tvHint.setTextColor(ContextCompat.getColor(context, defaultErrorColor));
        tvHint.setText(errorHint);
        ivError.setVisibility(VISIBLE);
        lineView.setBackgroundColor(ContextCompat.getColor(context, defaultErrorColor));
        setLineHeightBigger(true);
        tvErrorMsg.setVisibility(VISIBLE);
        tvErrorMsg.setTextColor(ContextCompat.getColor(context, defaultErrorColor));
        tvErrorMsg.setText(errorMsg);
    }
    
    /**
     * Focused state
     */
    public void onFocus() {
        // Moves the label above the field by clearing the in-field hint and showing tvHint, then
        // asks the input method to show the keyboard.
        tvHint.setVisibility(VISIBLE);
        editText.setHint("");
        // Keyboard
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        // With hasError set, the error colors and icon stay, but the label text below still
        // changes to hintText.
        if (!hasError) {
            tvHint.setTextColor(ContextCompat.getColor(context, themeColor));
            ivError.setVisibility(GONE);
            lineView.setBackgroundColor(ContextCompat.getColor(context, themeColor));
        }
        tvHint.setText(hintText);
        setLineHeightBigger(true);
        if (robotoMediumTypeface != null) {
            editText.setTypeface(robotoMediumTypeface);
        }
        showRightHint(false);
        if(this.showLeftHintFlag){
            tvLeftHint.setVisibility(VISIBLE);
        }
        // INVISIBLE rather than GONE keeps the message line's space, so the layout does not shift
        // between states.
        if (errorTextAllVisible || hasError) {
            tvErrorMsg.setVisibility(VISIBLE);
        } else {
            tvErrorMsg.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * Unfocused state
     */
    public void onMissFocus() {
        // Works in two stages: a non-error restyle first, then a choice based on whether the field
        // holds text. For example, an empty field with no error ends with the label gone, hintText
        // inside the field, the thin underline and the regular typeface.
        if (!hasError) {
            tvHint.setVisibility(VISIBLE);
            tvHint.setText(hintText);
            editText.setHint("");
            tvHint.setTextColor(ContextCompat.getColor(context, defaultTextColor));
            tvErrorMsg.setTextColor(ContextCompat.getColor(context, defaultTextColor));
            ivError.setVisibility(GONE);
            lineView.setBackgroundColor(ContextCompat.getColor(context, defaultTextColor));
            setLineHeightBigger(false);
            // notErrorMsg is shown only when non-empty. Otherwise the message line keeps its
            // current visibility and text.
            if (!TextUtils.isEmpty(notErrorMsg)) {
                tvErrorMsg.setVisibility(View.VISIBLE);
                tvErrorMsg.setText(notErrorMsg);
            }
        }
        // The left hint is hidden first and shown again below only when the field has text and
        // showLeftHintFlag is set.
        tvLeftHint.setVisibility(GONE);
        if (editText.getText().length() == 0) {
            // No input: show the hint inside the field
            setLineHeightBigger(false);
            tvHint.setVisibility(GONE);
            editText.setHint(hintText);
            try {
                editText.setTypeface(robotoRegularTypeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Uses the sticky rightHintShown flag, because onFocus hid the right hint.
            if (rightHintShown) {
                tvRightHint.setVisibility(VISIBLE);
            }
        } else {
            // Has input: show the left hint if enabled
            if(showLeftHintFlag){
                tvLeftHint.setVisibility(VISIBLE);
            }
        }
        // Runs last, so errorTextAllVisible overrides any hiding done earlier.
        if (errorTextAllVisible) {
            tvErrorMsg.setVisibility(VISIBLE);
        }
    }
    
    public CustomEditText setClickedLineHeight(int clickedLineHeight) {
        this.clickedLineHeight = clickedLineHeight;
        return this;
    }
    
    public CustomEditText setDefaultTextColor(int defaultTextColor) {
        this.defaultTextColor = defaultTextColor;
        return this;
    }
    
    public CustomEditText setDefaultErrorColor(int defaultErrorColor) {
        this.defaultErrorColor = defaultErrorColor;
        return this;
    }
    
    /**
     * Each click re-runs onFocus. hasError is not changed here, so error colors remain if they
     * were set.
     */
    public void setClearErrorListener(){
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onFocus();
            }
        });
    }
    
    public void setErrorImg(boolean isError){
        if(isError){
            ivError.setVisibility(VISIBLE);
        }else{
            ivError.setVisibility(GONE);
        }
    }
    
    /**
     * The base state is restored first. Text is restored only when the config flag is false and
     * the state is a CustomEditTextSaveState. Any Throwable is logged instead of thrown.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        try {
            super.onRestoreInstanceState(state);
            if (!LibUiConfigKt.isInputViewSaveStateDisable() && state instanceof CustomEditTextSaveState) {
                CustomEditTextSaveState temp = (CustomEditTextSaveState) state;
                String text = temp.getText();
                // With auto amount input off, the saved text is written back in one setText call.
                if (!autoAmountInputEnabled) {
                    editText.setText(text);
                } else {
                    String[] strings = text.split("");
                    for (String s : strings) {
                        editText.setText(s);
                    }
                }
            }
        } catch (Throwable thr) {
            LibUiConfigKt.getLogger().e(thr);
        }
    }
    
    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        // A null base state is replaced with EMPTY_STATE, so the wrapper always receives a
        // non-null parent state.
        Parcelable parcelable = super.onSaveInstanceState();
        if (parcelable == null) {
            parcelable = BaseSavedState.EMPTY_STATE;
        }
        // When saving is disabled by config, only the base state is returned and the text is not
        // saved.
        if (LibUiConfigKt.isInputViewSaveStateDisable()) {
            return parcelable;
        }
        return new CustomEditTextSaveState(parcelable, editText.getText().toString());
    }
    
    /**
     * Sets both the normal and the error label to the same text, so showError(boolean) then shows
     * that text as its title too.
     */
    public void setHintText(String hintText) {
        this.hintText = hintText;
        this.errorHint = hintText;
        editText.setHint(hintText);
        tvHint.setText(this.hintText);
    }
    
    /**
     * Colors the hint drawn inside the field. setHintColor below colors the floating label
     * instead.
     */
    public CustomEditText setEditHintColor(int hintColor) {
        editText.setHintTextColor(ContextCompat.getColor(context, hintColor));
        return this;
    }
    
    public CustomEditText setHintColor(int hintColor) {
        tvHint.setTextColor(ContextCompat.getColor(context, hintColor));
        return this;
    }
    
    /**
     * Only stores the color resource. It shows on the next touch, onFocus or showError(false).
     */
    public CustomEditText setTheColorInTheInput(int themeColor) {
        this.themeColor = themeColor;
        return this;
    }
    
    /**
     * Only stores the flag. onFocus and onMissFocus read it when they set the left hint's
     * visibility.
     */
    public CustomEditText showLeftHint(boolean isVisible) {
        this.showLeftHintFlag = isVisible;
        return this;
    }
    
    /**
     * The height is given in dp and converted to pixels before being set on the field's container.
     */
    public void setEditHeight(int height) {
        ViewGroup.LayoutParams layoutParams = editLayout.getLayoutParams();
        layoutParams.height = TngDensityUtil.dp2px(height);
        editLayout.setLayoutParams(layoutParams);
    }
    
    /**
     * Both the field and the left hint get the same size in sp, so the prefix matches the typed
     * text.
     */
    public CustomEditText setEditTextSize(int size) {
        this.editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        tvLeftHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /**
     * TextView.setTextSize(float) uses sp units, so the single-argument setters here match the
     * explicit-unit setContentHintSizeInSp.
     */
    public void setTopHintSize(int topSize){
        tvMoneyHint.setTextSize(topSize);
    }

    public CustomEditText setErrorMsg(CharSequence errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }
    
    public CustomEditText setNotErrorMsg(CharSequence notErrorMsg) {
        this.notErrorMsg = notErrorMsg;
        return this;
    }
    
    public CustomEditText setUnClickedLineHeight(int unClickedLineHeight) {
        this.unClickedLineHeight = unClickedLineHeight;
        return this;
    }
    
    /**
     * Stores showError as hasError. In error, showRightImage picks VISIBLE or INVISIBLE for the
     * icon. Without error, the label and underline use themeColor and the message uses
     * defaultHintTextColor.
     */
    public void showError(boolean showError, String title, String textHint, CharSequence errorMsg, CharSequence notErrorMsg) {
        this.hasError = showError;
        if (showError) {
            tvHint.setTextColor(ContextCompat.getColor(context, defaultErrorColor));
            tvHint.setText(title);
            if (showRightImage) {
                ivError.setVisibility(VISIBLE);
            } else {
                ivError.setVisibility(View.INVISIBLE);
            }
            lineView.setBackgroundColor(ContextCompat.getColor(context, defaultErrorColor));
            tvErrorMsg.setVisibility(VISIBLE);
            tvErrorMsg.setTextColor(ContextCompat.getColor(context, defaultErrorColor));
            tvErrorMsg.setText(errorMsg);
        } else {
            // Theme color
            tvHint.setTextColor(ContextCompat.getColor(context, themeColor));
            tvHint.setText(textHint);
            ivError.setVisibility(GONE);
            lineView.setBackgroundColor(ContextCompat.getColor(context, themeColor));
            if (errorTextAllVisible) {
                tvErrorMsg.setVisibility(View.VISIBLE);
            } else {
                tvErrorMsg.setVisibility(View.INVISIBLE);
            }
            tvErrorMsg.setTextColor(ContextCompat.getColor(context, defaultHintTextColor));
            tvErrorMsg.setText(notErrorMsg);
        }
    }
    
    /**
     * Reuses the stored texts: errorHint as the error title and hintText as the normal label.
     */
    public void showError(boolean showError) {
        this.showError(showError, this.errorHint, this.hintText, this.errorMsg, this.notErrorMsg);
    }
    
    public ImageView getRightImage() {
        return ivError;
    }
    
    /**
     * The drawable is set as the icon's background, not its image, and the icon is always made
     * visible.
     */
    public void setRightImg(Drawable drawable) {
        ivError.setVisibility(VISIBLE);
        ivError.setBackground(drawable);
    }
    
    /**
     * Showing moves the hint out of the field into the label. Hiding only hides the label and
     * leaves the field's own hint alone.
     */
    public void showHint(boolean showHint) {
        if (showHint) {
            tvHint.setVisibility(VISIBLE);
            editText.setHint("");
            tvHint.setText(hintText);
        } else {
            tvHint.setVisibility(GONE);
        }
    }
    
    public TextView getTvLeftHint() {
        return tvLeftHint;
    }
    
    public CustomEditText setLeftHintText(String leftHintText) {
        tvLeftHint.setText(leftHintText);
        return this;
    }
    
    /**
     * Hiding does not reset rightHintShown, so onMissFocus can still bring the right hint back.
     */
    public void showRightHint(boolean showHint) {
        if (showHint) {
            rightHintShown = true;
            tvRightHint.setVisibility(VISIBLE);
        } else {
            tvRightHint.setVisibility(GONE);
        }
    }
    
    public void setRightHintText(String rightHintText) {
        tvRightHint.setText(rightHintText);
    }
    
    /**
     * Takes a color int, while setRMTextColor takes a color resource id for the same view.
     */
    public CustomEditText setLeftHintColor(@ColorInt int leftHintColor) {
        tvLeftHint.setTextColor(leftHintColor);
        return this;
    }
    
    public void setLeftHintSize(int leftHintSize) {
        tvLeftHint.setTextSize(leftHintSize);
    }
    
    public void setRightHintSize(int rightHintSize) {
        tvRightHint.setTextSize(rightHintSize);
    }
    
    public void setContentHintSize(int contentHintSize) {
        tvHint.setTextSize(contentHintSize);
    }
    public void setContentHintSizeInSp(int contentHintSize) {
        tvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentHintSize);
    }
    
    public void setLineColor(int lineColor) {
        lineView.setBackgroundColor(ContextCompat.getColor(context, lineColor));
    }
    
    public void setErrorTextColor(int errorTextColor) {
        tvErrorMsg.setTextColor(ContextCompat.getColor(context, errorTextColor));
    }
    
    public void setErrorTextAllVisible(boolean errorTextAllVisible) {
        this.errorTextAllVisible = errorTextAllVisible;
    }

    public void setErrorVisible(int visibility) {
        tvErrorMsg.setVisibility(visibility);
    }
    
    /**
     * Sets the error action text; an empty text hides the action.
     *
     * @param errorMessage text of the error action
     */
    public void setErrorActionText(String errorMessage){
        if(TextUtils.isEmpty(errorMessage)){
            tvErrorAction.setText(null);
            tvErrorAction.setVisibility(GONE);
            return;
        }
        // Uses a fixed color resource, independent of themeColor.
        tvErrorAction.setTextColor(ContextCompat.getColor(context, R.color.tngd_0064FF));
        tvErrorAction.setText(errorMessage);
        tvErrorAction.setVisibility(VISIBLE);
    }
    
    /***
     * Error Layout Click.
     */
    public void setErrorActionEvent(OnClickListener clickListener){
        tvErrorAction.setOnClickListener(clickListener);
    }
    
    /**
     * A ViewStub leaves its parent once inflated, so the null checks make every call after the
     * first do nothing. The first layout id passed wins.
     */
    public CustomEditText setRightContainer(@LayoutRes int id) {
        //判断右侧容器是否已经存在
        if(rightContainer==null){
            //判断右侧容器的vs_container是否存在
            if(rightContainerStub.getParent()!=null){
                rightContainerStub.setLayoutResource(id);
                rightContainer = rightContainerStub.inflate();
                // After inflation, the error icon gets a 16 dp left margin and a 1 dp right
                // margin.
                setRightImageMargins(TngDensityUtil.dp2px(16), 0, TngDensityUtil.dp2px(1), 0);
            }
        }
        return this;
    }
    
    /**
     * Does nothing until setRightContainer has inflated the container.
     */
    public void setRightContainerClickListener(@Nullable View.OnClickListener l) {
        if(rightContainer!=null){
            rightContainer.setOnClickListener(l);
        }
    }
    
    /**
     * Stored only. It applies on the next touch or focus.
     */
    public CustomEditText setTypefaceRobotoMedium(Typeface robotoMediumTypeface) {
        this.robotoMediumTypeface = robotoMediumTypeface;
        return this;
    }
    
    public CustomEditText setEditTextColor(int color) {
        editText.setTextColor(ContextCompat.getColor(context, color));
        return this;
    }
    
    /**
     * The value goes to setBackgroundResource, so it is a resource id, not a color int.
     */
    public CustomEditText setEditBackgroundColor(int backgroundColor){
        editLayout.setBackgroundResource(backgroundColor);
        return this;
    }
    
    /**
     * Read only by showError when the error is on.
     */
    public void setShowRightImage(boolean isShow) {
        this.showRightImage = isShow;
    }

    public void setOnFocusListener(FocusChangeListener listener) {
        this.focusListener = listener;
    }
    
    public CustomEditText setRMTextColor(int textColor) {
        tvLeftHint.setTextColor(ContextCompat.getColor(context, textColor));
        return this;
    }
    
    /**
     * Called on each ACTION_DOWN, before focus is requested on the field.
     */
    public CustomEditText setOnEditTextTouchDownListener(ActionCallback touchDownListener) {
        this.touchDownListener = touchDownListener;
        return this;
    }

    /**
     * Colors the message line on touch without error and in showError(false).
     */
    public void setDefaultHintTextColor(int defaultHintTextColor) {
        this.defaultHintTextColor = defaultHintTextColor;
    }
    
    @NonNull
    @Override
    public EditText getAmountEditText() {
        return this.editText;
    }

    @Override
    public void setAutoAmountInputEnabled(boolean enabled) {
        // Read while restoring the saved state to choose how the text is written back.
        this.autoAmountInputEnabled = enabled;
    }

    @Override
    public boolean getAutoAmountInputEnabled() {
        return autoAmountInputEnabled;
    }
}
