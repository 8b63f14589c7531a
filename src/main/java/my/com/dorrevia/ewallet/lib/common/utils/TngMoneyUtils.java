/*
 * Money conversions between cents and whole units at a ratio of 100, plus lenient number parsing.
 * The BigDecimal methods keep exact decimal arithmetic, while the parse helpers turn bad input
 * into a default instead of throwing.
 */
package my.com.dorrevia.ewallet.lib.common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/******************************************************************
 - Function :钱款转换相关功能
 ******************************************************************/
public class TngMoneyUtils {
    private static final int CENT_RATIO = 100;

    /**
     * 将分为单位的转换为元 （除100）
     *
     * @param amount
     * @return
     */
    public static String centsToYuan(String amount) {
        // Empty or null gives "0.00"; spaces are stripped, but non-numeric text still throws
        // NumberFormatException from BigDecimal.
        if (TextUtils.isEmpty(amount)) return "0.00";
        amount = amount.replace(" ", "");
        BigDecimal bdFen = new BigDecimal(amount);
        // Divides by 100 to two places, half-up: "1234" gives "12.34", "5" gives "0.05", and "1.5"
        // gives "0.02".
        BigDecimal bdYuan =
                bdFen.divide(
                        new BigDecimal(Double.toString(CENT_RATIO)),
                        2,
                        BigDecimal.ROUND_HALF_UP);
        String yuan = bdYuan.toString();
        if (TextUtils.isEmpty(yuan)) yuan = "0.00";
        return yuan;
    }

    public static String toCents(String yuan) {
        if (TextUtils.isEmpty(yuan)) return "0";
        yuan = yuan.replace(" ", "");
        BigDecimal bigDecimal = new BigDecimal(yuan);
        // The multiplier is BigDecimal("100.0"), so the product carries at least one decimal
        // place, e.g. "12.34" gives "1234.000" and "5" gives "500.0".
        String fen = bigDecimal.multiply(new BigDecimal(Double.toString(CENT_RATIO))).toString();
        if (TextUtils.isEmpty(fen)) return yuan;
        int offset = fen.indexOf(".");
        if (offset != -1) {
            // Digits after the point are dropped, not rounded: "1.239" gives "123.9000" and then
            // "123".
            return fen.substring(0, offset);
        }
        return yuan;
    }

    /**
     * 格式化元为单位的金额，四舍五入，保留整数位
     *
     * @param yuan
     * @return
     */
    public static String formatYuan(String yuan) {
        if (TextUtils.isEmpty(yuan)) yuan = "0";
        // The value is divided by 100 as a float and rounded half-up to a whole number: "150"
        // gives "2", "149" gives "1", and unparsable input counts as 0.
        Float fFen = toFloat(yuan.replace(" ", ""));

        DecimalFormat df = new DecimalFormat("0");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(fFen / CENT_RATIO);
    }

    public static long toLong(String value) {
        try {
            long money = 0;
            if (!TextUtils.isEmpty(value)) {
                if (value.contains(".")) {
                    // Truncates at the first point, so "12.9" gives 12 and "-3.7" gives -3; ".5"
                    // leaves an empty string that fails parsing and yields 0.
                    value = value.substring(0, value.indexOf("."));
                }
                money = Long.parseLong(value);
            }
            return money;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }



    public static double toDouble(String value) {
        try {
            if (!TextUtils.isEmpty(value)) {

                return Double.parseDouble(value);
            }
        } catch (Exception e) {
            return 0;
        }
        return 0;
    }

    public static float toFloat(String value) {
        return toFloatOr(value, 0);
    }

    public static float toFloatOr(String value, float defVal) {
        try {
            if (value == null) {
                return defVal;
            }
            // Null returns defVal directly; empty or malformed text reaches the catch and also
            // returns defVal.
            return Float.parseFloat(value);
        } catch (NumberFormatException ex) {
            return defVal;
        }
    }

    public static double toDoubleValue(String value) {
        return toDoubleOr(value, 0);
    }

    public static double toDoubleOr(String value, double defVal) {
        try {
            if (value == null) {
                return defVal;
            }
            return Double.parseDouble(value);
        } catch (NumberFormatException ex) {
            return defVal;
        }
    }

    public static int toInt(String value) {
        return toIntOr(value, 0);
    }

    public static int toIntOr(String value, int defVal) {
        try {
            if (value == null) {
                return defVal;
            }
            // Decimals such as "12.5" and values beyond int range fail parsing and give defVal.
            return Integer.parseInt(value);
        } catch (NumberFormatException ex) {
            return defVal;
        }
    }


    /**
     * long类型字符串转为double型并相减，用做精度调整
     */
    public static double subtract2(long dividend, double divisor) {
        double subResult = 0;
        try {
            // String.valueOf keeps the shortest decimal form of each operand, so 1 minus 0.9 gives
            // 0.1 instead of the double result 0.09999999999999998; a NaN or infinite divisor
            // fails parsing and returns 0.
            BigDecimal bd1 = new BigDecimal(String.valueOf(dividend));
            BigDecimal bd2 = new BigDecimal(String.valueOf(divisor));
            subResult = bd1.subtract(bd2).doubleValue();
        } catch (Exception e) {

        }
        return subResult;
    }


    /**
     * 单位转换，元转为分
     */
    public static long scaleToCents(long amount) {
        // Plain long multiplication, so amounts beyond Long.MAX_VALUE / 100 wrap around.
        return amount * 100;
    }


}
