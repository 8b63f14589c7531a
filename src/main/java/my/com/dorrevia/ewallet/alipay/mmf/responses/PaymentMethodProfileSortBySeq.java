/*
 * Orders profiles by ascending seq; for example, seq 1 against seq 3 returns -2.
 */
package my.com.dorrevia.ewallet.alipay.mmf.responses;

import java.util.Comparator;

public class PaymentMethodProfileSortBySeq implements Comparator<PaymentMethodProfile> {

    @Override
    public int compare(PaymentMethodProfile o1, PaymentMethodProfile o2) {
        return o1.seq - o2.seq;
    }

}
