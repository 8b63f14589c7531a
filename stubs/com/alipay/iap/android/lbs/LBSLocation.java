// Stand-in for the IAP location SDK (proprietary, not in the tree); only the members the app calls.
package com.alipay.iap.android.lbs;

import android.location.Location;

/** A location fix (the platform's Location), or the reason there is none (errorCode). */
public class LBSLocation extends Location {
    private String type;
    private long timeCost;
    private int errorCode;

    public LBSLocation() {
        super("lbs");
    }

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public long getTimeCost() { return timeCost; }
    public void setTimeCost(long timeCost) { this.timeCost = timeCost; }
    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
}
