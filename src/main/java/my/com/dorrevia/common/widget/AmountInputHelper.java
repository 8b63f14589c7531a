/*
 * Turns an EditText into a money field where typed digits shift into a two-decimal amount shown
 * with thousands separators. setup makes the helper the view's text watcher, touch and click
 * listener. It keeps the earlier touch and click listeners, read by reflection, and forwards
 * events to them, and every touch or click moves the cursor to the end. onTextChanged records
 * either a deletion or a pending delta. afterTextChanged applies it, truncates to two decimals,
 * rewrites the text and notifies the listener. A remote config flag picks one-digit or multi-digit
 * handling.
 */
package my.com.dorrevia.common.widget;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.torlador.uikitsdk.view.LibUiConfigKt;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.ewallet.commonui.edittext.IAmountInputView;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;

public class AmountInputHelper implements TextWatcher, View.OnTouchListener, View.OnClickListener {
    /**
     * Each afterTextChanged leaves it at scale 2, truncated toward zero.
     */
    private BigDecimal amount;
    private StringBuilder buffer;
    private boolean clickInProgress;
    private boolean deleting;
    private final char[] digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
    private EditText editText;
    private OnAmountChangedListener listener;
    /**
     * Compared with the full text length, separators and point included; for example "12,345.67"
     * counts 9.
     */
    private int maxLength = 13;
    private Object originalClickListener;
    private Method originalClickMethod;
    private Object originalTouchListener;
    private Method originalTouchMethod;
    /**
     * Set by onTextChanged and consumed, then nulled, by afterTextChanged. In one-digit mode it
     * holds the digit divided by 1000, e.g. 0.007 for 7.
     */
    private BigDecimal pendingDelta;
    /**
     * Read once per helper. When the contingency flag is on, the one-digit handling is used.
     */
    private final boolean pasteFixEnabled = !AMCSConfigCenterUtilsKt.isInputPasteFixContingency();

    public interface OnAmountChangedListener {
        void onAmountChanged(String amount);
    }

    public AmountInputHelper(EditText editText) {
        this.editText = editText;
        this.amount = new BigDecimal(0);
        this.buffer = new StringBuilder();
    }

    private void moveCursorToEnd() {
        this.editText.setSelection(Math.max(this.editText.getText().length(), 0));
    }

    public String getAmount() {
        return this.amount.toPlainString();
    }

    public void afterTextChanged(Editable editable) {
        // The watcher is removed while the editable is rewritten, so the clear and append below do
        // not re-enter it.
        this.editText.removeTextChangedListener(this);
        if (this.deleting) {
            // Deleting drops the last digit: 123.45 becomes 12.345, which the scale step below
            // truncates to 12.34.
            this.amount = this.amount.movePointLeft(1);
            this.deleting = false;
        } else if (this.pendingDelta != null) {
            if (this.pasteFixEnabled) {
                // Multi-digit mode appends the new digits. For 1.23 with delta 45, the amount
                // moves to 12300, adding 45 gives 12345, and moving back two places gives 123.45.
                this.amount = this.amount.movePointRight(this.pendingDelta.toString().length() + 2).add(this.pendingDelta).movePointLeft(2);
            } else {
                // One-digit mode: 1.23 plus 0.004 is 1.234, and shifting one place gives 12.34.
                this.amount = this.amount.add(this.pendingDelta).movePointRight(1);
            }
            this.pendingDelta = null;
        }
        // With no delta and no deletion, as after an over-long change, the old amount is simply
        // re-rendered and the extra character disappears.
        this.amount = this.amount.setScale(2, RoundingMode.DOWN);
        this.buffer.delete(0, this.buffer.length());
        String plainString = this.amount.toPlainString();
        editable.clear();
        // Build the text reversed, inserting a thousands separator every three integer digits
        // (the counter starts at -3 to skip the two decimals and the point).
        int digitCount = -3;
        // Tracks the buffer's last index as separators are added, so a separator after the leading
        // digit can be found and removed. For example, "123.45" builds "54.321," and loses the
        // trailing comma.
        int lastIndex = plainString.length() - 1;
        for (int index = plainString.length() - 1; index >= 0; index--) {
            this.buffer.append(plainString.charAt(index));
            digitCount++;
            if (digitCount > 0 && digitCount % 3 == 0) {
                this.buffer.append(',');
                lastIndex++;
            }
        }
        if (this.buffer.charAt(lastIndex) == ',') {
            this.buffer.deleteCharAt(lastIndex);
        }
        editable.append(this.buffer.reverse());
        this.editText.setSelection(Math.max(this.editText.getText().length(), 0));
        this.editText.addTextChangedListener(this);
        if (this.listener != null) {
            this.listener.onAmountChanged(getAmount());
        }
    }

