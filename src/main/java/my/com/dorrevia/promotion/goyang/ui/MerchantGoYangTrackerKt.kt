package my.com.dorrevia.promotion.goyang.ui

// SPM ID

/**
 * SPM Exposure: Result page
 */
const val SPM_EXPOSURE_SHOP_LIST_GOYANG = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-SHOPLIST-GOYANG"

/**
 * SPM Click: Result page > exit
 */
const val SPM_EXPOSURE_SHOP_LIST_GOYANG_EXIT =
    "TNGAPP.MERCHANTNEARME.CLICK.NEARME-SHOPLIST-GOYANG-EXIT"

/**
 * CleverTap values shared by the result-page exposure and exit events; changing them splits those
 * events from earlier ones.
 */
const val CT_MERCHANT_NEAR_ME_APP_MODULE = "Merchant"
const val NEAR_ME_PAGE_VIEW_SHOP_LIST_GOYANG = "nearmeShopListGOYANG"
const val NEAR_ME_PAGE_EXIT_SHOP_LIST_GOYANG = "exitShopListGOYANG"
