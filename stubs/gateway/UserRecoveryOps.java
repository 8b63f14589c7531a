// Stand-in for the app's backend gateway: account recovery on a new phone (user/rpc/AccountRecoveryTask: retrieval and recovery).
package gateway;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Field names follow the app's beans: AccountRetrievalRequest (mobileCountryCode, mobileNumber,
 * idType, idNumber, verificationToken, verificationType) / AccountRetrievalResult (accountNo,
 * loginId, oldMobileNo, emailVerificationStatus, emailMasked, fullEmail), and
 * AccountRecoveryRequest (userId, mobileNumber, mobileCountryCode, idType, idNumber, amendmentId,
 * mfaType, accountRecoveryType; EKYC adds bizSecurityId and metaInfo, NON_EKYC fullEmail and
 * mfaTokenId). Status codes are the app's (IAccountRecoverVerifyController, ReadyRecoveryViewModel,
 * RetrieveAccountIdentityViewModel).
 *
 * Retrieval: the new number must be proven by an SMS code (the verificationToken of
 * com.abl.wallet.otp.verification) and held by no account; the account is the one registered with
 * that id type and number (the identity of com.abl.wallet.customer.registrationRequest). An
 * e-KYC'd account answers "00" (recover after a face check), one without e-KYC but with an email
 * "AA01" (recover with the email), one with neither "AA03". Recovery: the same account, new number
 * and identity as a retrieval of this store, and the check the type asks for (a passed verification
 * for EKYC; for NON_EKYC the account's email and a code emailed to it (ap.mobileprod.mfa.eotp.request)
 * entered right (eotp.verify) under mfaTokenId); the account then moves to the new number. A second
 * request with the same amendmentId answers as the first did.
 */
public final class UserRecoveryOps implements Registry.Area {

    private static final String ALLOWED = "00";
    private static final String NON_EKYC = "AA01";
    private static final String INELIGIBLE = "AA03";
    private static final String ID_NOT_REGISTERED = "87";
    private static final String RECOVER_FAILED = "AA06";
    private static final String ALREADY_REGISTERED = "18";

    /** Per store: user id -> the retrieval that passed for it (new number and identity). */
    private static final Map<Store, Map<String, JSONObject>> RETRIEVALS = new WeakHashMap<>();
    /** Per store: amendment ids already carried out -> the user id they moved. */
    private static final Map<Store, Map<String, String>> AMENDMENTS = new WeakHashMap<>();

    @Override
    public void register(Registry registry) {
        registry.opmp("com.abl.wallet.account.retrieval", UserRecoveryOps::retrieval)
                .opmp("com.abl.wallet.account.recovery", UserRecoveryOps::recovery)
                .rpc("ap.mobileprod.mfa.eotp.request", UserRecoveryOps::emailOtpRequest)
                .rpc("ap.mobileprod.mfa.eotp.verify", UserRecoveryOps::emailOtpVerify);
    }

    /** One code emailed for a recovery: to whom, the code, and whether it was entered right. */
    private static final class EmailOtp {
        final String userId;
        final String code;
        int wrongTries;
        boolean verified;

        EmailOtp(String userId, String code) {
            this.userId = userId;
            this.code = code;
        }
    }

    private static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();
    /** Per store: mfaTokenId -> the code emailed under it. */
    private static final Map<Store, Map<String, EmailOtp>> EMAIL_OTPS = new WeakHashMap<>();

    private static synchronized Map<String, EmailOtp> emailOtps(Store store) {
        return EMAIL_OTPS.computeIfAbsent(store, s -> Collections.synchronizedMap(new java.util.LinkedHashMap<>()));
    }

    /** The code of the last recovery email to this user (what the email said), or null. */
    public static String lastEmailedCode(Store store, String userId) {
        String code = null;
        synchronized (emailOtps(store)) {
            for (EmailOtp otp : emailOtps(store).values()) {
                if (otp.userId.equals(userId)) {
                    code = otp.code;
                }
            }
        }
        return code;
    }

