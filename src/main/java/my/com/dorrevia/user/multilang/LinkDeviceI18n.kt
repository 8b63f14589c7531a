/*
 * Supplies the localized text for the device-linking screens. Each property getter passes a
 * file-private lookup key and a bundled string resource id to translate. The two methods also turn
 * the looked-up text into a SpannableString and pass a caller-supplied SpanStringUtils.Listener
 * along with it. Nothing is cached, so every read repeats the lookup against whatever language
 * data TNGLanguageStoreManager holds at that moment. The keys are private constants at the bottom
 * of the file, and each one is used by exactly one member.
 */
package my.com.dorrevia.user.multilang

import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.widget.TextView

import dagger.hilt.android.scopes.ActivityRetainedScoped

import javax.inject.Inject

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.user.R

/**
 * Hilt keeps one instance per activity-retained component, so the same object survives
 * configuration changes. The empty injected constructor means it needs no dependencies.
 */
@ActivityRetainedScoped
class LinkDeviceI18n @Inject constructor() {
    /**
     * The result comes in two steps: getCopyWritingString fetches the raw copy, then
     * setLanguageSpanString builds the SpannableString with the listener. When the context
     * argument is omitted, the default is read from ClientHelper on each call.
     */
    fun getLinkDeviceNowInfo(
        listener: SpanStringUtils.Listener,
        context: Context = ClientHelper.getClient().context
    ):SpannableString {
        // This path uses getCopyWritingString, not translate, unlike the properties and
        // setPinYellowHintCta.
        val text = TNGLanguageStoreManager.getCopyWritingString(LINK_DEVICE_NOW_INFO, R.string.user_link_device_now_info)
        return TNGLanguageStoreManager.setLanguageSpanString(context, text, listener)
    }
    /**
     * This custom getter has no backing field, so the translation runs on every access. A caller
     * that stores the returned String will not see later language changes.
     */
    val linkDeviceNowTitle:String
        get() = translate(LINK_DEVICE_NOW_TITLE, R.string.user_link_device_now_title)
    val linkDeviceNowSubtitle:String
        get() = translate(LINK_DEVICE_NOW_SUBTITLE, R.string.user_link_device_now_subtitle)
    val linkDeviceNowLinkNow:String
        get() = translate(LINK_DEVICE_NOW_LINK_NOW, R.string.user_link_device_now_link_now)
    /**
     * linkDeviceNow and noDeviceLinkTitle take their keys from the linkdevice.devicestatus group,
     * while the four properties above use linkdevicehomepage.linknow.
     */
    val linkDeviceNow:String
        get() = translate(LINK_DEVICE_NOW, R.string.user_link_device_link_device_now)
    val noDeviceLinkTitle:String
        get() = translate(NO_DEVICE_LINKED, R.string.user_link_device_no_linked)
    val linkDeviceSuccess:String
        get() = translate(LINK_DEVICE_SUCCESS, R.string.user_link_device_success)
    val linkDeviceSuccessDesc:String
        get() = translate(LINK_DEVICE_SUCCESS_DESC, R.string.user_link_device_success_desc)
    val linkDeviceButtonOk:String
        get() = translate(LINK_DEVICE_BTN_OK, R.string.user_link_device_button_ok)
    /**
     * The update properties pair linkdevicehomepage.update keys with user_device_not_linked
     * resources. The names differ, so this pairing is the only link between them.
     */
    val updateDeviceTitle:String
        get() = translate(UPDATE_DEVICE_TITLE, R.string.user_device_not_linked_title)
    val updateDeviceSubtitle:String
        get() = translate(UPDATE_DEVICE_SUBTITLE, R.string.user_device_not_linked_subtitle)
    val updateDeviceUpdateNow:String
        get() = translate(UPDATE_DEVICE_UPDATE_NOW, R.string.user_device_not_linked_update_now)
    val updateDeviceMaybeLater:String
        get() = translate(UPDATE_DEVICE_MAYBE_LATER, R.string.user_device_not_linked_maybe_later)
    val title:String
        get() = translate(TITLE, R.string.user_link_device_title)
    val infoPoint1:String
        get() = translate(LINK_DEVICE_INFO_POINT_1, R.string.user_link_device_info_point_1)
    val infoPoint2:String
        get() = translate(LINK_DEVICE_INFO_POINT_2, R.string.user_link_device_info_point_2)
    val infoPoint3:String
        get() = translate(LINK_DEVICE_INFO_POINT_3, R.string.user_link_device_info_point_3)
    /**
     * Here too the key and resource names differ: the linkdevice.hint.title key is paired with
     * user_secure_tap_hint_title.
     */
    val pinYellowHintTitle:String
        get() = translate(LINK_DEVICE_NOW_HINT_TITLE, R.string.user_secure_tap_hint_title)
    /**
     * Instead of returning text, this writes straight into view, so it changes the TextView and
     * must run on the main thread like any view update.
     */
    fun setPinYellowHintCta(context:Context, view:TextView, listener: SpanStringUtils.Listener) {
        val text = translate(LINK_DEVICE_NOW_HINT_CTA, R.string.user_secure_tap_hint)
        view.text = TNGLanguageStoreManager.setLanguageSpanString(context, text, listener)
        // A TextView does not pass taps to clickable spans without LinkMovementMethod, so links in
        // the CTA text would not react.
        view.movementMethod = LinkMovementMethod.getInstance()
    }
    val firstBannerTitle:String
        get() = translate(FIRST_BANNER_TITLE, R.string.user_link_device_first_banner_title)
    val firstBannerDesc:String
        get() = translate(FIRST_BANNER_DESC, R.string.user_link_device_first_banner_desc)
    val secondBannerTitle:String
        get() = translate(SECOND_BANNER_TITLE, R.string.user_link_device_second_banner_title)
    val secondBannerDesc:String
        get() = translate(SECOND_BANNER_DESC, R.string.user_link_device_second_banner_desc)
    val linkDeviceFailed:String
        get() = translate(LINK_DEVICE_FAILED, R.string.user_link_device_failed)
    val linkDeviceFailedDesc:String
        get() = translate(LINK_DEVICE_FAILED_DESC, R.string.user_link_device_failed_desc)
    val linkDeviceButtonTryAgain:String
        get() = translate(LINK_DEVICE_BTN_TRY_AGAIN, R.string.user_link_device_button_try_again)
    val linkDeviceButtonClose:String
        get() = translate(LINK_DEVICE_BTN_CLOSE, R.string.user_link_device_button_close)
    val activationTime:String
        get() = translate(LINK_DEVICE_ACTIVATION_TIME, R.string.user_link_device_activation_time)
    val brand:String
        get() = translate(LINK_DEVICE_BRAND, R.string.user_link_device_brand)
    val model:String
        get() = translate(LINK_DEVICE_MODEL, R.string.user_link_device_model)
    /**
     * RELINK_DEVICE_BTN's key ends in link_to_new_device, so search for these entries by the key
     * string rather than by the constant name.
     */
    val linkDeviceBtnNew:String
        get() = translate(LINK_A_DEVICE_BTN, R.string.user_link_device_button_link_new)
    val linkDeviceBtnRelink:String
        get() = translate(RELINK_DEVICE_BTN, R.string.user_link_device_button_relink)
    val linkDeviceBtnLinked:String
        get() = translate(LINKED_DEVICE_BTN, R.string.user_link_device_button_device_linked)
}

