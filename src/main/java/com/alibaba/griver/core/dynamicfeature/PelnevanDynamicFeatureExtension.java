/*
 * Lets the host react to module installation. It asks the user to confirm through showDialog, is
 * told when a module is already present, and receives the install session status with its modules.
 * PelnevanDynamicFeatureManager looks up the host's implementation through RVProxy and skips each
 * call when no implementation is found.
 */
package com.alibaba.griver.core.dynamicfeature;

import androidx.annotation.NonNull;

import com.alibaba.griver.api.common.GriverExtension;
import com.alibaba.plus.dynamicfeature.base.InstallModuleType;
import com.alibaba.plus.dynamicfeature.base.InstallSessionEnumStatus;

import java.util.List;

public interface PelnevanDynamicFeatureExtension extends GriverExtension {

    /**
     * onConfirm makes the manager confirm the install on a network thread. onCancel only reports
     * an error event, so the pending install is never confirmed.
     */
    interface DynamicFeatureDialogCallback {
        /**
         * 点击按钮安装
         */
        void onConfirm();

        /**
         * 点击按钮取消,无需回调安装
         */
        void onCancel();
    }

    /**
     * 显示模块安装弹框
     * @param modules 模块
     */
    void showDialog(DynamicFeatureDialogCallback callback, @NonNull List<? extends InstallModuleType> modules);

    /**
     * 已经安装
     */
    void onAlreadyInstalled(@NonNull InstallModuleType module);

    /**
     * 安装状态变更
     */
    void onUpdate(InstallSessionEnumStatus status, @NonNull List<? extends InstallModuleType> modules);
}
