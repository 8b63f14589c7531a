package my.com.dorrevia.ewallet.ui.tpa.bean;

/**
 * The TPA payment query's result as TpaResultHandler reads it into the success page's model
 * (in no file of the tree; written from that caller, with only the fields it reads).
 */
public class TpaPayQueryResultBean {
    public String amount;
    public String currency;
    public String sellerName;
    public String paidTime;
    public String ewalletNo;
    public String merchantNo;
    public boolean hasPpu;
    public boolean isPpuPay;
    public String payMethod;
    public String requestId;
}
