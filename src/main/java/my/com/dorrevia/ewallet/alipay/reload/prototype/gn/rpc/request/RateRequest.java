/*
 * Exchange-rate query request that carries only a region string.
 */
package my.com.dorrevia.ewallet.alipay.reload.prototype.gn.rpc.request;

import java.io.Serializable;

public class RateRequest implements Serializable {

    public String region;
}
