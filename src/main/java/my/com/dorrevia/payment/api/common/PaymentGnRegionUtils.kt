/*
 * Keeps region data for the payment screens: a shared list of region beans that callers fill with
 * add and empty with clear, and a lookup that sets a bean's flag drawable from its region code. It
 * also holds time zone region lists parsed by Gson from JSON assets, plus hard-coded fallback
 * region and logo lists. getFullRegions caches its parsed result in localfullRegions, so its asset
 * is read on each call until a parse yields a non-null list, while getFullSimpleRegions parses its
 * asset again on every call. Both asset readers use ClientHelper's client context, so that client
 * must be set up before either loader runs.
 */
package my.com.dorrevia.payment.api.common

import androidx.annotation.VisibleForTesting
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.text.Charsets
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.payment.api.bean.GnRegionResult
import my.com.dorrevia.payment.api.bean.PaymentPayLogoBean
import my.com.dorrevia.payment.api.bean.RegionTimezoneBean
import my.com.dorrevia.payment.api.bean.createPaymentPayLogoBean

object PaymentGnRegionUtils {

    const val REGION_ONLINE = "ONLINE"
    const val REGION_PILOT = "PILOT"
    const val REGION_GREYSCALE = "GREYSCALE"

    const val TIME_ZONE_LOCAL_JSON_NAME = "timezone_map.json"

    const val SPM_KEY_MATCH = "TNGAPP.PAY.GN_MAIN.RegionMatch"
    const val SPM_KEY_NOT_MATCH = "TNGAPP.PAY.GN_MAIN.RegionNotMatch"

    /**
     * Cache behind getFullRegions. Null means not loaded yet, or the last load threw or parsed to
     * null. Tests can preset it, which skips the asset read, or reset it to null, which forces a
     * reload.
     */
    @VisibleForTesting
    var localfullRegions: List<RegionTimezoneBean>? = null

    /**
     * One comma-separated string with no spaces, so a caller must split it on commas. Every code
     * here has a case in addRegionIcon, so none of them gets icon 0. QA, US, AE, NZ and MN have no
     * entry in defaultRegionList.
     */
    const val defaultScanCodeList =
        "CN,SG,JP,TH,KR,MO,PH,AU,GB,FR,DE,IT,ID,HK,AT,BE,BG,HR,CY,CZ,DK,EE,FI,GR,HU,IS,IE,LV,LI,LT,LU,MT,NO,PL,PT,RO,SK,SI,ES,SE,NL,CH,SM,QA,US,AE,NZ,MN,KH,NP,TR"

    /**
     * add appends without checking for duplicates, so the same region added twice stays twice.
     * Only clear removes entries, so a caller that reloads must clear first or entries pile up. It
     * is a plain ArrayList, and nothing here synchronizes access.
     */
    @Deprecated("Currently, AC & GN's country list api will add elements to this list and overwrite each other.\n            It was no problem before, because the two APIs have the same set of code on the backend, and the results are exactly the same.\n            But in the future, the two APIs will have different configurations. For example, Indonesia needs to be displayed on the homepage, and AC API will return to ONLINE\n            However, alipay+ actually does not support Indonesia, so it cannot be displayed on the B scan C page, and the GN api will return OFFLINE.\n            AC: ap.tngdwallet.ac.country.query\n            GN: ap.tngdwallet.gn.regionquery\n        ")
    val regions = ArrayList<GnRegionResult.GnRegionListBean>()

    fun add(regionListBean: GnRegionResult.GnRegionListBean) {
        regions.add(regionListBean)
    }

