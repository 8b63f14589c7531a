/*
 * Builds runtime error numbers for one business type: genRuntimeBiz wraps the type string, and
 * buildError checks the number description, then hands the code concatenated by makeErrorNo to
 * TrackRuntimeError.newError and logs the result.
 */
package com.alibaba.ariver.kernel.api.track.runtime;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

/**
 * 误码业务类型类
 *
 */
public class TrackRuntimeBiz {
    private static final String TAG = "TrackRuntimeBiz";
    public static final String KEY_ERROR_NO_LIST = "trackErrorNo";
    public static final String KEY_ERROR_NO = "errorNo";

    private String mBizType;

    /**
     * Private, so instances come only from genRuntimeBiz.
     */
    private TrackRuntimeBiz(String type) {
        this.mBizType = type;
    }

    /**
     * @param type  业务细类
     */
    public static TrackRuntimeBiz genRuntimeBiz(String type) {
        return new TrackRuntimeBiz(type);
    }

    public TrackRuntimeError buildError(TrackRuntimeCate cate, String noDesc, String desc) {
        // A null or empty noDesc yields null with only a debug log, so callers must handle a null
        // error.
        if (TextUtils.isEmpty(noDesc)) {
            RVLogger.d(TAG, "errorNo need a description for inspecting exception"
                + " errorNo: " + noDesc + " desc: " + desc);
            return null;
        }
        TrackRuntimeError error = TrackRuntimeError.newError(makeErrorNo(cate, getTypeSting(), noDesc), desc);
        RVLogger.e(TAG, " tracking runtime occurs a error no: " + error.mErrorNo + " desc: " + error.mErrorDesc);
        return error;
    }

    public String getTypeSting() {
        return mBizType;
    }

    /**
     * 生成误码ID：大类 + 业务细类 + 误码ID
     *
     * @param cate    误差的大类  {@link TrackRuntimeCate}
     * @param typeStr 业务细类标记
     * @param error   误码ID
     * @return 误码ID： 大类 + 业务细类 + 误码；cate 为空时只返回误码
     */
    public String makeErrorNo(TrackRuntimeCate cate, String typeStr, String error) {
        // With no category the bare error number is returned, without the business type either.
        if (cate == null) {
            RVLogger.e(TAG, "cate can't be null ");
            return error;
        }
        // For example StartUp ("01"), type "ab" and error "003" give "01ab003".
        return cate.getTypeSting() + typeStr + error;
    }


}
