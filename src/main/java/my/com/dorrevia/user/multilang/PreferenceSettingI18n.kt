/*
 * Supplies the localized text for the notification preference screen: the page title and content,
 * a title and content pair for each notification category, save feedback, the prompt for leaving
 * without saving, and a banner pointing to system settings. Each method returns the result of
 * translate for a dotted key and a bundled string resource id, and computes it on every call. Six
 * keys come from private constants at the bottom of the file and the rest are inline literals, so
 * changing a key means checking both places.
 */
package my.com.dorrevia.user.multilang

import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

/**
 * Hilt provides one instance per activity-retained component, which outlives configuration
 * changes. The class holds no state, so the scope decides only how many instances exist.
 */
@ActivityRetainedScoped
class PreferenceSettingI18n @Inject constructor() {

    /**
     * Reads the generic button.tertiary.cancel key rather than a preference.setting key.
     */
    fun cancel(): String {
        return translate(
            "button.tertiary.cancel",
            R.string.user_preference_cancel
        )
    }

    fun getContent() : String{
        return translate(
            CONTENT,
            R.string.user_preference_setting_content
        )
    }
    fun getSubTitle(): String {
        return translate(
            SUBTITLE,
            R.string.user_preference_setting_subTitle
        )
    }

    fun getTitle(): String {
        return translate(
            TITLE,
            R.string.user_preference_setting_title
        )
    }
    /**
     * The keys of each notification category's title and content getters differ only in their last
     * segment, for example preference.setting.security.title and
     * preference.setting.security.content.
     */
    fun getSystemNotificationContent() : String{
        return translate(
            "preference.setting.system.notification.content",
            R.string.user_notification_system_notifications_content
        )
    }

    fun getSystemNotificationTitle() : String{
        return translate(
            "preference.setting.system.notification.title",
            R.string.user_notification_system_notifications
        )
    }

    fun getAppUpdateContent() : String{
        return translate(
            "preference.setting.app.update.content",
            R.string.user_notification_app_updates_content
        )
    }

    fun getAppUpdateTitle() : String{
        return translate(
            "preference.setting.app.update.title",
            R.string.user_notification_app_updates
        )
    }

    fun getPaymentTransactionsContent() : String{
        return translate(
            "preference.setting.payment.transactions.content",
            R.string.user_notification_payment_transactions_content
        )
    }

    fun getPaymentTransactionsTitle() : String{
        return translate(
            "preference.setting.payment.transactions.title",
            R.string.user_notification_payment_transactions
        )
    }

    fun getSecurityContent() : String{
        return translate(
            "preference.setting.security.content",
            R.string.user_notification_security_notifications_content
        )
    }

    fun getSecurityTitle() : String{
        return translate(
            "preference.setting.security.title",
            R.string.user_notification_security_notifications
        )
    }

    fun getPreferredContent() : String{
        return translate(
            "preference.setting.preferred.content",
            R.string.user_preference_setting_preferred_notifications_content
        )
    }

    fun getPreferredTitle() : String{
        return translate(
            "preference.setting.preferred.title",
            R.string.user_preference_setting_preferred_notifications
        )
    }

    /**
     * The save caption reads the CTA constant, preference.setting.cta, not a key that contains the
     * word save.
     */
    fun getSave() : String{
        return translate(
            CTA,
            R.string.user_preference_setting_save
        )
    }

    fun getSaveFailed() : String{
        return translate(
            SAVE_FAILED,
            R.string.user_preference_setting_save_failed
        )
    }

    fun getSaveSuccess() : String{
        return translate(
            SAVE_SUCCESS,
            R.string.user_preference_setting_save_success
        )
    }

    fun leaveUnSave() : String{
        return translate(
            "preference.setting.leave.content",
            R.string.user_preference_save_content
        )
    }

    fun saveNow() : String{
        return translate(
            "preference.setting.save.now",
            R.string.user_preference_save_now
        )
    }

    fun saveYourChange() : String{
        return translate(
            "preference.setting.save.change",
            R.string.user_preference_save_change
        )
    }

    /**
     * The banner pair uses two namespaces: the title key is under preference.setting and the CTA
     * key is under button.primary.
     */
    fun goToSettingBannerTitle() : String{
        return translate(
            "preference.setting.allow_notification.title",
            R.string.user_preference_setting_banner_title
        )
    }

    fun goToSettingBannerCta() : String{
        return translate(
            "button.primary.go_to_settings",
            R.string.user_preference_setting_banner_cta
        )
    }

}


/**
 * These private top-level constants are visible only in this file and hold the keys used by
 * getTitle, getSubTitle, getContent, getSave, getSaveSuccess and getSaveFailed.
 */
private const val TITLE = "preference.setting.title"
private const val SUBTITLE = "preference.setting.subTitle"
private const val CONTENT = "preference.setting.content"
private const val CTA = "preference.setting.cta"
private const val SAVE_SUCCESS = "preference.setting.save.success"
private const val SAVE_FAILED = "preference.setting.save.failed"
