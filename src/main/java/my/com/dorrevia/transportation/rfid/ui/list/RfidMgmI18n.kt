/*
 * Supplies the texts for the RFID MGM banner, in a during-campaign variant and an after-campaign
 * variant. Each text pairs a string key with an R.string id in an I18n object. Message and title
 * are written straight into a given View through setString. The two button titles are returned as
 * Strings through getString, so the caller places them itself.
 */
package my.com.dorrevia.transportation.rfid.ui.list

import android.view.View
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18n

class RfidMgmI18n: TransportationI18n(), IRfidMgmI18n {
    /**
     * Private keys, each used by exactly one member below and each paired there with one matching
     * R.string id.
     */
    companion object {
        private const val RFID_MGM_BANNER_MESSAGE_DURING = "rfid.mgm.banner.message.during"
        private const val RFID_MGM_BANNER_MESSAGE_AFTER = "rfid.mgm.banner.message.after"

        private const val RFID_MGM_BANNER_BUTTON_DURING = "rfid.mgm.banner.button.title.during"
        private const val RFID_MGM_BANNER_BUTTON_AFTER = "rfid.mgm.banner.button.title.after"

        private const val RFID_MGM_BANNER_TITLE_DURING = "rfid.mgm.banner.title.during"
        private const val RFID_MGM_BANNER_TITLE_AFTER = "rfid.mgm.banner.title.after"
    }

    /**
     * Uses the during-campaign subtitle resource. The title variant below uses the corresponding
     * title resource.
     */
    override fun setMgmBannerMessageDuring(view: View) {
        setString(view, I18n(RFID_MGM_BANNER_MESSAGE_DURING,
            R.string.transportation_rfid_mgm_during_campaign_entry_subtitle))
    }

    /**
     * A custom getter with no backing field, so getString runs again on every read and the value
     * is not cached.
     */
    override val mgmBannerButtonDuring: String
        get() = getString(I18n(RFID_MGM_BANNER_BUTTON_DURING,
            R.string.transportation_rfid_mgm_during_campaign_entry_button))

    override fun setMgmBannerMessageAfter(view: View) {
        setString(view, I18n(RFID_MGM_BANNER_MESSAGE_AFTER,
            R.string.transportation_rfid_mgm_after_campaign_entry_subtitle))
    }

    /**
     * The after-campaign counterpart of mgmBannerButtonDuring, with the same per-read lookup.
     */
    override val mgmBannerButtonAfter: String
        get() = getString(I18n(RFID_MGM_BANNER_BUTTON_AFTER,
            R.string.transportation_rfid_mgm_after_campaign_entry_button))

    override fun setMgmBannerTitleDuring(view: View) {
        setString(view, I18n(RFID_MGM_BANNER_TITLE_DURING,
            R.string.transportation_rfid_mgm_during_campaign_entry_title))
    }

    override fun setMgmBannerTitleAfter(view: View) {
        setString(view, I18n(RFID_MGM_BANNER_TITLE_AFTER,
            R.string.transportation_rfid_mgm_after_campaign_entry_title))
    }
}