    /**
     * Sets the bean's icon in place. The match is exact and case-sensitive, so "GB" gets
     * england_flag, while "gb" or an unknown code falls to the else branch. A null bean is ignored
     * and left unchanged.
     */
    fun addRegionIcon(regionListBean: GnRegionResult.GnRegionListBean?) {
        if (regionListBean == null) return
        when (regionListBean.region) {
            "CN" -> regionListBean.icon = R.drawable.china_flag
            "AU" -> regionListBean.icon = R.drawable.australia_flag
            "KR" -> regionListBean.icon = R.drawable.southkorea_flag
            "IN" -> regionListBean.icon = R.drawable.india_flag
            "ID" -> regionListBean.icon = R.drawable.indonesia_flag
            "JP" -> regionListBean.icon = R.drawable.japan_flag
            "MO" -> regionListBean.icon = R.drawable.macao_flag
            "KH" -> regionListBean.icon = R.drawable.cambodia_flag
            "MY" -> regionListBean.icon = R.drawable.flag_malaysia
            "PH" -> regionListBean.icon = R.drawable.philippines_flag
            "SG" -> regionListBean.icon = R.drawable.flag_singapore
            "TH" -> regionListBean.icon = R.drawable.thailand_flag
            "VN" -> regionListBean.icon = R.drawable.vietnam_flag
            "BN" -> regionListBean.icon = R.drawable.flag_brunei
            "TW" -> regionListBean.icon = R.drawable.taiwan_flag
            "LK" -> regionListBean.icon = R.drawable.flag_sri_lanka
            "LA" -> regionListBean.icon = R.drawable.flag_laos
            "MV" -> regionListBean.icon = R.drawable.flag_maldives
            "NP" -> regionListBean.icon = R.drawable.flag_nepal
            "US" -> regionListBean.icon = R.drawable.flag_usa
            "GB" -> regionListBean.icon = R.drawable.england_flag
            "NZ" -> regionListBean.icon = R.drawable.flag_newzealand
            "FR" -> regionListBean.icon = R.drawable.france_flag
            "IT" -> regionListBean.icon = R.drawable.italy_flag
            "AT" -> regionListBean.icon = R.drawable.flag_austria
            "BE" -> regionListBean.icon = R.drawable.flag_belgium
            "BG" -> regionListBean.icon = R.drawable.flag_bulgaria
            "HR" -> regionListBean.icon = R.drawable.flag_croatia
            "CY" -> regionListBean.icon = R.drawable.flag_cyprus
            "CZ" -> regionListBean.icon = R.drawable.flag_czech
            "DK" -> regionListBean.icon = R.drawable.flag_denmark
            "EE" -> regionListBean.icon = R.drawable.flag_estonia
            "FI" -> regionListBean.icon = R.drawable.flag_finland
            "DE" -> regionListBean.icon = R.drawable.germany_flag
            "GR" -> regionListBean.icon = R.drawable.flag_greece
            "HK" -> regionListBean.icon = R.drawable.flag_hong_kong
            "HU" -> regionListBean.icon = R.drawable.flag_hungary
            "IS" -> regionListBean.icon = R.drawable.flag_iceland
            "IE" -> regionListBean.icon = R.drawable.flag_ireland
            "LV" -> regionListBean.icon = R.drawable.flag_latvia
            "LI" -> regionListBean.icon = R.drawable.flag_liechtenstein
            "LT" -> regionListBean.icon = R.drawable.flag_lithuania
            "LU" -> regionListBean.icon = R.drawable.flag_luxembourg
            "MT" -> regionListBean.icon = R.drawable.flag_malta
            "MU" -> regionListBean.icon = R.drawable.flag_mauritius
            "MX" -> regionListBean.icon = R.drawable.flag_mexico
            "NL" -> regionListBean.icon = R.drawable.flag_netherlands
            "NO" -> regionListBean.icon = R.drawable.flag_norway
            "PE" -> regionListBean.icon = R.drawable.flag_peru
            "PL" -> regionListBean.icon = R.drawable.flag_poland
            "PT" -> regionListBean.icon = R.drawable.flag_portugal
            "RO" -> regionListBean.icon = R.drawable.flag_romania
            "SK" -> regionListBean.icon = R.drawable.flag_slovakia
            "SI" -> regionListBean.icon = R.drawable.flag_slovenia
            "ES" -> regionListBean.icon = R.drawable.flag_spain
            "SE" -> regionListBean.icon = R.drawable.flag_sweden
            "CH" -> regionListBean.icon = R.drawable.flag_switzerland
            "TR" -> regionListBean.icon = R.drawable.flag_turkey
            "MN" -> regionListBean.icon = R.drawable.flag_mongolia
            "KZ" -> regionListBean.icon = R.drawable.flag_kazakhstan
            "CO" -> regionListBean.icon = R.drawable.flag_colombia
            "QA" -> regionListBean.icon = R.drawable.flag_qatar
            "AE" -> regionListBean.icon = R.drawable.flag_uae
            "CL" -> regionListBean.icon = R.drawable.flag_chile
            "AM" -> regionListBean.icon = R.drawable.flag_armenia
            "SM" -> regionListBean.icon = R.drawable.flag_san_marino
            else -> {
                // Any icon set earlier on this bean is overwritten, because 0 is the Android value
                // for no resource.
                LogUtils.i("No matched region")
                regionListBean.icon = 0
            }
        }
    }

    fun clear() = regions.clear()

