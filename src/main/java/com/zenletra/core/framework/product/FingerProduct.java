/*
 * Base for a product backed by an applet: the applet given at construction supplies the protocol
 * type and applet info, while subclasses supply the device id, AAID and extra info. The user token
 * is stored here, set through setUserToken and read through getUserToken.
 */
package com.zenletra.core.framework.product;

import com.zenletra.core.framework.applet.IApplet;
import com.zenletra.core.framework.entity.BaseRequest;
import com.zenletra.core.framework.entity.BaseResponse;
import com.zenletra.core.protocol.model.AppletInfo;

public abstract class FingerProduct<Request extends BaseRequest, Response extends BaseResponse>
        extends IBioProduct<Request, Response> {

    private AppletInfo appletInfo;

    protected String userToken;
    protected IApplet applet;

    public FingerProduct(IApplet applet) {
        this.applet = applet;
    }

    public abstract String getExtInfo(String key);

    @Override
    public AppletInfo getAppletInfo() {
        // The applet is asked only once and its answer is kept; if that answer was null, the next
        // call asks the applet again.
        if(appletInfo != null){
            return appletInfo;
        }
        appletInfo = applet.getAppletInfo();
        return appletInfo;
    }

    public abstract String getDeviceId();

    public abstract String getAaid();

    @Override
    public int getProtocolType() {
        return applet.getProtocolType();
    }

    public final String getUserToken() {
        return userToken;
    }

    @Override
    public void setUserToken(String userToken){
        this.userToken = userToken;
    }
}
