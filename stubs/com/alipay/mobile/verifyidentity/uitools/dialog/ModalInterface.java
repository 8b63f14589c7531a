// Stand-in for the verify-identity (VI) SDK interface (not in the tree).
package com.alipay.mobile.verifyidentity.uitools.dialog;

/** The buttons of an SDK dialog. */
public interface ModalInterface {
    void onOk();

    void onCancel();
}
