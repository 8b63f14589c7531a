/*
 * Extends BaseFailedBean with two PPu flags, isSetPPu and isResetPPu, which are false until set.
 * The second constructor passes an existing BaseFailedBean to the superclass constructor, so
 * callers can add the flags on top of it.
 */
package my.com.dorrevia.ewallet.ui.tpa.bean;

import my.com.dorrevia.ewallet.ui.paymentresults.bean.BaseFailedBean;

public class TpaViewModelFailedBean extends BaseFailedBean {

    private boolean isSetPPu;
    private boolean isResetPPu;

    public TpaViewModelFailedBean() {

    }

    public TpaViewModelFailedBean(BaseFailedBean bean) {
        super(bean);
    }


    public boolean isResetPPu() {
        return isResetPPu;
    }

    public boolean isSetPPu() {
        return isSetPPu;
    }

    public void setResetPPu(boolean resetPPu) {
        isResetPPu = resetPPu;
    }

    public void setSetPPu(boolean setPPu) {
        isSetPPu = setPPu;
    }
}
