/*
 * Request for the result-page query, listing business numbers and setting resultBizType to
 * F2F_PAY_RESULT unless the caller overwrites it.
 */
package my.com.dorrevia.ewallet.alipay.reload.prototype.gn.rpc.request;

import java.io.Serializable;
import java.util.Arrays;

public class GNUniResultPageQueryRequest implements Serializable {
    public String[] bizNos;
    public String resultBizType = "F2F_PAY_RESULT";
    public String linkTargetId;

    @Override
    public String toString() {
        // Arrays.toString prints a null bizNos as null instead of throwing.
        return "GNUniResultPageQueryRequest{" +
                "bizNos=" + Arrays.toString(bizNos) +
                ", linkTargetId='" + linkTargetId + '\'' +
                ", resultBizType='" + resultBizType + '\'' +
                '}';
    }
}