    public void attach() {
        setup(null);
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void setup(String initialAmount) {
        if (initialAmount != null) {
            // Parsed with the default locale. On the first call the watcher is not yet registered,
            // so this text shows as TngMoneyUtils formats it, without passing through
            // afterTextChanged.
            this.amount = TngMoneyUtils.INSTANCE.formatToBigDecimal(initialAmount, Locale.getDefault());
            this.editText.setText(TngMoneyUtils.INSTANCE.formatAmountWithDecimal(this.amount, true));
        }
        // Keep the listeners already set on the view so they can still be forwarded to.
        try {
            Field listenerInfoField = View.class.getDeclaredField("mListenerInfo");
            listenerInfoField.setAccessible(true);
            Object listenerInfo = listenerInfoField.get(this.editText);
            Field touchListenerField = listenerInfoField.getType().getDeclaredField("mOnTouchListener");
            touchListenerField.setAccessible(true);
            Object touchListener = touchListenerField.get(listenerInfo);
            // Skips the helper itself, so a repeated setup does not forward touches back to it.
            if (touchListener != this) {
                this.originalTouchListener = touchListener;
            }
            this.originalTouchMethod = View.OnTouchListener.class.getMethod("onTouch", new Class[]{View.class, MotionEvent.class});
            Field clickListenerField = listenerInfoField.getType().getDeclaredField("mOnClickListener");
            clickListenerField.setAccessible(true);
            this.originalClickListener = clickListenerField.get(listenerInfo);
            this.originalClickMethod = View.OnClickListener.class.getMethod("onClick", new Class[]{View.class});
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With filters cleared, the only length limit is the maxLength check in onTextChanged.
        // setMaxEms reads maxLength here, so setMaxLength must come before setup for it to apply.
        this.editText.setFilters(new InputFilter[0]);
        this.editText.setMaxEms(this.maxLength);
        this.editText.setInputType(InputType.TYPE_CLASS_TEXT);
        this.editText.setKeyListener(DigitsKeyListener.getInstance("0123456789.,"));
        this.editText.setRawInputType(InputType.TYPE_CLASS_PHONE);
        this.editText.setOnTouchListener(this);
        this.editText.setOnClickListener(this);
        // Removing first keeps a repeated setup from registering the watcher twice.
        this.editText.removeTextChangedListener(this);
        this.editText.addTextChangedListener(this);
    }

    public void setAmount(String plainAmount) {
        // Bypasses the watcher: the text is shown exactly as passed, not reformatted, and the
        // listener is not notified.
        this.editText.removeTextChangedListener(this);
        this.editText.setText(plainAmount);
        this.pendingDelta = null;
        // Needs a plain decimal string; a grouped value such as "1,000.00" makes the BigDecimal
        // constructor throw NumberFormatException.
        this.amount = new BigDecimal(plainAmount);
        this.editText.setSelection(Math.max(this.editText.getText().length(), 0));
        this.editText.addTextChangedListener(this);
    }

    public AmountInputHelper setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public void setListener(OnAmountChangedListener onAmountChangedListener) {
        this.listener = onAmountChangedListener;
    }

    public void onClick(View view) {
        // Blocks re-entry, for example when the stored click listener is this helper from an
        // earlier setup and the forwarded call comes straight back here.
        if (!this.clickInProgress) {
            this.clickInProgress = true;
            if (this.originalClickListener != null) {
                try {
                    this.originalClickMethod.invoke(this.originalClickListener, new Object[]{view});
                } catch (Exception unused) {
                    // A listener that throws is dropped so later clicks do not retry it.
                    this.originalClickListener = null;
                }
            }
            moveCursorToEnd();
            this.clickInProgress = false;
        }
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // For a change past the limit, any delta is dropped and afterTextChanged re-renders the
        // old amount.
        if (charSequence.length() > this.maxLength) {
            this.pendingDelta = null;
            return;
        }
        moveCursorToEnd();
        // A change that added no characters is handled as a deletion in afterTextChanged.
        if (count == 0) {
            this.deleting = true;
            return;
        }
        this.buffer.delete(0, this.buffer.length());
        // One-digit mode looks only at the first inserted character. If it is not a digit, the
        // delta stays as it was.
        char firstAdded = charSequence.charAt(start);
        int digitIndex = 0;
        if (!this.pasteFixEnabled) {
            while (true) {
                if (digitIndex < this.digits.length) {
                    if (this.digits[digitIndex] == firstAdded) {
                        this.buffer.append(0);
                        this.buffer.append('.');
                        this.buffer.append(0);
                        this.buffer.append(0);
                        this.buffer.append(this.digits[digitIndex]);
                        this.pendingDelta = new BigDecimal(this.buffer.toString());
                        return;
                    }
                    digitIndex++;
                } else {
                    return;
                }
            }
        } else {
            // Collects the digits among the added characters, skipping non-digits and positions
            // past the end; e.g. "4a5" yields 45. No digits leaves the delta as it was.
            int length = charSequence.length();
            int offset = 0;
            while (offset < count) {
                int digitCount = this.digits.length;
                int candidateIndex = 0;
                while (candidateIndex < digitCount) {
                    char digit = this.digits[candidateIndex];
                    int position = start + offset;
                    if (position < length && digit == charSequence.charAt(position)) {
                        this.buffer.append(digit);
                    }
                    candidateIndex++;
                }
                offset++;
            }
            if (!this.buffer.toString().isEmpty()) {
                this.pendingDelta = new BigDecimal(this.buffer.toString());
            }
        }
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.originalTouchListener != null) {
            try {
                this.originalTouchMethod.invoke(this.originalTouchListener, new Object[]{view, motionEvent});
            } catch (Exception unused) {
                this.originalTouchListener = null;
            }
        }
        moveCursorToEnd();
        // Returning false leaves the event unconsumed, so the EditText still handles it.
        return false;
    }

    public AmountInputHelper(IAmountInputView iAmountInputView) {
        this(iAmountInputView.getAmountEditText());
        // Unless the UI-kit flag disables it, the field stops saving its own view state and the
        // input view's automatic amount input is switched on.
        if (!LibUiConfigKt.isInputViewSaveStateDisable()) {
            iAmountInputView.getAmountEditText().setSaveEnabled(false);
            iAmountInputView.setAutoAmountInputEnabled(true);
        }
    }
}
