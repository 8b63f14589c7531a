/*
 * Gives the update-reminder dialog its title, body, update-now and later texts. Each getter builds
 * an I18n from a text key and an R.string id and passes it to getString, which it inherits from
 * TransportationI18nLifecycleObserver. Nothing is stored, so every read of a property does the
 * lookup again.
 */
package my.com.dorrevia.transportation.card.util.updatereminder

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.version.updatereminder.IUpdateReminderDialogI18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver

/**
 *
 *  EV2卡片的自动升级弹框样式配置
 *
 */

class Ev2UpdateReminderI18n:TransportationI18nLifecycleObserver(), IUpdateReminderDialogI18n {
    /**
     * Each key is used by one getter and paired there with its own R.string id.
     */
    companion object {
        // tngcard.card.popup.update_version_title
        private const val TNGCARD_POPUP_UPDATE_VERSION_TITLE = "tngcard.card.popup.update_version_title"

        // tngcard.card.popup.update_version_content
        private const val TNGCARD_POPUP_UPDATE_VERSION_CONTENT = "tngcard.card.popup.update_version_content"

        // tngcard.card.popup.update_version_later
        private const val TNGCARD_POPUP_UPDATE_VERSION_BTN_LATER = "tngcard.card.popup.update_version_later"

        // tngcard.card.popup.update_version_update_now
        private const val TNGCARD_POPUP_UPDATE_VERSION_BTN_UPDATE_NOW = "tngcard.card.popup.update_version_update_now"
    }



    override val title: CharSequence get() {
        return getString(I18n(
                key = TNGCARD_POPUP_UPDATE_VERSION_TITLE,
                localId = R.string.transportation_card_update_reminder_title))
    }

    override val content: CharSequence get() {
        return getString(I18n(
                key = TNGCARD_POPUP_UPDATE_VERSION_CONTENT,
                localId = R.string.transportation_card_update_reminder_content))
    }

    /**
     * The positive text uses the update-now key and the negative text uses the later key, matching
     * the dialog fragment's onPositiveBtnClick, which opens the store.
     */
    override val positiveBtnText: CharSequence get() {
        return getString(I18n(
                key = TNGCARD_POPUP_UPDATE_VERSION_BTN_UPDATE_NOW,
                localId = R.string.transportation_card_update_reminder_btn_update_now))
    }

    override val negativeBtnText: CharSequence get() {
        return getString(I18n(
                key = TNGCARD_POPUP_UPDATE_VERSION_BTN_LATER,
                localId = R.string.transportation_card_update_reminder_btn_later))
    }


}
