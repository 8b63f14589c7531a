package my.com.dorrevia.home.viewmodel

private const val REGION_KEY = "region"
private const val SELECTED_BOTTOM_NAVI_KEY = "selected_bottom_navi"

const val ASAP_BANNER_SPACE_CODE = "TNGD_HOME_PAGE_REC_BANNER_AREA"
