/*
 * Routes a user into the LPR parking screens after checking remote switches and fetching vehicle
 * data. executeToLpr checks the switches, then queryLprVehiclesDetails shows a loading dialog and
 * runs the vehicle query on the client scope's IO dispatcher. Failures go to handleQueryError,
 * which picks an error screen; successes go to handleQuerySuccess, which either opens LprActivity
 * directly or first fetches RFID vehicles and merges them into the list. The loading controller is
 * created on the first query and reused afterwards, and mIsFromAddVehicle holds the latest query's
 * flag for the weak-network retry. The two add-vehicle methods open LprAddVehicleActivity instead.
 */
package my.com.dorrevia.transportation.parking.lpr

import android.app.Activity
import android.content.Intent

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.common.internal.navigateToForResult
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.model.isKickOut
import my.com.dorrevia.common.model.isRateLimit
import my.com.dorrevia.common.model.isWeakNetwork
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.DialogController
import my.com.dorrevia.common.view.DialogHelperLoadingCreator
import my.com.dorrevia.common.view.IDialogController
import my.com.dorrevia.common.view.ILoadingController
import my.com.dorrevia.common.view.LimitActivity
import my.com.dorrevia.common.view.LoadingController
import my.com.dorrevia.common.view.contingency.navigateToCommonContingencyActivity
import my.com.dorrevia.transportation.common.TransportationAmcsCenter
import my.com.dorrevia.transportation.common.data.model.LprVehicle
import my.com.dorrevia.transportation.common.data.model.LprVehicleListInfo
import my.com.dorrevia.transportation.parking.lpr.ui.LprActivity
import my.com.dorrevia.transportation.parking.lpr.ui.addvehicles.LprAddVehicleActivity
import my.com.dorrevia.transportation.parking.lpr.ui.error.navigateToLprConnectionWeakActivity
import my.com.dorrevia.transportation.parking.lpr.ui.error.navigateToLprGeneric
import my.com.dorrevia.transportation.parking.source.remote.ILprSp
import my.com.dorrevia.transportation.parking.source.remote.ILprVehicleRepository

/**
 * Fallback cap on RFID pop-ups, used when the remote value is missing or is not an integer.
 */
private const val DEFAULT_MAX_RFID_POP_UP_LIMIT = 2

/**
 * Class that holds navigation which includes backend calling and error handling.
 */
class LprNavigatorExecutor(private val dialogController: IDialogController = DialogController()) {
    private lateinit var mLoadingDelegate: ILoadingController

    /**
     * Whether the latest vehicle query came from the add-vehicle screen, kept for the retry.
     */
    private var mIsFromAddVehicle = false

    /**
     * These switches are read once, when the executor is constructed, so later remote changes do
     * not affect an existing instance.
     */
    private val isLprContingencyOn = TransportationAmcsCenter.isLprContingencyOn()
    private val isLprParkingOn = TransportationAmcsCenter.isLprParkingOn()
    /**
     * For example, a remote value of "3" gives 3, while null or "abc" falls back to 2.
     */
    private val lprRfidPopUpMaxLimit =
        TransportationAmcsCenter.getLprRfidPopUpMaxLimit()?.toIntOrNull() ?: DEFAULT_MAX_RFID_POP_UP_LIMIT

    /**
     * All three conditions must hold: room for another vehicle, a stored pop-up count below the
     * cap, and no pending transaction. For example, 2 of 3 vehicles with popUpLimit 1 and a cap of
     * 2 gives true, while 3 of 3 vehicles gives false.
     */
    private fun canQueryRfidVehicles(vehicleListInfo: LprVehicleListInfo): Boolean {
        val sp = Hummingbird.provide(ILprSp::class.java)

        return (vehicleListInfo.totalVehicles < vehicleListInfo.maxVehicleAllowed &&
                sp.popUpLimit < lprRfidPopUpMaxLimit && !vehicleListInfo.hasPendingTxn)
    }

    /**
     * The checks run in order (rate limit, weak network, kick out, then generic), so a failure
     * that matches several kinds is handled by the first match.
     */
    private fun handleQueryError(failure: CommonNetworkResultState.Failure, activity: Activity) {
        if (failure.isRateLimit()) {
            LimitActivity.openLimitActivity(activity, "")
        } else if (failure.isWeakNetwork()) {
            // The retry callback re-runs the vehicle query with the isFromAddVehicle value of the
            // latest query.
            navigateToLprConnectionWeakActivity(activity, {
                queryLprVehiclesDetails(activity, mIsFromAddVehicle)
            })
        } else if (failure.isKickOut()) {
            // kick out needs no navigation here
        } else {
            navigateToLprGeneric(activity)
        }
    }

    /**
     * The list reaches LprActivity through the "vehiclesListingInfo" extra, and the loading dialog
     * is hidden first in case it is still shown.
     */
    private fun navigateToLpr(activity: Activity, vehicleListInfo: LprVehicleListInfo, isFromAddVehicle: Boolean = false) {
        mLoadingDelegate.hideLoading()
        activity.navigateTo(LprActivity::class.java) {
            it.putExtra("vehiclesListingInfo", vehicleListInfo)
        }

        // The caller is finished only when the flag is set and it really is the add-vehicle
        // screen, so going back from LprActivity does not return to the add form.
        if (isFromAddVehicle && activity.javaClass.name == LprAddVehicleActivity::class.java.name) {
            activity.finish()
        }
    }

