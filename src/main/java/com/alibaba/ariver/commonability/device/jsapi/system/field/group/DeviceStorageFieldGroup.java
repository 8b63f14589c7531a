/*
 * Supplies storage, the total size of the internal data partition formatted by
 * AOMPDeviceUtils.formatFileSize. initFields computes it, and putFieldValues does so only when
 * storage is requested. Either way SystemInfoCacheManager.putFiled is tried first, and StatFs is
 * queried only when it returns false. The result then goes into the caller's map and through
 * addFiled. Unlike DeviceInfoFieldGroup and DevicePerformanceFieldGroup, this group reports itself
 * as dynamic.
 */
package com.alibaba.ariver.commonability.device.jsapi.system.field.group;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.commonability.core.util.AOMPDeviceUtils;
import com.alibaba.ariver.commonability.device.jsapi.system.field.base.DynamicFieldGroup;
import com.alibaba.ariver.commonability.device.jsapi.system.field.tool.SystemInfoCacheManager;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeviceStorageFieldGroup extends DynamicFieldGroup {

    private static final String TAG = "CommonAbility#DeviceFieldGroup";
    private static final String FIELD_STORAGE = "storage";
    private final Set<String> setGroup = new HashSet<>();

    {
        setGroup.add(FIELD_STORAGE);
    }

    @Override
    public void putFieldValues(Context context, App app, List<String> fields, Map<String, Object> cachedValues) {
        if (fields.contains(FIELD_STORAGE)) {
            initStorage(cachedValues);
        }
    }

    @Override
    public Set<String> initFields(Context context, Map<String, Object> cachedValues) {
        initStorage(cachedValues);
        return setGroup;
    }

    @Override
    public boolean isDynamicFields() {
        return true;
    }

    @Override
    public Set<String> getFieldNames() {
        return setGroup;
    }

    public void initStorage(Map<String, Object> cachedValues) {
        if (!SystemInfoCacheManager.instance().putFiled(FIELD_STORAGE, cachedValues)) {
            String storage = getInternalMemorySize();
            cachedValues.put(FIELD_STORAGE, storage);
            SystemInfoCacheManager.instance().addFiled(FIELD_STORAGE, storage);
        }
    }

    private static String getInternalMemorySize() {
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            long blockSize = statFs.getBlockSizeLong();
            long totalBlocks = statFs.getBlockCountLong();
            // This is total capacity, not free space: 15,000,000 blocks of 4096 bytes give
            // 61,440,000,000 bytes before formatting.
            return AOMPDeviceUtils.formatFileSize(totalBlocks * blockSize);
        } catch (Throwable t) {
            RVLogger.e(TAG, "getInternalMemorySize...", t);
            // Any failure yields an empty string, which initStorage still stores and registers
            // like a real size.
            return "";
        }
    }
}
