/*
 * MVP contract for creating or editing auto-reload. The presenter loads the config and the card
 * list, checks amounts typed into TNGDInput fields, and submits through the create or edit method.
 * The view has default and error states for those inputs, and methods for success, failure, risk
 * rejection and limits.
 */
package my.com.dorrevia.funding.reload.autoreload.contract

import com.torlador.uikitsdk.view.TNGDInput
import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.funding.model.FundChannels
import my.com.dorrevia.funding.reload.autoreload.rpc.GetAutoReloadConfigResult

interface IAutoReloadSettingFragment {
    interface View : IBase.View {
        fun setSaveButtonEnable(isEnable: Boolean)
        fun displayResponseError(message: String)
        fun addNewCardView(cardList: List<FundChannels>)
        fun initAutoReloadSettingData(data: GetAutoReloadConfigResult)
        fun showCardDetails(activeBankCard: FundChannels)
        fun showDefaultInput(message: String, view: TNGDInput)
        fun showErrorInput(message: String, view: TNGDInput)
        fun showCardNotEligibleView()
        fun displaySuccessResult()
        fun onEditFailResult(error: String)
        fun onDisplayRiskRejectResult()
        fun onLimit(isClosePage: Boolean)
    }

    interface Presenter : IBase.Presenter<View> {
        fun getAutoReloadConfigData()
        fun getAutoReloadCardList()
        fun getTokenSource(channel: FundChannels): String
        fun verifyThresholdInput(thresholdAmount: String, view: TNGDInput)
        /**
         * The reload-amount check also takes the threshold text, so the two amounts are checked
         * together.
         */
        fun verifyReloadInput(reloadAmount: String, inputThreshold: String, view: TNGDInput)
        fun onSelectCardResult(selectChannel: FundChannels)
        /**
         * tokenId may be null but tokenSource may not, and getTokenSource gives the source string
         * for a FundChannels.
         */
        fun createAutoReload(
            thresholdAmount: String,
            tokenId: String?, tokenSource: String, reloadAmount: String
        )

        fun editAutoReload(
            thresholdAmount: String,
            tokenId: String?, tokenSource: String, reloadAmount: String
        )
    }
}
