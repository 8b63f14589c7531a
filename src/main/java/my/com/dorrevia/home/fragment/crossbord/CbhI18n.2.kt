package my.com.dorrevia.home.fragment.crossbord

/**
 * Translation keys are looked up by their exact text, so renaming a value breaks that label; the
 * constant names can change freely.
 */
private const val CBH_HEADER_BALANCE_ESTIMATED = "cbh.service.header.balance.estimated"

private const val HOMEPAGE_BALANCE_UPDATETIME_TITLE = "homepage.balance.updatetime.title"

// 跨境游 ‘选择国家’
private const val CBH_SELECT_COUNTRY_TITLE = "cbh.select_country_dialog.title"

// see all 更多
private const val CBH_MORE_COUNTRY = "cbh.btn.view.all.countries"

// 更多服务 all services
private const val CBH_SERVICES = "cbh.service.mp_service.all_services_title"

// 更多服务 more
private const val CBH_SERVICES_MORE = "homepage.cta.more"

/**
 * Visa coachmark title and body keys belong together and are shown as one pair.
 */
private const val CBH_VISA_TITLE = "crossborder.coachmark.visa_title"

private const val CBH_VISA_BODY = "crossborder.coachmark.visa_body"

private const val CBH_SERVICES_SECTION_TITLE = "cbh.service.mp_service.title"

private const val CBH_SERVICE_VOUCHER_TITLE = "cbh.service.voucher.title"

private const val CBH_SERVICE_VOUCHER_CUSTOM_TITLE = "cbh.service.places.title"

private const val CBH_TIPS_TITLE = "cbh.service.tips.title"

private const val CBH_SERVICE_PLAN_TRIP_TITLE = "cbh.service.plan.trip.title"
