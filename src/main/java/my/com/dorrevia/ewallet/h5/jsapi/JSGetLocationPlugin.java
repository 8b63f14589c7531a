/*
 * Answers the "getCurrentLocation" bridge action by building a LocationRequest from page params
 * and asking LocationHelper for a location. The LocationResponse comes back later in a callback,
 * which serialises it and sends it to the page. bizType, fn and promptPermission are copied
 * directly. cacheTimeOut and timeOut are set only when positive. Missing params or a null response
 * mean no reply.
 */
package my.com.dorrevia.ewallet.h5.jsapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Log;

import my.com.dorrevia.ewallet.alipay.utilities.request.LocationRequest;
import my.com.dorrevia.ewallet.alipay.utilities.response.LocationResponse;
import my.com.dorrevia.ewallet.manager.LocationHelper;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class JSGetLocationPlugin extends H5SimplePlugin {

    private static final String TAG = JSEnvInfoPlugin.class.getSimpleName();
    private static final String LOCATION_ACTION = "getCurrentLocation";

    @Override
    public void onPrepare(H5EventFilter h5EventFilter) {
        h5EventFilter.addAction(LOCATION_ACTION);
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext h5BridgeContext) {
        String action = event.getAction();
        LogUtils.info("JSBridgePlugin: " + action);
        if (LOCATION_ACTION.equals(action)) {
            H5Log.d(TAG, "handle " + TAG + " action");
            requestCurrentLocation(event, h5BridgeContext);
            return true;
        }
        return false;
    }

    private void requestCurrentLocation(final H5Event event, final H5BridgeContext bridgeContext) {
        H5Log.d(TAG, "Requesting Current Location");

        JSONObject request = event.getParam();

        if (request == null) {
            return;
        }

        LocationRequest locationRequest = new LocationRequest();
        // A missing "bizType" or "fn" is copied as null.
        locationRequest.bizType = request.getString("bizType");

        // getIntValue gives 0 for a missing key, so a missing, zero or negative value keeps the
        // LocationRequest default; for example, cacheTimeOut 3000 is applied, while -5 or an
        // absent key is ignored.
        if (request.getIntValue("cacheTimeOut") > 0) {
            locationRequest.cacheTimeOut = request.getIntValue("cacheTimeOut");
        }
        if (request.getIntValue("timeOut") > 0) {
            locationRequest.timeOut = request.getIntValue("timeOut");
        }
        locationRequest.fn = request.getString("fn");
        // getBooleanValue gives false when the key is missing, so permission is prompted only when
        // the page asks for it.
        locationRequest.promptPermission = request.getBooleanValue("promptPermission");

        LogUtils.info("JSAPI." + getClass().getSimpleName() + ".getCurrentLocation.request: " + locationRequest.toString());
        // The event's Activity goes to LocationHelper with the request, and bridgeContext is final
        // so the callback can reply after this method returns.
        LocationHelper.getInstance().requestLocation(event.getActivity(),
                locationRequest,
                new LocationHelper.LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResponse locationResponse) {
                        H5Log.d(TAG, "Responding Current Location");

                        // A null response is dropped, so the page's callback does not fire in that
                        // case.
                        if (locationResponse != null) {
                            LogUtils.info("JSAPI." + getClass().getSimpleName()
                                    + ".getCurrentLocation.response: " + locationResponse.toString());
                            // Converted with the same string round trip as the other plugins, with
                            // circular-reference markers turned off, to produce a plain
                            // JSONObject.
                            JSONObject response = (JSONObject) JSON.parseObject(JSON.toJSONString(locationResponse, SerializerFeature.DisableCircularReferenceDetect));
                            bridgeContext.sendBridgeResult(response);
                        }
                    }
                });
    }
}