    /** Emails a code to the account a retrieval found, for the new number that retrieval was for. */
    static JSONObject emailOtpRequest(Call call) {
        Store store = call.store();
        Store.User user = store.userById(call.str("userId"));
        JSONObject retrieval = user == null ? null : retrievals(store).get(user.userId);
        if (retrieval == null || !sameNumber(retrieval, call.str("countryCode"), call.str("mobileNo"))) {
            return Call.fail("AE15115999000300", "Please start the recovery again.");
        }
        if (user.email.isEmpty()) {
            return Call.fail("AE15115999000917", "This account has no email address.");
        }
        String token = Store.randomHex(12);
        emailOtps(store).put(token, new EmailOtp(user.userId, String.format("%06d", RANDOM.nextInt(1_000_000))));
        return Call.ok().fluentPut("mfaTokenId", token);
    }

    /** Checks the emailed code of mfaTokenId; three wrong codes spend it. */
    static JSONObject emailOtpVerify(Call call) {
        EmailOtp otp = emailOtps(call.store()).get(call.str("mfaTokenId"));
        if (otp == null || !otp.userId.equals(call.str("userId"))) {
            return Call.fail("AE15115999000308", "The code has expired. Please request a new one.");
        }
        synchronized (otp) {
            if (otp.wrongTries >= 3) {
                return Call.fail("AE15115999000922", "Too many wrong codes. Please request a new one.");
            }
            if (!otp.code.equals(call.str("otpCode"))) {
                otp.wrongTries++;
                return Call.fail("AE15115999000923", "The code is incorrect.");
            }
            otp.verified = true;
        }
        return Call.ok().fluentPut("statusCode", "00");
    }

    private static boolean sameNumber(JSONObject retrieval, String callingCode, String mobileNumber) {
        return callingCode.replaceAll("\\D", "").equals(retrieval.getString("mobileCountryCode"))
                && mobileNumber.replaceAll("\\D", "").replaceFirst("^0+", "").equals(retrieval.getString("mobileNumber"));
    }

    private static synchronized Map<String, JSONObject> retrievals(Store store) {
        return RETRIEVALS.computeIfAbsent(store, s -> Collections.synchronizedMap(new HashMap<>()));
    }

    private static synchronized Map<String, String> amendments(Store store) {
        return AMENDMENTS.computeIfAbsent(store, s -> Collections.synchronizedMap(new HashMap<>()));
    }

    /** Gives a user the identity a registration would have (id type as the app sends it, e.g. "1" MyKad). */
    public static void setIdentity(Store store, Store.User user, String idType, String idNumber) {
        UserOps.identities(store).put(user.userId, new JSONObject(true)
                .fluentPut("idType", idType).fluentPut("idNumber", idNumber));
    }

    private static Store.User userOfIdentity(Store store, String idType, String idNumber) {
        synchronized (UserOps.identities(store)) {
            for (Map.Entry<String, JSONObject> entry : UserOps.identities(store).entrySet()) {
                if (idType.equals(entry.getValue().getString("idType"))
                        && idNumber.equalsIgnoreCase(entry.getValue().getString("idNumber"))) {
                    return store.userById(entry.getKey());
                }
            }
        }
        return null;
    }

    private static String maskEmail(String email) {
        int at = email.indexOf('@');
        return at <= 0 ? email : email.charAt(0) + "***" + email.substring(at);
    }

