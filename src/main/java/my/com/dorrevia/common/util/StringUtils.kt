/*
 * Validates, filters and formats user-entered strings for an Android app. Most validators pass an
 * anchored regex to `validation`, which returns false for null or empty input and for a pattern
 * that fails to compile. The InputFilter factories test each inserted chunk as a whole and either
 * keep it or replace it with nothing. The phone formatters add a "+code" prefix and insert
 * separators at fixed positions in a StringBuffer, so each insert shifts the indices of the ones
 * after it. Top-level extensions supply defaults for null, empty or blank strings.
 */
package my.com.dorrevia.common.util

import android.os.Build
import android.text.InputFilter
import com.torlador.uikitsdk.view.TNGDInput
import java.util.Locale
import java.util.Random
import java.util.regex.Matcher
import java.util.regex.Pattern
import my.com.dorrevia.common.ClientHelper
import org.jetbrains.annotations.VisibleForTesting
import kotlin.jvm.JvmOverloads
import kotlin.math.min

class StringUtils {
    companion object {


        /**
         * Shared by judgeContainsStr, filterSpecialCharacters and containsUnsupportedCharacters,
         * and through judgeContainsStr by getRandomCode's retry check, so changing it changes all
         * of them.
         */
        const val REGEX_INPUT_FILTER = ""

        /**
         * Anchored with ^ and $, so addressFilter's find() still requires the whole inserted chunk
         * to match.
         */
        private const val REGEX_ADDRESS = "^[A-Za-z0-9 ,.'/#&()-]+$"

        private const val REGEX_ALPHANUMERIC_WITHOUT_SPACE = "^[A-Za-z0-9]+$"

        private const val REGEX_ALPHANUMERIC_WITH_SPACE = "^[A-Za-z0-9 ]+$"

        private const val REGEX_ALPHANUMERIC_CHINESE_WITH_SPACE = ""

        private const val REGEX_ALPHANUMERIC_CHINESE_WITH_SPACE_INVERSE = ""

        //input character for favourite nickname
        private const val REGEX_FAVOURITE_NICKNAME = "^[A-Za-z0-9 ]{2,15}$"

        private const val REGEX_FULL_NAME = "^[A-Za-z @()`./',-]+$"

        const val REGEX_FULL_NAME_REGISTRATION = ""

        private const val REGEX_ALPHABET = "^[A-Za-z ]*$"

        private const val REGEX_EMAIL_ADDRESS = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$"


        //remark check on input
        private const val REGEX_REMARKS_INPUT = "^\\p{ASCII}+$"

        /**
         * Local Malaysian number without a leading 0 or country code: a 1 followed by 8 or 9
         * digits, e.g. "123456789".
         */
        private const val REGEX_MOBILE_NUMBER_MY = "^1[0-9]{8,9}$"

        /**
         * Exactly 8 digits, and the first must be 8 or 9.
         */
        private const val REGEX_MOBILE_NUMBER_SG = "^[89][0-9]{7}$"

        const val REGEX_MYKAD_ARMY_ID_NUMBER = ""

        const val REGEX_NATIONAL_ID = ""

        const val REGEX_PASSPORT_ID_NUMBER = ""

        const val REGEX_UNHCR_ID = ""

        /**
         * http or https, then at least one character and no whitespace anywhere after the scheme.
         */
        const val REGEX_IS_URL = "^https?://\\S+$"

        /**
         * Hard ceiling: isEmail uses the smaller of this and any maxLength the caller passes.
         */
        private const val MAX_LENGTH_EMAIL_ADDRESS = 150


        /**
         * 判断字符串是否是由数字构成
         * @param strNum input string
         * @return true if meet requirement
         */
        fun isDigit(strNum: String) = validation("[0-9]{1,}", strNum)


        /**
         * 正则提取表达式中的内容
         * 必须要用命名分组
         */
        fun strExtract(pattern: String, str: String?): String? {
            // Any exception from compiling the pattern or from the group lookup is swallowed, and
            // null is returned.
            if (str.isNullOrEmpty()) {
                return null
            }
            try {
                // The value is looked up by the group name "bankId", and this lookup runs only on
                // API level 26 or higher; lower levels get null.
                return if (isSupportBankName()) {
                    Regex(pattern).matchEntire(str)?.groups?.get("bankId")?.value
                } else {
                    null
                }
            } catch (e: Exception) {

            }
            return null
        }

        fun judgeContainsStr(cardNum: String?): Boolean = validation(
                REGEX_INPUT_FILTER, cardNum
        )

        /**
         * The filter checks the whole inserted chunk, so a paste with one bad character is dropped
         * entirely. On a deletion the source is empty and fails the + quantifier, and the returned
         * "" equals the empty replacement, so backspace still works.
         */
        fun addressFilter() = InputFilter { source, start, end, dest, dstart, dend ->
            if (Pattern.compile(REGEX_ADDRESS).matcher(source.toString()).find()) source else ""
        }

        /**
         * Uses find(), but the anchors make it behave like matches().
         */
        fun alphaNumericWithoutSpaceFilter() = InputFilter { source, start, end, dest, dstart, dend ->
            if (Pattern.compile(REGEX_ALPHANUMERIC_WITHOUT_SPACE).matcher(source.toString())
                            .find()
            ) source else ""
        }

        fun alphaNumericWithSpaceFilter() = InputFilter { source, start, end, dest, dstart, dend ->
            if (Pattern.compile(REGEX_ALPHANUMERIC_WITH_SPACE).matcher(source.toString())
                            .matches()
            ) source else ""
        }

        /**
         * Uses the same keep-or-drop rule for the whole chunk as the other filters.
         */
        fun alphaNumericChineseWithSpaceFilter() = InputFilter { source, start, end, dest, dstart, dend ->
            if (Pattern.compile(REGEX_ALPHANUMERIC_CHINESE_WITH_SPACE).matcher(source.toString())
                            .find()
            ) source else ""
        }

        /**
         * Not an InputFilter: takes a plain String and returns it unchanged or as "".
         */
        fun editStrFilter(source: String) = if (Pattern.compile(
                            REGEX_ALPHANUMERIC_CHINESE_WITH_SPACE_INVERSE
                    ).matcher(source).find()
        ) source else ""

        /**
         * The * quantifier lets an empty source match, so deletions pass through as is.
         */
        fun alphabetSpaceFilter() = InputFilter { source, start, end, dest, dstart, dend ->
            if (Pattern.compile(REGEX_ALPHABET).matcher(source.toString())
                            .matches()
            ) source else ""
        }


        /**
         * The regex is checked before the length, and empty input fails in validation. The default
         * maxLength means no length limit.
         */
        fun isAddress(str: String, maxLength: Int = Int.MAX_VALUE): Boolean {
            return validation(REGEX_ADDRESS, str) && str.length <= maxLength
        }

        @JvmOverloads
        fun isAlphaNumericWithoutSpace(str: String, maxLength: Int = Int.MAX_VALUE): Boolean {
            return validation(REGEX_ALPHANUMERIC_WITHOUT_SPACE, str) && str.length <= maxLength
        }

        fun isAlphaNumericWithSpace(str: String, maxLength: Int = Int.MAX_VALUE): Boolean {
            return validation(REGEX_ALPHANUMERIC_WITH_SPACE, str) && str.length <= maxLength
        }

        fun isFullName(str: String?): Boolean {
            return validation(REGEX_FULL_NAME, str)
        }

        fun isMobileNumberMalaysia(str: String?): Boolean {
            return validation(REGEX_MOBILE_NUMBER_MY, str)
        }

        fun isMobileNumberSingapore(str: String?): Boolean {
            return validation(REGEX_MOBILE_NUMBER_SG, str)
        }

        /**
         * Generic check for 8 to 15 digits with no country rule, e.g. "60123456789" passes.
         */
        fun isMobileNumber(str: String?): Boolean {
            return validation("^[0-9]{8,15}$", str)
        }

        /**
         * With maxLength 200 the limit is still 150; with maxLength 50, a 51-character address
         * fails before the regex runs.
         */
        fun isEmail(emailAddress: String?, maxLength: Int = MAX_LENGTH_EMAIL_ADDRESS): Boolean {
            if (emailAddress == null || emailAddress.isEmpty()) {
                return false
            }
            return if (emailAddress.length > min(maxLength, MAX_LENGTH_EMAIL_ADDRESS)) {
                false
            } else {
                validation(REGEX_EMAIL_ADDRESS, emailAddress)
            }
        }

        /**
         * Exactly 12 digits, with no dashes allowed.
         */
        fun isMyKad(str: String?): Boolean {
            return validation("^[0-9]{12}$", str)
        }

        /**
         * Any 1 to 20 letters or digits.
         */
        fun isOtherIdNumber(str: String?): Boolean {
            return validation("^[A-Za-z0-9]{1,20}$", str)
        }

        /**
         * Callers can pass their own pattern in place of the default.
         */
        fun isValidRegistrationName(str: String?, defaultReg: String = REGEX_FULL_NAME_REGISTRATION): Boolean {
            return validation(defaultReg, str)
        }

        fun isVehicleNumber(str: String?): Boolean {
            return validation("", str)
        }

        fun isRfidTagNumber(str: String): Boolean {
            return validation("^[A-Za-z0-9]+$", str)
        }

        /**
         * "+60 12-345" becomes "6012345" after replaceAll. The loop then works in two phases:
         * while i is 0, front moves past characters at or below ' '; at the first other character
         * i becomes 1 and end moves back until it meets a character above ' '.
         */
        fun filterNumber(phone: String): String {
            val pattern: Pattern = Pattern.compile("[^0-9]")
            val matcher: Matcher = pattern.matcher(phone)
            val number: CharSequence = matcher.replaceAll("") //only number
            var end = number.length - 1
            var front = 0
            var i = 0
            while (front <= end) {
                val filter: Boolean = number[if (i == 0) front else end] <= ' '
                if (i == 0) {
                    if (!filter) {
                        i = 1
                    } else {
                        front++
                    }
                } else {
                    if (!filter) {
                        break
                    }
                    end--
                }
            }
            // For empty input, end starts at -1, the loop is skipped and subSequence(0, 0) returns
            // "".
            return number.subSequence(front, end + 1).toString() // number covered by front and end
        }

        /**
         * Formats a phone number with its country code
         *
         * @param code country code
         * @param phone phone number
         * @return formatted phone number
         * */
        fun getFormatPhone(code: String?, phone: String): String {
            // The insert positions count the "+code" prefix. Code "60" with phone "123456789"
            // gives "+60123456789", which has length 12; the three inserts then give "+60 12-345
            // 6789".
            val bf = StringBuffer(phone)
            if (code == null || code.isEmpty()) {
                bf.insert(0, "+")
            } else {
                bf.insert(0, "+$code")
            }
            // Length 6 falls in both ranges, and `when` takes the first branch, so it gets only
            // the single space. Lengths below 3 reach else but fail the > 9 test and are left
            // unchanged.
            when (bf.length) {
                in 3..6 -> bf.insert(3, " ")
                in 6..9 -> {
                    bf.insert(3, " ")
                    bf.insert(6, "-")
                }
                else -> {
                    if (bf.length > 9) {
                        bf.insert(3, " ")
                        bf.insert(6, "-")
                        bf.insert(10, " ")
                    }
                }
            }
            return bf.toString()
        }

        /**
         * Formats a phone number with its country code, using spaces only
         *
         * @param code country code
         * @param phone phone number
         * @return formatted phone number
         * */
        fun getFormatPhoneWithoutDash(code: String?, phone: String): String {
            // Uses the same positions and ranges as getFormatPhone but inserts spaces only, e.g.
            // "+60 12 345 6789".
            val bf = StringBuffer(phone)
            if (code == null || code.isEmpty()) {
                bf.insert(0, "+")
            } else {
                bf.insert(0, "+$code")
            }
            when (bf.length) {
                in 3..6 ->
                    bf.insert(3, " ")
                in 6..9 -> {
                    bf.insert(3, " ")
                    bf.insert(6, " ")
                }
                else -> {
                    if (bf.length > 9) {
                        bf.insert(3, " ")
                        bf.insert(6, " ")
                        bf.insert(10, " ")
                    }
                }
            }
            return bf.toString()
        }




        /**
         * Removes at most one leading "60" or "0", then formats through getFormatPhoneSg with code
         * "60". For example, "0123456789" becomes "123456789" and then "+60 12-345 6789". A lone
         * "6", "0" or "60" becomes "", so a partly typed prefix shows only "+60 ".
         */
        fun getFormatPhoneMy(phone: String): String {

            var phoneMy = phone
            when (phoneMy.length) {
                0 -> phoneMy = ""
                1 -> {
                    phoneMy = when (phoneMy) {
                        "6", "0" -> ""
                        else -> "" + phoneMy
                    }
                }
                2 -> {
                    phoneMy = when (phoneMy) {
                        "60" -> ""
                        else -> {
                            when {
                                phoneMy.startsWith("0") -> "" + phoneMy.substring(1, 2)
                                else -> "" + phoneMy
                            }
                        }
                    }
                }
                else -> {
                    val phonePrefix2 = phoneMy.substring(0, 2)
                    phoneMy = if (phonePrefix2 == "60") {
                        "" + phoneMy.substring(2, phoneMy.length)
                    } else {
                        if (phonePrefix2.startsWith("0")) {
                            "" + phoneMy.substring(1, phoneMy.length)
                        } else {
                            "" + phoneMy.substring(0, phoneMy.length)
                        }
                    }
                }
            }
            return getFormatPhoneSg("60", phoneMy)
        }

        /**
         * Separators go in before the prefix, so positions count phone digits only. "12345"
         * becomes "12-345" and then "+60 12-345". Lengths 0 to 2 stay unchanged. The prefix with a
         * code ends with a space; without a code it is just "+".
         */
        fun getFormatPhoneSg(code: String?, phone: String): String {
            val bf = StringBuffer(phone)
            when (bf.length) {
                in 3..6 -> bf.insert(2, "-")
                else -> {
                    if (bf.length > 6) {
                        bf.insert(2, "-")
                        bf.insert(6, " ")
                    }
                }
            }

            if (code == null || code.isEmpty()) {
                bf.insert(0, "+")
            } else {
                bf.insert(0, "+$code ")
            }
            return bf.toString()
        }

        /**
         * matches() requires the whole string to match. The pattern is compiled on every call, and
         * a compile failure is logged through LogUtils.e and gives false.
         */
        fun validation(pattern: String, str: String?): Boolean {
            if (str.isNullOrEmpty()) {
                return false
            }
            try {
                return Pattern.compile(pattern).matcher(str).matches()
            } catch (e: Exception) {
                LogUtils.e(e, true)
            }
            return false
        }

        /**
         * 获取随机8位字符串
         */
        fun getRandomCode(): String {
            // Builds 8 characters from the 62-character alphabet. It calls itself again until the
            // result is not all digits and judgeContainsStr returns false for it.
            val random = Random()
            val sb = StringBuffer()
            for (i in 0 until 8) {
                // nextInt(62) yields 0 to 61, which covers every index of the alphabet string.
                val number = random.nextInt(62)//0~61
                sb.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"[number])
            }
            return if (isDigit(sb.toString()) || judgeContainsStr(sb.toString())) {
                getRandomCode()
            } else sb.toString()

        }


        /**
         * Takes the text after the first '?' and splits it on '&'. Nothing is URL-decoded, and for
         * a repeated key the last value wins. "x?a=1&b=&c" gives {a=1}.
         */
        fun getUrlParams(url: String): Map<String, String> {
            val startIndex = url.indexOf('?')
            if (startIndex == -1) {
                return emptyMap()
            }
            val paramEncoded = url.substring(startIndex + 1)
            if (paramEncoded.isEmpty()) {
                return emptyMap()
            }
            val params = paramEncoded.split('&')
            val retMap: MutableMap<String, String> = mutableMapOf()
            for (param in params) {
                if (param.isEmpty() || !param.contains("=")) {
                    continue
                }
                // Only the part between the first and second '=' becomes the value: "a=b=c" stores
                // "b".
                val keyValue = param.split('=')
                val key = keyValue[0]
                val value = keyValue[1]
                if (value.isEmpty()) {
                    continue
                }
                retMap[key] = value
            }
            return retMap
        }

        @VisibleForTesting
        fun isSupportBankName(): Boolean {
            return Build.VERSION.SDK_INT >= 26
        }

        /**
         * Removes every match of REGEX_INPUT_FILTER. It writes back and requests focus only when
         * the removal changed the text.
         */
        fun filterSpecialCharacters(text: String, input: TNGDInput) {
            val filteredStr = text.replace(REGEX_INPUT_FILTER.toRegex(), "")
            if (text != filteredStr) {
                input.setInputText(filteredStr.substring(0, filteredStr.length), true)
                input.requestFocus()
            }
        }

        /**
         * url and title are appended without encoding. With the default title, the result ends in
         * "&title=".
         */
        fun generatePdfUrl(url: String, title: String = "") = with(StringBuilder()) {
            append(ClientHelper.getTngBuildConfig().webBaseUrl + "s/pdf-viewer/index.html#/")
                    .append("?url=$url")
                    .append("&title=$title")
                    .toString()
        }

        // camelCase function
        fun toCamelCase(text: String?, defaultValue: String = "", replacement: String = ""): String {
            // "HELLO_WORLD" becomes "hello_world", then "Hello_World", then "HelloWorld". With
            // replacement " " it becomes "Hello World". The first letter is always capitalized.
            // Null or empty input returns defaultValue.
            if (text.isNullOrEmpty()) return defaultValue
            return capitalize(text.lowercase(Locale.ROOT), charArrayOf('_')).replace("_".toRegex(), replacement)
        }

        // Title-cases the first character and every character following a delimiter
        private fun capitalize(str: String, delimiters: CharArray): String {
            // Each delimiter is copied through and sets the flag again, so "a__b" becomes "A__B".
            val length = str.length
            val builder = StringBuilder(length)
            var capitalizeNext = true
            for (i in 0 until length) {
                val ch = str[i]
                if (isDelimiter(ch, delimiters)) {
                    builder.append(ch)
                    capitalizeNext = true
                } else if (capitalizeNext) {
                    builder.append(Character.toTitleCase(ch))
                    capitalizeNext = false
                } else {
                    builder.append(ch)
                }
            }
            return builder.toString()
        }

        private fun isDelimiter(ch: Char, delimiters: CharArray): Boolean {
            for (c in delimiters) {
                if (ch == c) {
                    return true
                }
            }
            return false
        }

        /**
         * Runs the callback right away; null or empty text gives false.
         */
        fun filterNickName(text: String?, block: (Boolean) -> Unit) {
            block(validation(REGEX_FAVOURITE_NICKNAME, text))
        }

        fun isUrl(str: String) = validation(REGEX_IS_URL, str)

        /**
         * A one-argument call resolves to this overload rather than the one with defaults, and it
         * delegates with no upper limit.
         */
        fun isNumeric(str: String?): Boolean = isNumeric(str, Int.MAX_VALUE)

        /**
         * Character.isDigit accepts any Unicode decimal digit, not only ASCII 0-9. Empty input
         * fails even when minLength is 0.
         */
        fun isNumeric(str: String?, maxLength: Int = Int.MAX_VALUE, minLength: Int = 0): Boolean {
            if (str.isNullOrEmpty() || str.length > maxLength || str.length < minLength) {
                return false
            }
            var i = str.length
            while (i-- > 0) {
                if (!Character.isDigit(str[i])) {
                    return false
                }
            }
            return true
        }

        fun containsUnsupportedCharacters(str: String?): Boolean {
            // Null returns false. Unlike validation, an empty string is still matched, the whole
            // string must match, and compile errors are not caught.
            return if (str == null) false else Pattern.compile(REGEX_INPUT_FILTER).matcher(str).matches();
        }


        /**
         * The callback gets true only for non-empty, all-ASCII text; any non-ASCII character, such
         * as an emoji, gives false.
         */
        fun checkSpecialCharacters(text: String, block: (Boolean) -> Unit) {
            block(validation(REGEX_REMARKS_INPUT, text))
        }
    }

}

