package my.com.dorrevia.home.fragment.crossbord

/**
 * The voucher banner type is read under this key; the value "custom" selects the places title.
 */
private const val KEY_CBH_VOUCHER_BANNER_TYPE = "type"

private const val CBH_VOUCHER_BANNER_TYPE_CUSTOM = "custom"
