/*
 * Answers the tngdGetLocation call by fetching one high-accuracy position and returning it, or an
 * error object, to the page. Two entry points reach the same private call. The annotated
 * ActionFilter method serves the ariver bridge and checks the callback, activity and params first,
 * while exec serves the TngdBridgeCallback channel and uses the current top activity. call parses
 * the params into a request DTO, builds dialog texts from its copywriting, wires a
 * LocationServiceProvider to a callback that maps outcomes to JSON, and then asks for the current
 * location. Every reply goes through sendErrorResult or sendSuccessResult to whichever callbacks
 * are non-null.
 */
package my.com.dorrevia.common.h5.bridge

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.annotation.VisibleForTesting
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.serviceprovider.DefaultNavigateSettingCustomDialogImpl
import my.com.dorrevia.common.serviceprovider.INavigateSettingI18n
import my.com.dorrevia.common.serviceprovider.location.ILocationServiceCallback
import my.com.dorrevia.common.serviceprovider.location.LocationServiceProvider
import my.com.dorrevia.common.serviceprovider.location.model.LocationServiceAccuracy
import my.com.dorrevia.common.serviceprovider.location.model.LocationServiceRequest
import my.com.dorrevia.common.serviceprovider.location.model.LocationServiceResponse
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/*
* 获取GPS位置信息
* */
@JsBridgeCommand(name = EVENT_GET_LOCATION)
class TngdGetLocationBridge : BaseBridge() {

    /**
     * Entry for the ariver bridge; with a null callback it returns without doing anything, since
     * there is nowhere to send a reply.
     */
    @ActionFilter(EVENT_GET_LOCATION)
    fun tngdGetLocation(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?,
    ) {
        if (callback == null) {
            return
        }
        // Both checks receive the callback; when either returns false, this method stops without
        // sending anything itself.
        if (!isActivityValid(apiContext, callback)) {
            return
        }
        if (!isParamValid(param, callback)) {
            return
        }
        // These non-null assertions depend on isActivityValid and isParamValid having both
        // returned true above.
        val activity: Activity = apiContext!!.activity!!
        call(param!!, callback, activity = activity)
    }


    /**
     * Shared path for both entry points: tngdGetLocation passes only bridgeCallback and exec
     * passes only tngdCallback, and every reply below goes to each one that is non-null.
     */
    private fun call(
        param: JSONObject,
        bridgeCallback: BridgeCallback?,
        tngdCallback:TngdBridgeCallback? = null,
        activity: Activity,
    ) {

        //1. Convert JSON to Data object
        if (activity !is ComponentActivity) {
            // LocationServiceProvider takes a ComponentActivity, so any other Activity ends here
            // with code 500 and no location request.
            sendErrorResult(
                bridgeCallback = bridgeCallback,
                tngdCallback = tngdCallback,
                "500",
                "Activity is not ComponentActivity"
            )
            return
        }

        // The params go through their JSON string into the DTO with fastjson; a parse failure is
        // logged and reported as 500 with the exception message, or a fixed text when the message
        // is null.
        val request = try {
            JSON.parseObject(
                param.toString(), TngdGetLocationBridgeRequestDTO::class.java
            )
        } catch (e: Exception) {
            LogUtils.e(e, true)
            sendErrorResult(
                bridgeCallback = bridgeCallback,
                tngdCallback = tngdCallback,
                "500",
                e.message ?: "Failed to parse request"
            )
            return
        }

        // generateI18n has already sent its own 500 error when copywriting is incomplete, so a
        // null here only ends the flow.
        val iNavigateSettingI18n = generateI18n(request, bridgeCallback, tngdCallback) ?: return
        //2. Create Service Provider
        val locationServiceProvider =
            createLocationServiceProvider(activity, iNavigateSettingI18n)

        //3. Location Service Callback
        locationServiceProvider.addLocationServiceCallBack(
            locationCallback(
                bridgeCallback,
                tngdCallback
            )
        )

        //4. Generate Service Request
        val serviceRequest = generateLocationServiceRequest(request)

        //5. Get location
        locationServiceProvider.getCurrentLocation(serviceRequest)
    }


    /**
     * Null or missing dialog flags become false because null == true is false; accuracy is always
     * HIGH, and timeout is passed on as given, possibly null.
     */
    private fun generateLocationServiceRequest(request: TngdGetLocationBridgeRequestDTO): LocationServiceRequest {

        val isShowSystemPermissionDialog = request.isShowSystemPermissionDialog == true
        val isShowCustomPermissionDialog = request.isShowCustomPermissionDialog == true
        val hasShownLocation = TngdMemoryCache.getValue<Boolean>(
            "has_show_location_flag"
        ) == false
        return LocationServiceRequest(
            accuracy = LocationServiceAccuracy.HIGH,
            isShowCustomPermissionDialog = isShowCustomPermissionDialog,
            isShowSystemPermissionDialog = isShowSystemPermissionDialog,
            timeoutInMillis = request.timeout,
        )
    }

    /**
     * Each call builds a new listener bound to the given callbacks, turning each provider outcome
     * into one JSON reply.
     */
    private fun locationCallback(
        bridgeCallback: BridgeCallback?,
        tngdCallback: TngdBridgeCallback? = null
    ) =
        object : ILocationServiceCallback {
            // The provider's error code and message reach the page unchanged.
            override fun onGetLocationFailed(errorCode: String, errorMessage: String) {
                sendErrorResult(
                    bridgeCallback = bridgeCallback,
                    tngdCallback = tngdCallback,
                    errorCode,
                    errorMessage
                )
            }

