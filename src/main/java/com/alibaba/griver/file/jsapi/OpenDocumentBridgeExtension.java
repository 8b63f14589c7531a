/*
 * Opens a local document for a mini-program page through the bridge `openDocument` call and always
 * answers with one JSON result. The path is normalised by `FileManager`, rejected if empty or
 * containing `../`, and checked on disk. Then it is handed to whichever
 * `GriverOpenDocumentExtension` `RVProxy` supplies, together with the current activity. Failures
 * map to error codes 4011 (invalid path), 4012 (missing file) or -1 (the opener threw), each with
 * its own message.
 */
package com.alibaba.griver.file.jsapi;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.SimpleBridgeExtension;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.api.file.GriverOpenDocumentExtension;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.base.common.utils.OfficeFileType;
import com.alibaba.griver.file.utils.FileManager;

import java.io.File;

@Keep
public class OpenDocumentBridgeExtension extends SimpleBridgeExtension {

    private static final String TAG = "OpenDocumentBridgeExtension";

    private static final String MSG_INVALID_FILE_PATH = "Invalid file path";
    private static final String MSG_FILE_NOT_EXIST = "File not exist";
    private static final String MSG_FILE_NOT_SUPPORT_TYPE = "Not supported file type";

    /**
     * @param fileType optional, parsed from the file suffix when empty
     */
    @ActionFilter
    @ThreadType(ExecutorType.UI)
    public void openDocument(@BindingApiContext(required = true) ApiContext context, @BindingNode(App.class) App app,
                             @BindingParam(name = "filePath") String filePath,
                             @BindingParam(name = "fileType") String fileType,
                             @BindingCallback BridgeCallback bridgeCallback) {

        // Stays -1 unless a check sets 4011 or 4012 or the open succeeds, so an exception from the
        // opener reports -1 with the unsupported-type message.
        int errCode = -1;
        Activity activity = context.getActivity();
        // Without an activity there is nothing to open the document from, so the caller gets the
        // generic bridge error instead of the JSON result below.
        if (activity == null) {
            bridgeCallback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        filePath = FileManager.getFilePath(filePath);
        boolean success = false;
        // Any path still containing `../` after normalisation is refused, which keeps relative
        // climbing out of the intended directories.
        if (TextUtils.isEmpty(filePath) || filePath.contains("../")) {
            errCode = 4011;
        } else {
            if (TextUtils.isEmpty(fileType)) {
                fileType = OfficeFileType.parseFileType(filePath);
            }
            filePath = filePath.replace("file://", "");
            File file = new File(filePath);
            if (file.exists()) {
                GriverOpenDocumentExtension openDocumentExtension = RVProxy.get(GriverOpenDocumentExtension.class);
                try {
                    openDocumentExtension.openDocument(activity, fileType, filePath);
                    errCode = 0;
                    success = true;
                } catch (Exception e) {
                    // The exception is only logged; `success` stays false, so the caller still
                    // receives an error object.
                    GriverLogger.e(TAG, "GriverOpenDocumentExtension openDocument failed.", e);
                }
            } else {
                errCode = 4012;
            }
        }
        JSONObject result = new JSONObject();
        if (!success) {
            String errorMessage = MSG_FILE_NOT_SUPPORT_TYPE;
            // Picks the message by code; -1 falls through to the unsupported-type text.
            if (errCode == 4012) {
                errorMessage = MSG_FILE_NOT_EXIST;
            } else if (errCode == 4011) {
                errorMessage = MSG_INVALID_FILE_PATH;
            }
            result.put("error", errCode);
            result.put("errorMessage", errorMessage);
        } else {
            result.put("success", success);
        }
        bridgeCallback.sendJSONResponse(result);
    }
}
