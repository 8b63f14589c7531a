/*
 * Holds the service name and request type parsed from a request's JSON. It is attached as an
 * OkHttp request tag so that network metrics can say which service a call belonged to.
 */
package my.com.dorrevia.ewallet.growthmap.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.iap.android.common.log.LoggerWrapper;

/**
 * ABL Request tag
 */
public class AblRequestTag {
    private String serviceName;
    private String requestType;

    /**
     * Private so that instances only come from fromRequestJson.
     */
    private AblRequestTag() {}

    /**
     * Returns null instead of throwing when the text cannot be parsed. Missing keys leave the
     * matching field null rather than failing.
     */
    public static AblRequestTag fromRequestJson(String json) {
        try {
            JSONObject jObject = JSON.parseObject(json);
            AblRequestTag requestTag = new AblRequestTag();
            requestTag.serviceName = jObject.getString("serviceName");
            requestTag.requestType = jObject.getString("requestType");
            return requestTag;
        } catch (Exception e) {
            LoggerWrapper.e("AblRequestTag", "buildWithRequestJson error" + e);
            return null;
        }
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getRequestType() {
        return requestType;
    }

    @Override
    public String toString() {
        return "AblRequestTag{" +
                "serviceName='" + serviceName + '\'' +
                ", requestType='" + requestType + '\'' +
                '}';
    }
}
