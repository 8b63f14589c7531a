/*
 * Loads the highway list for an RFID page from a CDP space and hands exactly one HighWayCdpData to
 * the caller's callback. getRfidEmptyHighWayData asks CdpDataManager for the space. Both the
 * failure and the success callbacks go through success(); a failure passes null space info.
 * success() parses each content item into a HighWayCdpData and keeps the last one whose language
 * equals the current app language. When no item matches, it parses the embedded cdpData JSON
 * instead, so the caller receives data even when the space is empty or the request fails.
 */
package my.com.dorrevia.transportation.rfid.data.source.cdp

import com.alibaba.fastjson.JSON
import com.alipay.iap.android.common.errorcode.IAPError
import com.alipay.plus.android.cdp.CdpDataManager
import com.alipay.plus.android.cdp.CdpGetSpaceInfoCallback
import com.alipay.plus.android.cdp.model.CdpContentInfo
import com.alipay.plus.android.cdp.model.CdpSpaceInfo
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.optString
import my.com.dorrevia.transportation.rfid.data.model.HighWayCdpData

/**
 * Built-in default used whenever no CDP entry matches the current language. It holds a title and
 * three regions, each with an isShowViewMore flag, a viewMoreLink and a highwayList of name and
 * logo pairs. It has no language key.
 */
val cdpData =
    "{\n    \"title\": \"Acme RFID Enabled Highways\",\n    \"regionList\": [\n        {\n            \"region\": \"Klang Valley\",\n            \"isShowViewMore\": true,\n            \"viewMoreLink\": \"https://rfid.example/rfid-enabled-highways\",\n            \"highwayList\": [\n                {\n                    \"highwayName\": \"Ampang-Kuala Lumpur Elevated Highway (AKLEH)\",\n                    \"highwayLogo\": \"https://cdn.example/resource/2021/12/23/ad53ccf1-7132-4b2e-bedb-4f950b0cbb8e.png\"\n                },\n                {\n                    \"highwayName\": \"Besraya Expressway (BESRAYA)\",\n                    \"highwayLogo\": \"https://cdn.example/resource/2021/12/23/71c0100a-bef8-4f3c-9759-f786b1c5da6a.png\"\n                },\n                {\n                    \"highwayName\": \"Duta - Ulu Kelang Expressway (DUKE)\",\n                    \"highwayLogo\": \"https://cdn.example/resource/2021/12/23/45a5e7a9-fd7c-4af4-b330-5e8a69c3e769.png\"\n                },\n                {\n                    \"highwayName\": \"Guthrie Corridor Expressway (GCE)\",\n                    \"highwayLogo\": \"https://cdn.example/resource/2021/12/23/d804b1f6-c371-40b6-9d7c-6d6f910120b1.png\"\n                },\n                {\n                    \"highwayName\": \"Cheras - Kajang Highway (GRANDSAGA)\",\n                    \"highwayLogo\": \"https://cdn.example/resource/2021/12/23/6451f0d1-9f92-47d3-baef-f0e31b47788d.png\"\n                },\n                {\n                    \"highwayName\": \"Lebuhraya Grand Sepadu (GRANDSEPADU)\",\n                    \"highwayLogo\": \"https://cdn.example/resource/2021/12/23/40145705-e3b6-4d37-88b7-fc839243b2d8.png\"\n                }\n            ]\n        },\n        {\n            \"region\": \"Northern Region\",\n            \"isShowViewMore\": false,\n            \"viewMoreLink\": \"https://rfid.example/rfid-enabled-highways\",\n            \"highwayList\": [\n                {\n                    \"highwayName\": \"Butterworth Outer Ring Road (BORR)\",\n                    \"highwayLogo\": \"https://cdn.example/resource/2021/12/23/aba209b1-4f42-4fe5-be01-a9ea4d52e3ab.png\"\n                },\n                {\n                    \"highwayName\": \"Jambatan Kedua Sdn Bhd\",\n                    \"highwayLogo\": \"https://cdn.example/resource/2021/12/23/eab4384f-3f3f-4138-98d2-dae1caf4ce46.png\"\n                },\n                {\n                    \"highwayName\": \"Jambatan Kedua Sdn Bhd\",\n                    \"highwayLogo\": \"https://cdn.example/resource/2021/12/23/d91c7ba3-12a9-4d8f-af1d-b54891609972.png\"\n                },\n                {\n                    \"highwayName\": \"Butterworth Kulim Expressway (BKE) North South...\",\n                    \"highwayLogo\": \"https://cdn.example/resource/2021/12/23/b29172f0-1cfa-4b86-9a10-c12634b41d3b.png\"\n                }\n            ]\n        },\n        {\n            \"region\": \"Southern Region\",\n            \"isShowViewMore\": true,\n            \"viewMoreLink\": \"https://rfid.example/rfid-enabled-highways\",\n            \"highwayList\": [\n                {\n                    \"highwayName\": \"Senai - Desaru Expressway (SDE)\",\n                    \"highwayLogo\": \"https://cdn.example/resource/2021/12/23/782f3588-98a9-4df3-a964-00fb3d163920.png\"\n                },\n                {\n                    \"highwayName\": \"Toll Plaza Mambau\",\n                    \"highwayLogo\": \"https://cdn.example/resource/2021/12/23/b29172f0-1cfa-4b86-9a10-c12634b41d3b.png\"\n                },\n                {\n                    \"highwayName\": \"Toll Plaza Lukut\",\n                    \"highwayLogo\": \"https://cdn.example/resource/2021/12/23/b29172f0-1cfa-4b86-9a10-c12634b41d3b.png\"\n                },\n                {\n                    \"highwayName\": \"Toll Plaza Kempas\",\n                    \"highwayLogo\": \"https://cdn.example/resource/2021/12/23/b29172f0-1cfa-4b86-9a10-c12634b41d3b.png\"\n                },\n                {\n                    \"highwayName\": \"Toll Plaza Lima Kedai\",\n                    \"highwayLogo\": \"https://cdn.example/resource/2021/12/23/b29172f0-1cfa-4b86-9a10-c12634b41d3b.png\"\n                },\n                {\n                    \"highwayName\": \"Toll Plaza Perling\",\n                    \"highwayLogo\": \"https://cdn.example/resource/2021/12/23/b29172f0-1cfa-4b86-9a10-c12634b41d3b.png\"\n                }\n            ]\n        }\n    ]\n}"

