/*
 * Keeps the card list as an untyped Object behind a getter and setter, so callers must cast it to
 * use it.
 */
package my.com.dorrevia.ewallet.alipay.reload.service.rpc.result;

public class CashierCardListResult extends CardBaseResult {
    private Object channels;

    public Object getChannels() {
        return channels;
    }

    public void setChannels(Object channels) {
        this.channels = channels;
    }
}
