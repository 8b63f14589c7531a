/*
 * Init request: the inherited user id plus security id, product node and meta info strings.
 */
package my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.request;

public class EkycInitRequest extends EkycBaseRequest {
    public String securityId; // (String)
    public String bizProdNode; // (String)
    public String metaInfo; // (String)


}
