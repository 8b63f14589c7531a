/*
 * Pairs a request ID with a 3D-verification flag, both set through the constructor.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.bean;

import java.io.Serializable;

public class QueryAddCardBean implements Serializable {
    private String requestId;

    /**
     * A boxed Boolean, so unlike a primitive it can be null as well as true or false.
     */
    private Boolean is3dVerified;


    public QueryAddCardBean(String requestId, Boolean is3dVerified) {
        this.requestId = requestId;
        this.is3dVerified = is3dVerified;
    }

    public Boolean getIs3dVerified() {
        return is3dVerified;
    }

    public void setIs3dVerified(Boolean is3dVerified) {
        this.is3dVerified = is3dVerified;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
