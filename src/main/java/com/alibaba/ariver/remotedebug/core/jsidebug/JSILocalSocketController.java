/*
 * Finds a local inspector's WebSocket debugger url by scanning localhost ports and asking each
 * open one for its target list, then acts as the local end of the CDP relay. getSocketUrl stores
 * the url patterns that later filtering uses, so it must run before messages arrive. Incoming
 * messages are checked by processCdpMessage: pause and resume events go to the listener,
 * scriptParsed events pass only for matching script urls, and messages that fail to parse are
 * dropped.
 */
package com.alibaba.ariver.remotedebug.core.jsidebug;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;

public class JSILocalSocketController extends JSIBaseSocket {

    private final App app;
    private ArrayList<String> scriptUrlPatterns;
    private ArrayList<String> wsUrlPatterns;

    public JSILocalSocketController(App app) {
        this.app = app;
    }

    private boolean isPortOpen(int port) {
        try {
            // Any exception while connecting counts as a closed port.
            Socket socket = new Socket("localhost", port);
            socket.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public String findLocalWsUrl(int port, String websocketAddr) {
        HttpURLConnection urlConnection = null;
        try {
            // The websocket address is inserted into the path between "/json@" and "/list".
            String path = String.format("http://127.0.0.1:%s/json@%s/list", port, websocketAddr);
            URL url = new URL(path);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.connect();
            int responseCode = urlConnection.getResponseCode();
            if (responseCode != 200) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            String wsUrlContent = sb.toString();
            RVLogger.d("AriverRemoteDebugJSILocalSocket", "ws url content" + wsUrlContent);

            JSONArray data = JSON.parseArray(wsUrlContent);
            for (int i = 0; i < data.size(); i++) {
                JSONObject item = data.getJSONObject(i);
                // Returns the debugger url of the first listed target whose url matches a ws
                // pattern. Entries lacking either key are skipped, and no match or any error gives
                // an empty string.
                if (item.containsKey("url") && item.containsKey("webSocketDebuggerUrl")) {
                    String targetUrl = item.getString("url");
                    if (matchesAnyPattern(targetUrl, this.wsUrlPatterns)) {
                        String webSocketDebuggerUrl = item.getString("webSocketDebuggerUrl");
                        return webSocketDebuggerUrl;
                    }
                }
            }
            reader.close();
        } catch (Exception e) {
            RVLogger.e("AriverRemoteDebugJSILocalSocket", "find ws url error", e);
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return "";
    }

    public String getSocketUrl(String websocketAddr, ArrayList<String> wsUrlPatterns, ArrayList<String> scriptUrlPatterns) {
        this.scriptUrlPatterns = scriptUrlPatterns;
        this.wsUrlPatterns = wsUrlPatterns;
        // An empty list gets a single default that matches any url containing ".js". The caller's list is never modified.
        if (wsUrlPatterns.isEmpty()) {
            wsUrlPatterns = new ArrayList<>();
            wsUrlPatterns.add(".*\\.js.*");
            this.wsUrlPatterns = wsUrlPatterns;
        }
        // Tries ports 9229 through 9345 inclusive, in order, and returns the first non-empty
        // result, or an empty string when no port yields a match.
        for (int port = 9229; port <= 9345; port++) {
            if (isPortOpen(port)) {
                String localWsUrl = findLocalWsUrl(port, websocketAddr);
                if (!localWsUrl.isEmpty()) {
                    RVLogger.d("AriverRemoteDebugJSILocalSocket", "local url is " + localWsUrl);
                    return localWsUrl;
                }
            }
        }
        return "";
    }


    public void onBreakpointReleased() {
        // Sent as a CDP command with id 0 to make the local engine continue.
        String msg = "{ \"id\": 0, \"method\": \"Debugger.resume\" }";
        send(msg);
    }

    // 收到的是cdp消息
    @Override
    public void recv(String msg) {
        // Only messages that processCdpMessage accepts are forwarded to the listener for relay.
        if (processCdpMessage(msg)) {
            listener.onReceiveCdp(msg);
        }
    }

    @Override
    public boolean send(String msg) {
        RVLogger.d("AriverRemoteDebugJSILocalSocket", "JSI localSend:" + msg);
        return super.send(msg);
    }

    // 通过regex 检查url规则列表
    private boolean matchesAnyPattern(String url, ArrayList<String> patterns) {
        // Each pattern must match the whole url through String.matches: ".*\\.js.*" accepts
        // "app/index.js?v=1", while ".*\\.js" would not because of the query. Once one pattern
        // matches, the rest are not evaluated, and an empty list gives false.
        boolean isMatch = false;
        for (int i = 0; i < patterns.size(); i++) {
            String pattern = patterns.get(i);
            if (!isMatch) {
                isMatch = url.matches(pattern);
            }
        }
        return isMatch;
    }


    // 处理调试消息
    private boolean processCdpMessage(String msg) {
        try {
            JSONObject data = JSON.parseObject(msg);
            String method = data.getString("method");
            // Messages without a method, such as command responses, always pass.
            if (method == null) {
                return true;
            }
            switch (method) {
                case "Debugger.scriptParsed":
                    JSONObject params = data.getJSONObject("params");
                    // With no params the empty url is tested, which matches only a pattern that
                    // accepts empty text; an empty script pattern list drops every scriptParsed
                    // event.
                    String url = "";
                    if (params != null) {
                        url = params.getString("url");
                    }
                    return this.matchesAnyPattern(url, this.scriptUrlPatterns);
                case "Debugger.paused":
                    listener.onBreakpointHit();
                    return true;
                case "Debugger.resumed":
                    listener.onBreakpointRelease();
                    return true;
                default:
                    return true;
            }
        } catch (Exception e) {
            RVLogger.e("AriverRemoteDebugJSILocalSocket", "process cdp error", e);
        }
        // Reached only after a parse or field error, so malformed messages are not forwarded.
        return false;
    }
}
