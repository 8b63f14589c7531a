package cashier2;

import java.io.Serializable;
import java.util.Map;

/**
 * POJO for cashier request header.
 */
public class CashierRequestHeader implements Serializable {
    /**
     * request app id.
     */
    public String appId;
    /**
     * request app version.
     */
    public String appVersion;
    /**
     * cashier sdk version.
     */
    public String cashierSdkVersion;
    /**
     * client ip address.
     */
    public String clientIp;
    /**
     * client key.
     */
    public String clientKey;
    /**
     * Serializing the header fails unless the assigned Map implementation is Serializable; null is
     * allowed.
     */
    public Map<String, String> extendInfo;
    /**
     * locale.
     */
    public String locale;
    /**
     * order terminal type.
     */
    public String orderTerminalType;
    /**
     * OS type.
     */
    public String osType;
    /**
     * OS version.
     */
    public String osVersion;
    /**
     * terminal type.
     */
    public String terminalType;
    /**
     * token ID.
     */
    public String tokenId;

    /**
     * Leaves every field null; callers fill the public fields directly.
     */
    public CashierRequestHeader() {
    }

}
