/*
 * Sets up the two sockets of a JSI debug session, one to the remote IDE relay and one to the local
 * inspector, and relays CDP traffic between them: each side's listener forwards what it receives
 * to the other controller. It counts readiness events and runs the caller's callback on the third.
 * A paused event shows a state view whose exit action sends resume messages to both sides, and a
 * resumed event hides that view.
 */
package com.alibaba.ariver.remotedebug.core.jsidebug;

import android.app.Activity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.remotedebug.core.RemoteDebugViewProxy;
import com.alibaba.ariver.remotedebug.view.ActionEventListener;
import com.alibaba.ariver.remotedebug.view.IDebugStateView;

import java.util.ArrayList;

/**
 * sdk类型controller，分别与jssdk和被调试端创建websocket的连接
 */
public class JSIDebugController {
    private JSIRemoteSocketController remoteController;
    private JSILocalSocketController localController;

    private IDebugStateView stateView;

    // 链接准备计数
    private int connectedCount;
    private Runnable onReadyCallback;

    private final App app;

    private String remoteUrl;

    public JSIDebugController(App app) {
        this.app = app;
    }

    private void showBreakpointState(){
        // Assumes the app context is an Activity; the cast fails otherwise.
        final Activity activity = (Activity)this.app.getAppContext().getContext();
        ExecutorUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                // The view is created and attached only on the first hit and reused after that,
                // while the exit listener is set again on every hit.
                if(stateView == null) {
                    RemoteDebugViewProxy proxy = RVProxy.get(RemoteDebugViewProxy.class);
                    stateView = proxy.createDebugStateView(activity, app);
                    proxy.addDebugStateViewToUI(activity, app, stateView);
                }

                stateView.setActionEventListener(new ActionEventListener() {
                    @Override
                    public void exitRemoteDebug() {
                        // Exit resumes the local engine with a Debugger.resume command and informs
                        // the IDE with a Debugger.resumed event.
                        localController.onBreakpointReleased();
                        remoteController.onBreakpointReleased();
                    }
                });
                stateView.setStateText("断点命中");
                stateView.setExitText("继续");
                stateView.setShown(true);
            }
        });
    }

    private void onConnectionReady(){
        connectedCount++;
        // Fires once, when the count reaches exactly 3. The expected events are the two connect
        // successes plus the remote IDE-ready notice, but any three increments count and later
        // ones are ignored.
        if(connectedCount == 3 ){
            onReadyCallback.run();
        }
    }

    private JSISocketListener createSocketListener(String url){
        final JSIDebugController that = this;
        return new JSISocketListener() {
            @Override
            public void onBreakpointHit() {
                showBreakpointState();
            }

            @Override
            public void onBreakpointRelease() {
                ExecutorUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // Relies on an earlier breakpoint hit having created the view.
                        stateView.setShown(false);
                    }
                });
            }

            @Override
            public void onConnectSuccess() {
                that.onConnectionReady();
            }

            @Override
            public void onConnectFailed() {

            }

            @Override
            public void onConnectClosed() {

            }

            @Override
            public void onIDELeave() {

            }

            @Override
            public void onIDEReady() {
                that.onConnectionReady();
            }

            // 转发消息到 local or remote
            @Override
            public void onReceiveCdp(String msg) {
                // The url this listener was built for decides the direction: traffic from the
                // remote socket goes to the local one, and everything else goes to the remote.
                if(url.equals(remoteUrl)){
                    localController.send(msg);
                }
                else {
                    remoteController.send(msg);
                }
            }
        };
    }

    public void makeConnectionWithCallback(String channel, ArrayList<String> wsScriptUrlPatterns, ArrayList<String> cdpScriptUrlPatterns, Runnable cb) {
        this.remoteController = new JSIRemoteSocketController();
        this.localController = new JSILocalSocketController(this.app);
        this.remoteUrl = this.remoteController.generateRemoteDebugUrl(this.app);
        // Scans local ports with blocking network calls, so this method must run off the main
        // thread.
        String localUrl = this.localController.getSocketUrl(channel, wsScriptUrlPatterns, cdpScriptUrlPatterns);

        this.remoteController.initWithUrlAndCallbacks(this.remoteUrl, createSocketListener(this.remoteUrl));
        this.localController.initWithUrlAndCallbacks(localUrl, createSocketListener(localUrl));

        this.onReadyCallback = cb;
    }
}
