/*
 * Applies one randomly chosen camera change and later restores the value it replaced. The possible
 * changes are minimum or maximum exposure compensation, or incandescent or cloudy-daylight white
 * balance. setRandomCameraParams picks index 1 to 4 in the static table, saves the camera's
 * current value in that table entry, and sets the new value; when the camera lacks support, it
 * falls back to index 0 ("default"). resetOriginCameraParams reads the same index and entry to
 * write the saved value back, so it must follow setRandomCameraParams. getFrameTypes and its two
 * helpers read the frame types that a business config map asks for.
 */
package com.alipay.zoloz.zface.util;

import android.hardware.Camera;
import android.util.SparseArray;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class FalconUtil {

    public static final String CLOUDY_DAYLIGHT = "camera_param_cloudy_daylight";

    public static final String INCANDESCENT = "camera_param_incandescent";
    public static final String MAX_EXPOSURE = "camera_param_max_exposure";
    public static final String MIN_EXPOSURE = "camera_param_min_exposure";

    private static final String TAG = "FalconUtil";
    /**
     * Index into mCameraParameterMap of the change applied last, where 0 means none. All the
     * static methods share it.
     */
    private static int mCurrentRandom = 0;
    /**
     * Keys 0 to 4 are filled once below. Each entry also holds the original exposure or white
     * balance that was saved before its change was applied.
     */
    private static SparseArray<CammeraParaValue> mCameraParameterMap = new SparseArray<CammeraParaValue>();


    static {
        mCameraParameterMap.put(0, new CammeraParaValue("default"));
        mCameraParameterMap.put(1, new CammeraParaValue(MIN_EXPOSURE));
        mCameraParameterMap.put(2, new CammeraParaValue(MAX_EXPOSURE));
        mCameraParameterMap.put(3, new CammeraParaValue(INCANDESCENT));
        mCameraParameterMap.put(4, new CammeraParaValue(CLOUDY_DAYLIGHT));
    }

    /**
     * Returns the key name of the current change, or "default" when none was applied.
     */
    public static String getCurrentCameraParam() {
        return mCameraParameterMap.get(FalconUtil.mCurrentRandom).CameraParamKeyName;
    }

    /**
     * Splits the "frameType" string on semicolons: "screen;camera_params" gives [screen,
     * camera_params]. A missing or non-string value gives an empty list. The list from
     * Arrays.asList has a fixed size.
     */
    public static List<String> getFrameTypes(Map<String, Object> bizConfig) {

        if (bizConfig.containsKey("frameType") && (bizConfig.get("frameType") instanceof String)) {
            return Arrays.asList(((String) bizConfig.get("frameType")).split(";"));
        }
        return new ArrayList<String>();

    }

    public static boolean needCollectCameraFrame(Map<String, Object> bizConfig) {
        return getFrameTypes(bizConfig).contains("camera_params");
    }

    public static boolean needCollectScreen(Map<String, Object> bizConfig) {
        return getFrameTypes(bizConfig).contains("screen");
    }

    /**
     * Writes back the value that setRandomCameraParams saved: the old exposure compensation for
     * the exposure changes, and the old white balance for the white-balance changes. Index 0
     * changes nothing.
     */
    public static Camera.Parameters resetOriginCameraParams(Camera.Parameters params) {
        CammeraParaValue paraValue = mCameraParameterMap.get(mCurrentRandom);
        String cameraParamKeyName = paraValue.CameraParamKeyName;
        switch (cameraParamKeyName) {
            case MAX_EXPOSURE:
            case MIN_EXPOSURE:
                params.setExposureCompensation(paraValue.exposureValue);
                return params;
            case INCANDESCENT:
            case CLOUDY_DAYLIGHT:
                params.setWhiteBalance(paraValue.whiteBalanceValue);
                return params;
            default:
                return params;
        }
    }

    public static Camera.Parameters setRandomCameraParams(Camera.Parameters params) {
        SecureRandom random = new SecureRandom();
        // nextInt(4) yields 0 to 3, so the pick is 1 to 4 and never the default entry.
        mCurrentRandom = random.nextInt(4) + 1;
        int c;
        CammeraParaValue paraValue = mCameraParameterMap.get(mCurrentRandom);
        String cameraParamKeyName = paraValue.CameraParamKeyName;
        // Turns the key name into a case number for the second switch.
        switch (cameraParamKeyName) {
            case CLOUDY_DAYLIGHT:
                c = 0;
                break;
            case MIN_EXPOSURE:
                c = 1;
                break;
            case MAX_EXPOSURE:
                c = 2;
                break;
            case INCANDESCENT:
                c = 3;
                break;
            default:
                c = -1;
                break;
        }
        switch (c) {
            case 0:
                // The change is applied only when the camera lists this mode. Otherwise the index
                // drops to 0, so the reset step skips it.
                if (params.getSupportedWhiteBalance() != null
                        && params.getSupportedWhiteBalance().contains("cloudy-daylight")) {
                    paraValue.whiteBalanceValue = params.getWhiteBalance();
                    params.setWhiteBalance("cloudy-daylight");
                    return params;
                } else {
                    mCurrentRandom = 0;
                    return params;
                }
            case 1:
                // A minimum compensation of 0 is treated as no exposure compensation support; the
                // maximum check below works the same way.
                if (params.getMinExposureCompensation() != 0) {
                    paraValue.exposureValue = params.getExposureCompensation();
                    params.setExposureCompensation(params.getMinExposureCompensation());
                    return params;
                } else {
                    mCurrentRandom = 0;
                    return params;
                }
            case 2:
                if (params.getMaxExposureCompensation() != 0) {
                    paraValue.exposureValue = params.getExposureCompensation();
                    params.setExposureCompensation(params.getMaxExposureCompensation());
                    return params;
                } else {
                    mCurrentRandom = 0;
                    return params;
                }
            case 3:
                if (params.getSupportedWhiteBalance() != null
                        && params.getSupportedWhiteBalance().contains("incandescent")) {
                    paraValue.whiteBalanceValue = params.getWhiteBalance();
                    params.setWhiteBalance("incandescent");
                    return params;
                } else {
                    mCurrentRandom = 0;
                    return params;
                }
            default:
                return params;
        }
    }

    static class CammeraParaValue {
        String CameraParamKeyName;
        int exposureValue;
        String whiteBalanceValue;

        public CammeraParaValue(String param) {
            this.CameraParamKeyName = param;
        }
    }
}
