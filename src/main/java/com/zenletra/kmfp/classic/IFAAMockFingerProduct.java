/*
 * Exposes a fingerprint product that reads identity, enrolment, hardware type, extended info and
 * user status from the shared IFAAInterface. getProductInfo builds an IFAAProductInfo once the
 * interface reports 2.0 support and caches it. On each later call it refreshes only the status.
 * processCommand does no work and never calls the callback, and cancel stops every task in the
 * ExecuteEngine.
 */
package com.zenletra.kmfp.classic;

import com.zenletra.core.framework.applet.IApplet;
import com.zenletra.core.framework.engine.ExecuteEngine;
import com.zenletra.core.framework.entity.FingerRequest;
import com.zenletra.core.framework.entity.FingerResponse;
import com.zenletra.core.framework.product.FingerProduct;
import com.zenletra.core.framework.product.ICallback;
import com.zenletra.core.inject.IFAAInterface;
import com.zenletra.core.inject.IFAAInterfaceHolder;
import com.zenletra.core.protocol.model.IFAAProductInfo;

public class IFAAMockFingerProduct extends FingerProduct<FingerRequest, FingerResponse> {
    private IFAAProductInfo productInfo;
    private IFAAInterface ifaaInterface;

    public IFAAMockFingerProduct(IApplet applet) {
        super(applet);
        ifaaInterface = IFAAInterfaceHolder.getInstance();
    }

    @Override
    public String getProductName() {
        return "fp-ifaa";
    }

    @Override
    public int getProductType() {
        return 1;
    }

    @Override
    public String getDeviceId() {
        return ifaaInterface.getDeviceId();
    }


    @Override
    public String getAaid() {
        return ifaaInterface.getAaid();
    }

    @Override
    public IFAAProductInfo getProductInfo() {
        if (productInfo != null) {
            // Only the status is refreshed here; the applet type and protocol fields keep the
            // values from the first build.
            productInfo.status = getUserStatus();
            return productInfo;
        }
        // While support is missing nothing is cached and the method returns null, so each call
        // tries the build again.
        if (isSupport()) {
            IFAAProductInfo builder = new IFAAProductInfo();
            builder.appletType = getAppletInfo().appletType;
            builder.protocolVersion = 20;
            builder.productType = 1;
            builder.protocolType = 2;
            builder.status = getUserStatus();
            productInfo = builder;
        }
        return productInfo;
    }

    @Override
    public void processCommand(FingerRequest request, ICallback<FingerRequest, FingerResponse> callback) {
    }

    @Override
    public int getHwType() {
        return ifaaInterface.getHwType();
    }

    @Override
    public void startEnrollManager() {

    }

    @Override
    public boolean hasEnroll() {
        return ifaaInterface.hasEnroll();
    }

    @Override
    public int getUserStatus() {
        // userToken comes from FingerProduct and goes to the interface unchanged.
        return ifaaInterface.getUserStatus(userToken);
    }

    @Override
    public String getExtInfo(String cmd) {
        return ifaaInterface.getExtInfo(cmd);
    }

    @Override
    public void cancel() {
        // Cancels all engine tasks, not just the ones this product started.
        ExecuteEngine.getInstance().cancelAllTask();
    }

    @Override
    public boolean isSupport() {
        return ifaaInterface != null && ifaaInterface.isSupport2_0();
    }
}
