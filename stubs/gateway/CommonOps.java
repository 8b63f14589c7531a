// Stand-in for the app's backend gateway: the operations of the common layer's own callers
// (common/manager/OauthManager: the auth info an H5 page's getAuthCode asks for first).
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Field names follow the app's TNGAuthRequest (clientId, scopes) and TNGAuthInfoResponse
 * (silentAuthorization, scopes of ScopeItem). The base scope (the user's id only) is granted
 * without asking; any other scope needs the user's consent on a page, so it is not silent.
 */
public final class CommonOps implements Registry.Area {

    static final String BASE_SCOPE = "auth_base";

    @Override
    public void register(Registry registry) {
        registry.rpc("ap.tngdwallet.oauth.getAuthInfo", CommonOps::authInfo);
    }

    static JSONObject authInfo(Call call) {
        call.requireUser();
        if (call.str("clientId").isEmpty()) {
            return Call.fail("PARAM_ILLEGAL", "clientId is required.");
        }
        JSONArray sent = call.params().getJSONArray("scopes");
        JSONArray scopes = new JSONArray();
        boolean silent = true;
        if (sent != null) {
            for (Object scope : sent) {
                scopes.add(new JSONObject(true).fluentPut("scope", String.valueOf(scope)));
                silent &= BASE_SCOPE.equals(String.valueOf(scope));
            }
        }
        return Call.ok().fluentPut("silentAuthorization", silent).fluentPut("scopes", scopes);
    }
}
