/*
 * Declares the card-link RPC: linkCard sends a CardLinkRequest and returns a CardLinkResult,
 * tagged with its operation type string and SignCheck.
 */
package my.com.dorrevia.ewallet.lib.commonbiz.cardlink.rpc;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

import my.com.dorrevia.ewallet.lib.commonbiz.cardlink.request.CardLinkRequest;
import my.com.dorrevia.ewallet.lib.commonbiz.cardlink.result.CardLinkResult;

public interface CardLinkMarketingFacade {

    /**
     * 绑定交通卡
     */
    @OperationType("sellania.mobileprod.tngcard.link")
    @SignCheck
    CardLinkResult linkCard(CardLinkRequest request);
}
