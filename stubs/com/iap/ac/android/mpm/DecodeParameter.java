// Stand-in for the Alipay+ Connect (IAP AC) SDK's decode request (com.iap.ac.android.mpm, can't be
// had): what the app hands the SDK to decode a scanned or linked code.
package com.iap.ac.android.mpm;

public class DecodeParameter {
    public String codeValue;
    public String acDecodeConfigFromServer;
    public String sourceAppPackageName;
    /** "from_scan" for an in-app scan, "from_other_app" for a code another app passed in. */
    public String scene;

    @Override
    public String toString() {
        return "DecodeParameter{codeValue='" + codeValue + "', scene='" + scene + "', sourceAppPackageName='"
                + sourceAppPackageName + "'}";
    }
}
