package my.com.dorrevia.common.push.report;

import java.io.Serializable;

import my.com.dorrevia.common.internal.rpccore.RpcRequest;

/**
 * Reports the device's push token to the push service (alipay.client.yunpushcore.device.report):
 * the app and device it belongs to and the channel that issued the token.
 */
public class PushReportRequest extends RpcRequest implements Serializable {
    public String appId;
    public String workspaceId;
    public String deliveryToken;
    public String osType;
    public String imei;
    public String imsi;
    public String appVersion;
    public String connectType;
    public String model;
    public String thirdChannel;
    public String thirdChannelDeviceToken;
    public String channel;
}
