/*
 * Client environment details attached to AddOrModifyProfileRequest.
 */
package my.com.dorrevia.ewallet.alipay.mmf.requests;

public class EnvInfoDTOBean {
    public String terminalType;
    public String clientIp;
    public String tId;
    public String tokenId;
    public String appVersion;
}
