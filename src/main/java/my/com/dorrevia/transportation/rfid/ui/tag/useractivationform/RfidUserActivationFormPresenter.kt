/*
 * Runs the activation form's three remote operations through RfidRepository. Each method builds a
 * request and enqueues a listener that shows loading on start, hides it on finish, and forwards
 * success or failure to the view. getCustomer uses a plain OpMpListener and reads mView with safe
 * calls at the moment each callback fires. The two update methods use WeakOpMpListener, which is
 * given mView when the call is enqueued and whose callbacks receive a non-null view parameter.
 * Failure handling differs per method in which message reaches the view and when onLimit is used.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.useractivationform

import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.common.internal.opmpaasexpress.WeakOpMpListener
import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.transportation.common.data.source.remote.GetRfidCustomerRequest
import my.com.dorrevia.transportation.common.data.source.remote.GetRfidCustomerResult
import my.com.dorrevia.transportation.common.data.source.remote.UpdateCustomerRequest
import my.com.dorrevia.transportation.rfid.data.model.CustomerInfo
import my.com.dorrevia.transportation.rfid.data.model.VehicleInfo
import my.com.dorrevia.transportation.rfid.data.source.RfidRepository
import my.com.dorrevia.transportation.rfid.data.source.RfidStorage
import my.com.dorrevia.transportation.rfid.data.source.local.RfidStorageRepository

/**
 * Both dependencies have default values, so the presenter can be built with no arguments or given
 * its own repository and storage.
 */
class RfidUserActivationFormPresenter(
    private val rfidRepository: RfidRepository = RfidRepository.getInstance(),
    private val rfidStorage: RfidStorage = RfidStorageRepository()
) : BasePresenter<RfidUserActivationFormContract.View>(),
    RfidUserActivationFormContract.Presenter {

    override fun getCustomer(
        sessionId: String,
        loginId: String,
        programCode: String,
        fetchMasterData: String,
        fetchMasterCustomer: String
    ) {
        // Each parameter is copied one-to-one into the request, including the two fetch flags,
        // which are passed as strings.
        rfidRepository.getRfidCustomer(GetRfidCustomerRequest().apply {
            this.sessionId = sessionId
            this.loginId = loginId
            this.programCode = programCode
            this.fetchMasterData = fetchMasterData
            this.fetchMasterCustomer = fetchMasterCustomer
        }).enqueue(object : OpMpListener<GetRfidCustomerResult> {

            override fun onFailure(cause: OpMpException) {
                // Status "1002" goes to onLimit(false) and no error message is shown. Every other
                // status becomes an error string.
                if ("1002" == cause.status) {
                    mView?.onLimit(false)
                } else {
                    // Only status "67" shows the exception's own message. For example, status "67"
                    // with message "x" yields "x", while status "500" yields defaultMsg. If the
                    // chosen message is null, the elvis operator on the next line falls back to
                    // defaultMsg.
                    val errorMsg = if (cause.status == "67") cause.message else cause.defaultMsg
                    mView?.onGetCustomerError(errorMsg ?: cause.defaultMsg)
                }
            }

            override fun onFinish() {
                mView?.hideLoading()
            }

            override fun onStart() {
                mView?.showLoading()
            }

            // The view receives the same RfidStorage instance that the presenter holds, passed
            // along with the result.
            override fun onSuccess(result: GetRfidCustomerResult) {
                mView?.onGetCustomerSuccess(result, rfidStorage)
            }
        })
    }

    override fun updateCustomer(
        sessionId: String,
        loginId: String,
        programCode: String,
        customerInfo: CustomerInfo
    ) {
        // The request is filled field by field from CustomerInfo. Any field added to CustomerInfo
        // is not copied into the request unless it is also added here.
        rfidRepository.updateCustomer(UpdateCustomerRequest().apply {
            this.sessionId = sessionId
            this.loginId = loginId
            this.programCode = programCode
            this.name = customerInfo.name
            this.mobileNo = customerInfo.mobileNo
            this.countryCode = customerInfo.countryCode
            this.email = customerInfo.email
            this.idTypeCode = customerInfo.idTypeCode
            this.idType = customerInfo.idType
            this.idNumber = customerInfo.idNumber
            this.nationality = customerInfo.nationality
            this.dateOfBirth = customerInfo.dateOfBirth
            this.gender = customerInfo.gender
            this.address1 = customerInfo.address1
            this.address2 = customerInfo.address2
            this.postcode = customerInfo.postcode
            this.city = customerInfo.city
            this.state = customerInfo.state
            this.country = customerInfo.country
        }).enqueue(object : WeakOpMpListener<RfidUserActivationFormContract.View, MpResult>(mView) {

            override fun onFailure(
                view: RfidUserActivationFormContract.View,
                cause: OpMpException
            ) {
                // Each override calls super first, so the base listener's handling runs before the
                // view callback.
                super.onFailure(view, cause)
                // Unlike getCustomer, the limit case here passes true. Other failures always use
                // defaultMsg and ignore cause.message.
                if ("1002" == cause.status) {
                    view.onLimit(true)
                } else {
                    view.onUpdateCustomerError(cause.defaultMsg)
                }
            }

            override fun onFinish(view: RfidUserActivationFormContract.View) {
                super.onFinish(view)
                view.hideLoading()
            }

            override fun onStart(view: RfidUserActivationFormContract.View) {
                super.onStart(view)
                view.showLoading()
            }

            override fun onSuccess(view: RfidUserActivationFormContract.View, result: MpResult) {
                super.onSuccess(view, result)
                view.onUpdateCustomerSuccess(result)
            }

        })
    }

    override fun updateVehicle(
        sessionId: String,
        loginId: String,
        programCode: String,
        actionType: String,
        vehicleInfo: VehicleInfo
    ) {
        // The repository takes the vehicle fields directly instead of a request object built in
        // this class.
        rfidRepository.updateVehicle(sessionId, loginId, programCode, actionType, vehicleInfo)
            .enqueue(object : WeakOpMpListener<RfidUserActivationFormContract.View, MpResult>(mView) {

                override fun onFailure(
                    view: RfidUserActivationFormContract.View,
                    cause: OpMpException
                ) {
                    super.onFailure(view, cause)
                    // Every vehicle failure passes the exception message (or defaultMsg if it is
                    // null) to the view, with no status check.
                    view.onUpdateVehicleError(cause.message ?: cause.defaultMsg)
                }

                override fun onFinish(view: RfidUserActivationFormContract.View) {
                    super.onFinish(view)
                    view.hideLoading()
                }

                override fun onStart(view: RfidUserActivationFormContract.View) {
                    super.onStart(view)
                    view.showLoading()
                }

                override fun onSuccess(
                    view: RfidUserActivationFormContract.View,
                    result: MpResult
                ) {
                    // On success, the raw MpResult is passed unchanged to the view.
                    super.onSuccess(view, result)
                    view.onUpdateVehicleSuccess(result)
                }
            })
    }

}
