/*
 * Holds the string extras attached to a channel. The adapter reads availableForAr through
 * Boolean.parseBoolean.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.bean;

import java.io.Serializable;

public class ExtendInfo implements Serializable {
    /**
     * Kept as a string. Only "true", in any case, counts as true for the adapter, and null counts
     * as false.
     */
    private String availableForAr;

    private String from;

    private String inUsedForAr;

    private String localPaymentId;

    public String getAvailableForAr() {
        return availableForAr;
    }

    public void setAvailableForAr(String availableForAr) {
        this.availableForAr = availableForAr;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getInUsedForAr() {
        return inUsedForAr;
    }

    public void setInUsedForAr(String inUsedForAr) {
        this.inUsedForAr = inUsedForAr;
    }

    public String getLocalPaymentId() {
        return localPaymentId;
    }

    public void setLocalPaymentId(String localPaymentId) {
        this.localPaymentId = localPaymentId;
    }
}
