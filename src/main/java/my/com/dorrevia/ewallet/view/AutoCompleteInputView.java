/*
 * Turns a plain EditText into cents-style amount entry. Each typed digit shifts the amount one
 * place left into the cents, each deletion shifts it back, and the text is rewritten as the
 * comma-grouped amount. init uses reflection on View's listener fields to capture any touch and
 * click listeners already set, installs this object in their place and forwards events to them.
 * onTextChanged records the typed digit or a deletion. afterTextChanged applies it to amount and
 * rewrites the text with this watcher detached, so the rewrite does not re-enter it.
 */
package my.com.dorrevia.ewallet.view;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;

/**
 * 一个智能的金额输入框输 先为0，第一个数字输入后自动补零和小数点变为 0.01。
 * 最大输入金额 默认是13位。
 *
 */
public class AutoCompleteInputView implements TextWatcher, View.OnClickListener, View.OnTouchListener {


    private EditText editText;
    /**
     * Compared with the full displayed text, commas and point included; at that length typed input
     * is discarded when the text is rewritten.
     */
    private int maxLength = 13;
    /**
     * The source of truth for the value; the visible text is always regenerated from it, so edits
     * to the text itself are not kept.
     */
    private BigDecimal amount;
    private StringBuilder buffer;

    /**
     * Digit scaled to thousandths, set by onTextChanged and consumed once by afterTextChanged;
     * null means no digit to add.
     */
    private BigDecimal pendingDelta;
    private boolean deleting;
    /**
     * Guards against re-entry when the captured click listener is this object from an earlier
     * init.
     */
    private boolean clicking;
    private Object originalTouchListener;
    private Object originalClickListener;
    private Method onTouchMethod;
    private Method onClickMethod;
    private final char[] digits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
    private final char separator = ',';


    /**
     * 一个智能的金额输入框输 先为0，第一个数字输入后自动补零和小数点变为 0.01。
     * 最大输入金额 默认是13位。
     *
     * @param editText
     */
    public AutoCompleteInputView(EditText editText) {
        this.editText = editText;
        amount = new BigDecimal(0);
        buffer = new StringBuilder();
    }


