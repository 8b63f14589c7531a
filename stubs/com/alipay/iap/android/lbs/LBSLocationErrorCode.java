// Stand-in for the IAP location SDK (proprietary, not in the tree); only the members the app calls.
package com.alipay.iap.android.lbs;

/** Why no location could be given. */
public enum LBSLocationErrorCode {
    LocationErrorNullLocation(11),
    LocationErrorNoAuthorization(12),
    LocationErrorPositionDisabled(13);

    public final int errorCode;

    LBSLocationErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /** The constant's name, as the SDK's error text. */
    public final String errorString = name();

    public int getErrorCode() {
        return errorCode;
    }
}
