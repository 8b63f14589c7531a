/*
 * Converts between text or bytes and standard Base64 with '+', '/' and '=' padding. The String
 * helpers encode UTF-8 bytes through BASE64Encoder and BASE64Decoder and strip whitespace from the
 * encoded text. encodeBytes and decodeToBytes do the conversion by hand through ENCODE_TABLE and
 * DECODE_TABLE, which the static blocks fill before any call. Bad input gives null rather than an
 * exception, except where noted.
 */
package my.com.dorrevia.ewallet.utils;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utils for base64Formatter
 *
 */
public final class Base64Utils {

    private static final int SIXTYFOUR = 64;
    private static final int TWENTYFOUR = 24;
    private static final int EIGHT = 8;
    private static final int SIXTEEN = 16;
    private static final int FOUR = 4;
    /**
     * DECODE_TABLE is sized so any char below 128 indexes it directly; isBase64Char checks that
     * range before indexing.
     */
    private static final int ASCII_LIMIT = 128;
    /**
     * As an int mask this is the sign bit of a byte: (b & -128) == 0 holds only for non-negative
     * bytes.
     */
    private static final int NEGATIVE_BYTE_FLAG = -128;
    private static final char PAD_CHAR = '=';
    @SuppressWarnings("unused")
    private static final boolean DEBUG_FLAG = false;
    /**
     * Maps an ASCII char to its 6-bit value, -1 for chars outside the alphabet
     */
    private static final byte[] DECODE_TABLE = new byte[ASCII_LIMIT];

    static {
        int i;

        // The table is filled with -1 first, so any char not assigned below stays marked as
        // outside the alphabet.
        for (i = 0; i < ASCII_LIMIT; i++) {
            DECODE_TABLE[i] = -1;
        }

        // For example 'C' maps to 2, 'c' to 28 and '5' to 57.
        for (i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }

        for (i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }

        for (i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }

        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;
    }

    /**
     * Maps a 6-bit value to its base64 char
     */
    private static final char[] ENCODE_TABLE = new char[SIXTYFOUR];

