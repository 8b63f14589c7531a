package com.zenletra.core.framework.trace;

import com.alibaba.fastjson.JSON;
import com.zenletra.core.env.utils.BehaviorUtil;

/**
 * Uploads trace info as a flow behavior
 */
public class MpassUploader implements Uploader {

    /**
     * FLOW_KEY and BUSINESS_KEY are not used in upload.
     */
    private static final String TAG = "MpassUploader";

    // for flow behavior key
    private static final String FLOW_KEY = "ifkm_flow";
    private static final String BUSINESS_KEY = "ifkm";

    /**
     * upload
     * @param uploadTraceInfo data
     */
    @Override
    public void upload(UploadTraceInfo uploadTraceInfo) {
        // The whole trace goes as one JSON string through BehaviorUtil.
        String data =  JSON.toJSONString(uploadTraceInfo);
        BehaviorUtil.uploadFlowBehavior(data);
    }



}
