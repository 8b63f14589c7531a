/*
 * Static bridge to the SharedFileService that RVProxy supplies, used to validate shared paths and
 * convert between shared and local paths. The ApiContext overloads take the app Context, or null
 * when the ApiContext is null, and delegate to the Context overloads. Those check their inputs and
 * whether the service is present before calling it.
 */
package com.alibaba.ariver.commonability.file.fs;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.ariver.commonability.file.proxy.SharedFileService;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.common.RVProxy;

public class SharedFileTool {
    /**
     * Holds the same string as FileSpaceTool.SHARED_PATH_ROOT.
     */
    public static final String PATH_ROOT = "https://shared";

    public static boolean isValid(ApiContext apiContext, String path) {
        Context context = apiContext != null ? apiContext.getAppContext() : null;
        return isValid(context, path);
    }

    public static String localPathToSharedPath(ApiContext apiContext, String localPath, String appId) {
        Context context = apiContext != null ? apiContext.getAppContext() : null;
        return localPathToSharedPath(context, localPath, appId);
    }

    public static String sharedPathToLocalPath(ApiContext apiContext, String sharedPath, String appId) {
        Context context = apiContext != null ? apiContext.getAppContext() : null;
        return sharedPathToLocalPath(context, sharedPath, appId);
    }

    /**
     * Returns false unless the context is non-null, the path is non-empty and a service is
     * registered.
     */
    public static boolean isValid(Context context, String path) {
        if (context != null && !TextUtils.isEmpty(path)) {
            SharedFileService service = RVProxy.get(SharedFileService.class);
            if (service != null) {
                return service.isValid(context, path);
            }
        }
        return false;
    }

    /**
     * Returns null when the app id or the path is empty or no service is registered. The context
     * is not checked, so a null context is passed on to the service.
     */
    public static String localPathToSharedPath(Context context, String localPath, String appId) {
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(localPath)) {
            SharedFileService service = RVProxy.get(SharedFileService.class);
            if (service != null) {
                return service.getSharedPath(context, localPath, appId);
            }
        }
        return null;
    }

    /**
     * Inverse of localPathToSharedPath with the same guards: null for an empty app id or path or a
     * missing service, and the context is passed on unchecked.
     */
    public static String sharedPathToLocalPath(Context context, String sharedPath, String appId) {
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(sharedPath)) {
            SharedFileService service = RVProxy.get(SharedFileService.class);
            if (service != null) {
                return service.getLocalPath(context, sharedPath, appId);
            }
        }
        return null;
    }
}
