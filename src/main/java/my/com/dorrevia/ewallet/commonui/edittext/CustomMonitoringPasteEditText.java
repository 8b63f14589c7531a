/*
 * A LinearLayout that inflates one layout into itself and drives a labelled input: a floating hint
 * label, a paste-reporting auto-complete field, an underline, a right-side icon, left and right
 * hint texts, and a message line below. Every constructor calls init, which finds the child views
 * and installs touch and focus handlers. Touching or focusing the field applies the input colour
 * and a thicker underline. Losing focus restores the default colour and a thin underline, and
 * moves the hint into an empty field. showError stores errorShown, which the focus handlers check
 * so they keep error colours; initData supplies the four messages and applies the unfocused look.
 */
package my.com.dorrevia.ewallet.commonui.edittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.CommonUiLog;
import my.com.dorrevia.ewallet.commonui.R;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;

public class CustomMonitoringPasteEditText extends LinearLayout {
    /**
     * Set in initViews and used to resolve every colour resource id.
     */
    private Context context;
    private LinearLayout editLayout;
    private FontTextView moneyHint;
    private TextView hintText;
    private FontAutoCompleteMonitoringPasteTextView editText;
    private TextView rightHintText;
    private View rightContainer;
    private ViewStub rightContainerStub;
    private TextView leftHintText;
    private TextView errorText;
    private View line;
    private ImageView errorImage;
    /**
     * These four messages stay null until initData (or setErrorMsg for errorMsg) is called.
     */
    String errorHintMsg;
    String normalHintMsg;
    String errorMsg;
    String notErrorMsg;
    private OnFocusListener focusListener;
    private OnEditTextTouchDownListener touchDownListener;
    /**
     * Both heights are in dp and are converted to pixels in setLineHeightBigger: 2dp when active,
     * 1dp when idle.
     */
    private int clickedLineHeight = 2;  //enable 改变时直线的高度
    private int unclickedLineHeight = 1;  //enable 改变时直线的高度
    /**
     * These are colour resource ids, not ARGB values, because each use passes them through
     * ContextCompat.getColor; the setters must also be given resource ids.
     */
    private int defaultTextColor = R.color.color_FF787878;
    private int defaultErrorColor = R.color.color_FFFF3B30;
    private int inputColor = R.color.dodger_blue;

    /**
     * mState is stored by setState and returned by getState; the touch and focus handlers here
     * never read or change it.
     */
    enum FocusState {
        noFocus, hasFocus, error;
    }

    /**
     * Set by showLeftHint; the left hint's visibility changes only on the next onFocus or
     * onMissFocus.
     */
    private boolean leftHintVisible;
    /**
     * When true, onFocus, onMissFocus and showError(false) make the message line VISIBLE instead
     * of leaving it INVISIBLE or unchanged.
     */
    private boolean errorTextAllVisible = false;
    /**
     * showRightHint(true) sets this and nothing resets it, so onMissFocus on empty text shows the
     * right hint again after onFocus hid it.
     */
    private boolean rightHintShown = false;
    /**
     * Gates the icon only in showError(true); onError and setRightImg show it regardless.
     */
    private boolean showRightImage;
    /**
     * Written only by showError, and read by the touch, focus and blur paths so they do not
     * overwrite error colours.
     */
    private boolean errorShown;

    FocusState mState = FocusState.noFocus;
    /**
     * Both stay null if asset loading fails in initViews; onFocus checks for null, but the touch
     * handler and onMissFocus pass the value to setTypeface as is.
     */
    private Typeface robotoMediumTypeface;
    private Typeface robotoRegularTypeface;

    public CustomMonitoringPasteEditText(Context context) {
        super(context);
        init(context);
    }

