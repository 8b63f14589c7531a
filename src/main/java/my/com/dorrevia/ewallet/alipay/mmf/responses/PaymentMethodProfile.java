/*
 * One payment option in the user's ordered list. It is Serializable so lists of it can be passed
 * whole.
 */
package my.com.dorrevia.ewallet.alipay.mmf.responses;

import java.io.Serializable;

public class PaymentMethodProfile implements Serializable {
    /**
     * The fund option is "MMF_PRINCIPAL" here, while WalletBalanceRequest uses "MMF" for the
     * account type.
     */
    public static final String MMF = "MMF_PRINCIPAL", BALANCE = "BALANCE";

    public String payOption;
    public int seq;
    public boolean status;

    @Override
    public String toString() {
        return "PaymentMethodProfile{" +
                "payOption='" + payOption + '\'' +
                ", seq=" + seq +
                ", status=" + status +
                '}';
    }
}
