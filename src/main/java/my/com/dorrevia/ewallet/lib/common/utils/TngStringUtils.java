/*
 * Validation and formatting helpers for user text: regex checks for phones, passwords, emails and
 * codes, EditText input filters, Malaysian phone formatting and normalisation, and a few string
 * tests. Most validators delegate to matchesRegex, which returns false for null and requires the
 * whole string to match. The methods that call String.matches or iterate directly throw on null
 * instead. Each input filter replaces any filters already set on its EditText.
 */
package my.com.dorrevia.ewallet.lib.common.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/******************************************************************
 - Function :字符串功能
 ******************************************************************/
public class TngStringUtils {


    /**
     * 检测是否是手机号
     *
     * @return boolean
     */
    public static boolean isPhoneNumber(String number) {
        if (number == null) {
            return false;
        }
        String rule = "^[1][3,4,5,7,8][0-9]{9}$";// 验证手机号
        // Every "+86" occurrence is removed before matching 11 digits that start with 1, e.g.
        // "+8613812345678" is checked as "13812345678".
        number = number.replace("+86", "");
        return matchesRegex(rule, number);
    }

    /**
     * 用户名校验
     *
     * @param str
     * @return
     */
    public static boolean isUsername(String str) {
        // Only lowercase letters, digits, underscore and hyphen, 3 to 15 long; "Abc" fails on the
        // capital.
        return matchesRegex("^[a-z0-9_-]{3,15}$", str);
    }

    /**
     * 旧密码校验
     *
     * @param password
     * @return
     */
    public static boolean isValidPassword(String password) {
        //支持数字和大小写字母（大小写可选） 8~15 数字+字母，字母区分大小写
        return matchesRegex("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,15}$", password);
    }

    /**
     * 新密码校验 只能包含数字和字母，8-15位，必须有一个大写字母和一个数字
     *
     * @param password
     * @return
     */
    public static boolean isStrongPassword(String password) {
        // Lookaheads demand at least one capital and one digit within 8 to 15 letters or digits:
        // "Abcdefg1" passes, "abcdefg1" fails.
        return matchesRegex("^(?=.*[A-Z])(?=.*\\d)[0-9A-Za-z]{8,15}$", password);

    }

    /**
     * 检测是否是正确邮箱
     *
     * @param email
     * @return
     */
    public static boolean isEmail(String email) {
        String rule = "[A-Z0-9a-z._%+-]{1,130}+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
        return matchesRegex(rule, email);
    }

    /**
     * 6-20位数字+字母的校验
     *
     * @param param
     * @return
     */
    public static boolean isValidAlnumCode(String param) {
        // Letters and digits are both optional here, so "123456" and "abcdef" both pass.
        String rule = "^[0-9a-zA-Z]{6,20}$";
        return matchesRegex(rule, param);
    }

