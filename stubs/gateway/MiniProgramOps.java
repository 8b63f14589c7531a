// Stand-in for the app's backend gateway: the plain HTTP paths a mini-program page requests through the
// container's httpRequest JS API (app.pelnevan.ui.AppRequestBridgeExtension).
package gateway;

import com.alibaba.fastjson.JSONObject;

/** /miniprogram/echo answers the fields it was sent, as the page's own server would read them. */
public final class MiniProgramOps implements Registry.Area {

    @Override
    public void register(Registry registry) {
        registry.rest("/miniprogram/echo", MiniProgramOps::echo);
    }

    static JSONObject echo(Call call) {
        return Call.ok().fluentPut("received", call.params());
    }
}
