/*
 * Request for the region list query; it has no fields.
 */
package my.com.dorrevia.ewallet.alipay.reload.prototype.gn.rpc.request;

import java.io.Serializable;

public class RegionRequest implements Serializable {
}
