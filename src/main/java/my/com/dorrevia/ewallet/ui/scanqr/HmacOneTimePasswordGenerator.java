package my.com.dorrevia.ewallet.ui.scanqr;

import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;

/**
 * Password generator based on the HMAC algorithm.
 */
public class HmacOneTimePasswordGenerator {
    public static final int DEFAULT_PASSWORD_LENGTH = 6;
    public static final String DEFAULT_ALGORITHM = "HmacSHA1";

    private final int modulus;
    private final int passwordLength;
    private final String algorithm;

    /**
     * Generates instance with six-digit password length using the SHA-1 algorithm
     */
    public HmacOneTimePasswordGenerator() throws NoSuchAlgorithmException {
        this(DEFAULT_PASSWORD_LENGTH);
    }

    /**
     * Generates instance with the specified password length using the SHA-1 algorithm
     */
    public HmacOneTimePasswordGenerator(int passwordLength)
            throws NoSuchAlgorithmException {
        this(passwordLength, DEFAULT_ALGORITHM);
    }

    /**
     * Generates instance with the specified password length and algorithm
     */
    protected HmacOneTimePasswordGenerator(int passwordLength,
                                           String algorithm) throws NoSuchAlgorithmException {
        // Only lengths 6, 7 and 8 are accepted, and modulus is 10 to that power. For example,
        // length 6 gives 1000000, so passwords fall in 0..999999.
        switch (passwordLength) {
            case 8:
                modulus = 100000000;
                break;
            case 6:
                modulus = 1000000;
                break;
            case 7:
                modulus = 10000000;
                break;
            default:
                throw new IllegalArgumentException(
                        "Password length must be between 6 and 8 digits.");
        }

        this.passwordLength = passwordLength;

        try {
            // The looked-up instance is discarded. The call only makes an unknown algorithm fail
            // here in the constructor rather than later in generatePassword.
            Mac.getInstance(algorithm);
            this.algorithm = algorithm;
        } catch (NoSuchAlgorithmException ex) {
            throw ex;
        }
    }

    /**
     * Generates a password from given moving factor with the specified key
     *
     * @param key    Key used in the generation task
     * @param factor Moving factor acting as seed to generate the password
     * @return A nonce
     */
    public int generatePassword(Key key, long factor)
            throws InvalidKeyException {
        Mac mac;

        try {
            // A new Mac is created and initialised on every call, so calls share no MAC state.
            mac = Mac.getInstance(algorithm);
            mac.init(key);
        } catch (NoSuchAlgorithmException e) {
            // Should not hit this
            throw new RuntimeException(e);
        }
        ByteBuffer data = ByteBuffer.allocate(8);
        // The factor is written as 8 big-endian bytes, which is ByteBuffer's default order.
        data.putLong(0, factor);
        byte[] value = mac.doFinal(data.array());

        // The low 4 bits of the last MAC byte pick an offset from 0 to 15. With a 20-byte SHA-1
        // result, offset+3 reaches at most index 18.
        int offset = value[value.length - 1] & 0xf;

        // The 4 bytes at the offset are copied over the buffer's first 4 bytes, so getInt(0) reads
        // them as one big-endian int.
        for (int i = 0; i < 4; i++) {
            data.put(i, value[offset + i]);
        }

        // Masking the sign bit keeps the remainder non-negative. For example, 1357872921 % 1000000
        // gives 872921. The result is an int, so any leading zeros must be padded back by the
        // caller.
        return (data.getInt(0) & 0x7fffffff) % modulus;
    }

    public int getPasswordLength() {
        return passwordLength;
    }

    public String getAlgorithm() {
        return algorithm;
    }
}
