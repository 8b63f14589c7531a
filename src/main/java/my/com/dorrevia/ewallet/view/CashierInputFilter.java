package my.com.dorrevia.ewallet.view;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import my.com.dorrevia.ewallet.utils.LogUtils;

/**
 * Filter for amounts limited to digits and one point, at most maxDecimals places, and a value
 * below maxValue.
 */
public class CashierInputFilter implements InputFilter {

    private static final String DECIMAL_POINT = ".";

    private static final String ZERO = "0";

    private int maxValue = Integer.MAX_VALUE;// 最大输入值.
    private int maxDecimals = 2;// 精度，小数点后最多位数

    Pattern amountPattern = Pattern.compile("([0-9]|\\.)*");//只能输入数字和小数点


    /**
     * 最大输入值
     *
     * @param maxValue 最大值
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * 精度，小数点后有多少位
     *
     * @param maxDecimals
     */
    public void setMaxDecimals(int maxDecimals) {
        this.maxDecimals = maxDecimals;
    }

    /**
     * 过滤器回调方法
     *
     * @param source 输入的内容
     * @param start  输入的开始位置
     * @param end    输入的结束位置
     * @param dest   输入框中原来的内容
     * @param dstart 原内容的开始位置
     * @param dend   原内容的结束位置
     * @return 处理后的内容
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        //特殊字符验证过滤
        Matcher matcher = amountPattern.matcher(source);
        if(destText.contains(DECIMAL_POINT)){
            if(!matcher.matches()){
                return "";
            }else {
                if(DECIMAL_POINT.equals(source)){ //已经输入一个小数点的情况下，只能输入数字
                    return "";
                }

                //验证输入金额的小数位数
                int index = destText.indexOf(DECIMAL_POINT);
                // Counts the decimal places the edit would leave. With dest "1.23" and the cursor
                // at the end, 2+1=3 > 2, so the insert is rejected.
                int length = dstart > index ? destText.length() - index - 1 - (dend - dstart) + (end - start) : 0;
                if (length > maxDecimals) {
                    // Returns the replaced text unchanged, so the edit becomes a no-op.
                    return dest.subSequence(dstart, dend);
                }
            }
        }else {
            if(!matcher.matches()){
                return "";
            }else {
                if(DECIMAL_POINT.equals(source.toString()) && TextUtils.isEmpty(destText)){ //第一个字符如果是小数点，则不允许输入
                    return "";
                }
                // With dest exactly "0", only a point may follow, which blocks inputs such as
                // "05".
                if(!DECIMAL_POINT.equals(source.toString()) && ZERO.equals(destText)){ //第一个字符如果是0时，不允许继续输入非小数点字符
                    return "";
                }
            }
        }
        LogUtils.info("destText="+destText+"sourceText="+sourceText);
        //重复输入点号
        if (destText.contains(DECIMAL_POINT) && sourceText.contains(DECIMAL_POINT)) {
            sourceText = sourceText.replace(DECIMAL_POINT,"");
        } else if (sourceText.indexOf('.') != sourceText.lastIndexOf('.')) {
            return "";
        }

        // Parses the text as it will read after the edit; sumText must stay strictly below
        // maxValue.
        double sumText;
        try {
            sumText = Double.parseDouble(destText.substring(0, dstart) + sourceText + destText.substring(dend));
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        if (sumText >= maxValue) {
            //已经输入的值超过了最大值范围
            return dest.subSequence(dstart, dend);
        }
        return sourceText;
    }

}
