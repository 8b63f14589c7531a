/*
 * Holds helpers for push requests and diagnostics: one maps the active network to the connect-type
 * label sent with token reports, and the other checks whether Google Play services are usable.
 */
package my.com.dorrevia.ewallet.biz.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import my.com.dorrevia.ewallet.App;

public class PushUtils {
  
  public static String getConnectType(Context context) {
    // Codes 0 to 3 map to the labels below; an active network that is neither Wi-Fi nor mobile
    // keeps 0 and is reported as "NoNetWork".
    int netWorkState = 0;
    ConnectivityManager connec = (ConnectivityManager)context.getSystemService(
        Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = connec.getActiveNetworkInfo();
    // no active network leaves the state at "NoNetWork"
    if (info == null) {
      netWorkState = 0;
    } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
      netWorkState = 1;
    } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
      int subType = info.getSubtype();
      final TelephonyManager tm = (TelephonyManager)context.getSystemService(
          Context.TELEPHONY_SERVICE);
      // Only a UMTS connection that is not roaming maps to "3G"; any other mobile subtype, or UMTS
      // while roaming, is labelled "2G".
      if (subType == TelephonyManager.NETWORK_TYPE_UMTS
          && !tm.isNetworkRoaming()) {
        netWorkState = 2;
      } else {
        netWorkState = 3;
      }
    }
    String connectType = "";
    if (netWorkState == 0) {
      connectType = "NoNetWork";
    } else if (netWorkState == 1) {
      connectType = "wifi";
    } else if (netWorkState == 2) {
      connectType = "3G";
    } else if (netWorkState == 3) {
      connectType = "2G";
    }
    
    return connectType;
  }
  
  public static boolean isGmsAvailable() {
    // This returns true only for ConnectionResult.SUCCESS, and any other result from the
    // availability check returns false.
    return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(App.getInstance()) == ConnectionResult.SUCCESS;
  }
}
