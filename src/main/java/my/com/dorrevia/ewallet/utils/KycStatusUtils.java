/*
 * Returns true only for the exact strings "EKYC" or "RFIDTAG"; null or any other spelling or case
 * gives false.
 */
package my.com.dorrevia.ewallet.utils;

import android.text.TextUtils;

public class KycStatusUtils {

    public static boolean isKycStatus(String kyc) {
        return TextUtils.equals(kyc, "EKYC")
                || TextUtils.equals(kyc, "RFIDTAG");
    }

}
