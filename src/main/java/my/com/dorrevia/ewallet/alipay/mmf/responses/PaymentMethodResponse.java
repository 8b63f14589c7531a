/*
 * Query answer: the payment method profile view and the card list.
 */
package my.com.dorrevia.ewallet.alipay.mmf.responses;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

import java.util.List;

public class PaymentMethodResponse extends BaseRpcResult {
    public ProfileViewBean mobileProfileView;
    public List<PaymentCardInfoBean> cards;
}