    public CustomMonitoringPasteEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomMonitoringPasteEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindTouchListener() {
        // On ACTION_DOWN the active look is applied at once, before any focus change arrives.
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setLineHeightBigger(true);
                    // While an error is shown, the red underline and hint colours are kept, and
                    // only thickness, cursor and typeface change.
                    if (!errorShown) {
                        setLineColor(inputColor);
                        setHintColor(inputColor);
                        errorText.setTextColor(ContextCompat.getColor(context, inputColor));
                        setLineColor(inputColor);
                    }
                    editText.setCursorVisible(true);
                    editText.setTypeface(robotoMediumTypeface);
                    showHint(true);
                    if (touchDownListener != null) {
                        touchDownListener.onEditTextTouch();
                    }
                    // Puts the cursor at the end, then requests focus; if the field was not
                    // focused, this triggers the focus listener and onFocus.
                    editText.setSelection(editText.getText().length());
                    editText.requestFocus();
                }
                // Returning false lets the field's own touch handling (cursor placement, keyboard)
                // still run.
                return false;
            }
        });
    }

    private void bindFocusListener() {
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Moves the cursor to the end before the focus styling is applied.
                    editText.setSelection(editText.getText().toString().length());
                    onFocus();
                } else {
                    onMissFocus();
                }
                // The external listener runs after the internal styling, so it sees the updated
                // views and can override them.
                if (focusListener != null) {
                    focusListener.onFocus(v, hasFocus);
                }
            }
        });
    }

    private void initViews(Context context) {
        // attachToRoot is true, so the layout's children become children of this view, and the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.custom_edit_text_monitoring_paste, this, true);
        this.context = context;
        // The stub is inflated only once, later, by setRightContainer.
        rightContainerStub = findViewById(R.id.vs_container);
        hintText = findViewById(R.id.tv_hint);
        editText = findViewById(R.id.edit_text);
        rightHintText = findViewById(R.id.tv_right_hint);
        errorImage = findViewById(R.id.iv_error);
        line = findViewById(R.id.line);
        errorText = findViewById(R.id.tv_show_error);
        leftHintText = findViewById(R.id.tv_left_hint);
        editLayout = findViewById(R.id.ll_edit_layout);
        moneyHint = findViewById(R.id.tv_money_hint);
        // Plain text class with the no-suggestions flag.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // If either font asset fails to load, the exception is swallowed and the typeface fields
        // stay null.
        try {
            robotoMediumTypeface = Typeface.createFromAsset(this.context.getAssets(),
                    "fonts/Roboto-Medium.ttf");
            robotoRegularTypeface = Typeface.createFromAsset(this.context.getAssets(),
                    "fonts/Roboto-Regular.ttf");
        } catch (Exception e) {
        }
    }

    /**
     * Margins change only when the icon's parent is a LinearLayout or RelativeLayout; any other
     * parent is left untouched.
     */
    private void setIconMargins(int left, int top, int right, int bottom) {
        if (errorImage == null) {
            return;
        }
        if (errorImage.getParent() instanceof LinearLayout) {
            //布局为linearLayout
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) errorImage.getLayoutParams();
            layoutParams.setMargins(left, top, right, bottom);
        } else if (errorImage.getParent() instanceof RelativeLayout) {
            //布局为relativeLayout
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) errorImage.getLayoutParams();
            layoutParams.setMargins(left, top, right, bottom);
        }
    }

    // 高低亮
    private void setLineHeightBigger(boolean isBigger) {
        // The layout params are changed in place, so requestLayout below is needed for the new
        // height to take effect; for example, the default 2dp becomes dp2px(2) pixels.
        if (isBigger) {
            line.getLayoutParams().height = TngDensityUtil.dp2px(clickedLineHeight);
        } else {
            line.getLayoutParams().height = TngDensityUtil.dp2px(unclickedLineHeight);
        }
        line.requestLayout();
    }

    public FontAutoCompleteMonitoringPasteTextView getEditText() {
        return editText;
    }

    public ImageView getRightImage() {
        return errorImage;
    }

    public FocusState getState() {
        return mState;
    }

    public TextView getTvHint() {
        return hintText;
    }

    public TextView getTvLeftHint() {
        return leftHintText;
    }

    public FontTextView getTvMoneyHint() {
        return moneyHint;
    }

    /**
     * Constructors already call this, so callers need not call it again; a second call would
     * inflate and append the layout once more. initViews must run first because both listeners use
     * editText.
     */
    public CustomMonitoringPasteEditText init(Context context) {
        initViews(context);
        bindTouchListener();
        bindFocusListener();
        return this;
    }

    /**
     * onMissFocus applies the idle look right away; if the field is empty, normalHintMsg becomes
     * the field's hint and the label is hidden.
     */
    public CustomMonitoringPasteEditText initData(String errorHintMsg, String normalHintMsg, String errorMsg, String notErrorMsg) {
        this.errorHintMsg = errorHintMsg;
        this.normalHintMsg = normalHintMsg;
        this.errorMsg = errorMsg;
        this.notErrorMsg = notErrorMsg;
        onMissFocus();
        return this;
    }

    /**
     * Unlike showError(true), this does not set errorShown, so the next focus change can replace
     * the error colours; it also shows the icon whatever showRightImage says.
     */
    public void onError() {
        hintText.setVisibility(VISIBLE);
        hintText.setTextColor(ContextCompat.getColor(context, defaultErrorColor));
        hintText.setText(errorHintMsg);
        errorImage.setVisibility(VISIBLE);
        line.setBackgroundColor(ContextCompat.getColor(context, defaultErrorColor));
        setLineHeightBigger(true);
        errorText.setVisibility(VISIBLE);
        errorText.setTextColor(ContextCompat.getColor(context, defaultErrorColor));
        errorText.setText(errorMsg);
    }

    /**
     * The label always switches to normalHintMsg, even under an error; only its colour stays red
     * when errorShown is set.
     */
    public void onFocus() {
        hintText.setVisibility(VISIBLE);
        editText.setHint("");
        if (!errorShown) {
            hintText.setTextColor(ContextCompat.getColor(context, inputColor));
            errorImage.setVisibility(GONE);
            line.setBackgroundColor(ContextCompat.getColor(context, inputColor));
        }
        hintText.setText(normalHintMsg);
        setLineHeightBigger(true);
        if (robotoMediumTypeface != null) {
            editText.setTypeface(robotoMediumTypeface);
        }
        showRightHint(false);
        if (leftHintVisible) {
            leftHintText.setVisibility(VISIBLE);
        }
        // With errorTextAllVisible off and no error shown, the text below stays INVISIBLE rather
        // than GONE, keeping its space so the layout does not shift on focus.
        if (errorTextAllVisible || errorShown) {
            errorText.setVisibility(VISIBLE);
        } else {
            errorText.setVisibility(INVISIBLE);
        }
    }

    /**
     * First resets colours and thickness unless an error is shown, then arranges hints by content
     * whether or not there is an error.
     */
    public void onMissFocus() {
        if (!errorShown) {
            hintText.setVisibility(VISIBLE);
            hintText.setText(normalHintMsg);
            editText.setHint("");
            hintText.setTextColor(ContextCompat.getColor(context, defaultTextColor));
            errorText.setTextColor(ContextCompat.getColor(context, defaultTextColor));
            errorImage.setVisibility(GONE);
            line.setBackgroundColor(ContextCompat.getColor(context, defaultTextColor));
            setLineHeightBigger(false);
            // With an empty notErrorMsg the message line keeps its current text and visibility.
            if (!TextUtils.isEmpty(notErrorMsg)) {
                errorText.setVisibility(VISIBLE);
                errorText.setText(notErrorMsg);
            }
        }
        leftHintText.setVisibility(GONE);
        // With empty text the underline goes to 1dp even under an error: the red colour stays but
        // the line thins.
        if (editText.getText().length() == 0) {
            setLineHeightBigger(false);
            hintText.setVisibility(GONE);
            editText.setHint(normalHintMsg);
            editText.setTypeface(robotoRegularTypeface);
            if (rightHintShown) {
                rightHintText.setVisibility(VISIBLE);
            }
        } else {
            if (leftHintVisible) {
                leftHintText.setVisibility(VISIBLE);
            }
        }
        if (errorTextAllVisible) {
            errorText.setVisibility(VISIBLE);
        }
    }

    /**
     * Replaces any click listener on the field; each click reapplies onFocus and leaves errorShown
     * as it is, so error colours remain.
     */
    public void setClearErrorListener() {
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onFocus();
            }
        });
    }

    /**
     * Takes dp; it is applied on the next setLineHeightBigger call, not immediately.
     */
    public CustomMonitoringPasteEditText setClickedLineHeight(int clickedLineHeight) {
        this.clickedLineHeight = clickedLineHeight;
        return this;
    }

    /**
     * The new colour is used at the next state change; views already coloured keep the old one.
     */
    public CustomMonitoringPasteEditText setDefaultErrorColor(int defaultErrorColor) {
        this.defaultErrorColor = defaultErrorColor;
        return this;
    }

    public CustomMonitoringPasteEditText setDefaultTextColor(int defaultTextColor) {
        this.defaultTextColor = defaultTextColor;
        return this;
    }

    public CustomMonitoringPasteEditText setEditBackgroundColor(int backgroundRes) {
        editLayout.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * The height is in dp and is converted to pixels before it is assigned.
     */
    public void setEditHeight(int height) {
        ViewGroup.LayoutParams layoutParams = editLayout.getLayoutParams();
        layoutParams.height = TngDensityUtil.dp2px(height);
        editLayout.setLayoutParams(layoutParams);
    }

    public CustomMonitoringPasteEditText setEditHintColor(int color) {
        editText.setHintTextColor(ContextCompat.getColor(context, color));
        return this;
    }

    public CustomMonitoringPasteEditText setEditTextColor(int color) {
        editText.setTextColor(ContextCompat.getColor(context, color));
        return this;
    }

    /**
     * The same sp size goes to the field and the left hint so both read at one scale.
     */
    public CustomMonitoringPasteEditText setEditTextSize(int size) {
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        leftHintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public void setErrorImg(boolean visible) {
        if (visible) {
            errorImage.setVisibility(VISIBLE);
        } else {
            errorImage.setVisibility(GONE);
        }
    }

    /**
     * Read by onError and by showError(boolean).
     */
    public CustomMonitoringPasteEditText setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public void setErrorTextAllVisible(boolean errorTextAllVisible) {
        this.errorTextAllVisible = errorTextAllVisible;
    }

    public void setErrorTextColor(int color) {
        errorText.setTextColor(ContextCompat.getColor(context, color));
    }

    /**
     * Takes a View visibility constant; the next focus change or showError call can override it.
     */
    public void setErrorVisible(int visibility) {
        errorText.setVisibility(visibility);
    }

    public CustomMonitoringPasteEditText setHintColor(int color) {
        hintText.setTextColor(ContextCompat.getColor(context, color));
        return this;
    }

    public void setLineColor(int color) {
        line.setBackgroundColor(ContextCompat.getColor(context, color));
    }

    public CustomMonitoringPasteEditText setOnEditTextTouchDownListener(OnEditTextTouchDownListener listener) {
        this.touchDownListener = listener;
        return this;
    }

    public void setOnFocusListener(OnFocusListener listener) {
        this.focusListener = listener;
    }

    public CustomMonitoringPasteEditText setRMTextColor(int color) {
        leftHintText.setTextColor(ContextCompat.getColor(context, color));
        return this;
    }


    /**
     * Works once: after inflate the stub is detached and rightContainer is set, so a later call
     * only logs a warning. The icon then gets 16dp left and 1dp right margins.
     */
    public CustomMonitoringPasteEditText setRightContainer(@LayoutRes int layoutRes) {
        if (rightContainer == null && rightContainerStub.getParent() != null) {
            rightContainerStub.setLayoutResource(layoutRes);
            rightContainer = rightContainerStub.inflate();
            setIconMargins(TngDensityUtil.dp2px(16), 0, TngDensityUtil.dp2px(1), 0);
        } else {
            CommonUiLog.e("MonitoringPasteEditText", "warn:已经初始化过了");
        }
        return this;
    }

    /**
     * Must follow setRightContainer; before it, the listener is dropped and a warning is logged.
     */
    public void setRightContainerClickListener(@Nullable OnClickListener l) {
        if (rightContainer != null) {
            rightContainer.setOnClickListener(l);
        } else {
            CommonUiLog.e("MonitoringPasteEditText", "warn:mRightView 为null");
        }
    }

    public void setRightHintText(String text) {
        rightHintText.setText(text);
    }

    /**
     * Sets the drawable as the icon's background and shows it; a later onFocus or onMissFocus
     * without an error hides it again.
     */
    public void setRightImg(Drawable drawable) {
        errorImage.setVisibility(VISIBLE);
        errorImage.setBackground(drawable);
    }

    public void setShowRightImage(boolean showRightImage) {
        this.showRightImage = showRightImage;
    }

    public void setState(FocusState state) {
        this.mState = state;
    }

    /**
     * A colour resource id used for the focused and non-error look.
     */
    public CustomMonitoringPasteEditText setTheColorInTheInput(int color) {
        this.inputColor = color;
        return this;
    }

    public CustomMonitoringPasteEditText setTypefaceRobotoMedium(Typeface robotoMedium) {
        this.robotoMediumTypeface = robotoMedium;
        return this;
    }

    public CustomMonitoringPasteEditText setTypefaceRobotoRegular(Typeface robotoRegular) {
        this.robotoRegularTypeface = robotoRegular;
        return this;
    }

    public CustomMonitoringPasteEditText setUnclickedLineHeight(int height) {
        this.unclickedLineHeight = height;
        return this;
    }

    /**
     * Uses the messages stored by initData and setErrorMsg.
     */
    public void showError(boolean error) {
        showError(error, errorHintMsg, normalHintMsg, errorMsg, notErrorMsg);
    }

    public void showHint(boolean show) {
        if (show) {
            hintText.setVisibility(VISIBLE);
            editText.setHint("");
            hintText.setText(normalHintMsg);
        } else {
            hintText.setVisibility(GONE);
        }
    }

    public CustomMonitoringPasteEditText showLeftHint(boolean shown) {
        this.leftHintVisible = shown;
        return this;
    }

    /**
     * Hiding leaves rightHintShown true, which onMissFocus later reads.
     */
    public void showRightHint(boolean show) {
        if (show) {
            rightHintShown = true;
            rightHintText.setVisibility(VISIBLE);
        } else {
            rightHintText.setVisibility(GONE);
        }
    }

    /**
     * errorShown is stored first so later touch, focus and blur handling keeps the error colours
     * until showError(false).
     */
    public void showError(boolean error, String errorHint, String normalHint, String errorMessage, String notErrorMessage) {
        errorShown = error;
        if (error == true) {
            hintText.setTextColor(ContextCompat.getColor(context, defaultErrorColor));
            hintText.setText(errorHint);
            if (showRightImage) {
                errorImage.setVisibility(VISIBLE);
            }
            line.setBackgroundColor(ContextCompat.getColor(context, defaultErrorColor));
            errorText.setVisibility(VISIBLE);
            errorText.setTextColor(ContextCompat.getColor(context, defaultErrorColor));
            errorText.setText(errorMessage);
        } else {
            // The non-error branch uses the input colour even when the field is unfocused, and
            // leaves the underline thickness unchanged.
            hintText.setTextColor(ContextCompat.getColor(context, inputColor));
            hintText.setText(normalHint);
            errorImage.setVisibility(GONE);
            line.setBackgroundColor(ContextCompat.getColor(context, inputColor));
            if (errorTextAllVisible) {
                errorText.setVisibility(VISIBLE);
            } else {
                errorText.setVisibility(INVISIBLE);
            }
            errorText.setTextColor(ContextCompat.getColor(context, inputColor));
            errorText.setText(errorMessage);
        }
    }

    /**
     * Returns this instance unchanged; no views or fields are touched.
     */
    public CustomMonitoringPasteEditText Build(Context context) {
        return this;
    }
}