    /**
     * If the cache is already non-null, it is returned without touching the asset. Otherwise one
     * parse is attempted, and the result may still be null after a failure.
     */
    fun getFullRegions(): List<RegionTimezoneBean>? {
        if (localfullRegions == null) {
            try {
                // The anonymous TypeToken subclass keeps the generic ArrayList<RegionTimezoneBean>
                // type at runtime, so Gson builds RegionTimezoneBean objects instead of generic
                // maps.
                val type = object : TypeToken<ArrayList<RegionTimezoneBean>>() {}.type
                localfullRegions = GsonHelper.fromJson(
                    getTimeZoneMappingJsonReader(),
                    type
                ) as List<RegionTimezoneBean>?
            } catch (e: Exception) {
                // This covers a missing asset, because open throws, as well as malformed JSON. In
                // both cases localfullRegions stays null and the method returns null.
                LogUtils.e(e, true)
            }
        }
        return localfullRegions
    }

    @VisibleForTesting
    fun getTimeZoneMappingJsonReader(): BufferedReader {
        val jsonReader = InputStreamReader(
            ClientHelper.getClient().context.assets.open("fullTimezoneMapping.json"),
            Charsets.UTF_8
        )
        return BufferedReader(jsonReader)
    }

    /**
     * Built once when the object is initialized. citylist holds comma-separated IANA zone ids; for
     * example, Australia lists 12 zones and Indonesia lists 4. For Australia, citylist is passed
     * as a named argument in its own position, so the positional "AUS" that follows still binds to
     * national. Nepal lists both the Kathmandu and Katmandu spellings, so either zone id matches.
     */
    val defaultRegionList: List<RegionTimezoneBean> = listOf(
        createRegion("Mainland China", "CN", "Asia/Shanghai", "CHN"),
        createRegion("Singapore", "SG", "Asia/Singapore", "SGP"),
        createRegion("Japan", "JP", "Asia/Tokyo", "JPN"),
        createRegion("Thailand", "TH", "Asia/Bangkok", "THA"),
        createRegion("South Korea", "KR", "Asia/Seoul", "KOR"),
        createRegion("Macau", "MO", "Asia/Macau", "MAC"),
        createRegion("Philippines", "PH", "Asia/Manila", "PHL"),
        createRegion("Australia",
            "AU",
            citylist = "Australia/Adelaide,Australia/Brisbane,Australia/Broken_Hill,Australia/Currie,Australia/Darwin,Australia/Eucla,Australia/Hobart,Australia/Lindeman,Australia/Lord_Howe,Australia/Melbourne,Australia/Perth,Australia/Sydney",
            "AUS"
        ),
        createRegion("United Kingdom", "GB", "Europe/London", "GBR"),
        createRegion("France", "FR", "Europe/Paris", "FRA"),
        createRegion("Germany", "DE", "Europe/Berlin", "DEU"),
        createRegion("Italy", "IT", "Europe/Rome", "ITA"),
        createRegion("Indonesia",
            "ID",
            "Asia/Jakarta,Asia/Pontianak,Asia/Makassar,Asia/Jayapura",
            "IDN"
        ),
        createRegion("Hong Kong", "HK", "Asia/Hong_Kong", "HKG"),
        createRegion("Austria", "AT", "Europe/Vienna", "AUT"),
        createRegion("Belgium", "BE", "Europe/Brussels", "BEL"),
        createRegion("Bulgaria", "BG", "Europe/Sofia", "BGR"),
        createRegion("Croatia", "HR", "Europe/Zagreb", "HRV"),
        createRegion("Cyprus", "CY", "Asia/Nicosia,Asia/Famagusta", "CYP"),
        createRegion("Czech Republic", "CZ", "Europe/Prague", "CZE"),
        createRegion("Denmark", "DK", "Europe/Copenhagen", "DNK"),
        createRegion("Estonia", "EE", "Europe/Tallinn", "EST"),
        createRegion("Finland", "FI", "Europe/Helsinki", "FIN"),
        createRegion("Greece", "GR", "Europe/Athens", "GRC"),
        createRegion("Hungary", "HU", "Europe/Budapest", "HUN"),
        createRegion("Iceland", "IS", "Atlantic/Reykjavik", "ISL"),
        createRegion("Ireland", "IE", "Europe/Dublin", "IRL"),
        createRegion("Latvia", "LV", "Europe/Riga", "LVA"),
        createRegion("Liechtenstein", "LI", "Europe/Vaduz", "LIE"),
        createRegion("Lithuania", "LT", "Europe/Vilnius", "LTU"),
        createRegion("Luxembourg", "LU", "Europe/Luxembourg", "LUX"),
        createRegion("Malta", "MT", "Europe/Malta", "MLT"),
        createRegion("Norway", "NO", "Europe/Oslo", "NOR"),
        createRegion("Poland", "PL", "Europe/Warsaw", "POL"),
        createRegion("Portugal",
            "PT",
            "Europe/Lisbon,Atlantic/Madeira,Atlantic/Azores",
            "PRT"),
        createRegion("San Marino", "SM", "Europe/San_Marino", "SMR"),
        createRegion("Romania", "RO", "Europe/Bucharest", "ROU"),
        createRegion("Slovakia", "SK", "Europe/Bratislava", "SVK"),
        createRegion("Slovenia", "SI", "Europe/Ljubljana", "SVN"),
        createRegion("Spain",
            "ES",
            "Europe/Madrid,Africa/Ceuta,Atlantic/Canary",
            "ESP"),
        createRegion("Sweden", "SE", "Europe/Stockholm", "SWE"),
        createRegion("Switzerland", "CH", "Europe/Zurich", "CHE"),
        createRegion("The Netherlands", "NL", "Europe/Amsterdam", "NLD"),
        createRegion("Cambodia", "KH", "Asia/Phnom_Penh", "KHM"),
        createRegion("Nepal", "NP", "Asia/Kathmandu,Asia/Katmandu", "NPL"),
        createRegion("Turkey", "TR", "Europe/Istanbul", "TUR")
    )

