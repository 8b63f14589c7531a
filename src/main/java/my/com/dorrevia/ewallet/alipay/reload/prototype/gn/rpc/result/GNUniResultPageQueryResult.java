/*
 * Result of the result-page query, returning the business models as one raw JSON string alongside
 * the base result fields.
 */
package my.com.dorrevia.ewallet.alipay.reload.prototype.gn.rpc.result;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

public class GNUniResultPageQueryResult extends BaseRpcResult {

    public String bizModelsJsonStr;

    @Override
    public String toString() {
        // Prints the JSON string with the inherited success, errorCode, errorMessage, interaction,
        // traceId, extendInfo and errorActions fields.
        return "GNUniResultPageQueryResult{" +
                "bizModelsJsonStr='" + bizModelsJsonStr + '\'' +
                ", success=" + success +
                ", errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", interaction='" + interaction + '\'' +
                ", traceId='" + traceId + '\'' +
                ", extendInfo=" + extendInfo +
                ", errorActions=" + errorActions +
                '}';
    }
}
