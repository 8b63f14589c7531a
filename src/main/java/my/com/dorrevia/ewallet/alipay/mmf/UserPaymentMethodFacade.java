/*
 * Reads and writes a user's payment method list. queryPaymentMethod returns the profile and cards.
 * updatePaymentMethod sends back a list of PaymentMethodProfile, the same type found in the
 * query's profile.
 */
package my.com.dorrevia.ewallet.alipay.mmf;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

import my.com.dorrevia.ewallet.alipay.mmf.requests.PaymentMethodRequest;
import my.com.dorrevia.ewallet.alipay.mmf.requests.UpdatePaymentMethodRequest;
import my.com.dorrevia.ewallet.alipay.mmf.responses.PaymentMethodResponse;
import my.com.dorrevia.ewallet.alipay.mmf.responses.UpdatePaymentMethodResponse;

public interface UserPaymentMethodFacade {
    /**
     * With bindingId and enableOnly, the response holds the card list and the profile view.
     */
    @OperationType(value = "ap.tngdwallet.biz.apacquire.paymentMethodList.inquiry")
    @SignCheck
    PaymentMethodResponse queryPaymentMethod(PaymentMethodRequest request);


    /**
     * The response carries only the base result fields.
     */
    @OperationType(value = "ap.tngdwallet.biz.apacquire.paymentMethodList.update")
    @SignCheck
    UpdatePaymentMethodResponse updatePaymentMethod(UpdatePaymentMethodRequest request);


}
