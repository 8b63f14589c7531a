/*
 * A compound input field that inflates a layout into this LinearLayout and wraps an EditText with
 * a floating hint, left and right hints, an underline, an error text and an error icon. Each
 * constructor runs init, which binds the child views and loads two Roboto typefaces from assets,
 * then installs touch and focus listeners on the EditText. Focus changes go to onFocus or
 * onMissFocus, which recolor the hint, underline and text from the color resource id fields.
 * showError sets the isError flag that the touch handler, onFocus and onMissFocus check before
 * overwriting colors. initData stores the hint and error strings and applies the unfocused look at
 * once, so the color setters should be called before it.
 */
package my.com.dorrevia.ewallet.commonui.edittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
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

import my.com.dorrevia.ewallet.commonui.R;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;

/**
 * 自定义组合输入框
 */
public class RMTNGEditText extends LinearLayout {

    /**
     * Set to true by showRightHint(true) and never reset, because showRightHint(false) only hides
     * the view; onMissFocus uses it to bring the right hint back whenever the text is empty.
     */
    private boolean rightHintShown = false;
    /**
     * Set only through showLeftHint. onFocus, and onMissFocus when the text is non-empty, show the
     * left hint only while this is true.
     */
    private boolean leftHintShown;

    /**
     * 黑色文字颜色
     */
    public static final int BLACK_COLOR_TYPE = 1;

    /**
     * 蓝色文字颜色
     */
    public static final int BLUE_COLOR_TYPE = 2;

    /**
     * hint色值
     **/
    private int defaultTextColor = R.color.color_FF787878;

    //边框和文字的错误色
    private int errorColor = R.color.color_FFFF3B30;

    /**
     * Color resource id used for text, hint and underline while typing with the black color type,
     * and by showError(false). It can be replaced with setTheColorInTheInput.
     */
    private int inputColor = R.color.color_FF282828;

    //正常输入色
    private int focusColor = R.color.dodger_blue;

    /**
     * Both are loaded from assets in initViews and can be replaced by the typeface setters. The
     * touch handler and onFocus apply robotoMedium.
     */
    private Typeface robotoMedium;
    private Typeface robotoRegular;

    /**
     * Saved by initViews and used to resolve every color resource id through ContextCompat.
     */
    private Context context;

    private TextView hintView;
    private EditText editText;
    //显示在输入框右上角的hint
    private TextView rightHintView;
    private TextView errorView;
    private ImageView errorIcon;

    //输入框左上角的hint
    private TextView leftHintView;

    /**
     * The four messages are filled by initData, and errorMsg also by setDownError. onError and
     * onNormal put errorHintMsg in the hint view. normalHintMsg is the floating hint, and it is
     * also the EditText's own hint when the field is empty and unfocused.
     */
    String errorHintMsg;
    String normalHintMsg;
    String errorMsg;
    String notErrorMsg;

    /**
     * Read and written only through getState and setState; none of the display methods here change
     * it.
     */
    FocusState mState = FocusState.noFocus;

    private View lineView;

    //是否为错误显示
    private boolean isError;

    /**
     * Compared against colorTypeBlack and colorTypeBlue in onFocus and onNormal. Any other value
     * skips their color branch entirely.
     */
    private int colorType = BLACK_COLOR_TYPE;

    /**
     * 默认右边不显示错误图标
     */
    private boolean showRightImage;

    /**
     * These hold the same values as the public BLUE_COLOR_TYPE and BLACK_COLOR_TYPE, so callers
     * can pass either.
     */
    private static final int colorTypeBlue = 2;
    private static final int colorTypeBlack = 1;

    /**
     * Not validated, and it only takes effect at the next onFocus or onNormal call.
     */
    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    /**
     * Each constructor calls init right after super, so the child views exist before any setter
     * runs. attrs are passed only to the superclass and are not read here.
     */
    public RMTNGEditText(Context context) {
        super(context);
        init(context);
    }

