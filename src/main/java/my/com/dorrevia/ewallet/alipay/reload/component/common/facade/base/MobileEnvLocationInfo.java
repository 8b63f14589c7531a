/*
 * Serializable device location snapshot: status, type and coordinates as strings, with updateTime
 * as a long that defaults to 0.
 */
package my.com.dorrevia.ewallet.alipay.reload.component.common.facade.base;

import java.io.Serializable;

import my.com.dorrevia.ewallet.alipay.reload.component.common.facade.ToString;

public class MobileEnvLocationInfo extends ToString implements Serializable {
    public String status;
    public String type;
    public String latitude;
    public String longitude;
    public long updateTime;
}
