/*
 * Fetches the device location for a LocationRequest and always reports through a LocationCallback,
 * never by return value. getLocation checks both location permissions, and if they are granted it
 * asks the LBS SDK for a high-accuracy fix. Otherwise, or when GPS is off, it shows a settings
 * dialog or reports a failure, depending on request.promptPermission. All paths share a single
 * permissionDialog slot: a dialog that is already showing blocks a second one, and a successful
 * fix dismisses it.
 */
package my.com.dorrevia.ewallet.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.dialog.DialogClickEvent
import app.dialog.DialogHandle
import app.dialog.DialogHelper
import com.alipay.iap.android.lbs.LBSLocation
import com.alipay.iap.android.lbs.LBSLocationErrorCode
import com.alipay.iap.android.lbs.LBSLocationListener
import com.alipay.iap.android.lbs.LBSLocationManagerProxy
import com.alipay.iap.android.lbs.LBSLocationRequest
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.alipay.utilities.request.LocationRequest
import my.com.dorrevia.ewallet.alipay.utilities.response.LocationResponse
import my.com.dorrevia.ewallet.library.utils.TngPackageUtils

object LocationHelper {

    /**
     * Request code handed to ActivityCompat.requestPermissions when the system prompt is raised.
     */
    const val RIGHTS_GROUPS_TAG = 201;
    const val ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    const val ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    private var permissionDialog: DialogHandle? = null
    /**
     * Failure messages keyed by the numeric code that createLocationFailed stores as a string.
     */
    private val LOCATION_ERROR_CODE = HashMap<Int, String>().apply {
        put(11, "Please confirm that the permissions related to location are enabled")
        put(12, "the network is out of order, please try again later")
        put(13, "Location failed. Please try again later")
        put(14, "the business positioning timeout")
    }

    /**
     * Always reports failure code 13, not a cause-specific code.
     */
    private fun callBackData(locationCallback: LocationCallback) {
        locationCallback.onResponse(createLocationFailed(13, LOCATION_ERROR_CODE[13]))
    }

