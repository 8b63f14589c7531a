package my.com.dorrevia.ewallet.ui.paymentresults.bean;

import java.io.Serializable;
import java.util.List;

import my.com.dorrevia.common.model.PaySuccessBean;

/**
 * What every payment success screen shows: the amount with its currency, the detail rows, and
 * whether the done button is the filled blue one. Serializable, like BaseFailedBean, so a result
 * can be passed whole to another screen.
 */
public class BaseSuccessBean implements Serializable {
    private String currency;
    private String amount;
    private boolean isBlueBtu;
    private List<PaySuccessBean> paySuccessBeans;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isBlueBtu() {
        return isBlueBtu;
    }

    public void setBlueBtu(boolean blueBtu) {
        isBlueBtu = blueBtu;
    }

    public List<PaySuccessBean> getPaySuccessBeans() {
        return paySuccessBeans;
    }

    public void setPaySuccessBeans(List<PaySuccessBean> paySuccessBeans) {
        this.paySuccessBeans = paySuccessBeans;
    }
}
