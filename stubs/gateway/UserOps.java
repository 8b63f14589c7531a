// Stand-in for the app's backend gateway: account operations (PIN key, phone check, register, login, logout, member).
package gateway;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Field names follow the app's beans: OpMpLoginRequest / LoginResult (user/rpc), RegistrationRequest,
 * CheckPhoneRequest, LogoutRequest, LoginOptionsRequest / LoginOptionsResult, MemberInfoResult,
 * and PublicKeyBean for the PIN key (common/internal/opmpaasexpress/processor/sensitiveprocessor).
 */
public final class UserOps implements Registry.Area {

    /** Session cookie lifetime; the session itself lasts until logout or server stop. */
    private static final int COOKIE_SECONDS = 24 * 3600;

    @Override
    public void register(Registry registry) {
        registry.opmp("com.abl.wallet.pin.token", UserOps::pinToken)
                .opmp("com.abl.wallet.phoneCheck", UserOps::phoneCheck)
                .opmp("com.abl.wallet.customer.registrationRequest", UserOps::register)
                .opmp("com.abl.wallet.v3.customer.loginRequest", UserOps::login)
                .opmp("com.abl.wallet.v4.customer.loginRequest", UserOps::login)
                .opmp("com.abl.wallet.customer.logout", UserOps::logout)
                .rpc("ap.tngdwallet.biz.basics.login.options", UserOps::loginOptions)
                .rpc("ap.tngdwallet.biz.basics.member.info", UserOps::memberInfo)
                .rpc("ap.tngdwallet.secauth.config", UserOps::loginConfig);
    }

    /** A fresh nonce with the server's public key; the app encrypts PIN fields with both. */
    static JSONObject pinToken(Call call) {
        return Call.abl().fluentPut("publicKey", call.store().pinPublicKey())
                .fluentPut("nounce", call.store().issueNonce());
    }

    /** Registration needs a free number (accessCode APP_REG); every other purpose a registered one. */
    static JSONObject phoneCheck(Call call) {
        boolean registered = call.store().findUser(call.str("mobileCountryCode"), call.str("mobileNumber")) != null;
        if ("APP_REG".equals(call.str("accessCode"))) {
            return registered ? Call.ablFail("06", "This mobile number is already registered.") : Call.abl();
        }
        return registered ? Call.abl() : Call.ablFail("05", "This mobile number is not registered.");
    }

    static JSONObject register(Call call) {
        Store store = call.store();
        if (store.findUser(call.str("mobileCountryCode"), call.str("mobileNumber")) != null) {
            return Call.ablFail("06", "This mobile number is already registered.");
        }
        String pin = store.readPin(call.str("pin"));
        if (pin == null) {
            return Call.ablFail("A2", "The PIN key has expired. Please try again.");
        }
        if (!pin.matches("\\d{6}")) {
            return Call.ablFail("04", "The PIN must be 6 digits.");
        }
        Store.User user = store.addUser(call.str("mobileCountryCode"), call.str("mobileNumber"), pin, 0);
        user.name = call.str("name");
        user.email = call.str("email");
        user.ekyc = false;
        return loggedIn(call, user);
    }

    /** v3 and v4 both check the PIN; a v4 login without a PIN (face check) is refused here. */
    static JSONObject login(Call call) {
        Store store = call.store();
        Store.User user = store.findUser(call.str("mobileCountryCode"), call.str("mobileNumber"));
        if (user == null) {
            return Call.ablFail("05", "This mobile number is not registered.");
        }
        if (call.str("pin").isEmpty()) {
            return Call.ablFail("RJ", "Please log in with your PIN.");
        }
        String pin = store.readPin(call.str("pin"));
        if (pin == null) {
            return Call.ablFail("A2", "The PIN key has expired. Please try again.");
        }
        if (!store.checkPin(user, pin)) {
            return Call.ablFail("04", "Incorrect PIN. Please try again.");
        }
        return loggedIn(call, user);
    }

    /** Opens a session and answers with the LoginResult fields the app saves. */
    private static JSONObject loggedIn(Call call, Store.User user) {
        String sessionId = call.store().openSession(user);
        call.setCookie("sessionId", sessionId, COOKIE_SECONDS);
        return Call.abl()
                .fluentPut("sessionId", sessionId)
                .fluentPut("loginId", user.loginId())
                .fluentPut("accountId", user.userId)
                .fluentPut("mobileCountryCode", user.callingCode)
                .fluentPut("mobileNumber", user.mobileNumber)
                .fluentPut("name", user.name)
                .fluentPut("email", user.email)
                .fluentPut("balance", user.balanceCents())
                .fluentPut("ccy", "MYR")
                .fluentPut("kyc", user.ekyc ? "EKYC" : "NON_EKYC")
                .fluentPut("programCode", "EWALLET");
    }

    static JSONObject logout(Call call) {
        call.store().closeSession(call.sessionId());
        call.setCookie("sessionId", "", 0);
        return Call.abl();
    }

    /** Which ways this number can log in: a registered number gets the PIN, with a bizId for the flow. */
    static JSONObject loginOptions(Call call) {
        Store.User user = call.store().findUser(call.str("callingCode"), call.str("mobileNo"));
        if (user == null) {
            // The app's code for a number that is not registered (IUserLoginPresenter.NONE_REGISTER_PHONE).
            return Call.fail("ME001072", "This mobile number is not registered.");
        }
        Map<String, String> products = new HashMap<>();
        return Call.ok()
                .fluentPut("bizId", Store.randomHex(8))
                .fluentPut("verifyId", "")
                .fluentPut("bioAuthProducts", products)
                .fluentPut("usableBioAuthProducts", products)
                .fluentPut("countryName", "60".equals(user.callingCode) ? "Malaysia" : "");
    }

    /** The login methods the login screen offers: the ones this gateway can check, i.e. the PIN (it keeps no passkeys or face enrolments). */
    static JSONObject loginConfig(Call call) {
        List<String> methods = new ArrayList<>();
        methods.add("pin");
        return Call.ok().fluentPut("authMethod", methods);
    }

    static JSONObject memberInfo(Call call) {
        Store.User user = call.requireUser();
        return Call.ok().fluentPut("member", new JSONObject(true)
                .fluentPut("userId", user.userId)
                .fluentPut("kycStatus", user.ekyc ? "COMPLETED" : "NOT_STARTED")
                .fluentPut("bioAuthProduct", new HashMap<String, String>()));
    }
}
