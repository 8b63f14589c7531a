/*
 * Serializable set of public Strings that pairs a push token with app, OS, user and workspace IDs.
 */
package my.com.dorrevia.ewallet.model.push.bind;

import java.io.Serializable;

public class PushBindRequest implements Serializable {
    //推送token
    public String deliveryToken;
    public String appId;
    public String osType;
    public String userId;
    public String workspaceId;
}
