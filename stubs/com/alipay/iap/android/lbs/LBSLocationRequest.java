// Stand-in for the IAP location SDK (proprietary, not in the tree); only the members the app calls.
package com.alipay.iap.android.lbs;

/** How old a cached fix may be (cacheValidTime, ms) and who asks (bizType). */
public class LBSLocationRequest {
    public long cacheValidTime;
    public long timeOut;
    public String bizType;
    public boolean isHighAccuracy;
}