    static JSONObject retrieval(Call call) {
        Store store = call.store();
        String code = call.str("mobileCountryCode");
        String number = call.str("mobileNumber");
        UserOps.Otp otp = UserOps.otpOfVerificationToken(store, call.str("verificationToken"));
        if (otp == null || !otp.isFor(code, number)) {
            return Call.ablFail("A2", "Invalid token. Please verify your mobile number again.");
        }
        if (store.findUser(code, number) != null) {
            return Call.ablFail("45", "This mobile number is already registered.");
        }
        Store.User user = userOfIdentity(store, call.str("idType"), call.str("idNumber"));
        if (user == null) {
            return Call.ablFail(ID_NOT_REGISTERED, "This ID number is not registered.");
        }
        String status = user.ekyc ? ALLOWED : user.email.isEmpty() ? INELIGIBLE : NON_EKYC;
        retrievals(store).put(user.userId, new JSONObject(true)
                .fluentPut("mobileCountryCode", otp.callingCode).fluentPut("mobileNumber", otp.mobileNumber)
                .fluentPut("idType", call.str("idType")).fluentPut("idNumber", call.str("idNumber")));
        JSONObject reply = ALLOWED.equals(status) ? Call.abl()
                : Call.ablFail(status, INELIGIBLE.equals(status)
                ? "This account can't be recovered in the app." : "Verify your email to recover this account.");
        reply.fluentPut("accountNo", user.userId)
                .fluentPut("loginId", user.loginId())
                .fluentPut("oldMobileNo", user.mobileNumber);
        if (!user.email.isEmpty()) {
            reply.fluentPut("emailVerificationStatus", "VERIFIED")
                    .fluentPut("emailMasked", maskEmail(user.email))
                    .fluentPut("fullEmail", user.email);
        }
        return reply;
    }

    static JSONObject recovery(Call call) {
        Store store = call.store();
        String amendmentId = call.str("amendmentId");
        if (amendmentId.isEmpty()) {
            return Call.ablFail(RECOVER_FAILED, "The recovery request is incomplete.");
        }
        synchronized (amendments(store)) {
            String done = amendments(store).get(amendmentId);
            if (done != null) {
                return done.equals(call.str("userId")) ? Call.abl()
                        : Call.ablFail(RECOVER_FAILED, "The recovery request is invalid.");
            }
            Store.User user = store.userById(call.str("userId"));
            JSONObject retrieval = user == null ? null : retrievals(store).get(user.userId);
            if (retrieval == null
                    || !sameNumber(retrieval, call.str("mobileCountryCode"), call.str("mobileNumber"))
                    || !call.str("idType").equals(retrieval.getString("idType"))
                    || !call.str("idNumber").equalsIgnoreCase(retrieval.getString("idNumber"))) {
                return Call.ablFail(RECOVER_FAILED, "We couldn't verify this recovery. Please start again.");
            }
            if (store.findUser(retrieval.getString("mobileCountryCode"), retrieval.getString("mobileNumber")) != null) {
                return Call.ablFail(ALREADY_REGISTERED, "This mobile number is already registered.");
            }
            String type = call.str("accountRecoveryType");
            if ("EKYC".equals(type)) {
                AliserviceOps.Verification verification = AliserviceOps.verifications(store).get(call.str("bizSecurityId"));
                if (!user.ekyc || verification == null || !verification.passed()) {
                    return Call.ablFail(RECOVER_FAILED, "Your face verification didn't pass.");
                }
            } else if ("NON_EKYC".equals(type)) {
                EmailOtp otp = emailOtps(store).get(call.str("mfaTokenId"));
                if (user.email.isEmpty() || !user.email.equalsIgnoreCase(call.str("fullEmail"))
                        || otp == null || !otp.verified || !otp.userId.equals(user.userId)) {
                    return Call.ablFail(RECOVER_FAILED, "Your email verification didn't pass.");
                }
            } else {
                return Call.ablFail(RECOVER_FAILED, "Unknown recovery type.");
            }
            store.renumber(user, retrieval.getString("mobileCountryCode"), retrieval.getString("mobileNumber"));
            retrievals(store).remove(user.userId);
            emailOtps(store).remove(call.str("mfaTokenId"));
            amendments(store).put(amendmentId, user.userId);
        }
        return Call.abl();
    }
}