    /**
     * Maps region to regionName, code to regionCode and national to nationality. For example,
     * ("Japan", "JP", "Asia/Tokyo", "JPN") gives a bean with regionName Japan and regionCode JP.
     * Other fields keep the defaults of the no-arg constructor.
     */
    private fun createRegion(
        region: String,
        code: String,
        citylist: String,
        national: String
    ): RegionTimezoneBean {
        val regionTimezone = RegionTimezoneBean()
        regionTimezone.regionName = region
        regionTimezone.regionCode = code
        regionTimezone.citylist = citylist
        regionTimezone.nationality = national
        return regionTimezone
    }

    /**
     * This is a getter, not a stored value, so each access opens a new stream on the asset.
     */
    val simpleTimeZoneMappingJsonReader: BufferedReader
        @VisibleForTesting
        get() {
            val jsonReader = InputStreamReader(
                ClientHelper.getClient().context.assets.open("fullSimpleTimezoneMapping.json"),
                Charsets.UTF_8
            )
            return BufferedReader(jsonReader)
        }

    /**
     * Unlike getFullRegions, this never returns null and never caches. A null parse result and any
     * exception both give an empty list, so callers can iterate without a null check.
     */
    fun getFullSimpleRegions(): List<RegionTimezoneBean> {
        return try {
            val type = object : TypeToken<ArrayList<RegionTimezoneBean>>() {}.type
            val list: List<RegionTimezoneBean>? = GsonHelper.fromJson(
                simpleTimeZoneMappingJsonReader,
                type
            ) as List<RegionTimezoneBean>?
            list ?: emptyList()
        } catch (e: Exception) {
            LogUtils.e(e, true)
            emptyList()
        }
    }

    /**
     * Single fallback logo bean for MY, holding one image URL.
     */
    val defaultScanLogoBean: PaymentPayLogoBean = createPaymentPayLogoBean("MY",
        listOf(
            "https://cdn.wallet-assets.example/resource/2025/8/4/55dc5b04-1d48-47fc-8ae3-95bffae22ba9.jpg"
        ))

    /**
     * Fallback logos for SG, TH, KR and ID. The first three start with the same URL as
     * defaultScanLogoBean, followed by one region-specific URL, while ID holds a single URL of its
     * own.
     */
    val defaultScanLogoList: List<PaymentPayLogoBean> = listOf(createPaymentPayLogoBean("SG",
        listOf(
            "https://cdn.wallet-assets.example/resource/2025/8/4/55dc5b04-1d48-47fc-8ae3-95bffae22ba9.jpg",
            "https://cdn.wallet-assets.example/resource/2023/8/24/1bf97e00-e6c0-49c7-aef9-c736793ab0c7.jpg"
        )),
        createPaymentPayLogoBean("TH",
            listOf("https://cdn.wallet-assets.example/resource/2025/8/4/55dc5b04-1d48-47fc-8ae3-95bffae22ba9.jpg",
                "https://cdn.wallet-assets.example/resource/2023/8/24/c27cc102-97be-4502-90f0-8e9057d82752.jpg"
            )),
        createPaymentPayLogoBean("KR",
            listOf("https://cdn.wallet-assets.example/resource/2025/8/4/55dc5b04-1d48-47fc-8ae3-95bffae22ba9.jpg",
                "https://cdn.wallet-assets.example/resource/2023/8/25/140a00ea-069c-4584-bcf0-7bc7d7f77792.jpg"
            )),
        createPaymentPayLogoBean("ID",
            listOf("https://cdn.wallet-assets.example/resource/2023/8/24/88b1325d-1a89-48e7-8d60-ea77e60ffd89.jpg"))
    )

    /**
     * Empty fallback. emptyList() returns a read-only list, so callers get no GN logos unless
     * another source supplies them.
     */
    val defaultGnLogoList: List<PaymentPayLogoBean> = emptyList()
}
