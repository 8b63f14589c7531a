// Stand-in for the app's backend gateway: account operations (PIN key, phone check, register, login, logout, member, change of number, the weak-PIN rule, the nationality list).
package gateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Field names follow the app's beans: OpMpLoginRequest / LoginResult (user/rpc), RegistrationRequest,
 * CheckPhoneRequest, LogoutRequest, LoginOptionsRequest / LoginOptionsResult, MemberInfoResult,
 * RiskSyncRequest / OpMpResult (securityId, eventLinkId), ResetPinRequest, UpdatePhoneRequest, and PublicKeyBean for the PIN key (common/internal/opmpaasexpress/processor/sensitiveprocessor).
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
                .opmp("com.abl.wallet.otp.request", UserOps::otpRequest)
                .opmp("com.abl.wallet.otp.verification", UserOps::otpVerification)
                .opmp("com.abl.wallet.changepin.two", UserOps::changePin)
                .opmp("com.abl.wallet.customer.verifyPin", UserOps::verifyPin)
                .opmp("com.abl.wallet.risk.syncRequest", UserOps::riskSync)
                .opmp("com.abl.wallet.resetpinconfirm.two", UserOps::resetPin)
                .opmp("com.abl.wallet.user.kycEnquiry", UserOps::kycEnquiry)
                .rpc("ap.mobileprod.kyc.nationality.white.query", UserOps::nationalities)
                .opmp("com.abl.wallet.customer.nameEnquiry", UserOps::nameEnquiry)
                .opmp("com.abl.wallet.callingcode.list", UserOps::callingCodes)
                .opmp("com.abl.wallet.customer.verifysecurityquestion", UserOps::verifySecurityQuestion)
                .opmp("com.abl.wallet.customer.resetsecurityquestion.two", UserOps::changeSecurityQuestion)
                .opmp("com.abl.wallet.customer.resetsecurityquestion.two.one", UserOps::resetSecurityQuestion)
                .opmp("com.abl.wallet.customer.updateinfo.two", UserOps::changeMobile)
                .rpc("ap.tngdwallet.biz.basics.login.options", UserOps::loginOptions)
                .rpc("ap.tngdwallet.biz.basics.member.info", UserOps::memberInfo)
                .rpc("ap.tngdwallet.secauth.config", UserOps::loginConfig);
    }

    /** The screens of an access code (e.g. APP_LOGIN) take numbers of this country too. */
    public static synchronized void offerCallingCode(Store store, String accessCode, String callingCode, String iso2, String name) {
        CALLING_CODES.computeIfAbsent(store, s -> new HashMap<>()).computeIfAbsent(accessCode, a -> new ArrayList<>())
                .add(new JSONObject(true).fluentPut("callingCode", callingCode).fluentPut("countryIso2", iso2)
                        .fluentPut("countryName", name));
    }

    /** For each access code asked (CallingCodeRequest.accessCodes, a JSON list): Malaysia, then the countries offered. */
    static synchronized JSONObject callingCodes(Call call) {
        JSONObject reply = Call.abl();
        JSONArray asked = JSON.parseArray(call.str("accessCodes").isEmpty() ? "[]" : call.str("accessCodes"));
        for (int i = 0; i < asked.size(); i++) {
            JSONArray list = new JSONArray();
            list.add(new JSONObject(true).fluentPut("callingCode", "60").fluentPut("countryIso2", "MY")
                    .fluentPut("countryName", "Malaysia"));
            list.addAll(CALLING_CODES.getOrDefault(call.store(), new HashMap<>())
                    .getOrDefault(asked.getString(i), new ArrayList<>()));
            reply.put(asked.getString(i), list);
        }
        return reply;
    }

    /** A fresh nonce with the server's public key; the app encrypts PIN fields with both. */
    static JSONObject pinToken(Call call) {
        return Call.abl().fluentPut("publicKey", call.store().pinPublicKey())
                .fluentPut("nounce", call.store().issueNonce());
    }

    /**
     * "00" for a number that is free, "45" (the app's CODE_ABL_REGISTRATION_PHONE_EXIST) for one
     * that is registered, whatever the purpose: registration and change of number stop at 45,
     * forgot PIN goes on with it.
     */
    static JSONObject phoneCheck(Call call) {
        boolean registered = call.store().findUser(call.str("mobileCountryCode"), call.str("mobileNumber")) != null;
        return registered ? Call.ablFail("45", "This mobile number is already registered.") : Call.abl();
    }

    static JSONObject register(Call call) {
        Store store = call.store();
        if (store.findUser(call.str("mobileCountryCode"), call.str("mobileNumber")) != null) {
            return Call.ablFail("45", "This mobile number is already registered.");
        }
        // The number must have been proven by an OTP of this registration (the tokenId of its request).
        Otp otp = otps(store).get(call.str("tokenId"));
        if (otp == null || !otp.verified || !otp.isFor(call.str("mobileCountryCode"), call.str("mobileNumber"))) {
            return Call.ablFail("A2", "Invalid token. Please request a new OTP.");
        }
        String pin = store.readPin(call.str("pin"));
        if (pin == null) {
            return Call.ablFail("A2", "The PIN key has expired. Please try again.");
        }
        if (!pin.matches("\\d{6}")) {
            return Call.ablFail("04", "The PIN must be 6 digits.");
        }
        // "W01": a weak PIN (the identity page sends the user to the stronger-PIN page).
        if (weakPin(call.str("mobileNumber"), pin)) {
            return Call.ablFail("W01", "Please choose a stronger PIN.");
        }
        Store.User user = store.addUser(call.str("mobileCountryCode"), call.str("mobileNumber"), pin, 0);
        user.name = call.str("name");
        user.email = call.str("email");
        user.ekyc = false;
        otps(store).remove(call.str("tokenId"));
        identities(store).put(user.userId, new JSONObject(true)
                .fluentPut("idType", call.str("idType"))
                .fluentPut("idNumber", call.str("idNumber"))
                .fluentPut("nationality", call.str("nationality"))
                .fluentPut("dob", call.str("dateOfBirth")));
        JSONObject reply = loggedIn(call, user);
        // With the registration's link-device switch on, the phone is linked for Secure Tap and gets its key.
        if ("true".equals(call.str("isNeedLinkDevice"))) {
            JSONObject device = UserDeviceOps.linkDevice(store, user, call.str("deviceId"), call.str("deviceBrand"),
                    call.str("deviceModel"), call.str("deviceName"));
            reply.fluentPut("secretKey", device.get("secretKey"))
                    .fluentPut("deviceBrand", device.get("deviceBrand"))
                    .fluentPut("deviceModel", device.get("deviceModel"))
                    .fluentPut("activationTime", device.get("activationTime"));
        }
        return reply;
    }

    // ---- SMS one-time codes

    /** An OTP sent to a number: the code the SMS carried, and whether it was entered right. */
    public static final class Otp {
        public final String callingCode;
        public final String mobileNumber;
        public final String otpType;
        public final String code;
        boolean verified;
        int wrongTries;
        /** The token a right code answered: later steps prove the number with it. */
        String verificationToken;
        /** The identity check's token sent with the right code (a change of number's security-question token). */
        String identityToken;

        Otp(String callingCode, String mobileNumber, String otpType, String code) {
            this.callingCode = callingCode;
            this.mobileNumber = mobileNumber;
            this.otpType = otpType;
            this.code = code;
        }

        boolean isFor(String callingCode, String mobileNumber) {
            return this.callingCode.equals(digits(callingCode)) && this.mobileNumber.equals(number(mobileNumber));
        }
    }

    /** Wrong codes an OTP takes before it is spent. */
    private static final int OTP_TRIES = 3;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<Store, Map<String, Otp>> OTPS = new WeakHashMap<>();
    private static final Map<Store, Map<String, JSONObject>> IDENTITIES = new WeakHashMap<>();
    /** Per store: access code (APP_REG, APP_LOGIN, ...) -> the countries whose numbers it takes besides Malaysia's. */
    private static final Map<Store, Map<String, List<JSONObject>>> CALLING_CODES = new WeakHashMap<>();

    /** The OTPs sent, by tokenId; a test reads the code "received" by SMS with {@link #lastOtp}. */
    static synchronized Map<String, Otp> otps(Store store) {
        return OTPS.computeIfAbsent(store, s -> java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>()));
    }

    /** The identity each registration gave (id type and number, nationality, birth date), by user id. */
    static synchronized Map<String, JSONObject> identities(Store store) {
        return IDENTITIES.computeIfAbsent(store, s -> java.util.Collections.synchronizedMap(new HashMap<>()));
    }

    /** The verified OTP whose right code answered this verificationToken, or null. */
    static Otp otpOfVerificationToken(Store store, String verificationToken) {
        if (verificationToken == null || verificationToken.isEmpty()) {
            return null;
        }
        synchronized (otps(store)) {
            for (Otp otp : otps(store).values()) {
                if (otp.verified && verificationToken.equals(otp.verificationToken)) {
                    return otp;
                }
            }
        }
        return null;
    }

    /** The code of the last OTP sent to this number (what its SMS said), or null. */
    public static String lastOtp(Store store, String callingCode, String mobileNumber) {
        String code = null;
        synchronized (otps(store)) {
            for (Otp otp : otps(store).values()) {
                if (otp.isFor(callingCode, mobileNumber)) {
                    code = otp.code;
                }
            }
        }
        return code;
    }

    /** Sends a 6-digit code to the number and answers the tokenId the verification names. */
    static JSONObject otpRequest(Call call) {
        String number = number(call.str("mobileNumber"));
        if (number.isEmpty()) {
            return Call.ablFail("14", "The provided phone number is invalid.");
        }
        String tokenId = Store.randomHex(12);
        otps(call.store()).put(tokenId, new Otp(digits(call.str("mobileCountryCode")), number, call.str("otpType"),
                String.format("%06d", RANDOM.nextInt(1_000_000))));
        return Call.abl().fluentPut("tokenId", tokenId);
    }

    /** Checks the code against the OTP of tokenId; a right one answers a verificationToken. */
    static JSONObject otpVerification(Call call) {
        Otp otp = otps(call.store()).get(call.str("tokenId"));
        if (otp == null || !otp.isFor(call.str("mobileCountryCode"), call.str("mobileNumber"))) {
            return Call.ablFail("A2", "Invalid token. Please request a new OTP.");
        }
        synchronized (otp) {
            if (otp.wrongTries >= OTP_TRIES) {
                return Call.ablFail("21", "Invalid OTP. Please request a new OTP.");
            }
            if (!otp.code.equals(call.str("otp"))) {
                otp.wrongTries++;
                return Call.ablFail("21", "Invalid OTP. Please try again.");
            }
            otp.verified = true;
            otp.verificationToken = Store.randomHex(12);
            otp.identityToken = call.str("verificationToken");
        }
        return Call.abl().fluentPut("tokenId", call.str("tokenId")).fluentPut("verificationToken", otp.verificationToken);
    }

    /** The logged-in user's PIN: the old one must match, the new one be six digits. */
    static JSONObject changePin(Call call) {
        Store store = call.store();
        Store.User user = call.requireUser();
        if (!call.str("loginId").isEmpty() && !call.str("loginId").equals(user.loginId())) {
            return Call.ablFail("16", "Incorrect login ID.");
        }
        String oldPin = store.readPin(call.str("oldPin"));
        String newPin = store.readPin(call.str("newPin"));
        if (oldPin == null || newPin == null) {
            return Call.ablFail("A2", "The PIN key has expired. Please try again.");
        }
        if (!store.checkPin(user, oldPin)) {
            return Call.ablFail("22", "Incorrect PIN. Please try again.");
        }
        if (!newPin.matches("\\d{6}")) {
            return Call.ablFail("04", "The PIN must be 6 digits.");
        }
        // "W01": the app's weak-PIN code (UserPinResetActivity sends the user to the secure-PIN page).
        if (weakPin(user, newPin)) {
            return Call.ablFail("W01", "Please choose a stronger PIN.");
        }
        store.setPin(user, newPin);
        return Call.abl();
    }

    /** A weak PIN: one digit six times, or the last six digits of the user's own mobile number. */
    static boolean weakPin(Store.User user, String pin) {
        return weakPin(user.mobileNumber, pin);
    }

    static boolean weakPin(String mobileNumber, String pin) {
        return pin.chars().distinct().count() == 1 || mobileNumber.endsWith(pin);
    }

    /** Checks the logged-in user's current PIN (before a change); a right one answers a verificationToken. */
    static JSONObject verifyPin(Call call) {
        Store store = call.store();
        Store.User user = call.requireUser();
        if (!call.str("loginId").isEmpty() && !call.str("loginId").equals(user.loginId())) {
            return Call.ablFail("16", "Incorrect login ID.");
        }
        String pin = store.readPin(call.str("pin"));
        if (pin == null) {
            return Call.ablFail("A2", "The PIN key has expired. Please try again.");
        }
        if (!store.checkPin(user, pin)) {
            return Call.ablFail("22", "Incorrect PIN. Please try again.");
        }
        return Call.abl().fluentPut("verificationToken", Store.randomHex(12));
    }

    // ---- forgot PIN

    /** A reset a risk check allowed: whose, its event link, its scene, and whether it was asked from the user's session. */
    private static final class Reset {
        final String userId;
        final String eventLinkId;
        final String scene;
        final boolean loggedIn;

        Reset(String userId, String eventLinkId, String scene, boolean loggedIn) {
            this.userId = userId;
            this.eventLinkId = eventLinkId;
            this.scene = scene;
            this.loggedIn = loggedIn;
        }
    }

    private static final Map<Store, Map<String, Reset>> RESETS = new WeakHashMap<>();

    static synchronized Map<String, Reset> resets(Store store) {
        return RESETS.computeIfAbsent(store, s -> java.util.Collections.synchronizedMap(new HashMap<>()));
    }

    /** Spends a rightly entered OTP of this purpose (otpType) sent to the number; false if there is none. */
    private static boolean takeVerifiedOtp(Store store, String callingCode, String mobileNumber, String otpType) {
        synchronized (otps(store)) {
            for (Map.Entry<String, Otp> entry : otps(store).entrySet()) {
                Otp otp = entry.getValue();
                if (otp.verified && otp.isFor(callingCode, mobileNumber) && otpType.equals(otp.otpType)) {
                    otps(store).remove(entry.getKey());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The risk check of a forgot-PIN (or forgot-question) request for a registered number: passed
     * by the number's own session, or by an OTP of the same purpose entered right; answers the
     * securityId and eventLinkId the reset must send.
     */
    static JSONObject riskSync(Call call) {
        Store store = call.store();
        Store.User user = store.findUser(call.str("mobileCountryCode"), call.str("mobileNumber"));
        if (user == null) {
            return Call.ablFail("05", "This mobile number is not registered.");
        }
        boolean ownSession = user == call.user();
        if (!ownSession && !takeVerifiedOtp(store, call.str("mobileCountryCode"), call.str("mobileNumber"), call.str("scene"))) {
            return Call.ablFail("RJ", "We could not verify this request.");
        }
        String securityId = Store.randomHex(12);
        String eventLinkId = Store.randomHex(8);
        resets(store).put(securityId, new Reset(user.userId, eventLinkId, call.str("scene"), ownSession));
        return Call.abl().fluentPut("securityId", securityId).fluentPut("eventLinkId", eventLinkId);
    }

    /**
     * Sets a new PIN on a forgot-PIN reset the risk check allowed for this number; the
     * verificationType says whether it was asked logged in (RESET_PIN_AFTER_LOGIN) or not.
     */
    static JSONObject resetPin(Call call) {
        Store store = call.store();
        Store.User user = store.findUser(call.str("mobileCountryCode"), call.str("mobileNumber"));
        Reset reset = resets(store).get(call.str("securityId"));
        if (user == null || reset == null || !reset.userId.equals(user.userId) || !"FORGOT_PIN".equals(reset.scene)
                || !reset.eventLinkId.equals(call.str("eventLinkId"))) {
            return Call.ablFail("A2", "This request has expired. Please start again.");
        }
        if (!call.str("verificationType").equals(reset.loggedIn ? "RESET_PIN_AFTER_LOGIN" : "RESET_PIN_BEFORE_LOGIN")) {
            return Call.ablFail("A2", "Invalid verification type.");
        }
        String pin = store.readPin(call.str("pin"));
        if (pin == null) {
            return Call.ablFail("A2", "The PIN key has expired. Please try again.");
        }
        if (!pin.matches("\\d{6}")) {
            return Call.ablFail("04", "The PIN must be 6 digits.");
        }
        store.setPin(user, pin);
        resets(store).remove(call.str("securityId"));
        return Call.abl();
    }

    // ---- security question

    private static final Map<Store, Map<String, String[]>> QUESTIONS = new WeakHashMap<>();
    private static final Map<Store, Map<String, String>> SQ_TOKENS = new WeakHashMap<>();

    /** Each user's security question and answer, by user id. */
    static synchronized Map<String, String[]> questions(Store store) {
        return QUESTIONS.computeIfAbsent(store, s -> java.util.Collections.synchronizedMap(new HashMap<>()));
    }

    /** The verification tokens a right answer gave, to the user id they were given for. */
    static synchronized Map<String, String> sqTokens(Store store) {
        return SQ_TOKENS.computeIfAbsent(store, s -> java.util.Collections.synchronizedMap(new HashMap<>()));
    }

    /** Sets a user's security question (as at sign-up). */
    public static void setSecurityQuestion(Store store, Store.User user, String question, String answer) {
        questions(store).put(user.userId, new String[]{question, answer.trim()});
    }

    /** The question and answer set for a user, or null. */
    public static String[] securityQuestion(Store store, Store.User user) {
        return questions(store).get(user.userId);
    }

    /** A right question and answer for the number gives a one-time token for the question change. */
    static JSONObject verifySecurityQuestion(Call call) {
        Store store = call.store();
        Store.User user = store.findUser(call.str("mobileCountryCode"), call.str("mobileNumber"));
        if (user == null) {
            return Call.ablFail("05", "This mobile number is not registered.");
        }
        String[] set = questions(store).get(user.userId);
        if (set == null || !set[0].equals(call.str("securityQuestion")) || !set[1].equalsIgnoreCase(answer(call))) {
            return Call.ablFail("19", "The security question or answer is incorrect.");
        }
        String token = Store.randomHex(12);
        sqTokens(store).put(token, user.userId);
        return Call.abl().fluentPut("verificationToken", token);
    }

    /** A new question and answer, authorised by the token of a right answer for this number. */
    static JSONObject changeSecurityQuestion(Call call) {
        Store store = call.store();
        Store.User user = store.findUser(call.str("mobileCountryCode"), call.str("mobileNumber"));
        if (user == null || !user.userId.equals(sqTokens(store).get(call.str("verificationToken")))) {
            return Call.ablFail("A2", "This request has expired. Please start again.");
        }
        JSONObject reply = setQuestion(call, store, user);
        // Spent only once the new question is set: a refused one is corrected and sent again.
        if ("00".equals(reply.getString("statusCode"))) {
            sqTokens(store).remove(call.str("verificationToken"));
        }
        return reply;
    }

    /** A new question and answer after a forgotten one, authorised by the FORGOT_SQA risk check's ids. */
    static JSONObject resetSecurityQuestion(Call call) {
        Store store = call.store();
        Store.User user = store.findUser(call.str("mobileCountryCode"), call.str("mobileNumber"));
        Reset reset = resets(store).get(call.str("securityId"));
        if (user == null || reset == null || !reset.userId.equals(user.userId) || !"FORGOT_SQA".equals(reset.scene)
                || !reset.eventLinkId.equals(call.str("eventLinkId"))) {
            return Call.ablFail("A2", "This request has expired. Please start again.");
        }
        JSONObject reply = setQuestion(call, store, user);
        if ("00".equals(reply.getString("statusCode"))) {
            resets(store).remove(call.str("securityId"));
        }
        return reply;
    }

    /** The answer sent, encrypted like a PIN (with the PIN key and a nonce); "" when it cannot be read. */
    private static String answer(Call call) {
        String answer = call.store().readPin(call.str("securityAnswer"));
        return answer == null ? "" : answer.trim();
    }

    private static JSONObject setQuestion(Call call, Store store, Store.User user) {
        if (call.str("securityQuestion").isEmpty() || answer(call).isEmpty()) {
            return Call.ablFail("04", "Please choose a question and give an answer.");
        }
        setSecurityQuestion(store, user, call.str("securityQuestion"), answer(call));
        return Call.abl();
    }

    /**
     * Moves the logged-in user to a new number (UpdatePhoneRequest): the new number's CHANGE_MOBILE_NUMBER
     * code must have been entered right (its verificationToken), together with the token a right
     * security answer of this user gave; a registered number is refused.
     */
    static JSONObject changeMobile(Call call) {
        Store store = call.store();
        Store.User user = call.requireUser();
        if (!call.str("loginId").isEmpty() && !call.str("loginId").equals(user.loginId())) {
            return Call.ablFail("16", "Incorrect login ID.");
        }
        Otp otp = otpOfVerificationToken(store, call.str("verificationToken"));
        if (otp == null || !"CHANGE_MOBILE_NUMBER".equals(otp.otpType)
                || !otp.isFor(call.str("mobileCountryCode"), call.str("mobileNumber"))
                || !user.userId.equals(sqTokens(store).get(otp.identityToken))) {
            return Call.ablFail("A2", "This request has expired. Please start again.");
        }
        if (store.findUser(call.str("mobileCountryCode"), call.str("mobileNumber")) != null) {
            return Call.ablFail("45", "This mobile number is already registered.");
        }
        store.renumber(user, call.str("mobileCountryCode"), call.str("mobileNumber"));
        sqTokens(store).remove(otp.identityToken);
        otps(store).values().remove(otp);
        return Call.abl();
    }

    /**
     * The nationalities a user may give (user/rpc/CountryListResult): every ISO country by its
     * three-letter code and English name, Malaysia and Singapore first (the two the identity form
     * treats apart, which the country picker lists above the lettered groups), then by name.
     */
    static JSONObject nationalities(Call call) {
        List<String[]> countries = new ArrayList<>();
        for (String iso2 : java.util.Locale.getISOCountries()) {
            java.util.Locale locale = new java.util.Locale("", iso2);
            countries.add(new String[]{locale.getISO3Country(), locale.getDisplayCountry(java.util.Locale.ENGLISH)});
        }
        List<String> first = List.of("MYS", "SGP");
        countries.sort(java.util.Comparator.<String[]>comparingInt(c -> first.contains(c[0]) ? first.indexOf(c[0]) : first.size())
                .thenComparing(c -> c[1]));
        JSONArray list = new JSONArray();
        for (String[] country : countries) {
            list.add(new JSONObject(true).fluentPut("countryCode", country[0]).fluentPut("countryName", country[1]));
        }
        return Call.ok().fluentPut("nationalityWhiteList", list);
    }

    /** The profile of the logged-in user as registered (ekyc fields only once e-KYC is done). */
    static JSONObject kycEnquiry(Call call) {
        Store.User user = call.requireUser();
        JSONObject identity = identities(call.store()).getOrDefault(user.userId, new JSONObject());
        return Call.abl()
                .fluentPut("loginId", user.loginId())
                .fluentPut("userId", user.userId)
                .fluentPut("userMobile", user.loginId())
                .fluentPut("userEmail", user.email)
                .fluentPut("name", user.name)
                .fluentPut("idType", identity.getString("idType"))
                .fluentPut("idNumber", identity.getString("idNumber"))
                .fluentPut("nationality", identity.getString("nationality"))
                .fluentPut("dob", identity.getString("dob"))
                .fluentPut("walletBalance", Store.ringgit(user.balanceCents()))
                .fluentPut("ccy", "MYR")
                .fluentPut("ekycResult", user.ekyc ? "PASS" : null);
    }

    /**
     * The account's name card (NameEnquiryResult): name, number, account number, nationality and
     * "EKYC" once the identity is verified; the profile page reads it back after a save.
     */
    static JSONObject nameEnquiry(Call call) {
        Store.User user = call.requireUser();
        JSONObject identity = identities(call.store()).getOrDefault(user.userId, new JSONObject());
        return Call.abl()
                .fluentPut("name", user.name)
                .fluentPut("mobileNumber", user.loginId())
                .fluentPut("accountNumber", user.userId)
                .fluentPut("nationality", identity.getString("nationality"))
                .fluentPut("kyc", user.ekyc ? "EKYC" : null);
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }

    /** A mobile number as the store keys it: digits, without leading zeros. */
    private static String number(String text) {
        return digits(text).replaceFirst("^0+", "");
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
        JSONObject reply = loggedIn(call, user);
        // A weak PIN gets the home's stronger-PIN suggestion (home's PostLoginAction, as a JSON string).
        if (weakPin(user, pin)) {
            reply.put("postLoginActions", new JSONObject(true).fluentPut("type", "display")
                    .fluentPut("display", "SUGGEST_PIN_CHANGE").toJSONString());
        }
        return reply;
    }

    /** Opens a session and answers with the LoginResult fields the app saves. */
    static JSONObject loggedIn(Call call, Store.User user) {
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

    /**
     * The login methods the login screen offers: the PIN, and face login ("remoteFace") for a
     * signed-in user that enrolled it (UserFaceOps); the request names no one else, so a passkey
     * (UserPasskeyOps) is not among them.
     */
    static JSONObject loginConfig(Call call) {
        List<String> methods = new ArrayList<>();
        methods.add("pin");
        Store.User user = call.user();
        if (user != null && UserFaceOps.faceLogin(call.store(), user)) {
            methods.add("remoteFace");
        }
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
