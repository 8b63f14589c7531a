/*
 * Defines the link-page pair for RFID tags: the presenter takes user, session and tag details and
 * sends requests, and the view receives the results. There are four requests: validate a tag,
 * activate it with a vehicle and token, update vehicle data, and fetch a wallet reminder. Each
 * request has a success callback and an error callback on the view, and some requests can call
 * onLimit instead.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.link

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.transportation.common.data.source.WalletReminderResult
import my.com.dorrevia.transportation.rfid.data.model.VehicleInfo

interface RfidTagLinkContract {

    interface View : IBase.View {

        fun onValidateTagSuccess(result: MpResult)

        fun onValidateTagError(error: String)

        fun onActivateTagSuccess(result: MpResult)

        fun onActivateTagError(error: String)

        /**
         * RfidTagLinkPresenter calls this instead of the error callback when a validate, activate
         * or wallet-reminder request fails with status 1002.
         */
        fun onLimit()

        fun onUpdateVehicleSuccess(result: MpResult)

        fun onUpdateVehicleError(error: String)

        fun onWalletReminderSuccess(result: WalletReminderResult)

        fun onWalletReminderError(error: String)

    }


    interface Presenter : IBase.Presenter<View> {

        fun validateTag(
            sessionId: String,
            loginId: String,
            programCode: String,
            rfidTagID: String,
        )

        /**
         * Activation sends the tag ID together with the vehicle registration number and a token
         * ID.
         */
        fun activateTag(
            sessionId: String,
            loginId: String,
            programCode: String,
            rfidTagID: String,
            vehicleRegNo: String,
            tokenID: String,
        )

        fun updateVehicle(
            sessionId: String,
            loginId: String,
            programCode: String,
            actionType: String,
            vehicleInfo: VehicleInfo,
        )

        /**
         * The parameter order here is userId, sessionId, programCode, which differs from the other
         * three requests.
         */
        fun walletReminder(userId: String, sessionId: String, programCode: String)
    }
}
