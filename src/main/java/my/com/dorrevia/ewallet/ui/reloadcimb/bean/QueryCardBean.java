/*
 * Pairs a cashier order ID with a 3D-verification flag, both supplied through the constructor.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.bean;

import java.io.Serializable;

public class QueryCardBean implements Serializable {
    /**
     * Here is3dVerified is a String, unlike the Boolean used in QueryAddCardBean.
     */
    private String cashierOrderId, is3dVerified;


    public QueryCardBean(String cashierOrderId, String is3dVerified) {
        this.cashierOrderId = cashierOrderId;
        this.is3dVerified = is3dVerified;
    }

    public String getCashierOrderId() {
        return cashierOrderId;
    }

    public void setCashierOrderId(String cashierOrderId) {
        this.cashierOrderId = cashierOrderId;
    }

    public String getIs3dVerified() {
        return is3dVerified;
    }

    public void setIs3dVerified(String is3dVerified) {
        this.is3dVerified = is3dVerified;
    }
}
