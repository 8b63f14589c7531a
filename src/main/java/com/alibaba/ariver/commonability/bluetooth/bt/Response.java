/*
 * Builds the result objects returned to callers, each backed by one fastjson JSONObject. Message
 * pairs a numeric code with text, and the static constants are the shared messages used across the
 * service. error writes the code and text, success writes a flag, and append adds further fields
 * to either kind before toJSONObject hands the object out.
 */
package com.alibaba.ariver.commonability.bluetooth.bt;

import com.alibaba.fastjson.JSONObject;

public class Response {
    public static final Message DEVICE_NOT_FOUND = Message.createMessage(10002, "device no found");
    public static final Message PERMISSION_DENIED = Message.createMessage(10019, "location permission is not granted");
    public static final Message BLUETOOTH_PERMISSION_DENIED = Message.createMessage(14, "permission is not granted");

    public static final Message SOCKET_EXISTED = Message.createMessage(60001, "socket existed");// socket 已存在
    public static final Message SOCKET_NO_EXISTED = Message.createMessage(60002, "socket no existed or socket has closed");// socket 不存在，可能已关闭
    public static final Message DEVICE_NOT_SUPPORT = Message.createMessage(60003, "device is not classic");
    public static final Message OPERATION_TIMEOUT = Message.createMessage(60005, "operation timeout");// 操作超时
    public static final Message USER_DENIED = Message.createMessage(60006, "device boned failed");// 用户拒绝配对
    public static final Message CONNECT_ERROR = Message.createMessage(60007, "socket might closed or timeout, read ret: -1");//无法建立连接
    public static final Message WRITE_ERROR = Message.createMessage(60009, "write failed");
    public static final Message UNKNOWN_SOCKET_PARAM = Message.createMessage(600010, "unknown socket param! please check socket param");
    public static final Message ILLEGAL_DEVICE_ADDRESS = Message.createMessage(600011, "illegal device address");//设备地址不合法
    public static final Message NOT_CONNECTED = Message.createMessage(600012, "socket not connected yet !");
    public static final Message NOT_PAIR = Message.createMessage(600013, "device must pair before connect");//建立连接之前未和设备配对
    /**
     * The single-digit messages describe socket lifecycle. The service passes CLOSE_BY_API and
     * DEVICE_DISCONNECTED to onSocketStateChanged rather than wrapping them in an error Response.
     */
    public static final Message SERVER_SOCKET_INTERRUPTED = Message.createMessage(1, "server socket has interrupted");
    public static final Message CLOSE_BY_API = Message.createMessage(2, "socket closed by api");
    public static final Message PAIR_EXCEPTION = Message.createMessage(3, "pair failed! ");//配对异常
    public static final Message CANCEL_PAIR_EXCEPTION = Message.createMessage(3, "cancel pair failed! ");//取消配对异常
    public static final Message DEVICE_DISCONNECTED = Message.createMessage(4, "device disconnected!");//经典蓝牙连接断开
    public static final Message UNKNOWN = Message.createMessage(3, "unknown error!");//未知异常

    /**
     * Created once per Response. toJSONObject returns this same instance, so changes made to the
     * returned object change the response.
     */
    private JSONObject json = new JSONObject();

    /**
     * Private, so a Response is only made through success or error, and every instance starts with
     * one of their shapes.
     */
    private Response() {
    }

    public static Response error(Message message) {
        return error(message.code, message.message);
    }

    /**
     * The text is stored under two keys. For example, error(DEVICE_NOT_FOUND) gives
     * {"error":10002,"message":"device no found","errorMessage":"device no found"}.
     */
    public static Response error(int code, String message) {
        Response response = new Response();
        response.json.put("error", code);
        response.json.put("message", message);
        response.json.put("errorMessage", message);
        return response;
    }

    public static Response success() {
        Response response = new Response();
        response.json.put("success", true);
        return response;
    }

    /**
     * Returns this for chaining, as in success().append(key, value). An existing key, including
     * "success" or "error", is overwritten.
     */
    public Response append(String key, Object value) {
        json.put(key, value);
        return this;
    }

    public JSONObject toJSONObject() {
        return json;
    }

    public static class Message {
        public int code;
        public String message;

        public static Message createMessage(int code, String msg) {
            Message message = new Message();
            message.code = code;
            message.message = msg;
            return message;
        }
    }
}