    /**
     * 判断是否是都是数字
     *
     * @param panelString
     * @return
     */
    public static boolean isAllDigits(String panelString) {
        // Scans from the end and stops at the first non-digit; an empty string returns true and
        // null throws. Character.isDigit also accepts non-ASCII Unicode digits.
        int length = panelString.length();
        for (int i = length; --i >= 0; ) {
            if (!Character.isDigit(panelString.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    /**
     * 只有一个大写的字符串
     *
     * @param str
     * @return
     */
    public static boolean isSingleUppercase(String str) {
        return matchesRegex("^[A-Z]$", str);
    }

    /**
     * 字符串中包含一个大写字母
     *
     * @param str
     * @return
     */
    public static boolean containsUppercase(String str) {
        for (int i = 0; i < str.length(); i++) {
            // Tests one char at a time through the regex, so only ASCII A to Z count; null throws.
            String letter = str.substring(i, i + 1);
            if (isSingleUppercase(letter)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 只能是数字和字母，不能全是数字
     *
     * @param password
     * @return
     */
    public static boolean isValidPasswordAlnum(String password) {
        //数字和大小写字母组合，大小写可选 6~20
        return matchesRegex("(?![0-9]+$)[0-9A-Za-z]{6,20}$", password);
    }

    /**
     * 0-2位纯数字校验
     *
     * @param param
     * @return
     */
    public static boolean isShortNumeric(String param) {
        // The range starts at 0, so an empty string passes while null fails.
        return matchesRegex("^[0-9]{0,2}$", param);
    }

    /**
     * 8-15位数字校验
     *
     * @param param
     * @return
     */
    public static boolean isValidAccountNumber(String param) {
        return matchesRegex("^[0-9]{8,15}$", param);
    }


    /**
     * 字母和数字组合
     *
     * @param str
     * @return
     */
    public static boolean containsAlnum(String str) {
        // matches() requires the entire string to be letters or digits: "ab1" passes, while "ab 1"
        // and "" fail.
        return matchesRegex("[a-zA-Z0-9]+", str);
    }

    /**
     * 字母、数字、空格
     *
     * @param str
     * @return
     */
    public static boolean isAlnumWithSpaces(String str) {
        // \s admits tabs and line breaks as well as spaces; at least one character is required.
        return matchesRegex("^[a-z0-9A-Z\\s?]+$", str);
    }

    /**
     * 是否是数字，字符串，下划线
     *
     * @param str
     * @return
     */
    public static boolean isWordString(String str) {
        // Calls String.matches directly, so null throws instead of returning false.
        return str.matches("[A-Za-z0-9_]+");
    }

    /**
     * 6位数字校验
     *
     * @param inputPin
     * @return
     */
    public static boolean isSixDigits(String inputPin) {
        return matchesRegex("^[0-9]{6}$", inputPin);
    }


    /**
     * 字母、数字、空格及部分符号
     *
     * @param str
     * @return
     */
    public static boolean isValidName(String str) {
        //1-100 大小写字母、数字、空格、@、/、-、'、(、)、.
        return matchesRegex("^[A-Za-z0-9 @\\/\\-'().]{1,100}$", str);
    }


    /**
     * 12位数字校验
     *
     * @param inputString
     * @return
     */
    public static boolean isTwelveDigits(String inputString) {
        return matchesRegex("^[0-9]{12}$", inputString);
    }


    /**
     * 1-20 字母数字
     *
     * @param config
     * @return
     */
    public static boolean isAlnumMax20(String config) {
        return matchesRegex("^[A-Za-z0-9]{1,20}$", config);
    }


    /**
     * 生成id码
     *
     * @return
     */
    public static String generateRandomString() {
        // Draws 8 characters from 62 letters and digits with java.util.Random, then retries
        // recursively while the result is all digits or all letters, so each returned id mixes
        // both.
        String randChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        int randLength = 8;
        Random random = new Random();
        StringBuffer buf = new StringBuffer();

        for (int i = 0; i < randLength; i++) {
            char c = randChars.charAt(random.nextInt(randChars.length()));
            buf.append(c);
        }
        String id = buf.toString();
        if (isNumeric(id) || isAlphabetic(id)) {
            id = generateRandomString();
        }
        return id;

    }


    /**
     * 是否都是1-多个数字
     *
     * @param str
     * @return
     */
    public static boolean isNumeric(String str) {

        // Null throws, since String.matches is called on the argument; an empty string fails the
        // one-or-more rule.
        return str.matches("[0-9]{1,}");
    }


    /**
     * 是否字母
     *
     * @param str
     * @return
     */
    public static boolean isAlphabetic(String str) {

        return str.matches("[a-zA-Z]{1,}");
    }

    /**
     * 输入过滤器
     *
     * @param editText
     */
    public static void applyAlnumSpaceFilter(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int srcart, int srcend, Spanned dest, int desart, int desend) {
                // source is only the inserted chunk, and a paste such as "ab#c" is rejected whole,
                // not just its "#". Returning "" also keeps deletions working, since their source
                // is empty anyway.
                String value = "[0-9a-zA-Z\\s]+";         //匹配数字、字母和空格
                Pattern p = Pattern.compile(value);
                Matcher matcher = p.matcher(source.toString());
                if (!matcher.matches()) {
                    return "";
                }
                return source;
            }
        };
        // setFilters replaces the whole array, so a length limit set earlier on this EditText is
        // dropped.
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * 输入过滤器，输入中需含数字或字母
     *
     * @param editText
     */
    public static void applyAlnumFilter(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int srcart, int srcend, Spanned dest, int desart, int desend) {
                String value = "[0-9a-zA-Z]+";
                Pattern p = Pattern.compile(value);
                Matcher matcher = p.matcher(source.toString());
                // find() accepts a chunk with at least one letter or digit anywhere, so "a#" goes
                // in whole while "#" alone is rejected.
                if (!matcher.find()) {
                    return "";
                }
                return source;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }


    /**
     * 屏蔽常用特殊符号
     *
     * @param editText
     */
    public static void applySymbolBlockFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01_@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f-]");
                Matcher matcher = pattern.matcher(source.toString());
                // Any listed symbol or escaped non-ASCII character in the chunk rejects it;
                // returning null keeps the input as typed.
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        }});
    }


    /**
     * 屏蔽数字和常用特殊符号
     *
     * @param editText
     */
    public static void applyMixedBlockFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Adds digits to the blocked set but leaves out '@', '(', ')', '.', '/', ''' and
                // '-', so those are accepted here.
                Pattern pattern = Pattern.compile("[`~!#$%^&*+=|{}:;,\\[\\]<>?~\uff01#\uffe5%\u2026\u2026&*\uff08\uff09_+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f0-9]");
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        }});
    }


    /**
     * 限制常用符号,包含数字
     *
     * @param editText
     */
    public static void applyDigitSymbolFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Blocks digits and the listed symbols; unlike applySymbolBlockFilter, '_' and '-'
                // are not in the set, so they pass.
                Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f0-9]");
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        }});
    }


    /**
     * 格式化马来西亚电话号码，添加 +60 前缀（根据长度检测）
     */
    public static String formatMalaysianPhone(String inputPhone) {
        // The result always starts with "+60". A leading "60" or "0" is dropped, a hyphen follows
        // the next two digits, and from 7 input characters a space follows the first six
        // characters after the prefix. Empty input gives "+60", and null throws.
        String phone = "+60";//默认前缀
        StringBuffer newMobile = new StringBuffer(inputPhone);
        if (newMobile.length() == 0) {
            //返回默认
        } else if (newMobile.length() == 1) {
            //检测是否是0或6
            if (TextUtils.equals("0", inputPhone) || TextUtils.equals("6", inputPhone)) {
                //无需操作
            } else {
                // A single digit other than 0 or 6 is appended, e.g. "1" gives "+601".
                phone += inputPhone;
            }
        } else if (newMobile.length() == 2) {
            //检测前两个是否字符是60，如果是需要删除
            if (TextUtils.equals("60", inputPhone)) {
                return "+60";
            } else {
                //检测第一个字符是否是0
                if (inputPhone.startsWith("0")) {
                    // "01" keeps only "1", giving "+601", while "12" gives "+6012".
                    phone += inputPhone.substring(1, 2);
                } else {
                    phone += inputPhone;
                }
            }

        } else if (newMobile.length() > 2 && newMobile.length() < 7) {
            //检测前两个是否字符是60，如果是需要删除
            String startTemp = newMobile.substring(0, 2);
            if (TextUtils.equals("60", startTemp)) {
                //检测如果len>4 增加-
                if (newMobile.length() > 4) {
                    // "60123" becomes "6012-3" and then "+6012-3"; "6012" is too short for the
                    // hyphen and gives "+6012".
                    newMobile.insert(4, "-");
                }
                phone += newMobile.substring(2, newMobile.length());
            } else {
                if (startTemp.startsWith("0")) {
                    // Index 3 keeps the hyphen after two digits once the 0 is dropped: "01234"
                    // becomes "012-34" and then "+6012-34".
                    newMobile.insert(3, "-");
                    //参照前面字符串规则出发
                    phone += newMobile.substring(1, newMobile.length());
                } else {
                    // "1234" becomes "12-34", giving "+6012-34".
                    newMobile.insert(2, "-");
                    //参照前面字符串规则出发
                    phone += newMobile.substring(0, newMobile.length());
                }
            }


        } else if (newMobile.length() > 6) {
            String startTemp = newMobile.substring(0, 2);
            if (TextUtils.equals("60", startTemp)) {

                newMobile.insert(4, "-");
                String number = newMobile.substring(2, newMobile.length());
                // "60123456789" becomes "6012-3456789", then "12-3456789", and finally "+6012-345
                // 6789".
                phone += number.substring(0, 6) + " " + number.substring(6, number.length());
            } else {
                if (startTemp.startsWith("0")) {

                    newMobile.insert(3, "-");
                    //参照前面字符串规则出发
                    String number = newMobile.substring(1, newMobile.length());
                    // "0123456789" becomes "12-3456789" after the 0 is dropped, and also ends as
                    // "+6012-345 6789".
                    phone += number.substring(0, 6) + " " + number.substring(6, number.length());
                } else {

                    newMobile.insert(2, "-");
                    //参照前面字符串规则出发
                    String number = newMobile.substring(0, newMobile.length());
                    // "123456789" becomes "12-3456789" and likewise ends as "+6012-345 6789".
                    phone += number.substring(0, 6) + " " + number.substring(6, number.length());
                }
            }

        }

        return phone;
    }

    /**
     * 格式化名字
     *
     * @param inputString
     * @return
     */
    public static String ellipsize(String inputString) {
        int limit = 15;
        // Strings over 15 chars keep their first 15 UTF-16 units plus "...", so a 20-character
        // name becomes 18 characters; null throws.
        if (inputString.length() > limit) {
            int actualLenght = limit;
            inputString = inputString.substring(0, actualLenght) + "...";
        }
        return inputString;
    }


    /**
     * 是否对应正则表达式
     *
     * @param rule
     * @param toCheck
     * @return
     */
    public static boolean matchesRegex(String rule, String toCheck) {
        if (toCheck == null) {
            return false;
        }

        // The rule is compiled on every call, and an invalid rule throws PatternSyntaxException;
        // matches() anchors the whole string even without ^ and $.
        Pattern pattern = Pattern.compile(rule);

        return pattern.matcher(toCheck).matches();

    }


    /**
     * 是否包含emoji表情
     *
     * @param source
     * @return
     */
    public static boolean containsEmoji(String source) {
        Pattern emoji = Pattern.compile("[" +
                "\\ud83c\\udc00-\\ud83c\\udfff]|" + "[\\ud83d\\udc00-\\ud83d\\udfff]|" + "[\\u2600-\\u27ff]");
        // find() stops at the first character inside any of the three ranges; a null source
        // throws.
        Matcher emojiMatcher = emoji.matcher(source);
        if (emojiMatcher.find()) {
            return true;
        }

        return false;
    }


    /**
     * 标准化手机号码，去掉空格、横线和区号前缀
     *
     * @param mobileNo mobileNo
     * @return String
     */
    public static String normalizePhone(String mobileNo) {
        mobileNo = mobileNo.replaceAll(" ", "");
        mobileNo = mobileNo.replaceAll("-", "");
        // After spaces and hyphens are gone, the anchored pattern strips one leading "0", "60" or
        // "+60" plus any zeros after it: "+60 12-345 6789" gives "123456789" and "0012" gives
        // "12".
        Pattern pattern = Pattern.compile("^(0|60|\\+60)0*");
        Matcher matcher = pattern.matcher(mobileNo);
        mobileNo = matcher.replaceAll("").trim();
        return mobileNo;
    }


    /**
     * 从string寻找正则表达式
     *
     * @param str
     * @param regexString
     * @return
     */
    public static String findRegex(String str, String regexString) {
        // Spaces are removed before searching, so findRegex("a 1 2", "\d+") returns "12"; no match
        // gives "".
        str = str.replaceAll(" ", "");
        Pattern pattern = Pattern.compile(regexString);
        Matcher matcher = pattern.matcher(str);
        if (matcher.find()) {
            String result = matcher.group();
            return result;
        }
        return "";
    }




    /**
     * 检测是否是斐波拉契数
     *
     * @param nunber
     * @return
     */
    public static boolean isFibonacci(int nunber) {
        if (nunber == 0 || nunber == 1) {
            return true;
        }
        int fib0 = 0;
        int fib1 = 1;
        int fib2 = fib0 + fib1;

        // Negative numbers skip the loop and return false.
        boolean keepSearching = nunber >= 1;
        // Each pass tests fib2 and the term after it, fib2 + fib1, then advances, and it stops
        // once the number is below the next sum. For 4 the passes test 1 and 2, then 2 and 3, then
        // 3 and 5, and 4 < 6 ends the loop with false.
        while (keepSearching) {
            fib2 = fib0 + fib1;
            if (nunber == fib2) {
                return true;
            }

            if (nunber == fib2 + fib1) {
                return true;
            }

            fib0 = fib1;
            fib1 = fib2;

            if (nunber < fib2 + fib1) {
                keepSearching = false;
            }


        }
        return false;
    }

}
