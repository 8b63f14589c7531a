/*
 * An error bridge response that also carries an error number prefixed by its
 * TrackRuntimeErrorType, and adds that number to the JSON result under the errorNo key.
 */
package com.alibaba.ariver.kernel.api.track.runtime;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSONObject;

public class TrackRuntimeBridgeResponse extends BridgeResponse.Error {
    public String mErrorNo;

    public TrackRuntimeBridgeResponse(TrackRuntimeErrorType type, String errorNo, int error, String errorMsg) {
        super(error, errorMsg);
        setErrorNo(type, errorNo);
    }

    private void setErrorNo(TrackRuntimeErrorType type, String errorNo) {
        // For example Network with "0102" gives "network-0102".
        mErrorNo = type.getType() + "-" + errorNo;
    }

    @Override
    public JSONObject get() {
        JSONObject jsonObject = super.get();
        jsonObject.put(TrackRuntimeBiz.KEY_ERROR_NO, mErrorNo);
        return jsonObject;
    }

    public String getErrorNo() {
        return mErrorNo;
    }
}