/**
 * Each key must match its translation entry exactly. Changing one makes its property look up a
 * different entry, even though its R.string id stays the same.
 */
private const val LINK_DEVICE_NOW_INFO = "linkdevicehomepage.linknow.info"
private const val LINK_DEVICE_NOW_TITLE = "linkdevicehomepage.linknow.title"
private const val LINK_DEVICE_NOW_SUBTITLE = "linkdevicehomepage.linknow.subtitle"
private const val LINK_DEVICE_NOW_LINK_NOW = "linkdevicehomepage.linknow.linknow"
private const val LINK_DEVICE_NOW = "linkdevice.devicestatus.link_device_now"
private const val NO_DEVICE_LINKED = "linkdevice.devicestatus.no_device_linked"
private const val LINK_DEVICE_SUCCESS = "linkdevice.result.success"
private const val LINK_DEVICE_SUCCESS_DESC = "linkdevice.result.success_desc"
private const val LINK_DEVICE_BTN_OK = "linkdevice.result.button_ok"
private const val LINK_DEVICE_FAILED = "linkdevice.result.failed"
private const val LINK_DEVICE_FAILED_DESC = "linkdevice.result.failed_desc"
private const val LINK_DEVICE_BTN_TRY_AGAIN = "linkdevice.result.button_try_again"
private const val LINK_DEVICE_BTN_CLOSE = "linkdevice.result.button_close"
private const val UPDATE_DEVICE_TITLE = "linkdevicehomepage.update.title"
private const val UPDATE_DEVICE_SUBTITLE = "linkdevicehomepage.update.subtitle"
private const val UPDATE_DEVICE_UPDATE_NOW = "linkdevicehomepage.update.update_now"
private const val UPDATE_DEVICE_MAYBE_LATER = "linkdevicehomepage.update.maybe_later"
private const val TITLE = "linkdevice.title.link_device"
private const val LINK_DEVICE_INFO_POINT_1 = "linkdevice.info.point_1"
private const val LINK_DEVICE_INFO_POINT_2 = "linkdevice.info.point_2"
private const val LINK_DEVICE_INFO_POINT_3 = "linkdevice.info.point_3"
private const val LINK_DEVICE_NOW_HINT_TITLE = "linkdevice.hint.title"
private const val LINK_DEVICE_NOW_HINT_CTA = "linkdevice.hint.cta"
/**
 * The .v2 suffix is part of the key itself, so FIRST_BANNER_TITLE and SECOND_BANNER_DESC look up
 * different entries than the same keys without it would.
 */
private const val FIRST_BANNER_TITLE = "linkdevice.firstbanner.title.v2"
private const val FIRST_BANNER_DESC = "linkdevice.firstbanner.desc"
private const val SECOND_BANNER_TITLE = "linkdevice.secondbanner.title"
private const val SECOND_BANNER_DESC = "linkdevice.secondbanner.desc.v2"
private const val LINK_DEVICE_ACTIVATION_TIME = "linkdevice.device.activation_time"
private const val LINK_DEVICE_BRAND = "linkdevice.device.brand"
private const val LINK_DEVICE_MODEL = "linkdevice.device.model"
private const val LINK_A_DEVICE_BTN = "linkdevice.button.link_a_device"
private const val RELINK_DEVICE_BTN = "linkdevice.button.link_to_new_device"
private const val LINKED_DEVICE_BTN = "linkdevice.button.device_linked"
