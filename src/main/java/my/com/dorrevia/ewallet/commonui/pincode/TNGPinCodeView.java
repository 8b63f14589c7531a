/*
 * Provides a numeric PIN entry field that keeps the input in a regular EditText but paints it as a
 * row of fixed-size slots instead of normal text. init sizes each slot from the display width,
 * installs a length filter and attaches two listeners: a text watcher reports a completed PIN, and
 * a key listener can clear everything on delete. onDraw reads the current text on each pass and
 * paints every slot's background, its state-colored underline, and either the digit or a dot.
 * Setters change these drawing fields and invalidate so the next draw uses them.
 */
package my.com.dorrevia.ewallet.commonui.pincode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class TNGPinCodeView extends EditText {

    /**
     * Slot sizes in pixels; init derives them from the display width and itemRatio, and the
     * setters may later override them.
     */
    private int itemWidth = 0;
    private int itemHeight = 0;
    private int itemMargin;
    private int maxLength;
    private Paint paint;
    private boolean drawItemBg;
    private boolean autoCallback = true;
    private String lastText;
    /**
     * Dot radius in raw pixels, passed to drawCircle with no dp conversion.
     */
    private int circleRadius = 12;
    private boolean autoResetPin = false;
    private boolean showError = false;
    private boolean securePinCode = false;
    /**
     * Side padding in dp; init and onMeasure convert it to pixels on each use.
     */
    private int padding = 16;
    private float itemRatio = 1.16f;
    private int selectColor = 0xFF0064FF;
    private int unselectColor = 0xFF787878;
    private int errorColor = 0xFFFF3B30;
    private int normalCircleColor = 0xFF282828;
    private int errorCircleColor = 0xFFFF3B30;
    private int bcColor = 0xFFF5F5F5;
    private TNGPinCodeView.Callback callback;

    public TNGPinCodeView(Context context) {
        super(context);
        // maxLength must be set before init, which divides by it to size the slots and installs it
        // as the length filter.
        this.maxLength = 6;
        this.paint = new Paint();
        this.drawItemBg = true;
        this.init();
    }

    public TNGPinCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.maxLength = 6;
        this.paint = new Paint();
        this.drawItemBg = true;
        this.init();
    }

    public TNGPinCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.maxLength = 6;
        this.paint = new Paint();
        this.drawItemBg = true;
        this.init();
    }

    private void init() {
        this.itemMargin = dpToPx(this.getContext(), (float) 8);
        int padding = dpToPx(this.getContext(), (float) this.padding);
        // Splits the screen width, less both side paddings and the gaps between slots, evenly
        // among the slots. At 1080 px wide and density 3: padding 48, margin 24, so (1080 - 96 - 5
        // × 24) / 6 = 144 px per slot, and a height of 144 × 1.16 = 167 px.
        this.itemWidth = (getResources().getDisplayMetrics().widthPixels - padding * 2 - itemMargin * (this.maxLength - 1)) / this.maxLength;
        this.itemHeight = (int) ((float) itemWidth * itemRatio);
        this.setIncludeFontPadding(false);
        this.setWillNotDraw(false);
        this.setBackgroundColor(Color.TRANSPARENT);
        this.setMaxPinCodeLength(this.maxLength);
        this.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.setImeOptions(EditorInfo.IME_ACTION_DONE);
        this.setLongClickable(false);
        this.setTextIsSelectable(false);
        this.setCursorVisible(false);
        this.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // lastText starts null, so the first change is always recorded; comparing against
                // it keeps onComplete from firing again when the watcher runs with unchanged text.
                if (!TextUtils.equals(text, lastText)) {
                    lastText = text;
                    // Uses >= because the length filter caps input at maxLength, so reaching the
                    // cap is the completion signal.
                    if (text.length() >= maxLength && autoCallback && callback != null) {
                        callback.onComplete(text);
                    }
                }

            }
        });
        this.setOnKeyListener(new OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (autoResetPin) {
                    // The listener sees both down and up events, so
                    // clearPin and onClear can run twice per press. Returning false lets the
                    // EditText still handle the key.
                    boolean isDel = keyCode == KeyEvent.KEYCODE_DEL;
                    if (isDel) {
                        clearPin();
                    }
                }

                return false;
            }
        });
    }

    /**
     * The normal path never calls super.onDraw, so the EditText's own text and cursor are not
     * drawn; only the slots below appear.
     */
    protected void onDraw(Canvas canvas) {
        try {
            String content = this.getText().toString();
            int len = content.length();
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setAntiAlias(true);

            for (int i = 0; i < this.maxLength; ++i) {
                // Left edge of slot i; with 144 px slots and 24 px gaps, slot 2 starts at 336 px.
                float start = (float) ((this.itemWidth + this.itemMargin) * i);
                if (this.drawItemBg) {
                    this.paint.setColor(bcColor);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        canvas.drawRoundRect(start, 0, start + this.itemWidth, this.itemHeight, 8, 8, this.paint);
                    } else {
                        RectF rectF = new RectF(start, 0, (float) this.itemWidth + start, this.itemHeight);
                        canvas.drawRoundRect(rectF, 8, 8, this.paint);
                    }
                }
                // Every underline turns errorColor when showError is set and the PIN is full;
                // otherwise only the slot at index len, the next one to fill, gets selectColor,
                // and slot 0 stays unselected while the view lacks focus. A full PIN without error
                // highlights no slot.
                if (this.showError && len == this.maxLength) {
                    this.paint.setColor(errorColor);
                } else if (i > 0 || this.hasFocus()) {
                    if (i == len) {
                        this.paint.setColor(selectColor);
                    } else {
                        this.paint.setColor(unselectColor);
                    }
                } else {
                    this.paint.setColor(unselectColor);
                }
                // Underline is a 2 dp strip along the bottom edge of the slot.
                canvas.drawRect(start,
                        this.itemHeight - dpToPx(getContext(), 2.0f), start + this.itemWidth, this.itemHeight, this.paint);
                if (len > i) {
                    // Reuses the EditText's text paint, so the digit takes the view's text size
                    // and current text color.
                    Paint p = this.getPaint();
                    p.setColor(this.getCurrentTextColor());
                    Paint.FontMetrics metrics = p.getFontMetrics();
                    // Ascent is negative and descent positive, so shifting the baseline by minus
                    // half their sum centers the glyph on the slot's vertical middle.
                    float offset = -(metrics.descent + metrics.ascent) / 2.0f;
                    int baseline = (int) ((float) (this.itemHeight / 2) + offset);
                    if (!this.securePinCode) {
                        String s = content.charAt(i) + "";
                        float offsetx = p.measureText(s);
                        float canvasx = start + (float) (this.itemWidth / 2) - offsetx / 2.0f;
                        canvas.drawText(s, (int) canvasx, baseline, p);
                    } else {
                        // Secure mode replaces each entered digit with a filled dot, colored
                        // errorCircleColor under the same full-and-error rule as the underlines.
                        if (this.showError && len == this.maxLength) {
                            p.setColor(errorCircleColor);
                        } else {
                            p.setColor(normalCircleColor);
                        }
                        p.setAntiAlias(true);
                        float cx = start + (float) (this.itemWidth / 2);
                        canvas.drawCircle(cx, this.itemHeight / 2, this.circleRadius, p);

                    }
                }
            }
        } catch (Exception e) {
            // Any exception while painting falls back to the standard EditText drawing.
            super.onDraw(canvas);
        }

    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Size comes from the display width and itemHeight rather than the parent's measure specs,
        // which super.onMeasure received but this call overrides.
        int viewWidth = getResources().getDisplayMetrics().widthPixels - itemMargin + dpToPx(getContext(), (float) this.padding) * 2;
        this.setMeasuredDimension(viewWidth, this.itemHeight);
    }

    public void setCallback(TNGPinCodeView.Callback callback) {
        this.callback = callback;
    }

    public void clearPin() {
        // Clearing the text runs the text watcher, which records the empty string without
        // reporting completion when maxLength is positive.
        this.setText("");
        if (this.autoCallback && this.callback != null) {
            // Reports the text after clearing, which is the empty string.
            this.callback.onClear(this.getText().toString().trim());
        }
    }

    public void setSelectColor(int color) {
        this.selectColor = color;
        this.invalidate();
    }

    public void setUnSelectColor(int color) {
        this.unselectColor = color;
        this.invalidate();
    }

    /**
     * Only redraws; the measured width does not depend on it, unlike itemHeight, whose setter also
     * requests a new layout.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        this.invalidate();
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        this.requestLayout();
        this.invalidate();
    }

    public void setItemMargin(int itemMargin) {
        this.itemMargin = itemMargin;
        this.invalidate();
    }

    public void setSecurePinCode(boolean securePinCode) {
        this.securePinCode = securePinCode;
        this.invalidate();
    }

    public void setAutoCallbackWhenComplete(boolean autoCallback) {
        this.autoCallback = autoCallback;
    }

    /**
     * Changes the slot count used by onDraw but does not recompute itemWidth, so callers changing
     * the length may need setItemWidth as well. A negative value removes all input filters.
     */
    public void setMaxPinCodeLength(int maxPinCodeLength) {
        this.maxLength = maxPinCodeLength;
        if (maxPinCodeLength >= 0) {
            this.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxPinCodeLength)});
        } else {
            this.setFilters(new InputFilter[0]);
        }

    }

    public void setAutoResetPin(boolean autoResetPin) {
        this.autoResetPin = autoResetPin;
        this.invalidate();
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
        this.invalidate();
    }

    public void setDrawItemBj(boolean drawItemBg) {
        this.drawItemBg = drawItemBg;
        this.invalidate();
    }

    public void showKeyboard() {
        // The 200 ms delay runs the request after the current UI work.
        this.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) TNGPinCodeView.this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(TNGPinCodeView.this, InputMethodManager.SHOW_IMPLICIT);
                }

            }
        }, 200L);
    }

    /**
     * Rounds to the nearest pixel: 2 dp at density 2.625 gives 5.25 + 0.5 = 5.75, truncated to 5.
     */
    private static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public void setItemSelectColor(int color) {
        this.selectColor = color;
        this.invalidate();
    }

    public void setItemUnselectColor(int color) {
        this.unselectColor = color;
        this.invalidate();
    }

    public void setItemErrorColor(int color) {
        this.errorColor = color;
        this.invalidate();
    }

    public void setNormalCircleColor(int color) {
        this.normalCircleColor = color;
        this.invalidate();
    }

    public void setErrorCircleColor(int color) {
        this.errorCircleColor = color;
        this.invalidate();
    }

    public void setBcColor(int color) {
        this.bcColor = color;
        this.invalidate();
    }

    /**
     * Both methods run only while autoCallback is true and a callback is set; onComplete receives
     * the full text, onClear the text left after clearing.
     */
    public interface Callback {
        void onComplete(String pinCode);

        void onClear(String pinCode);
    }
}
