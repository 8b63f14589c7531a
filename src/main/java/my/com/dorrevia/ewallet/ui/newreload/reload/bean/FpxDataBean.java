/*
 * Holds one bank row for BankAdapter: an int image value passed to ImageLoadUtils.load, a display
 * name, a second name string and a payment id, all set and read through plain accessors.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload.bean;

import java.io.Serializable;

public class FpxDataBean implements Serializable {
    private int fpxBankImage;
    private String fpxBankName;
    private String molPaybankname;

    /**
     * A String here, while ReloadBean.IpayRequestBean keeps PaymentId as an int, so moving a value
     * between them needs a parse.
     */
    private String paymentId;


    public int getFpxBankImage() {
        return fpxBankImage;
    }

    public String getFpxBankName() {
        return fpxBankName;
    }

    public String getMolPaybankname() {
        return molPaybankname;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setFpxBankImage(int fpxBankImage) {
        this.fpxBankImage = fpxBankImage;
    }

    public void setFpxBankName(String fpxBankName) {
        this.fpxBankName = fpxBankName;
    }

    public void setMolPaybankname(String molPaybankname) {
        this.molPaybankname = molPaybankname;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }
}
