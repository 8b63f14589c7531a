package my.com.dorrevia.ewallet.alipay.transfers.duitnow;

import java.util.List;

/**
 * One registered proxy entry; allowedActionType holds the ACTION_ codes below.
 */
public class UserNadEnqDTO {

    public static final String ACTION_REGISTER = "NEWR";
    public static final String ACTION_DEREGISTER = "DEAC";
    public static final String ACTION_ACTIVATE = "ACTV";
    public static final String ACTION_SUSPEND = "SUSP";
    public static final String ACTION_VIEW = "VIEW";
    public static final String ACTION_TRANSFER_BANK = "PORT";

    public static final String PROXYNAME_TNGD = "Tngd Wallet";

    public String proxyId;

    /**
     * Proxy Name: Name of Proxy Type.
     */
    public String proxyName;

    /**
     * Proxy Financial Institution Id.
     */
    public String proxyFinInstId;

    /**
     * Proxy Type. -Mobile Number: "MBNO" -Business Id: "BREG" -National Registration Identity Card: "NRIC" -Passport: "PSPT" -Army/Police Id: "ARMN"
     */
    public String proxyType;

    /**
     * Proxy Value.
     */
    public String proxyValue;

    /**
     * Proxy Status.
     */
    public String proxyStatus;

    /**
     * TNGD mobile number flag.
     */
    public boolean tngdMobileNumberFlag;

    /**
     * RegnId
     */
    public String regnId;

    /**
     * The actions available to the user.
     */
    public List<String> allowedActionType;
}