            override fun onLocationUpdated(locationServiceResponse: LocationServiceResponse) {

                val latitude = locationServiceResponse.latitude
                val longitude = locationServiceResponse.longitude
                val isMock: Boolean = locationServiceResponse.isMock
                val locationRecordedTimeStamp: Long = locationServiceResponse.locationRecordedTimeStamp
                val locationAgeInSeconds: Long = locationServiceResponse.locationAgeInSeconds

                // The success payload copies these five response fields under the same names and
                // hands them to sendSuccessResult.
                val bridgeResponse = mapOf(
                    "latitude" to latitude,
                    "longitude" to longitude,
                    "isMock" to isMock,
                    "locationRecordedTimeStamp" to locationRecordedTimeStamp,
                    "locationAgeInSeconds" to locationAgeInSeconds,
                )
                sendSuccessResult(bridgeCallback, tngdCallback, bridgeResponse)
            }

            override fun onPermissionDenied(isNavigatedToSetting: Boolean) {
                // Settings navigation gives LO0002 and a plain denial gives LO0001; for example,
                // isNavigatedToSetting = false sends errorCode LO0001 with "Location permission
                // denied".
                val (errorCode: String, errorMessage: String) = if (isNavigatedToSetting) {
                    Pair("LO0002", "User navigated to setting")
                } else {
                    Pair("LO0001", "Location permission denied")
                }

                sendErrorResult(
                    bridgeCallback = bridgeCallback,
                    tngdCallback = tngdCallback,
                    errorCode = errorCode,
                    errorMessage = errorMessage
                )
            }

        }

    /**
     * Every failure reply has the shape {success: false, errorCode, errorMessage}; when both
     * callbacks are set, both receive the same object.
     */
    private fun sendErrorResult(
        bridgeCallback: BridgeCallback? = null,
        tngdCallback: TngdBridgeCallback? = null,
        errorCode:String,
        errorMessage: String
    ) {
        val bridgeModel = JSONObject().apply {
            put("success", false)
            put("errorCode", errorCode)
            put("errorMessage", errorMessage)
        }

        bridgeCallback?.sendJSONResponse(bridgeModel)
        tngdCallback?.sendJSONResponse(bridgeModel)
    }

    /**
     * Checks dialogCopyWriting, then locationServiceDialog, then permissionDialog; the first one
     * missing triggers a 500 error naming it and a null return.
     */
    private fun generateI18n(
        request: TngdGetLocationBridgeRequestDTO,
        bridgeCallback: BridgeCallback?,
        tngdCallback:TngdBridgeCallback?
    ): INavigateSettingI18n? {

        fun sendCopyWritingNotFoundError(message: String) {
            sendErrorResult(
                bridgeCallback = bridgeCallback,
                tngdCallback = tngdCallback,
                errorCode = "500",
                errorMessage = message
            )
        }

        val dialogCopyWriting: DialogCopyWriting = request.dialogCopyWriting ?: run {
            sendCopyWritingNotFoundError("copyWritingObject can not be null")
            return null
        }
        val locationServiceDialogI18n: DialogLocationCopyWriting =
            dialogCopyWriting.locationServiceDialog ?: run {
                sendCopyWritingNotFoundError("locationServiceDialog can not be null")
                return null
            }

        val locationPermissionDialogI18n: DialogLocationCopyWriting =
            dialogCopyWriting.permissionDialog ?: run {
                sendCopyWritingNotFoundError("permissionDialog can not be null")
                return null
            }

        // The location-service-off texts come from locationServiceDialog and the permission texts
        // from permissionDialog, with negativeCta filling both cancel buttons.
        return object : INavigateSettingI18n {

            override val locationServiceNotOnTitle = locationServiceDialogI18n.title
            override val locationServiceNotOnDesc = locationServiceDialogI18n.desc
            override val locationServiceNotOnSettingCta = locationServiceDialogI18n.settingCta
            override val locationServiceNotOnCancelCta = locationServiceDialogI18n.negativeCta

            override val locationPermissionTitle = locationPermissionDialogI18n.title
            override val locationPermissionDesc = locationPermissionDialogI18n.desc
            override val locationPermissionSettingCta = locationPermissionDialogI18n.settingCta
            override val locationPermissionCancelCta = locationPermissionDialogI18n.negativeCta

        }
    }

    /**
     * A new provider is built for every request; its custom dialog shows the given texts, and it
     * runs in the client default coroutine scope.
     */
    @VisibleForTesting
    internal fun createLocationServiceProvider(
        activity: ComponentActivity,
        i18n: INavigateSettingI18n
    ): LocationServiceProvider =
        LocationServiceProvider(
            componentActivity = activity,
            navigateSettingCustomDialog = DefaultNavigateSettingCustomDialogImpl(i18n),
            coroutineScope = ClientHelper.getClientScopeDefault()
        )


    /**
     * Unlike tngdGetLocation, this path performs no callback, activity or param checks and uses
     * whatever TopActivityProvider reports as the current activity.
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        val activity = TopActivityProvider.getInstance().currentActivity
        call(params,null,callback,activity)
    }

    /**
     * Gives test code the private locationCallback; it returns a new listener on every call.
     */
    @VisibleForTesting
    fun getILocationServiceCallback(
        bridgeCallback: BridgeCallback?,
        tngdCallback: TngdBridgeCallback?
    ): ILocationServiceCallback {
        return locationCallback(bridgeCallback,tngdCallback)
    }

    /**
     * Gives test code the private request mapping, which also reads has_show_location_flag from
     * TngdMemoryCache.
     */
    @VisibleForTesting
    fun testGenerateLocationServiceRequest(
        request: TngdGetLocationBridgeRequestDTO
    ): LocationServiceRequest {
        return generateLocationServiceRequest(request)
    }
}
