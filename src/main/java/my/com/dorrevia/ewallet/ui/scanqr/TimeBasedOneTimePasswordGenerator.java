package my.com.dorrevia.ewallet.ui.scanqr;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Password generator based on the HMAC algorithm. This implementation supports
 * the SHA-1, SHA-256, and SHA-512 hash algorithms, by using the classes
 * implemented in Java. The underlying time step can be configured by specifying
 * a length and a time unit.
 */

public class TimeBasedOneTimePasswordGenerator extends
        HmacOneTimePasswordGenerator {

    /**
     * Generates instance using SHA-1  algorithm and a time step of 30 seconds
     */
    public TimeBasedOneTimePasswordGenerator() throws NoSuchAlgorithmException {
        // The default time step is 30 seconds.
        this(30L, TimeUnit.SECONDS);
    }

    /**
     * Generates instance using SHA-1 algorithm and the specified time step
     */
    public TimeBasedOneTimePasswordGenerator(long timeStep, TimeUnit timeUnit)
            throws NoSuchAlgorithmException {
        this(timeStep, timeUnit, DEFAULT_PASSWORD_LENGTH);
    }

    /**
     * Generates instance using SHA-1 algorithm, the specified time step, and the specified password length
     */
    public TimeBasedOneTimePasswordGenerator(long timeStep, TimeUnit timeUnit,
                                             int passwordLength) throws NoSuchAlgorithmException {
        this(timeStep, timeUnit, passwordLength, DEFAULT_ALGORITHM);
    }

    /**
     * Generates instance using the specified algorithm, time step, and password length
     */
    public TimeBasedOneTimePasswordGenerator(long timeStep,
                                             TimeUnit timeUnit, int passwordLength, String algorithm)
            throws NoSuchAlgorithmException {
        super(passwordLength, algorithm);
        // The step is stored in milliseconds. A step that converts to 0 ms makes
        // generatePasswordAtDate throw ArithmeticException.
        this.timeStepMillis = timeUnit.toMillis(timeStep);
    }

    /**
     * Generates password at a specified time
     */
    public int generatePasswordAtDate(Key key, Date time) throws InvalidKeyException {
        // The counter is epoch milliseconds divided by the step. For example, 59000 ms with a
        // 30000 ms step gives counter 1, so all times within one step share a password.
        return generatePassword(key, time.getTime() / timeStepMillis);
    }

    /**
     * Converts the length of a time step to a specified time unit
     *
     * @param targetTimeUnit Time unit to convert the time step to
     * @return Length of the time step in targetTimeUnit time unit
     */
    public long convertTimeStep(TimeUnit targetTimeUnit) {
        // Conversion truncates. For example, a 30-second step converted to MINUTES returns 0.
        return targetTimeUnit.convert(timeStepMillis, TimeUnit.MILLISECONDS);
    }

    private final long timeStepMillis;

    /**
     * These names can be passed as the algorithm argument.
     */
    public static final String HMAC_SHA1_ALGORITHM = "HmacSHA1";
    public static final String HMAC_SHA256_ALGORITHM = "HmacSHA256";
    public static final String HMAC_SHA512_ALGORITHM = "HmacSHA512";
}
