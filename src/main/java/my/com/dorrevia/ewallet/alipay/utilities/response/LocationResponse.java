/*
 * Reports a coordinate pair and an accuracy value on top of the BaseRpcResult fields, printed
 * together in toString.
 */
package my.com.dorrevia.ewallet.alipay.utilities.response;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

@SuppressWarnings("All")
public class LocationResponse extends BaseRpcResult {

    /**
     * Unset coordinates stay 0.0, which is also a valid position, so a 0.0 pair alone does not
     * show that a location was found.
     */
    public double latitude; // 纬度
    public double longitude; // 经度
    public float accuracy; // 精确度

    @Override
    public String toString() {
        return "LocationResponse{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", accuracy=" + accuracy +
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
