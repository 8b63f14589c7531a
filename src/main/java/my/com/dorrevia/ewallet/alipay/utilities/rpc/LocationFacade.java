/*
 * Interface with no operations, so it offers nothing to call.
 */
package my.com.dorrevia.ewallet.alipay.utilities.rpc;

public interface LocationFacade {
}
