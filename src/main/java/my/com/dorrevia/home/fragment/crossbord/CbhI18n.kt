/*
 * Produces the localized display strings for the cross-border home screen. Each getter passes a
 * copy-writing key, with a bundled string resource, to translate or
 * TNGLanguageStoreManager.getCopyWritingString. Getters that take a region code, amount or time
 * put that value into the translated template through TNGLangPlaceHolderBuilder. The title getters
 * that take a region code first resolve a country name through getCountryName.
 */
package my.com.dorrevia.home.fragment.crossbord

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.home.R

class CbhI18n {
    /**
     * The country name comes from getCountryName, so an empty region code puts defaultCountryName
     * into the title.
     */
    fun getTipTitle(regionCode:String,defaultCountryName:String): String {
        val countryName=getCountryName(regionCode,defaultCountryName)
        return TNGLangPlaceHolderBuilder(countryName)
            .build(translate("cbh.service.tips.title", R.string.home_tips_title))
    }

    fun getCountryName(regionCode:String,defaultCountryName:String):String{
        // An empty code skips the lookup entirely and returns the default name unchanged.
        if(regionCode.isEmpty()){
            return defaultCountryName
        }else{
            // Region codes are lowercased so the key is case-insensitive: "MY" and "my" both look
            // up "cbh.regionname.my", with defaultCountryName as the second argument.
            val regionCodeLower=regionCode.lowercase()
            return translate("cbh.regionname.$regionCodeLower",defaultCountryName)
        }

    }

    fun getEstimatedBalance(amount: String):String{
        // The amount is inserted exactly as given; any currency formatting must happen before this
        // call.
        return TNGLangPlaceHolderBuilder(amount)
            .build(translate("cbh.service.header.balance.estimated", R.string.home_cb_header_balance_estimate))
    }

    fun getServices(): String {
        return translate("cbh.service.mp_service.all_services_title",R.string.home_services)
    }

    fun getServicesMore(): String {
        return translate("homepage.cta.more",R.string.home_services_more)
    }

    fun getServicesSectionTitle(regionCode:String,defaultCountryName:String): String {
        val countryName=getCountryName(regionCode,defaultCountryName)
        return TNGLangPlaceHolderBuilder(countryName).build(translate("cbh.service.mp_service.title", R.string.home_services_section_title))
    }

    fun getMoreCountry(): String {
        return translate("cbh.btn.view.all.countries",R.string.home_cb_more_country)
    }

    fun getCustomVoucherTitle(): String {
        return translate("cbh.service.places.title",R.string.home_cb_voucher_custom)
    }

    fun getPlanTripCopyWrite(): String {
        // This getter goes through getCopyWritingString rather than translate, as do the voucher
        // title and refresh time getters.
        return TNGLanguageStoreManager.getCopyWritingString("cbh.service.plan.trip.title", R.string.home_cb_plan_trip)
    }

    fun getVoucherTileCopyWrite(): String {
        return TNGLanguageStoreManager.getCopyWritingString("cbh.service.voucher.title", R.string.home_cb_voucher_for)
    }

    fun getRefreshTimeCopyWrite(refreshTime: String): String {
        // The refresh time string is placed into the translated template as given.
        return TNGLangPlaceHolderBuilder(refreshTime)
            .build(TNGLanguageStoreManager.getCopyWritingString("homepage.balance.updatetime.title", R.string.home_balance_last_update))
    }

    fun coachMarkVisaTitle(): String {
        return translate("crossborder.coachmark.visa_title", R.string.home_cb_coach_mark_visa_title)
    }

    fun coachMarkVisaBody(): String {
        return translate("crossborder.coachmark.visa_body", R.string.home_cb_coach_mark_visa_body)
    }

    fun getSelectCountryTitle(): String {
        return translate("cbh.select_country_dialog.title",R.string.home_cb_country_select_title)
    }
}

/**
 * These constants hold the same key strings that the getters above pass as literals.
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

private const val CBH_VISA_TITLE = "crossborder.coachmark.visa_title"

private const val CBH_VISA_BODY = "crossborder.coachmark.visa_body"

private const val CBH_SERVICES_SECTION_TITLE = "cbh.service.mp_service.title"

private const val CBH_SERVICE_VOUCHER_TITLE = "cbh.service.voucher.title"

private const val CBH_SERVICE_VOUCHER_CUSTOM_TITLE = "cbh.service.places.title"

private const val CBH_TIPS_TITLE = "cbh.service.tips.title"

private const val CBH_SERVICE_PLAN_TRIP_TITLE = "cbh.service.plan.trip.title"