/**
 * code is the CDP space code and can be overridden by the caller. data is called once for each
 * callback that CdpDataManager delivers.
 */
fun getRfidEmptyHighWayData(
    code: String = "RFID_PAGE_ENABLED_HIGHWAYS_LIST",
    data: ((HighWayCdpData) -> Unit)
) {
    // The result arrives only through the callback, so callers must not expect data to be filled
    // in when this function returns.
    CdpDataManager.getInstance()
        .getSpaceInfo(code, object : CdpGetSpaceInfoCallback {
            // The error is dropped and treated like an empty space, so the caller still gets the
            // built-in default instead of no answer.
            override fun onFailure(iapError: IAPError) {
                success(data, null)
            }

            // cdpSpaceInfo may be null. success() reaches its content only through safe calls and
            // falls back to the default.
            override fun onSuccess(cdpSpaceInfo: CdpSpaceInfo?) {
                success(data, cdpSpaceInfo)
            }
        })
}

/**
 * Turns the CDP content into one HighWayCdpData and always invokes data exactly once.
 */
private fun success(data: ((HighWayCdpData) -> Unit), cdpSpaceInfo: CdpSpaceInfo?) {
    // A null cdpSpaceInfo or a null content list makes hightWayData null, which selects the
    // default below.
    val hightWayData = cdpSpaceInfo?.cdpContentInfos?.let {
        // map keeps the CDP order, which decides the winner in lastOrNull below. Each item becomes
        // a HighWayCdpData or null.
        it.map { item ->
            val jsonData = JSON.parseObject((item as CdpContentInfo).data)
            // The item's data is a JSON object whose "text" field is itself a JSON string, so it
            // is parsed a second time.
            val text = jsonData.optString("text")
            // A parse failure is logged and becomes null, so one bad entry does not stop the other
            // entries from being considered.
            val textObject: HighWayCdpData? = try {
                JSON.parseObject(
                    text,
                    HighWayCdpData::class.java
                )
            } catch (e: Exception) {
                LogUtils.e(e, true)
                null
            }
            textObject
        }.lastOrNull {
            it?.language == TNGLanguageStoreManager.getCurrentLanguage()
        }
    }
    //没有匹配当前语言的 cdp 数据时，使用本地默认数据
    if (hightWayData == null) {
        // The default string is parsed again on every fallback, and nothing is cached between
        // calls.
        data.invoke(
            fromJson(
                cdpData,
                HighWayCdpData::class.java
            )
        )
    } else {
        data.invoke(hightWayData)
    }
}