    /**
     * 设置最大输入金额  默认13位
     *
     * @param maxLength 最大长度
     * @return AutoCompleteInputView
     */
    public AutoCompleteInputView setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }


    /**
     * 获取输入金额 无分隔符
     *
     * @return String 金额
     */
    public String getAmount() {
        return amount.toPlainString();
    }


    /**
     * 不设置初始金额重新初始化
     */
    public void reset() {

        init(null);
    }


    /**
     * 初始化
     *
     * @param initAmount 指定EditText 初始金额
     */
    public void init(String initAmount) {

        if (initAmount != null) {
            editText.setText(initAmount);
        }

        // 通过反射取出EditText原有的触摸和点击监听，在本类的回调中继续调用
        try {
            Field listenerInfoField = View.class.getDeclaredField("mListenerInfo");
            listenerInfoField.setAccessible(true);
            Object ListenerInfo = listenerInfoField.get(editText);
            Field onTouchListenerField = listenerInfoField.getType().getDeclaredField("mOnTouchListener");
            onTouchListenerField.setAccessible(true);
            Object touchListener = onTouchListenerField.get(ListenerInfo);
            // Skipping itself stops a second init from saving this object as its own touch target
            // and forwarding to itself.
            if (touchListener != this) {
                originalTouchListener = touchListener;
            }
            onTouchMethod = View.OnTouchListener.class.getMethod("onTouch", View.class, MotionEvent.class);
            Field onClickListenerField = listenerInfoField.getType().getDeclaredField("mOnClickListener");
            onClickListenerField.setAccessible(true);
            originalClickListener = onClickListenerField.get(ListenerInfo);
            onClickMethod = View.OnClickListener.class.getMethod("onClick", View.class);
        } catch (Exception e) {
        }
        // Clearing all filters leaves maxLength in onTextChanged as the only limit on length.
        InputFilter[] filters = new InputFilter[0];
        editText.setFilters(filters);
        editText.setMaxEms(maxLength);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setKeyListener(DigitsKeyListener.getInstance("0123456789.,"));
        // The raw phone input type sets the keyboard, while DigitsKeyListener accepts only digits,
        // point and comma, which the rewritten text uses.
        editText.setRawInputType(InputType.TYPE_CLASS_PHONE);
        editText.setOnTouchListener(this);
        editText.setOnClickListener(this);
        editText.removeTextChangedListener(this);
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (originalTouchListener != null) {
            try {
                // If the forwarded call fails, the saved listener is cleared so it is not invoked
                // again.
                onTouchMethod.invoke(originalTouchListener, v, event);
            } catch (Exception e) {
                originalTouchListener = null;
            }
        }
        updateCursor();
        // Returning false lets the EditText still handle the touch itself.
        return false;
    }

    @Override
    public void onClick(View v) {
        if (clicking) {
            return;
        }
        clicking = true;
        if (originalClickListener != null) {
            try {
                onClickMethod.invoke(originalClickListener, v);
            } catch (Exception e) {
                originalClickListener = null;
            }
        }
        updateCursor();
        clicking = false;

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s.length()>maxLength){
            pendingDelta = null;
            return;
        }
        updateCursor();
        // A change with no inserted characters is treated as one deletion, whatever was removed.
        if (count == 0) {
            deleting = true;
            return;
        }
        buffer.delete(0, buffer.length());
        // Only the first inserted character counts; a non-digit leaves pendingDelta null, so the
        // rewrite drops it.
        char inputDigit = s.charAt(start);

        for (int i = 0; i < digits.length; i++) {
            if (digits[i] == inputDigit) {
                buffer.append(0);
                buffer.append('.');
                buffer.append(0);
                buffer.append(0);
                buffer.append(digits[i]);
                pendingDelta = new BigDecimal(buffer.toString());
                break;
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        editText.removeTextChangedListener(this);
        if (deleting) {
            // A deletion divides by ten, and setScale below truncates: 0.53 becomes 0.053 and then
            // 0.05.
            amount = amount.movePointLeft(1);
            deleting = false;
        } else {
            if (pendingDelta != null) {
                amount = amount.add(pendingDelta);
                pendingDelta = null;
                // Typing 5 then 3 from zero: 0 + 0.005 = 0.005, shifted to 0.05; then 0.05 + 0.003
                // = 0.053, shifted to 0.53.
                amount = amount.movePointRight(1);
            }
        }
        amount = amount.setScale(2, BigDecimal.ROUND_DOWN);
        buffer.delete(0, buffer.length());
        String plainText = amount.toPlainString();
        s.clear();
        int position = plainText.length() - 1;
        int buffLen = position;
        // Walks the plain string right to left. Starting at -3 means the two decimals and the
        // point bring the count to 0, so commas fall after each third integer digit: 1234.56
        // becomes 1,234.56.
        int digitCount = -3;
        while (position >= 0) {
            buffer.append(plainText.charAt(position));
            digitCount++;
            if (digitCount > 0 && digitCount % 3 == 0) {
                buffer.append(separator);
                buffLen++;
            }
            position--;
        }
        // buffLen is the last index of the reversed buffer. A comma there would lead the result,
        // as with 234.56, so it is removed.
        if (buffer.charAt(buffLen) == separator) {
            buffer.deleteCharAt(buffLen);
        }
        s.append(buffer.reverse());
        // The caret is placed after the first character, matching updateCursor.
        editText.setSelection(editText.getText().length() > 0 ? 1 : 0);
        editText.addTextChangedListener(this);
    }

    /**
     * update cursor
     */
    private void updateCursor() {
        // The caret shows only while the field is empty; otherwise it is hidden at index 1.
        boolean atLeft = editText.getText().length() == 0;
        editText.setSelection(atLeft ? 0 : 1);
        editText.setCursorVisible(atLeft);
    }

}
