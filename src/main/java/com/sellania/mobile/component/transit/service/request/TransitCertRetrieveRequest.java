package com.sellania.mobile.component.transit.service.request;

import java.io.Serializable;

/**
 * The transit certificate retrieve request ("sellania.mobileprod.transit.retrieve"); the TNG RPC
 * handler fills in the logged-in user before sending it.
 */
public class TransitCertRetrieveRequest implements Serializable {
    public String userId;
    public String sessionId;
    public String loginId;
}
