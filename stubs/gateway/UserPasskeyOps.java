// Stand-in for the app's backend gateway: passkeys (user/model/passkey/task/PasskeyTask: opt-in challenge and verify, opt-out, login challenge) and the passkey login (user/rpc/LoginTask, com.abl.wallet.customer.passkey.login.verify).
package gateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Field names follow the app's beans: PasskeyOptInChallengeResult (challenge, relyingPartyId,
 * eventLinkId), PasskeyOptInVerifyRequest (credentialId, attestationObject, clientDataJSON),
 * PasskeyOptOutRequest (verifyId), PasskeyLoginChallengeResult (challenge, relyingPartyId, uuid) and
 * PasskeyLoginVerifyRequest (callingCode, mobileNumber, credentialId, authenticatorData,
 * clientDataJSON, signature, uuid). As a WebAuthn relying party it keeps each user's passkey: the
 * ES256 key of a "none" attestation whose client data answers the challenge it gave; a login's
 * assertion must answer its challenge for this relying party and carry the passkey's signature.
 * Removing the passkey takes a passed risk verification (UserDeviceOps' initVerify).
 */
public final class UserPasskeyOps implements Registry.Area {

    static final String RELYING_PARTY = "wallet.example";

    private static final class Passkey {
        final String credentialId;
        final PublicKey key;

        Passkey(String credentialId, PublicKey key) {
            this.credentialId = credentialId;
            this.key = key;
        }
    }

    /** Per store: user id -> passkey; challenges given, by user id (opt-in) or uuid (login). */
    private static final Map<Store, Map<String, Passkey>> PASSKEYS = new WeakHashMap<>();
    private static final Map<Store, Map<String, String>> CHALLENGES = new WeakHashMap<>();

    @Override
    public void register(Registry registry) {
        registry.rpc("ap.tngdwallet.passkey.opt.in.challenge", UserPasskeyOps::optInChallenge)
                .rpc("ap.tngdwallet.passkey.opt.in.verify", UserPasskeyOps::optInVerify)
                .rpc("ap.tngdwallet.passkey.opt.out", UserPasskeyOps::optOut)
                .rpc("ap.tngdwallet.passkey.login.challenge", UserPasskeyOps::loginChallenge)
                .opmp("com.abl.wallet.customer.passkey.login.verify", UserPasskeyOps::login);
    }

    /** Whether the user keeps a passkey here. */
    public static synchronized boolean hasPasskey(Store store, Store.User user) {
        return PASSKEYS.getOrDefault(store, new HashMap<>()).containsKey(user.userId);
    }

    private static synchronized String challenge(Store store, String key) {
        String challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(Store.randomHex(32).getBytes(StandardCharsets.US_ASCII));
        CHALLENGES.computeIfAbsent(store, s -> new HashMap<>()).put(key, challenge);
        return challenge;
    }

    private static byte[] decode(String text) {
        return Base64.getUrlDecoder().decode(text);
    }

    private static byte[] sha256(byte[] bytes) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(bytes);
    }

    /** The client data's type and challenge match what this server asked for. */
    private static synchronized boolean answers(Store store, String key, String clientDataJSON, String type) {
        JSONObject clientData = JSON.parseObject(new String(decode(clientDataJSON), StandardCharsets.UTF_8));
        String challenge = CHALLENGES.getOrDefault(store, new HashMap<>()).remove(key);
        return challenge != null && type.equals(clientData.getString("type")) && challenge.equals(clientData.getString("challenge"));
    }

    static JSONObject optInChallenge(Call call) {
        Store.User user = call.requireUser();
        return Call.ok().fluentPut("challenge", challenge(call.store(), user.userId))
                .fluentPut("relyingPartyId", RELYING_PARTY).fluentPut("eventLinkId", Store.randomHex(8));
    }

    static JSONObject optInVerify(Call call) throws Exception {
        Store.User user = call.requireUser();
        if (!answers(call.store(), user.userId, call.str("clientDataJSON"), "webauthn.create")) {
            return Call.fail("PASSKEY_CHALLENGE_INVALID", "Please set up your passkey again.");
        }
        // The attestation object: a CBOR map whose authData holds the relying party's hash, flags,
        // counter, AAGUID, the credential id and its COSE key.
        Map<Object, Object> attestation = Cbor.map(new ByteArrayInputStream(decode(call.str("attestationObject"))));
        byte[] authData = (byte[]) attestation.get("authData");
        int idLength = ((authData[53] & 0xff) << 8) | (authData[54] & 0xff);
        String credentialId = Base64.getUrlEncoder().withoutPadding().encodeToString(Arrays.copyOfRange(authData, 55, 55 + idLength));
        if (!Arrays.equals(Arrays.copyOf(authData, 32), sha256(RELYING_PARTY.getBytes(StandardCharsets.UTF_8)))
                || !credentialId.equals(call.str("credentialId"))) {
            return Call.fail("PASSKEY_INVALID", "This passkey is not for this app.");
        }
        Map<Object, Object> coseKey = Cbor.map(new ByteArrayInputStream(authData, 55 + idLength, authData.length));
        AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
        parameters.init(new ECGenParameterSpec("secp256r1"));
        PublicKey key = KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(
                new ECPoint(new BigInteger(1, (byte[]) coseKey.get(-2L)), new BigInteger(1, (byte[]) coseKey.get(-3L))),
                parameters.getParameterSpec(ECParameterSpec.class)));
        synchronized (UserPasskeyOps.class) {
            PASSKEYS.computeIfAbsent(call.store(), s -> new HashMap<>()).put(user.userId, new Passkey(credentialId, key));
        }
        return Call.ok();
    }

    static JSONObject optOut(Call call) {
        Store.User user = call.requireUser();
        AliserviceOps.Verification verification = AliserviceOps.verifications(call.store()).get(call.str("verifyId"));
        if (verification == null || !verification.passed()) {
            return Call.fail("VERIFY_NOT_PASSED", "Please verify your identity first.");
        }
        synchronized (UserPasskeyOps.class) {
            if (PASSKEYS.getOrDefault(call.store(), new HashMap<>()).remove(user.userId) == null) {
                return Call.fail("PASSKEY_NOT_FOUND", "You have no passkey to remove.");
            }
        }
        return Call.ok();
    }

    static JSONObject loginChallenge(Call call) {
        String uuid = Store.randomHex(16);
        return Call.ok().fluentPut("challenge", challenge(call.store(), uuid))
                .fluentPut("relyingPartyId", RELYING_PARTY).fluentPut("uuid", uuid);
    }

    static JSONObject login(Call call) throws Exception {
        Store store = call.store();
        Store.User user = store.findUser(call.str("callingCode"), call.str("mobileNumber"));
        Passkey passkey;
        synchronized (UserPasskeyOps.class) {
            passkey = user == null ? null : PASSKEYS.getOrDefault(store, new HashMap<>()).get(user.userId);
        }
        if (passkey == null || !passkey.credentialId.equals(call.str("credentialId"))) {
            return Call.ablFail("PK01", "This passkey can't log in to the account.");
        }
        byte[] authData = decode(call.str("authenticatorData"));
        byte[] clientData = decode(call.str("clientDataJSON"));
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initVerify(passkey.key);
        signature.update(authData);
        signature.update(sha256(clientData));
        if (!answers(store, call.str("uuid"), call.str("clientDataJSON"), "webauthn.get")
                || !Arrays.equals(Arrays.copyOf(authData, 32), sha256(RELYING_PARTY.getBytes(StandardCharsets.UTF_8)))
                || (authData[32] & 0x01) == 0 || !signature.verify(decode(call.str("signature")))) {
            return Call.ablFail("PK02", "Your passkey could not be verified. Please log in with your PIN.");
        }
        return UserOps.loggedIn(call, user);
    }

    /** Reads the CBOR items a WebAuthn attestation holds: integers, byte and text strings, maps. */
    private static final class Cbor {
        static Map<Object, Object> map(ByteArrayInputStream in) {
            @SuppressWarnings("unchecked") Map<Object, Object> map = (Map<Object, Object>) item(in);
            return map;
        }

        private static Object item(ByteArrayInputStream in) {
            int head = in.read();
            int major = head >> 5;
            long value = head & 0x1f;
            if (value >= 24) {
                int size = 1 << (value - 24);
                value = 0;
                for (int i = 0; i < size; i++) {
                    value = (value << 8) | in.read();
                }
            }
            switch (major) {
                case 0: return value;
                case 1: return -1 - value;
                case 2: return bytes(in, (int) value);
                case 3: return new String(bytes(in, (int) value), StandardCharsets.UTF_8);
                case 5: {
                    Map<Object, Object> map = new HashMap<>();
                    for (long i = 0; i < value; i++) {
                        map.put(item(in), item(in));
                    }
                    return map;
                }
                default: throw new IllegalArgumentException("CBOR major type " + major + " is not read here.");
            }
        }

        private static byte[] bytes(ByteArrayInputStream in, int length) {
            byte[] bytes = new byte[length];
            in.read(bytes, 0, length);
            return bytes;
        }
    }
}