/**
 * String extensions
 */

fun String.isMy(): Boolean{
    // Exact and case-sensitive: "my" returns false.
    return this == "MY"
}

/**
 * Collapses any leading slashes of the path into a single one.
 *
 * The original string is returned unchanged if it consists only of slashes (or is empty).
 */
fun String.sanitizeRequestPath(): String = trimStart('/').takeIf(String::isNotEmpty)?.let { '/' + it } ?: this

/**
 * An empty value still appends the prefix; only null skips both.
 */
fun StringBuilder.appendIfNotNull(prefix: String, value: String?) {
    if (value != null) append(prefix).append(value)
}

/**
 * The lambda runs only when it is needed, and a blank string such as " " is returned as is.
 */
inline fun String?.ifNullOrEmpty(defaultValue: () -> String): String =
    if (this == null || length == 0) {
        defaultValue()
    } else {
        this
    }

/**
 * Only null or a String equal to "null" gives ""; other objects whose toString() is "null" pass
 * through unchanged.
 */
fun Any?.toValidString(): String {
    return if (null == this || "null" == this) {
        ""
    } else {
        this.toString()
    }
}

/**
 * The same as value.toValidString(), for callers that pass the value.
 */
@JvmName("toValidStringOf")
fun toValidString(value: Any?): String = value.toValidString()

/**
 * Unlike ifNullOrEmpty, whitespace-only strings also fall back to the default.
 */
inline fun String?.ifNullOrBlank(defaultValue: () -> String): String =
    if (this == null || this.isBlank()) {
        defaultValue()
    } else {
        this
    }
