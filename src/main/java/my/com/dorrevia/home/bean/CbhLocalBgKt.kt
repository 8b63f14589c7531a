/*
 * Gives each region code its own set of background drawables and picks a region-specific footer
 * logo. The string constants at the bottom are the keys for both the map and the when branch.
 * Lookups go by exact, case-sensitive code.
 */
package my.com.dorrevia.home.bean

import androidx.annotation.DrawableRes
import my.com.dorrevia.home.R

/**
 * Only MY sets bg_switch_for_search; every other region leaves it at 0. MY is also the only region
 * with bg_head set to 0. A code missing from the map makes get return null, so callers must handle
 * that before reading any field.
 */
val cbhLocalBgMap: Map<String, CbhLocalBg> = mapOf(
    REGION_MY to CbhLocalBg(
        bg_head = 0,
        bg_switch_btn = R.drawable.home_cb_my_select,
        bg_list_item = R.drawable.home_cb_my_item,
        bg_switch_for_search = R.drawable.home_cb_my_capsule,
    ),
    REGION_CN to CbhLocalBg(
        bg_head = R.drawable.home_cb_cn_header,
        bg_switch_btn = R.drawable.home_cb_cn_select,
        bg_list_item = R.drawable.home_cb_cn_item,
    ),
    REGION_HK to CbhLocalBg(
        bg_head = R.drawable.home_cb_hk_header,
        bg_switch_btn = R.drawable.home_cb_hk_select,
        bg_list_item = R.drawable.home_cb_hk_item,
    ),
    REGION_JP to CbhLocalBg(
        bg_head = R.drawable.home_cb_jp_header,
        bg_switch_btn = R.drawable.home_cb_jp_select,
        bg_list_item = R.drawable.home_cb_jp_item,
    ),
    REGION_KR to CbhLocalBg(
        bg_head = R.drawable.home_cb_kr_header,
        bg_switch_btn = R.drawable.home_cb_kr_select,
        bg_list_item = R.drawable.home_cb_kr_item,
    ),
    REGION_MO to CbhLocalBg(
        bg_head = R.drawable.home_cb_mo_header,
        bg_switch_btn = R.drawable.home_cb_mo_select,
        bg_list_item = R.drawable.home_cb_mo_item,
    ),
    REGION_SG to CbhLocalBg(
        bg_head = R.drawable.home_cb_sg_header,
        bg_switch_btn = R.drawable.home_cb_sg_select,
        bg_list_item = R.drawable.home_cb_sg_item,
    ),
    REGION_TH to CbhLocalBg(
        bg_head = R.drawable.home_cb_th_header,
        bg_switch_btn = R.drawable.home_cb_th_select,
        bg_list_item = R.drawable.home_cb_th_item,
    ),
    REGION_ID to CbhLocalBg(
        bg_head = R.drawable.home_cb_id_header,
        bg_switch_btn = R.drawable.home_cb_id_select,
        bg_list_item = R.drawable.home_cb_id_item,
    ),
    REGION_SA to CbhLocalBg(
        bg_head = R.drawable.home_cb_sa_header,
        bg_switch_btn = R.drawable.home_cb_sa_select,
        bg_list_item = R.drawable.home_cb_sa_item,
    ),
)

@DrawableRes
fun getCbhBottomLogoImageRes(region: String): Int {
    // Only ID and SA have a footer logo. For example, "ID" returns the Indonesia footer, while
    // "MY" falls to else and returns -1.
    return when (region) {
        REGION_ID -> R.drawable.home_cb_footer_indonesia
        // The -1 is not a drawable, so callers must check for it before using the result as a
        // resource id.
        REGION_SA -> R.drawable.home_cb_footer_saudi
        else -> -1
    }
}

/**
 * Two-letter region codes, matched exactly by the map and the when branch.
 */
const val REGION_CN = "CN"
const val REGION_HK = "HK"
const val REGION_JP = "JP"
const val REGION_KR = "KR"
const val REGION_MO = "MO"
const val REGION_MY = "MY"
const val REGION_SG = "SG"
const val REGION_TH = "TH"
const val REGION_ID = "ID"
const val REGION_SA = "SA"