    /**
     * Returns false at the first missing permission. Example: if fine is denied and coarse is
     * granted, the loop stops on fine. Android returns false from
     * shouldShowRequestPermissionRationale before the first request and after "don't ask again",
     * so in those cases the settings dialog is shown. Otherwise the system prompt is raised for
     * the whole array. The context must be an Activity because of the cast.
     */
    private fun checkPermission(
        context: Context, permissions: Array<String>, code: Int,
        request: LocationRequest, locationCallback: LocationCallback
    ): Boolean {
        permissions.forEach {
            if (!hasPermission(context, it)) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, it)) {
                    if (request.promptPermission) showPermissionDialog(
                        context,
                        request,
                        locationCallback
                    )
                } else {
                    if (request.promptPermission) ActivityCompat.requestPermissions(
                        context, permissions, code
                    );
                }
                return false
            }
        }
        return true
    }

    /**
     * Failure responses carry zeroed coordinates and accuracy, so callers must check success
     * rather than the coordinates.
     */
    private fun createLocationFailed(errorCode: Int, errorMsg: String?): LocationResponse {
        val response = LocationResponse()
        response.latitude = 0.0;
        response.longitude = 0.0;
        response.accuracy = 0f;
        response.success = false;
        response.errorCode = "$errorCode"
        response.errorMessage = errorMsg;
        return response;
    }

    /**
     * Dismisses any pending permission dialog before building the response, so a fix that arrives
     * after the user returns from settings closes it. A null location becomes failure 13.
     */
    internal fun createLocationSuccess(location: Location?): LocationResponse {
        dismissPermissionDialog()
        val response = LocationResponse()
        if (location != null) {
            response.latitude = location.latitude;
            response.longitude = location.longitude;
            response.accuracy = location.accuracy;
            response.success = true;
        } else return createLocationFailed(13, LOCATION_ERROR_CODE[13]);
        return response;
    }

    /**
     * Exceptions while dismissing are logged and swallowed, so building a response never fails
     * because of the dialog.
     */
    private fun dismissPermissionDialog() {
        try {
            if (permissionDialog != null && permissionDialog!!.isShowing) {
                permissionDialog!!.dismiss()
            }
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
    }

    /**
     * Texts for the permission dialog; positive is nullable, but both branches of getDialogContent
     * fill it.
     */
    public class DialogContent(
        val title: String,
        val content: String,
        val positive: String? = null,
        val cancel: String
    )


    /**
     * GoYang requests pass each text through translate with a key and the resource string; every
     * other bizType uses plain resources.
     */
    private fun getDialogContent(context: Context, request: LocationRequest): DialogContent {
        return if (request.bizType == BIZ_GO_YANG) {
            DialogContent(
                translate(
                    "goyang.permission.title",
                    context.getString(R.string.location_permission_dialog_goyang_title)
                ),
                translate(
                    "goyang.permission.message",
                    context.getString(R.string.location_permission_dialog_goyang_message)
                ),
                translate(
                    "goyang.permission.positive.cta",
                    context.getString(R.string.positive_settings)
                ),
                translate(
                    "goyang.permission.negative.cta",
                    context.getString(R.string.negative_settings)
                ),
            )
        }else{
            DialogContent(context.getString(R.string.location_permission_dialog_title),
            context.getString(R.string.location_permission_dialog_message),
            context.getString(R.string.common_btn_settings),
            context.getString(R.string.service_not_now))
        }
    }

    /**
     * Receives exactly one response per completed path; some paths described on getLocation and
     * handleOnLocationError never call it.
     */
    interface LocationCallback {
        fun onResponse(response: LocationResponse?)
    }

    /**
     * Request times are in seconds and are scaled to milliseconds: cacheTimeOut 30 becomes 30000.
     * When GPS is off the SDK is not called at all.
     */
    private fun getLbsLocation(
        mContext: Context,
        request: LocationRequest,
        locationCallback: LocationCallback
    ) {
        val gpsEnableBool = gpsEnabled(mContext)
        LogUtils.i("JSAPI.getCurrentLocation.request.gpsEnableBool: $gpsEnableBool")
        if (gpsEnableBool) {
            val lbsRequest = LBSLocationRequest()
            lbsRequest.bizType = request.bizType
            lbsRequest.cacheValidTime = request.cacheTimeOut * 1000L
            lbsRequest.timeOut = request.timeOut * 1000L
            lbsRequest.isHighAccuracy = true
            LBSLocationManagerProxy.getInstance()
                .requestLocationUpdate(mContext, lbsRequest, object : LBSLocationListener {
                    override fun onLocationError(lbsLocationError: LBSLocationErrorCode?) {
                        handleOnLocationError(lbsLocationError, request, mContext, locationCallback)
                    }

                    override fun onLocationUpdate(lbsLocation: LBSLocation?) {
                        // A null update falls back to the SDK's last known location; if that is
                        // also null, createLocationSuccess turns it into failure 13.
                        val response: LocationResponse? = if (lbsLocation != null) {
                            createLocationSuccess(lbsLocation)
                        } else {
                            createLocationSuccess(
                                LBSLocationManagerProxy.getInstance()
                                    .getLastKnownLocation(mContext, lbsRequest)
                            )
                        }
                        // Exceptions from the caller's callback are logged, so they do not escape
                        // into the SDK listener.
                        try {
                            locationCallback.onResponse(response)
                        } catch (e: Exception) {
                            LogUtils.e(e, true)
                        }
                    }
                })
        } else {
            handleGpsNotEnabled(request, mContext, locationCallback)
        }

    }

    /**
     * With prompting allowed, the location-service dialog decides the outcome; otherwise failure
     * 13 is reported immediately.
     */
    private fun handleGpsNotEnabled(
        request: LocationRequest,
        context: Context,
        locationCallback: LocationCallback
    ) {
        if (request.promptPermission) showLocationServiceDialog(
            context,
            locationCallback
        ) else callBackData(
            locationCallback
        )
    }

    /**
     * Missing authorization or disabled positioning leads to the permission dialog when prompting
     * is allowed, or to a failure carrying the SDK's code and text. Other errors report the SDK's
     * code. A null error matches no code, so the callback is never invoked.
     */
    internal fun handleOnLocationError(
        lbsLocationError: LBSLocationErrorCode?,
        request: LocationRequest,
        mContext: Context,
        locationCallback: LocationCallback
    ) {
        when (lbsLocationError?.errorCode) {
            LBSLocationErrorCode.LocationErrorNoAuthorization.errorCode, LBSLocationErrorCode.LocationErrorPositionDisabled.errorCode -> {
                if (request.promptPermission) showPermissionDialog(mContext, request, locationCallback)
                else locationCallback.onResponse(
                    createLocationFailed(
                        lbsLocationError!!.errorCode,
                        lbsLocationError.errorString
                    )
                )
            }
            else -> {
                lbsLocationError?.let {
                    locationCallback.onResponse(
                        createLocationFailed(
                            it.errorCode,
                            it.errorString
                        )
                    )
                }
            }
        }
    }


    private fun hasPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Checks only the GPS provider; a missing LocationManager counts as disabled.
     */
    fun gpsEnabled(mContext: Context): Boolean {
        val lm = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return lm?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    }


    private fun showLocationServiceDialog(context: Context, locationCallback: LocationCallback) {
        // One shared dialog slot: a dialog already showing blocks a new one and that caller
        // receives failure code 13 straight away.
        if (permissionDialog != null && permissionDialog!!.isShowing) {
            callBackData(locationCallback)
            return
        }
        //dialog for go to system location service detail page
        permissionDialog = DialogHelper.show(context,context.getString(R.string.location_service_dialog_title),context.getString(R.string.location_service_dialog_message),context.getString(R.string.common_btn_settings),
            context.getString(R.string.service_not_now),
            { _: DialogHandle?, _: DialogClickEvent? ->
                callBackData(locationCallback)
                // Both buttons report failure 13 before acting, so the caller never waits for the
                // user to come back from settings. FLAG_ACTIVITY_NEW_TASK allows the start from a
                // non-Activity context.
                val intent = TngPackageUtils.getActionLocationSourceSettingsIntent(null)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            },
            { _: DialogHandle?, _: DialogClickEvent? ->
                callBackData(locationCallback)
                dismissPermissionDialog()
            },
            false)

    }

    /**
     * Shows the app-settings dialog and reports failure 11 whichever button is pressed, or at once
     * if another dialog is already showing.
     */
    private fun showPermissionDialog(
        context: Context,
        request: LocationRequest,
        locationCallback: LocationCallback
    ) {
        val content: DialogContent = getDialogContent(context, request)
        val bizType :String = request.bizType

        // With no event for this bizType there is no tracking, and the dialog is shown
        // non-cancelable.
        val eventHandler: IEvent? = PermissionEvent.getBizEvent(bizType)
        // Exposure is tracked before the busy check, so it is counted even when no dialog appears.
        eventHandler?.exposure()
        if (permissionDialog != null && permissionDialog!!.isShowing) {
            locationCallback.onResponse(createLocationFailed(11, LOCATION_ERROR_CODE[11]))
            return
        }
        permissionDialog = DialogHelper.show(context,content.title,content.content,content.positive,content.cancel,
            { _: DialogHandle?, _: DialogClickEvent? ->
                eventHandler?.positiveClick()
                locationCallback.onResponse(createLocationFailed(11, LOCATION_ERROR_CODE[11]))
                // Opens this app's details page, identified by a package: URI built from the
                // context's package name.
                val intent = TngPackageUtils.getActionDetailSettingsIntent(
                    Uri.fromParts(
                        "package", context.packageName,
                        null
                    )
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            },
            { dialog: DialogHandle?, which: DialogClickEvent? ->
                eventHandler?.negativeClick()
                locationCallback.onResponse(createLocationFailed(11, LOCATION_ERROR_CODE[11]))
                dismissPermissionDialog()
            },
            eventHandler?.cancelAble?:false
        )
    }

    /**
     * A null activity yields failure 13. When a permission is missing and prompting is allowed,
     * nothing is reported here: the dialog buttons report later, and when only the system prompt
     * is raised no response follows. Without prompting, the result is failure 11.
     */
    fun getLocation(mContext: Activity?, request: LocationRequest, locationCallback: LocationCallback) {
        LogUtils.i("JSAPI.getCurrentLocation.request: $request");
        if (mContext != null) {

            val checkPermission = checkPermission(
                mContext, arrayOf(
                    ACCESS_FINE_LOCATION,
                    ACCESS_COARSE_LOCATION
                ), RIGHTS_GROUPS_TAG, request, locationCallback
            )
            if (checkPermission) {
                getLbsLocation(mContext, request, locationCallback);
            } else if (!request.promptPermission) {
                locationCallback.onResponse(createLocationFailed(11, LOCATION_ERROR_CODE[11]));
            }
        } else callBackData(locationCallback);
    }
}
