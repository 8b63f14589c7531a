// Stand-in for the app's backend gateway: the legacy ewallet services (contact sync).
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Services the legacy ewallet screens call through the OP gateway (ApiUrl). */
public final class EwalletOps implements Registry.Area {

    @Override
    public void register(Registry registry) {
        registry.legacy("com.abl.wallet.contact.sync", EwalletOps::contactSync);
    }

    /**
     * phoneList is the batch of contact numbers as a list's text ("[60123456789, 0123456789]");
     * the reply's userList holds the wallet users among them. A number without the caller's
     * calling code is read as a local one of the caller's country.
     */
    static JSONObject contactSync(Call call) {
        Store.User caller = call.requireUser();
        JSONArray users = new JSONArray();
        String list = call.str("phoneList").replaceAll("^\\[|\\]$", "");
        for (String entry : list.split(",")) {
            String number = entry.replaceAll("\\D", "");
            if (number.isEmpty()) {
                continue;
            }
            if (number.startsWith(caller.callingCode) && !number.startsWith("0")) {
                number = number.substring(caller.callingCode.length());
            }
            Store.User user = call.store().findUser(caller.callingCode, number);
            if (user != null) {
                users.add(new JSONObject(true).fluentPut("loginId", user.loginId())
                        .fluentPut("mobileNumber", user.callingCode + user.mobileNumber)
                        .fluentPut("name", user.name).fluentPut("avatarURL", ""));
            }
        }
        return Call.abl().fluentPut("userList", users);
    }
}
