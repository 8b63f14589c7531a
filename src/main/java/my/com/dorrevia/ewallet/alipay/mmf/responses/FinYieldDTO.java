/*
 * One fund's yield rate and type, with the time it was last updated.
 */
package my.com.dorrevia.ewallet.alipay.mmf.responses;

import java.util.Date;

public class FinYieldDTO {
    public String fundId;
    public String yieldRate;
    public String yieldType;
    public Date extUpdateTime;
}
