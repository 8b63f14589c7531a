/*
 * Adds to IProduct the biometric queries (enrollment, user status, support, hardware type, applet
 * info) and controls (cancel, start the enrollment manager), all left to subclasses.
 */
package com.zenletra.core.framework.product;

import com.zenletra.core.framework.entity.BaseRequest;
import com.zenletra.core.framework.entity.BaseResponse;
import com.zenletra.core.protocol.model.AppletInfo;

public abstract class IBioProduct<Request extends BaseRequest, Response extends BaseResponse>
        implements IProduct<Request, Response> {

    abstract public boolean hasEnroll();

    abstract public int getUserStatus();

    abstract public boolean isSupport();


    abstract public void cancel();

    abstract public void startEnrollManager();

    abstract public AppletInfo getAppletInfo();

    abstract public int getHwType();


}
