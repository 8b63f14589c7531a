/*
 * Builds the network part of the device fingerprint. It combines SIM card details, connection
 * details and operator codes from TelephonyManager into a NetworkInfo, then converts that to a
 * map. getInfo calls generateNetworkInfo, which obtains one TelephonyManager and shares it with
 * SimCardInfoGenerator and NetworkConnectionInfoGenerator. Any exception yields the map of an
 * all-empty NetworkInfo instead.
 */
package my.com.dorrevia.tngddevicefingerprint.data.device

import android.content.Context
import android.telephony.TelephonyManager

import my.com.dorrevia.common.TngdDeviceFingerPrintSdkInit
import my.com.dorrevia.tngddevicefingerprint.domain.NetworkInfo

class NetworkInfoDataSourceImpl : IDeviceInfoDataSource {

    /**
     * Eleven empty strings, one per positional argument, matching the argument count used in
     * generateNetworkInfo.
     */
    private fun emptyNetworkInfo() = NetworkInfo(
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
    )

    private fun generateNetworkInfo(context: Context): NetworkInfo {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simCardInfo = SimCardInfoGenerator(
            context,
            telephonyManager,
        ).generateSimCardInfo()
        val networkConnectionInfo = NetworkConnectionInfoGenerator(context)
            .generateNetworkConnectionInfo(telephonyManager)

        // networkOperator is the MCC followed by the MNC: "12345" gives mcc "123" and mnc "45". A
        // three-character value gives an empty mnc, and anything shorter leaves both empty.
        val mcc = telephonyManager.networkOperator?.takeIf { it.length >= 3 }?.substring(0, 3) ?: ""
        val mnc = telephonyManager.networkOperator?.takeIf { it.length > 3 }?.substring(3) ?: ""

        // The arguments are positional, so reordering them changes which field receives each
        // value.
        return NetworkInfo(
            simCardInfo.imei,
            simCardInfo.imsi,
            telephonyManager.networkOperatorName ?: "", // carrier name
            networkConnectionInfo.accessWirelessNetType, // networkType
            networkConnectionInfo.rssi,
            networkConnectionInfo.ipAddress,
            mcc,
            mnc,
            networkConnectionInfo.ssid,
            simCardInfo.subscriptionId,
            simCardInfo.iccId,
        )
    }

    /**
     * Exceptions from generateNetworkInfo, such as a failing SIM lookup, are logged and replaced
     * by the empty NetworkInfo's map.
     */
    override suspend fun getInfo(context: Context): Map<String, Any?> {
        try {
            val networkInfo = generateNetworkInfo(context)
            return networkInfo.toMap()
        } catch (e: Exception) {
            TngdDeviceFingerPrintSdkInit.logger?.logException(
                e,
                "NetworkInfoDataSourceImpl",
            )
        }
        return emptyNetworkInfo().toMap()
    }
}
