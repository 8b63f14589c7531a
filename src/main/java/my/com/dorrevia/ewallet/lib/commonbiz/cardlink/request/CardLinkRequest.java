/*
 * Holds the input of CardLinkMarketingFacade.linkCard as public Serializable fields, with no
 * logic, so the RPC layer can send it as is.
 */
package my.com.dorrevia.ewallet.lib.commonbiz.cardlink.request;

import my.com.dorrevia.ewallet.alipay.mobile.component.common.facade.base.MobileEnvInfo;

import java.io.Serializable;

public class CardLinkRequest implements Serializable {

    /**
     * 安全组件返回的apdid
     */
    public String securityId;
    /**
     * 终端环境信息
     */
    public MobileEnvInfo envInfo;
    /**
     * 平台生成id
     */
    public String eventLinkId;
    /**
     * 用户姓名
     */
    public String name;

    /**
     * 交通卡卡号
     */
    public String cardId;

    public String programCode;

}