    /**
     * The loading dialog is hidden before the RFID decision, so when an RFID query follows, it
     * runs without a loading indicator.
     */
    private fun handleQuerySuccess(
        activity: Activity,
        vehicleListInfo: LprVehicleListInfo,
        isFromAddVehicle: Boolean = false
    ) {
        mLoadingDelegate.hideLoading()

        if (canQueryRfidVehicles(vehicleListInfo)) {
            queryRfidVehicles(vehicleListInfo, activity, isFromAddVehicle)
        } else {
            navigateToLpr(activity, vehicleListInfo, isFromAddVehicle)
        }
    }

    /**
     * Exceptions thrown inside the coroutine are only logged by the handler and do not reach the
     * caller.
     */
    private fun queryLprVehiclesDetails(activity: Activity, isFromAddVehicle: Boolean = false) {
        val handler = CoroutineExceptionHandler { _, throwable ->
            LogUtils.i("LprNavigatorExecutor.RPC.failed.error: ${throwable.message}")
        }

        // lazily create the loading controller
        if (!::mLoadingDelegate.isInitialized) mLoadingDelegate =
            LoadingController(activity, dialogController, DialogHelperLoadingCreator(false))

        // This is stored before the launch so that the weak-network retry in handleQueryError
        // repeats the query with the same flag.
        mIsFromAddVehicle = isFromAddVehicle
        mLoadingDelegate.showLoading()

        ClientHelper.getClientScope().launch(Dispatchers.IO + handler) {
            when (val response = provider(ILprVehicleRepository::class.java).queryVehicles(0, 10)) {
                is CommonNetworkResultState.Failure -> {
                    // The dialog is hidden before error handling, which matters for kick-out,
                    // where no screen is opened to replace it.
                    mLoadingDelegate.hideLoading()
                    handleQueryError(response, activity)
                }
                is CommonNetworkResultState.Success -> handleQuerySuccess(activity, response.data as LprVehicleListInfo, isFromAddVehicle)
            }
        }
    }

    /**
     * The RFID result never blocks navigation. On failure LprActivity opens with the original
     * list; on success it opens with a copy whose rfidVehicles is replaced by the response data.
     */
    private fun queryRfidVehicles(
        vehicleListInfo: LprVehicleListInfo,
        activity: Activity,
        isFromAddVehicle: Boolean
    ) {
        val handler = CoroutineExceptionHandler { _, throwable ->
            LogUtils.i("PayDirectNavigator.RPC.failed.error: ${throwable.message}")
        }

        ClientHelper.getClientScope().launch(Dispatchers.IO + handler) {
            when (val response = Hummingbird.provide(ILprVehicleRepository::class.java).queryRfidVehicles()) {
                is CommonNetworkResultState.Failure -> navigateToLpr(activity, vehicleListInfo, isFromAddVehicle)
                is CommonNetworkResultState.Success -> navigateToLpr(
                    activity = activity, vehicleListInfo = vehicleListInfo.copy(
                        rfidVehicles = response.data as List<LprVehicle>
                    ), isFromAddVehicle
                )
            }
        }
    }


    /**
     * Returns true only when LPR parking is on and contingency is off. Contingency on opens the
     * contingency screen and returns false; parking off returns false without showing anything.
     */
    private fun verifyGrayscaleCanProceed(activity: Activity): Boolean {
        if (!isLprParkingOn) {
            return false
        } else if (isLprContingencyOn) {
            activity.navigateToCommonContingencyActivity()
            return false
        }
        return true
    }

    /**
     * Navigate after clicking add vehicle.
     *
     * @param activity Caller activity
     * @param addedVehicleBlock for activity result
     */
    fun executeToAddActivity(
        activity: Activity,
        addedVehicleBlock: (resultCode: Int, data: Intent?) -> Unit
    ) {
        // No switch check happens here, unlike the deep-link and LPR paths. addedVehicleBlock
        // receives the result code and data when the add screen returns.
        activity.navigateToForResult(
            Intent(activity, LprAddVehicleActivity::class.java), addedVehicleBlock
        )
    }


    /**
     * Navigate to add vehicle screen through deeplink.
     *
     * @param activity Caller activity
     */
    fun executeToAddActivityByDeepLink(activity: Activity) {
        if (!verifyGrayscaleCanProceed(activity)) {
            return
        }
        val intent = Intent(activity, LprAddVehicleActivity::class.java)
        // Only this path sets the extra; executeToAddActivity starts the same screen without it.
        intent.putExtra("isFromDeepLink", true)
        activity.startActivity(intent)
    }

    /**
     * The query starts only after verifyGrayscaleCanProceed passes. Otherwise this returns after
     * at most showing the contingency screen.
     */
    fun executeToLpr(activity: Activity, isFromAddVehicle: Boolean = false) {
        if (!verifyGrayscaleCanProceed(activity)) {
            return
        }
        queryLprVehiclesDetails(activity, isFromAddVehicle)
    }
}
