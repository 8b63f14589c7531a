/*
 * Acts as the IDE-facing end of the relay, using a text framing on top of the data channel.
 * generateRemoteDebugUrl builds the url and stores channelId, which send and the join message both
 * embed, so it must be called before connecting. Outgoing CDP text is wrapped as a MESSAGE frame.
 * Incoming SYSTEM, ACK and MESSAGE frames are handled in recv, and CDP payloads that signal the
 * IDE is ready raise onIDEReady.
 */
package com.alibaba.ariver.remotedebug.core.jsidebug;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.remotedebug.utils.RemoteDebugUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class JSIRemoteSocketController extends JSIBaseSocket {

    private String channelId;

    // 处理CDP消息，必要时通知IDE已就绪
    private String handleCdpMessage(String msgStr) {
        try {
            JSONObject msg = JSON.parseObject(msgStr);
            String method = msg.getString("method");
            // A missing method makes this throw; the catch below then returns the original text,
            // so such messages are still forwarded.
            if (method.isEmpty()) {
                return "";
            }
            JSONObject params = msg.getJSONObject("params");
            if (method.equals("Runtime.runIfWaitingForDebugger")) {
                // 不需要等待断点设置时直接触发
                Boolean needWaitingForSetBreakpoint = params == null ? null : params.getBoolean("needWaitingForSetBreakpoint");
                // Readiness is signalled unless params carry needWaitingForSetBreakpoint set to
                // true; in that case readiness waits for a Runtime.customRunAfterBreakpointSet
                // message.
                if (needWaitingForSetBreakpoint == null || !needWaitingForSetBreakpoint) {
                    listener.onIDEReady();
                }
            }
            if (method.equals("Runtime.customRunAfterBreakpointSet")) {
                listener.onIDEReady();
            }
        } catch (RuntimeException e) {

        }
        return msgStr;
    }

    public String generateRemoteDebugUrl(App app) {
        Bundle connectParams = app.getStartParams();
        channelId = BundleUtils.getString(connectParams, "channelId");
        String channel = BundleUtils.getString(connectParams, "channel");
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(channel)) {
            RVLogger.d("AriverRemoteDebug:JSIRemoteSocket", "connect to jsi remote socket...channelId is empty");
            return "";
        }
        // Example: channel "X" and channelId "42" give "X/bugme/unicast/42?typePause=false".
        channel = channel + "/bugme/unicast/" + channelId + "?typePause=false";
        RVLogger.d("AriverRemoteDebug:JSIRemoteSocket", "remote url is:" + channel);
        return channel;
    }

    public void onBreakpointReleased() {
        // Tells the IDE side that the debugger resumed, as a CDP event wrapped by send.
        String msg = "{ \"method\": \"Debugger.resumed\" }";
        send(msg);
    }

    // cdp消息
    @Override
    public void recv(String msgBody) {
        RVLogger.d("AriverRemoteDebug:JSIRemoteSocket", "receive:" + msgBody);
        try {
            if (msgBody.startsWith("SYSTEM:")) {
                String dataBody = msgBody.substring("SYSTEM:".length());
                if (dataBody.equals("READY")) {
                    // 服务端已准备好加入频道通知
                    String joinEvent = "JOIN:client_w";
                    String joinChannel = "boat_" + this.channelId;
                    // Joined with "#" this gives "JOIN:client_w#boat_<channelId>##". It goes
                    // through super.send so it is not wrapped as a MESSAGE frame.
                    String[] args = {joinEvent, joinChannel, "", ""};
                    String boatPayload = String.join("#", args);
                    super.send(boatPayload);
                }
            } else if (msgBody.startsWith("ACK:")) {
                String ackBody = msgBody.substring("ACK:".length());
                // Only LEAVE acknowledgements act; JOIN and other acks are ignored.
                if (!ackBody.startsWith("JOIN:")) {
                    if (ackBody.startsWith("LEAVE:")) {
                        listener.onIDELeave();
                    }
                }

            } else if (msgBody.startsWith("MESSAGE:")) {
                // Takes element 3 of what readFromLeft returns for the body after "MESSAGE:",
                // matching the four '#'-separated fields that send builds with the payload last.
                String result = (String) RemoteDebugUtils.readFromLeft(msgBody.substring("MESSAGE:".length()), "#", 3).get(3);
                String newMsg = handleCdpMessage(result);
                if (!newMsg.isEmpty()) {
                    listener.onReceiveCdp(newMsg);
                }
            }
        } catch (RuntimeException e) {
            RVLogger.e("AriverRemoteDebug:JSIRemoteSocket", "recv error: ", e);
        }
    }

    @Override
    public boolean send(String msgBody) {
        // With channelId "42" and body "{}" this yields "MESSAGE:client_w#boat_42##{}".
        String boat_head = String.join("#", "MESSAGE:client_w", "boat_" + this.channelId, "", msgBody);
        RVLogger.d("AriverRemoteDebug:JSIRemoteSocket", "send:" + boat_head);
        return super.send(boat_head);
    }
}
