/*
 * Pay request shared by cashierPay and topupPay, holding the chosen channel, credentials, card
 * details, AVS address, amount and risk flags.
 */
package my.com.dorrevia.ewallet.alipay.reload.prototype.cashier.rpc.request;

import java.io.Serializable;
import java.util.List;

public class CashierPayRequest extends CashierRpcRequest implements Serializable {

    public String channelIndex;
    /**
     * Both a single channelIndex and a list are carried; this class sets neither and does not tie
     * them together.
     */
    public List<String> channelIndexes;
    public String requestId;

    public String intentCurrencyCode;

    /**
     * 短信验证码
     */
    public String smsCode;
    /**
     * 支付密码
     */
    public String payPassword;

    public String cardCacheToken;


    /**
     * Like the other boolean flags here, saveCard is false unless the caller sets it.
     */
    public boolean saveCard;

    /**
     * AVS用户地址
     */
    public String address1;

    public String address2;

    public String city;

    public String state;

    public String zipCode;

    public String country;

    public String innerCardIndexNo;

    public String wholeName;

    public String expirationMonth;

    public String expirationYear;

    /**
     * amount is a string, so its format and scale are not fixed by this class.
     */
    public String amount;

    public boolean saveTopupPayCard;

    public boolean finishedPaymentRiskChallenge;

    public boolean needRiskVerify;

    public String repeatRequest;
    public String bankCardNo;

    public String securityCode;

    public String payInCountry;
}
