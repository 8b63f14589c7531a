/*
 * Reply to the scan-decode call. bizType holds the kind of code that was scanned, and the BIZ_
 * constants are the values it may be matched against. The EXTEND_ constants are keys into the
 * inherited extendInfo map rather than bizType values. toString prints only part of the state.
 */
package my.com.dorrevia.ewallet.alipay.decode;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

/**
 * 扫一扫
 */
public class QrDecodeResponse extends BaseRpcResult {

    /**
     * 业务类型 AC
     */
    public static final String BIZ_AC = "AC";

    /**
     * 业务类型 DNW_QR_TNGD
     */
    public static final String BIZ_DN_ONUS_QR = "DNW_QR_TNGD";

    /**
     * 业务类型 DNW_QR
     */
    public static final String BIZ_DN_OFFUS_QR = "DNW_QR";

    /**
     * SME 二维码
     */
    public static final String BIZ_SME = "02";

    /**
     * p2p转账二维码
     */
    public static final String BIZ_P2P = "04";

    /**
     * 动态码
     */
    public static final String BIZ_DYNAMIC_QR = "ORDER_QR";

    /**
     * 在线码
     */
    public static final String BIZ_ONLINE_QR = "MY_AQC_ORDERCODE";

    /** mini app */
    public static final String BIZ_MINI_PROGRAM = "MINI_PROGRAM";

    /**
     * 业务类型
     */
    public String bizType;

    public String outBizNo;

    public String uri;
    public String uriMethod;

    /** 商户ID*/
    public static final String EXTEND_MERCHANT_ID = "merchantId";

    /** 门店ID*/
    public static final String EXTEND_OUTLET_ID = "outletId";

    /** 门店名称*/
    public static final String EXTEND_OUTLET_NAME = "outletName";

    /** 商户名称*/
    public static final String EXTEND_MERCHANT_NAME = "merchantName";

    /** 二维码内容*/
    public static final String EXTEND_QRCODE = "qrCode";

    /**
     * Another extendInfo key; like the other EXTEND_ constants it names a map entry, not a bizType
     * value.
     */
    public static final String EXTEND_AC_DECODE_CONFIG = "acDecodeConfig";

    /**
     * These two keys use snake case, unlike the camel-case keys above, so lookups must use these
     * exact strings.
     */
    public static final String EXTEND_TO_LOGIN_ID = "to_login_id";
    public static final String EXTEND_TO_USER_NAME = "to_user_name";


    /**
     * The getter and setter wrap the public field, so direct access and the accessors share one
     * value.
     */
    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }


    /**
     * Prints only bizType and the inherited extendInfo; outBizNo, uri and uriMethod do not appear
     * in log output.
     */
    @Override
    public String toString() {
        return "QrDecodeResponse{" +
                "bizType='" + bizType + '\'' +
                ", extendInfo=" + extendInfo +
                '}';
    }
}
