// Stand-in for the app's backend gateway: the risk check before a sensitive change (user/rpc/RiskTask.initVerify) and the user's trusted device (user/rpc/LinkDeviceTask).
package gateway;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Field names follow the app's beans: RiskInitVerifyRequest (sceneType) / RiskInitVerifyResult
 * (verifiedId), LinkDeviceRequest (verifyId, deviceId, deviceBrand, deviceModel, deviceName) /
 * LinkDeviceResult (secretKey, deviceBrand, deviceModel), QueryLinkedDeviceRequest (deviceId) /
 * QueryLinkedDeviceResult (hasLinkedDevice, currentDeviceLinked). The risk check asks the user for
 * a code sent to the account's email (the emailOtp step of {@link AliserviceOps}); one device per
 * user is linked, with a verification of this user that passed.
 */
public final class UserDeviceOps implements Registry.Area {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** Per store: verify id -> the user it was opened for, and user id -> the code last emailed. */
    private static final Map<Store, Map<String, String>> VERIFY_OWNERS = new WeakHashMap<>();
    private static final Map<Store, Map<String, String>> EMAILED_CODES = new WeakHashMap<>();
    /** Per store: user id -> the linked device (deviceId, brand, model, name). */
    private static final Map<Store, Map<String, JSONObject>> DEVICES = new WeakHashMap<>();

    @Override
    public void register(Registry registry) {
        registry.rpc("ap.tngdwallet.biz.basics.risk.init.verify", UserDeviceOps::initVerify)
                .rpc("ap.mobileprod.mfa.device.link", UserDeviceOps::link)
                .rpc("ap.mobileprod.mfa.device.query", UserDeviceOps::query);
    }

    private static synchronized Map<String, String> owners(Store store) {
        return VERIFY_OWNERS.computeIfAbsent(store, s -> Collections.synchronizedMap(new HashMap<>()));
    }

    private static synchronized Map<String, JSONObject> devices(Store store) {
        return DEVICES.computeIfAbsent(store, s -> Collections.synchronizedMap(new HashMap<>()));
    }

    /** The code the last risk-check email to this user carried (what the user reads in the email), or null. */
    public static synchronized String lastEmailedCode(Store store, String userId) {
        return EMAILED_CODES.getOrDefault(store, new HashMap<>()).get(userId);
    }

    /** Opens a verification of the logged-in user: a code sent to the account's email. */
    static JSONObject initVerify(Call call) {
        Store.User user = call.requireUser();
        if (user.email.isEmpty()) {
            return Call.fail("NO_VERIFY_METHOD", "Add an email address to your account first.");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        String verifyId = Store.randomHex(12);
        String masked = user.email.charAt(0) + "***" + user.email.substring(user.email.indexOf('@'));
        AliserviceOps.verifications(call.store()).create(verifyId, 3, Collections.singletonList(
                new AliserviceOps.Step("emailOtp",
                        new JSONObject().fluentPut("maskedEmail", masked).fluentPut("mfaTokenId", Store.randomHex(8)),
                        new JSONObject().fluentPut("otpCode", code))));
        owners(call.store()).put(verifyId, user.userId);
        synchronized (UserDeviceOps.class) {
            EMAILED_CODES.computeIfAbsent(call.store(), s -> new HashMap<>()).put(user.userId, code);
        }
        return Call.ok().fluentPut("bizId", Store.randomHex(8)).fluentPut("verifiedId", verifyId).fluentPut("securityId", verifyId);
    }

    /** Links the sending device once this user's verification passed; it replaces a device linked before. */
    static JSONObject link(Call call) {
        Store.User user = call.requireUser();
        String verifyId = call.str("verifyId");
        AliserviceOps.Verification verification = AliserviceOps.verifications(call.store()).get(verifyId);
        if (verification == null || !user.userId.equals(owners(call.store()).get(verifyId)) || !verification.passed()) {
            return Call.fail("VERIFY_NOT_PASSED", "Please verify your identity first.");
        }
        owners(call.store()).remove(verifyId);
        JSONObject device = linkDevice(call.store(), user, call.str("deviceId"), call.str("deviceBrand"),
                call.str("deviceModel"), call.str("deviceName"));
        return Call.ok().fluentPut("secretKey", device.get("secretKey"))
                .fluentPut("activationTime", device.get("activationTime"))
                .fluentPut("deviceBrand", device.get("deviceBrand"))
                .fluentPut("deviceModel", device.get("deviceModel"));
    }

    /**
     * Links a device to the user (replacing one linked before) with a new secret key, which the
     * device keeps to sign its Secure Tap approvals ({@link UserSecureTapOps}).
     */
    static JSONObject linkDevice(Store store, Store.User user, String deviceId, String brand, String model, String name) {
        JSONObject device = new JSONObject(true)
                .fluentPut("deviceId", deviceId)
                .fluentPut("deviceBrand", brand)
                .fluentPut("deviceModel", model)
                .fluentPut("deviceName", name)
                .fluentPut("activationTime", String.valueOf(System.currentTimeMillis()))
                .fluentPut("secretKey", Store.randomHex(16));
        devices(store).put(user.userId, device);
        return device;
    }

    /** The device linked to the user (deviceId, secretKey ...), or null. */
    static JSONObject linkedDevice(Store store, Store.User user) {
        return devices(store).get(user.userId);
    }

    /** Whether the user has a linked device, and whether it is the one asking. */
    static JSONObject query(Call call) {
        Store.User user = call.requireUser();
        JSONObject device = devices(call.store()).get(user.userId);
        JSONObject reply = Call.ok().fluentPut("hasLinkedDevice", device != null)
                .fluentPut("currentDeviceLinked", device != null && device.getString("deviceId").equals(call.str("deviceId")));
        if (device != null) {
            reply.fluentPut("deviceName", device.get("deviceName")).fluentPut("deviceBrand", device.get("deviceBrand"))
                    .fluentPut("deviceModel", device.get("deviceModel")).fluentPut("activationTime", device.get("activationTime"));
        }
        return reply;
    }
}
