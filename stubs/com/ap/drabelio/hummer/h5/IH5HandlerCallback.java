// Stand-in for the Hummer e-KYC SDK (proprietary, not in the tree); only the members the app uses.
package com.ap.drabelio.hummer.h5;

import com.alibaba.fastjson.JSONObject;

/** Receives the result of an H5 e-KYC action. */
public interface IH5HandlerCallback {
    void onResult(JSONObject result);
}
