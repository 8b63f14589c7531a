/*
 * EditText that draws its own PIN entry display in place of the normal text rendering: a fixed
 * number of short underline slots, a blue cursor bar at the next empty slot, and the entered
 * digits or asterisks above the filled slots. init sets the dp-based sizes, numeric input and a
 * length filter equal to the slot count. The Callback fires either when the IME Done action
 * occurs, with whatever text is present, or automatically when the text reaches the maximum
 * length, if auto callback is enabled. The line geometry setters redraw at once, and
 * setMaxPinCodeLength changes both the filter and the number of slots drawn.
 */
package com.alipay.iap.android.common.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.iap.android.common.utils.UiUtil;

public class PinCodeView extends EditText {
    private int mLineWidth;
    private int mLineHeight;
    private int mLineColor = 0xFF949494;
    private int mLineMargin;
    private int mMaxPinCodeLength = 6;

    private Paint mLinePaint = new Paint();
    private boolean mSecurePinCode = false;

    private boolean mAutoCallbackWhenComplete = false;
    private Callback mCallback;

    private String mLastPinCode;

    public PinCodeView(Context context) {
        super(context);
        init();
    }

    public PinCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mLineWidth = UiUtil.dp2px(getResources(), 20);
        mLineHeight = UiUtil.dp2px(getResources(), 1);
        mLineMargin = UiUtil.dp2px(getResources(), 20);

        setFocusable(true);

        setTextColor(0xFF212121);
        setBackgroundColor(Color.TRANSPARENT);

        // Applying the default length here installs the LengthFilter, so typing or pasting past
        // six characters is cut off.
        setMaxPinCodeLength(mMaxPinCodeLength);

        setInputType(InputType.TYPE_CLASS_NUMBER);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);

        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done triggers the callback even when fewer digits than the maximum have been
                // entered, including an empty string.
                if (actionId == EditorInfo.IME_ACTION_DONE && mCallback != null) {
                    mCallback.onPinCodeInputFinished(getText().toString());
                    return true;
                } else {
                    return false;
                }
            }
        });

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String pinCode = s.toString();
                // Skipping unchanged text stops a repeated afterTextChanged with the same content
                // from firing the completion callback twice.
                if (TextUtils.equals(pinCode, mLastPinCode)) {
                    return;
                }

                mLastPinCode = pinCode;

                // Uses >= because the length filter normally caps the text at the maximum, so
                // reaching it exactly is the usual trigger.
                if (pinCode.length() >= mMaxPinCodeLength && mAutoCallbackWhenComplete && mCallback != null) {
                    mCallback.onPinCodeInputFinished(pinCode);
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int scrollX = getScrollX();
        int scrollY = getScrollY();

        // Centres the row of slots: total width is the slot count times the line width, plus one
        // margin between each pair. With line width and margin both 40px, 6*40 + 5*40 = 440px, so
        // in a 600px-wide view the first slot starts at scrollX + 80. Adding the scroll offsets
        // keeps the drawing in the visible area.
        int startX = scrollX + (width - (mLineWidth * mMaxPinCodeLength + (mMaxPinCodeLength - 1) * mLineMargin)) / 2;
        int startY = scrollY + (height - mLineHeight) / 2;

        // 划分割线
        mLinePaint.setStyle(Paint.Style.FILL);
        String pinCode = getText().toString();
        int pinCodeCount = pinCode.length();

        int padding = UiUtil.dp2px(getResources(), 8);
        int textStartX = startX;
        for (int i = 0; i < mMaxPinCodeLength; i++) {
            // Slots before the text length get no line, the slot at the text length gets a
            // 2px-wide blue vertical cursor spanning the height minus 8dp padding at each end, and
            // later slots get the grey underline. For six slots holding two digits, slot 2 shows
            // the cursor and slots 3 to 5 the underline; a full PIN shows no cursor.
            if (i == pinCodeCount) {
                mLinePaint.setColor(0xFF157AFB);
                int lineStartX = startX + mLineWidth / 2;
                canvas.drawRect(lineStartX, scrollY + padding, lineStartX + 2 , scrollY + height - padding, mLinePaint);
            } else if (i > pinCodeCount) {
                mLinePaint.setColor(mLineColor);
                canvas.drawRect(startX, startY, startX + mLineWidth, startY + mLineHeight, mLinePaint);
            }
            startX += (mLineWidth + mLineMargin);
        }

        if (TextUtils.isEmpty(pinCode)) {
            return;
        }

        // 填充 Text
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        int textSize = (int) getTextSize();
        // The baseline sits textSize above the bottom, plus 4dp. Each character is shifted right
        // by a sixth of the text size from its slot's left edge, then advanced one slot pitch so
        // it lines up with the slots.
        int y = scrollY + height - textSize + UiUtil.dp2px(getResources(), 4);
        for (int i = 0; i < pinCodeCount; i++) {
            // In secure mode each filled slot shows an asterisk; otherwise it shows the digit
            // itself.
            canvas.drawText(mSecurePinCode ? "*" : pinCode.charAt(i) + "", textStartX + textSize / 6, y, textPaint);
            textStartX += (mLineWidth + mLineMargin);
        }
    }

    public void setAutoCallbackWhenComplete(boolean autoCallbackWhenComplete) {
        mAutoCallbackWhenComplete = autoCallbackWhenComplete;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void setLineColor(int lineColor) {
        mLineColor = lineColor;
        invalidate();
    }

    @Override
    public void setLineHeight(int lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setLineMargin(int lineMargin) {
        mLineMargin = lineMargin;
        invalidate();
    }

    public void setLineWidth(int lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setMaxPinCodeLength(int maxPinCodeLength) {
        mMaxPinCodeLength = maxPinCodeLength;
        if (maxPinCodeLength >= 0) {
            // A negative maximum removes all input filters, leaving the length unbounded.
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxPinCodeLength)});
        } else {
            setFilters(new InputFilter[0]);
        }
    }

    public void setSecurePinCode(boolean securePinCode) {
        mSecurePinCode = securePinCode;
        invalidate();
    }

    public void showSoftKeyboard() {
        // Requests the soft keyboard 200ms later through the view's message queue rather than at
        // once.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(PinCodeView.this, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200L);
    }

    /**
     * Receives the entered text when input finishes, either by Done or, if enabled, on reaching
     * the maximum length.
     */
    public interface Callback {
        void onPinCodeInputFinished(String pinCode);
    }
}
