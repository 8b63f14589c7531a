/*
 * Carries a GoPlus activation status code with an optional error code and message. The constants
 * list the status values.
 */
package my.com.dorrevia.common.model;

import java.io.Serializable;

public class GoPlusStatusBean implements Serializable {

    public int ActivatedStatus;
    public String errorCode;
    public String errorMessage;

    /**
     * Possible ActivatedStatus values. An int field defaults to 0, so a bean whose status was
     * never set reads as ACTIVATED_UNKNOWN.
     */
    public static final int ACTIVATED_UNKNOWN = 0;
    public static final int ACTIVATED_NOT_ELIGIBLE = 1;
    public static final int ACTIVATED_NEED_EKYC = 2;
    public static final int ACTIVATED_NEED_PERSONAL_INFO = 3;
    public static final int ACTIVATED_PENDING = 4;
    public static final int ACTIVATED_NEW = 5;
    public static final int ACTIVATED_YES = 6;
    public static final int ACTIVATED_NO = 7;

    @Override
    public String toString() {
        // Prints only the status; errorCode and errorMessage are left out.
        return "GoPlusStatusBean{" +
                "ActivatedStatus=" + ActivatedStatus +
                '}';
    }
}
