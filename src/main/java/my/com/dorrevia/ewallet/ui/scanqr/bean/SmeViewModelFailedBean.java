/*
 * Failure result for the payment view that adds two boolean flags to the base failure bean.
 */
package my.com.dorrevia.ewallet.ui.scanqr.bean;

import my.com.dorrevia.ewallet.ui.paymentresults.bean.BaseFailedBean;

public class SmeViewModelFailedBean extends BaseFailedBean {


    private boolean isResetPPu;

    private boolean isSetPPu;

    /**
     * Hands the given bean to the base constructor. Both flags start false and must be set
     * afterwards through their setters.
     */
    public SmeViewModelFailedBean(BaseFailedBean smeViewModelBean) {
        super(smeViewModelBean);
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
