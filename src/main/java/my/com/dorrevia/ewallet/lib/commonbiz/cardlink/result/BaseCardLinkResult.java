/*
 * Holds the success flag, error code, error text and extra map shared by card-link responses;
 * CardLinkResult extends it.
 */
package my.com.dorrevia.ewallet.lib.commonbiz.cardlink.result;

import java.io.Serializable;
import java.util.Map;

public class BaseCardLinkResult implements Serializable {
    /**
     * 错误码
     */
    public String errorCode;

    /**
     * 错误码对应的文案
     */
    public String errorMessage;

    /**
     * 扩展信息
     */
    public Map<String, String> extendInfo;

    public boolean success;
}
