/*
 * Account status answer: the success flag, whether the user is eligible, and a status string.
 */
package my.com.dorrevia.ewallet.alipay.mmf.responses;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

public class MMFAccountStatusResponse extends BaseRpcResult {
    /**
     * The activated status value is "ACTIVATE", without a trailing D, so compare against this
     * constant rather than a hand-typed string.
     */
    public static final String STATUS_ACTIVATED = "ACTIVATE", STATUS_NEW="NEW", STATUS_PENDING="PENDING";
    public boolean success;
    public boolean eligible;
    public String status;

    /**
     * Prints only the three fields declared here and none of the inherited ones.
     */
    @Override
    public String toString() {
        return "MMFAccountStatusResponse{" +
                "success=" + success +
                ", eligible=" + eligible +
                ", status='" + status + '\'' +
                '}';
    }
}