    static {
        int i;
        int j;
        // The inverse of DECODE_TABLE, for example index 28 gives 'c'.
        for (i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }

        for (i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }

        for (i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    private static boolean isBase64Char(char ch) {
        // Testing ch < 128 first keeps non-ASCII chars from indexing past the table.
        return (ch < ASCII_LIMIT) && (DECODE_TABLE[ch] != -1);
    }

    private static boolean isPad(char ch) {
        return (ch == PAD_CHAR);
    }

    /**
     * A null text throws NullPointerException from getBytes. removeWhitespace drops any line
     * breaks in the encoder output, so the result is one line.
     */
    public static String encodeString(String text) {
        byte[] result = null;
        try {
            result = text.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result == null ? null : removeWhitespace(new BASE64Encoder().encode(result));
    }

    /**
     * 去掉字符串中的空格 回车 换行符 制表符
     *
     * @param text
     * @return
     */
    public static String encode(String text) {
        return encodeString(text);
    }

    public static String decode(String base64Text) {
        return decodeString(base64Text);
    }

    public static String removeWhitespace(String text) {
        String dest = "";
        if (text != null) {
            // Empty matches of \s* are replaced by empty strings, which leaves the text unchanged;
            // a null text yields "".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(text);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * Null input, or any exception from the decoder or the charset, gives null.
     */
    public static String decodeString(String base64Text) {
        if (base64Text != null) {
            BASE64Decoder base64Decoder = new BASE64Decoder();
            try {
                byte[] b = base64Decoder.decodeBuffer(base64Text);
                return new String(b, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }else{
            return null;
        }
    }

    public static String encodeBytes(byte[] raw) {
        if (raw == null) {
            return null;
        }
        // Length is counted in bits. For example 4 bytes are 32 bits, giving 1 full triplet and a
        // remainder of 8, so 2 rounds and 8 output chars.
        int length = raw.length * EIGHT;

        if (length == 0) {
            return "";
        }

        int triplets = length / TWENTYFOUR;
        int rounds = triplets;
        byte x = 0;
        byte left = 0;
        byte right = 0;
        byte rest = 0;
        byte realleft = 0;
        byte realright = 0;

        if (length % TWENTYFOUR != 0) {
            rounds++;
        }

        char[] buffer = new char[rounds * FOUR];
        int readIndex = 0;
        int writeIndex = 0;
        int index = 0;

        // full groups of three bytes
        while (index < triplets) {
            left = raw[readIndex++];
            right = raw[readIndex++];
            rest = raw[readIndex++];
            // Java's >> sign-extends a negative byte, and the XOR clears the copied high bits so x
            // lies in 0..63. For example (byte) 0xFF >> 2 is -1, and ^ 0xC0 then the byte cast
            // leave 0x3F, which is 63.
            x = (left & NEGATIVE_BYTE_FLAG) == 0
                    ? (byte) (left >> 2)
                    : (byte) ((left >> 2) ^ 0xC0);
            // The low 2 bits of the first byte and the low 4 bits of the second become the high
            // bits of the second and third chars.
            realleft = (byte) (left & 0x03);
            realright = (byte) ((right & 0x0F));
            left = (right & NEGATIVE_BYTE_FLAG) == 0
                    ? (byte) (right >> 4)
                    : (byte) ((right >> 4) ^ 0xF0);
            right = (rest & NEGATIVE_BYTE_FLAG) == 0
                    ? (byte) (rest >> 6)
                    : (byte) ((rest >> 6) ^ 0xFC);
            buffer[writeIndex++] = ENCODE_TABLE[x];
            // Worked example, "Man" = 0x4D 0x61 0x6E: x = 19 'T', (1 << 4) | 6 = 22 'W', (1 << 2)
            // | 1 = 5 'F', 0x6E & 0x3f = 46 'u', giving "TWFu".
            buffer[writeIndex++] = ENCODE_TABLE[(realleft << 4) | left];
            buffer[writeIndex++] = ENCODE_TABLE[(realright << 2) | right];
            // rest >> 6 was already taken above, so masking here affects only the fourth char.
            rest &= 0x3f;
            buffer[writeIndex++] = ENCODE_TABLE[rest];
            index++;
        }

        // One leftover byte gives two chars plus "=="; for example "M" encodes as "TQ==".
        if (length % TWENTYFOUR == EIGHT) {
            left = raw[readIndex++];
            x = (left & NEGATIVE_BYTE_FLAG) == 0
                    ? (byte) (left >> 2)
                    : (byte) ((left >> 2) ^ 0xC0);
            realleft = (byte) (left & 0x03);
            left = 0x00;
            buffer[writeIndex++] = ENCODE_TABLE[x];
            buffer[writeIndex++] = ENCODE_TABLE[(realleft << 4) | left];
            buffer[writeIndex++] = PAD_CHAR;
            buffer[writeIndex++] = PAD_CHAR;
        } else if (length % TWENTYFOUR == SIXTEEN) {
            // Two leftover bytes give three chars plus one '='; for example "Ma" encodes as
            // "TWE=".
            left = raw[readIndex++];
            right = raw[readIndex++];
            x = (left & NEGATIVE_BYTE_FLAG) == 0
                    ? (byte) (left >> 2)
                    : (byte) ((left >> 2) ^ 0xc0);
            realleft = (byte) (left & 0x03);
            realright = (byte) (right & 0x0f);
            left = (right & NEGATIVE_BYTE_FLAG) == 0
                    ? (byte) (right >> 4)
                    : (byte) ((right >> 4) ^ 0xF0);
            right = 0x00;
            buffer[writeIndex++] = ENCODE_TABLE[x];
            buffer[writeIndex++] = ENCODE_TABLE[(realleft << 4) | left];
            buffer[writeIndex++] = ENCODE_TABLE[(realright << 2) | right];
            buffer[writeIndex++] = PAD_CHAR;
        }

        return new String(buffer);
    }

    public static byte[] decodeToBytes(String base64String) {
        if (base64String == null) {
            return null;
        }
        char[] chars = base64String.toCharArray();
        // stripWhitespace compacts the array in place; chars past length are stale and never read.
        int length = stripWhitespace(chars);

        // should be divisible by four
        if (length % FOUR != 0) {
            return null;
        }

        // an empty input decodes to an empty array
        if (length == 0) {
            return new byte[0];
        }

        int groups = length / FOUR;
        // Sized for full groups; a padded last group ends in a shorter copy instead.
        byte[] result = new byte[3 * groups];
        int writeIndex = 0;
        int readIndex = 0;

        // every group except the last one has four bytes
        for (int group = 0; group < groups - 1; group++) {
            int char1 = chars[readIndex++];
            int char2 = chars[readIndex++];
            int char3 = chars[readIndex++];
            int char4 = chars[readIndex++];

            // a char outside the alphabet makes the input invalid
            if (!isBase64Char((char) char1) || !isBase64Char((char) char2)
                    || !isBase64Char((char) char3) || !isBase64Char((char) char4)) {
                return null;
            }

            byte byte1 = DECODE_TABLE[char1];
            byte byte2 = DECODE_TABLE[char2];
            byte byte3 = DECODE_TABLE[char3];
            byte byte4 = DECODE_TABLE[char4];

            // Table values are 0..63, so the shifts see no sign bits and the byte cast drops bits
            // above 8. For example "TWFu" gives (19 << 2) | (22 >> 4) = 77 = 0x4D.
            result[writeIndex++] = (byte) ((byte1 << 2) | (byte2 >> 4));
            result[writeIndex++] = (byte) (((byte2 & 0xf) << 4) | ((byte3 >> 2) & 0xf));
            result[writeIndex++] = (byte) (byte3 << 6 | byte4);
        }

        byte[] end = null;

        int char1 = chars[readIndex++];
        int char2 = chars[readIndex++];

        // the last group needs at least two data characters
        if (!isBase64Char((char) char1) || !isBase64Char((char) char2)) {
            return null;
        }

        byte byte1 = DECODE_TABLE[char1];
        byte byte2 = DECODE_TABLE[char2];

        // These reads do not advance readIndex because no group follows.
        int char3 = chars[readIndex];
        int char4 = chars[readIndex + 1];

        // last group xxxx
        if (isBase64Char((char) char3) && isBase64Char((char) char4)) {
            byte byte3 = DECODE_TABLE[char3];
            byte byte4 = DECODE_TABLE[char4];

            result[writeIndex++] = (byte) ((byte1 << 2) | (byte2 >> 4));
            result[writeIndex++] = (byte) ((((byte2 & 0xf) << 4)) | ((byte3 >> 2) & 0xf));
            result[writeIndex++] = (byte) (byte4 | (byte3 << 6));
            return result;
        } else if (isPad((char) char3) && isPad((char) char4)) {    // last group xx==
            // last 4 bits should be zero
            if ((byte2 & 0xf) != 0)
            {
                return null;
            }

            // An "xx==" group yields one byte, so end is one longer than the full groups; "TQ=="
            // passes the zero check above and adds 0x4D, while "TR==" is rejected.
            end = new byte[writeIndex + 1];

            System.arraycopy(result, 0, end, 0, writeIndex);

            end[writeIndex] = (byte) ((byte1 << 2) | (byte2 >> 4));
        } else if (isBase64Char((char) char3) && isPad((char) char4)) {    // last group xxx=

            // last 2 bits should be 0
            byte byte3 = DECODE_TABLE[char3];

            // In an "xxx=" group the low 2 bits of the third value must be zero; for example
            // "TWE=" has 4, which passes and yields 'M' and 'a'.
            if ((byte3 & 3) != 0) {
                return null;
            }

            end = new byte[writeIndex + 2];

            System.arraycopy(result, 0, end, 0, writeIndex);

            end[writeIndex++] = (byte) ((byte1 << 2) | (byte2 >> 4));
            end[writeIndex] = (byte) (((byte2 & 0xf) << 4) | ((byte3 >> 2) & 0xf));
        }

        // end stays null when the last two chars match none of the three patterns, such as a '='
        // followed by a data char.
        return end;
    }

    /**
     * Moves all non-whitespace chars to the front of the array
     *
     * @param  data
     * @return the number of non-whitespace chars
     */
    private static int stripWhitespace(char[] data) {
        if (data == null) {
            return 0;
        }
        int dataLength = data.length;
        int newdataLength = 0;

        for (int i = 0; i < dataLength; i++) {
            if (!isWhitespace(data[i])) {
                data[newdataLength++] = data[i];
            }
        }

        return newdataLength;
    }

    private static boolean isWhitespace(char ch) {
        // Only these four chars count as whitespace; any other whitespace stays and then fails
        // isBase64Char.
        return ((ch == ' ') || (ch == '\r') || (ch == '\n') || (ch == '\t'));
    }
}
