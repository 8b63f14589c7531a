/*
 * Fills the title, body, maybe-later button and complete-now button of the add-card eKYC dialog
 * with localized text. Each setter hands the inherited setString the target view and an I18n that
 * pairs a multilingual key with a local string resource id.
 */
package my.com.dorrevia.transportation.card.ui.add

import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18n

@StabilityInferred(parameters = 0)
class Ev2CardAddDialogEKycI18n : TransportationI18n(), IEv2CardAddDialogEKycI18n {
  override fun setAddCardDialogEkycTitle(view: View) {
    setString(
      view, I18n(
        key = TNG_CARD_ADD_DO_EKYC_TITLE,
        localId = R.string.transportation_card_add_ev2_dialog_ekyc_title
      )
    )
  }

  override fun setAddCardDialogEkycContent(view: View) {
    setString(
      view, I18n(
        key = TNG_CARD_ADD_DO_EKYC_CONTENT,
        localId = R.string.transportation_card_add_ev2_dialog_ekyc_content
      )
    )
  }

  /**
   * Unlike the other three texts, this one uses a shared dialog key and the common maybe-later
   * resource rather than add-specific ones.
   */
  override fun setAddCardDialogMaybeLater(view: View) {
    setString(
      view, I18n(
        key = TNG_CARD_DIALOG_MAYBE_LATER,
        localId = R.string.transportation_card_common_maybe_later
      )
    )
  }

  override fun setAddCardDialogEkycButton(view: View) {
    setString(
      view, I18n(
        key = TNG_CARD_ADD_DO_EKYC_BUTTON,
        localId = R.string.transportation_card_add_ev2_dialog_ekyc_button
      )
    )
  }

  /**
   * Multilingual lookup keys; each is paired with exactly one R.string id in the setters above.
   */
  companion object {
    private const val TNG_CARD_DIALOG_MAYBE_LATER = "tngcard.dialog.button.maybe_later"
    private const val TNG_CARD_ADD_DO_EKYC_TITLE = "tngcard.add.dialog.ekyc.title"
    private const val TNG_CARD_ADD_DO_EKYC_CONTENT = "tngcard.add.dialog.ekyc.content"
    private const val TNG_CARD_ADD_DO_EKYC_BUTTON = "tngcard.add.dialog.ekyc.button.complete_now"
  }

}