    public RMTNGEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RMTNGEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }



    /**
     * Read only by showError(true), where it decides whether the error icon becomes visible.
     */
    public void setShowRightImage(boolean showRightImage) {
        this.showRightImage = showRightImage;
    }

    enum FocusState {
        noFocus,

        hasFocus,

        error
    }

    /**
     * Takes a color resource id, not a packed color value, and resolves it through
     * ContextCompat.getColor.
     */
    public void setHintColor(int color) {
        hintView.setTextColor(ContextCompat.getColor(context, color));
    }

    public void setLineColor(int color) {
        lineView.setBackgroundColor(ContextCompat.getColor(context, color));
    }

    /**
     * Resizes the ll_edit_layout container, the same view that setEditHeight resizes. The argument
     * is in dp and is converted to pixels by TngDensityUtil.dp2px.
     */
    public void setBackgroundHeight(int height){
        LinearLayout editLayout = findViewById(R.id.ll_edit_layout);
        ViewGroup.LayoutParams params=editLayout.getLayoutParams();
        params.height = TngDensityUtil.dp2px(height);
        editLayout.setLayoutParams(params);
    }

    /*设置输入框高度*/
    public void setEditHeight(int backgroundHeight){
        LinearLayout backgroundLayout = findViewById(R.id.ll_edit_layout);
        ViewGroup.LayoutParams params=backgroundLayout.getLayoutParams();
        params.height = TngDensityUtil.dp2px(backgroundHeight);
        backgroundLayout.setLayoutParams(params);
    }
    /**
     * 设置字体大小
     * @param size
     */
    public RMTNGEditText setEditTextSize(int size){
        // The size is in sp and is applied to both the EditText and the left hint so the two stay
        // matched.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
        leftHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
        return this;
    }
    public void setErrorTextColor(int color) {
        errorView.setTextColor(ContextCompat.getColor(context, color));
    }


    /**
     * Replaces any click listener on the EditText with one that reapplies the focused styling on
     * each click. isError itself is not changed.
     */
    public void setClearErrorListener() {
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onFocus();
            }
        });
    }

    private void initViews(Context context) {
        // attachToRoot is true, so the inflated children become children of this layout. This must
        // run before the findViewById calls below.
        LayoutInflater.from(context).inflate(R.layout.custom_text_input_layout, this, true);
        this.context = context;
        hintView = findViewById(R.id.tv_hint);
        editText = findViewById(R.id.edit_text);
        rightHintView = findViewById(R.id.tv_right_hint);
        errorIcon = findViewById(R.id.iv_error);
        lineView = findViewById(R.id.line);
        errorView = findViewById(R.id.tv_show_error);
        leftHintView = findViewById(R.id.tv_left_hint);

        robotoMedium = Typeface.createFromAsset(this.context.getAssets(), "fonts/Roboto-Medium.ttf");
        robotoRegular = Typeface.createFromAsset(this.context.getAssets(), "fonts/Roboto-Regular.ttf");
    }

    public EditText getEditText() {
        return editText;
    }

    public FocusState getState() {
        return mState;
    }

    public void setState(FocusState state) {
        this.mState = state;
    }

    public TextView getTvLeftHint() {
        return this.leftHintView;
    }


    /**
     * Ignores its argument and returns this unchanged.
     */
    public RMTNGEditText Build(Context context) {
        return this;
    }

    /**
     * Views must be bound before the listeners are installed, because both listeners refer to
     * editText and the color fields.
     */
    public RMTNGEditText init(Context context) {
        initViews(context);
        setupTouchListener();
        setupFocusListener();
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupTouchListener() {
        // On ACTION_DOWN, when not in error, the underline, hint and error text take inputColor.
        // In either case the cursor, the medium font and the floating hint are shown, the touch
        // callback fires, the cursor moves to the end and focus is requested. Returning false lets
        // the EditText still handle the event normally.
        editText.setOnTouchListener((View v, MotionEvent event)-> {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!isError) {
                        setLineColor(inputColor);
                        setHintColor(inputColor);
                        errorView.setTextColor(ContextCompat.getColor(context, inputColor));
                        setLineColor(inputColor);
                    }
                    editText.setCursorVisible(true);
                    editText.setTypeface(robotoMedium);
                    showHint(true);
                    if (touchDownListener != null) {
                        touchDownListener.onEditTextTouch();
                    }
                    // Places the cursor after the last character. The focus listener does the same
                    // when focus is newly gained.
                    editText.setSelection(editText.getText().length());
                    editText.requestFocus();
                }
                return false;
        });
    }

    /**
     * Stays null until setOnEditTextTouchDownListener is called; the touch handler checks it for
     * null before calling it.
     */
    private OnEditTextTouchDownListener touchDownListener;

    /**
     * 顶部hint 是否显示
     *
     * @param show
     * @return
     */
    public RMTNGEditText showLeftHint(boolean show) {
        // Only stores the flag; the visibility changes at the next onFocus or onMissFocus.
        leftHintShown = show;
        return this;
    }

    /**
     * 输入框右上角大屏文案
     *
     * @param b
     */
    public void showRightHint(boolean show) {
        if (show) {
            rightHintShown = true;
            rightHintView.setVisibility(View.VISIBLE);
        }else{
            rightHintView.setVisibility(View.GONE);
        }
    }

    public void setRightHintText(String text) {
        rightHintView.setText(text);
    }

    /**
     * 展示hint
     *
     * @param isShow
     */
    public void showHint(boolean isShow) {
        // Clearing the EditText hint keeps normalHintMsg from appearing both inside the field and
        // above it.
        if (isShow) {
            hintView.setVisibility(View.VISIBLE);
            editText.setHint("");
            hintView.setText(normalHintMsg);
        } else {
            hintView.setVisibility(View.GONE);
        }
    }

    /**
     * Color resource id for the unfocused hint, error text and underline in onMissFocus, and for
     * the underline in onNormal with the black color type.
     */
    public RMTNGEditText setDefaultTextColor(int defaultTextColor) {
        this.defaultTextColor = defaultTextColor;
        return this;
    }

    public RMTNGEditText setDefaultErrorColor(int defaultErrorColor) {
        this.errorColor = defaultErrorColor;
        return this;
    }

    public RMTNGEditText setTypefaceRobotoMedium(Typeface robotoMedium) {
        this.robotoMedium = robotoMedium;
        return this;
    }

    public RMTNGEditText setTypefaceRobotoRegular(Typeface robotoRegular) {
        this.robotoRegular = robotoRegular;
        return this;
    }

    /**
     * Only overwrites errorMsg. It appears the next time onError, onNormal or showError(boolean)
     * runs.
     */
    public RMTNGEditText setDownError(String downError) {
        this.errorMsg = downError;
        return this;
    }

    /**
     * Makes the icon visible. A later onFocus, or onMissFocus while not in error, hides it again.
     */
    public void setRightImg(int  imgId ) {
        errorIcon.setVisibility(View.VISIBLE);
        errorIcon.setImageResource(imgId);
    }

    public RMTNGEditText setTheColorInTheInput(int colorId) {
        this.inputColor = colorId;
        return this;
    }

    /**
     * The trailing onMissFocus applies the unfocused look at once. For example, with empty text
     * the hint view is hidden and normalHintMsg becomes the EditText's placeholder.
     */
    public RMTNGEditText initData(String errorHint, String normalHint, String errorText, String notErrorText) {
        this.errorHintMsg = errorHint;
        this.normalHintMsg = normalHint;
        this.errorMsg = errorText;
        this.notErrorMsg = notErrorText;
        this.onMissFocus();
        return this;
    }

    public RMTNGEditText setOnEditTextTouchDownListener(OnEditTextTouchDownListener listener) {
        this.touchDownListener = listener;
        return this;
    }

    /**
     * 焦点变化回调
     */
    private OnFocusListener focusListener;

    public void setOnFocusListener(OnFocusListener listener) {
        this.focusListener = listener;
    }

    private void setupFocusListener() {
        // On gaining focus the cursor moves to the end before onFocus runs; on losing focus
        // onMissFocus runs. The external listener is called after the internal styling, so it sees
        // the final state.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    editText.setSelection(editText.getText().toString().length());
                    onFocus();
                } else {
                    onMissFocus();
                }
                if (focusListener != null) {
                    focusListener.onFocus(v, hasFocus);
                }
            }
        });
    }

    /**
     * 输入内容错误
     */
    public void onError() {
        // Shows errorHintMsg and errorMsg in errorColor and requests focus. Unlike showError, it
        // leaves isError unchanged, so the next onMissFocus restores the default colors.
        hintView.setVisibility(View.VISIBLE);
        hintView.setTextColor(ContextCompat.getColor(context, errorColor));
        hintView.setText(errorHintMsg);
        leftHintView.setTextColor(ContextCompat.getColor(context, errorColor));
        errorIcon.setVisibility(View.VISIBLE);
        lineView.setBackgroundColor(ContextCompat.getColor(context, errorColor));
        errorView.setVisibility(View.VISIBLE);
        errorView.setTextColor(ContextCompat.getColor(context, errorColor));
        errorView.setText(errorMsg);
        editText.setTextColor(ContextCompat.getColor(context, errorColor));
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * 获取焦点
     */
    public void onFocus() {
        // The isError guard only keeps the hint color for color types other than 1 and 2. For
        // example, with colorType 1 and isError true, the branch below still sets the hint to
        // inputColor.
        hintView.setVisibility(View.VISIBLE);
        editText.setHint("");
        if (!isError) {
            hintView.setTextColor(ContextCompat.getColor(context, inputColor));
        }
        hintView.setText(normalHintMsg);
        errorIcon.setVisibility(View.GONE);
        lineView.setBackgroundColor(ContextCompat.getColor(context, inputColor));
        editText.setTypeface(robotoMedium);
        showRightHint(false);

        // The black type colors text and hints with inputColor, and the blue type uses focusColor;
        // the underline above always uses inputColor.
        if (colorType == colorTypeBlack) {
            hintView.setTextColor(ContextCompat.getColor(context, inputColor));
            leftHintView.setTextColor(ContextCompat.getColor(context, inputColor));
            editText.setTextColor(ContextCompat.getColor(context, inputColor));
        } else if (colorType == colorTypeBlue){
            hintView.setTextColor(ContextCompat.getColor(context, focusColor));
            leftHintView.setTextColor(ContextCompat.getColor(context, focusColor));
            editText.setTextColor(ContextCompat.getColor(context, focusColor));
        }

        if(leftHintShown) {
            leftHintView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 恢复正常显示
     */
    public void onNormal() {
        // The black type draws a 1dp underline in defaultTextColor, and the blue type a 2dp
        // underline in focusColor.
        if (colorType == colorTypeBlack) {
            hintView.setTextColor(ContextCompat.getColor(context, inputColor));
            leftHintView.setTextColor(ContextCompat.getColor(context, inputColor));
            lineView.setBackgroundColor(ContextCompat.getColor(context, defaultTextColor));
            setLineHeightBigger(false);
            errorView.setTextColor(ContextCompat.getColor(context, inputColor));
            editText.setTextColor(ContextCompat.getColor(context, inputColor));
        }else if (colorType == colorTypeBlue) {
            hintView.setTextColor(ContextCompat.getColor(context, focusColor));
            leftHintView.setTextColor(ContextCompat.getColor(context, focusColor));
            lineView.setBackgroundColor(ContextCompat.getColor(context, focusColor));
            setLineHeightBigger(true);
            errorView.setTextColor(ContextCompat.getColor(context, focusColor));
            editText.setTextColor(ContextCompat.getColor(context, focusColor));
        }

        hintView.setVisibility(View.VISIBLE);
        hintView.setText(errorHintMsg);
        // INVISIBLE keeps the error text's space in the layout, so the field does not shift when
        // the text reappears.
        errorView.setVisibility(View.INVISIBLE);
        errorView.setText(errorMsg);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * 失去焦点时显示
     */
    public void onMissFocus() {
        // While in error, none of the colors, the error icon or the error text are touched here,
        // so the error styling survives the loss of focus. The hint placement below still runs.
        if (!isError) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(normalHintMsg);
            editText.setHint("");
            hintView.setTextColor(ContextCompat.getColor(context, defaultTextColor));
            errorView.setTextColor(ContextCompat.getColor(context, defaultTextColor));
            errorIcon.setVisibility(View.GONE);
            lineView.setBackgroundColor(ContextCompat.getColor(context, defaultTextColor));
            // An empty notErrorMsg leaves errorView's visibility and text as they were.
            if (!TextUtils.isEmpty(notErrorMsg)) {
                errorView.setVisibility(View.VISIBLE);
                errorView.setText(notErrorMsg);
            }

        }
        // Hidden first so that the left hint ends up visible only in the non-empty case below.
        leftHintView.setVisibility(View.GONE);

        // 显示右上角的hint
        if(editText.getText().length() == 0) {
            hintView.setVisibility(View.GONE);
            editText.setHint(normalHintMsg);
            if (rightHintShown) {
                rightHintView.setVisibility(View.VISIBLE);
            }
        }else{
            if (leftHintShown) {
                // 显示左上角hint
                leftHintView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 输入框设置错误
     *
     * @param isError   出现错误导致的显示
     * @param errorHint 当出现错误时，hint提示信息
     * @param hint      输入内容规则提示信息
     * @param error     错误显示信息
     * @param noError   正常显示提示信息
     */
    public void showError(boolean isError, String errorHint, String hint, String error, String noError) {

        // Stored first so that later touch, onFocus and onMissFocus calls respect the error state.
        this.isError = isError;
        if (isError) {
            hintView.setTextColor(ContextCompat.getColor(context, errorColor));
            hintView.setText(errorHint);
            leftHintView.setTextColor(ContextCompat.getColor(context, errorColor));
            editText.setTextColor(ContextCompat.getColor(context, errorColor));
            if (showRightImage) {
                errorIcon.setVisibility(View.VISIBLE);
            }
            lineView.setBackgroundColor(ContextCompat.getColor(context, errorColor));
            errorView.setVisibility(View.VISIBLE);
            errorView.setTextColor(ContextCompat.getColor(context, errorColor));
            errorView.setText(error);
        } else {
            hintView.setTextColor(ContextCompat.getColor(context, inputColor));
            hintView.setText(hint);
            leftHintView.setTextColor(ContextCompat.getColor(context, inputColor));
            editText.setTextColor(ContextCompat.getColor(context, inputColor));
            errorIcon.setVisibility(GONE);
            lineView.setBackgroundColor(ContextCompat.getColor(context, inputColor));
            // Even when not in error, errorView stays visible and shows the noError text in
            // inputColor.
            errorView.setVisibility(View.VISIBLE);
            errorView.setTextColor(ContextCompat.getColor(context, inputColor));
            errorView.setText(noError);
        }
    }

    /**
     * 输入框设置错误
     *
     * @param isError 出现错误导致的显示
     */
    public void showError(boolean isError) {
        // Uses the messages stored by initData and setDownError.
        showError(isError, errorHintMsg, normalHintMsg, errorMsg, notErrorMsg);
    }

    public void setLineHeightBigger(boolean isBiggerHeight) {
        if (isBiggerHeight) {
            // Only the existing LayoutParams object is changed here, so requestLayout below is
            // needed for the new height to be applied.
            lineView.getLayoutParams().height = TngDensityUtil.dp2px(2);
        } else {
            lineView.getLayoutParams().height = TngDensityUtil.dp2px(1);
        }
        lineView.requestLayout();
    }
}
