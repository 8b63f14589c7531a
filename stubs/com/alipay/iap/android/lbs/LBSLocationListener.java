// Stand-in for the IAP location SDK (proprietary, not in the tree); only the members the app calls.
package com.alipay.iap.android.lbs;

/** Told once per request: the fix, or why there is none. */
public interface LBSLocationListener {
    void onLocationUpdate(LBSLocation lbsLocation);

    void onLocationError(LBSLocationErrorCode lbsLocationError);
}
