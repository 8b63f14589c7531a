// Stand-in for the app's backend gateway: what the server holds (in memory, for its lifetime).
package gateway;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;

/**
 * Registered users (phone number, hashed PIN, balance), sessions, balance movements, the key the
 * app encrypts PINs with, and the small data sets the start-up operations read. Seed it with
 * {@link #addUser} and the put/add methods; every method is safe to call from the server threads.
 */
public final class Store {

    public static final class User {
        public final String userId;
        /** The number the account is on; account recovery ({@link #renumber}) moves it to a new one. */
        public volatile String callingCode;
        public volatile String mobileNumber;
        public String name = "";
        public String email = "";
        /** Identity verified (e-KYC done); new registrations start without it. */
        public boolean ekyc = true;
        /** Customer due diligence details (e-KYC consult's userInfo); empty until given. */
        public String occupationType = "";
        public String natureOfBusiness = "";
        /** Date of birth from the identity verified (e-KYC consult's userInfo.birthday, yyyy-MM-dd); empty until given. */
        public String birthday = "";
        /** Nationality from the identity verified (e-KYC consult's userInfo.nationality, e.g. MYS); empty until given. */
        public String nationality = "";
        /** The user is asked to verify their identity again (e-KYC refresh); the consult's ekycRequest says so. */
        public boolean ekycRefreshDue;
        private String pinSalt;
        private String pinHash;
        private long balanceCents;

        User(String userId, String callingCode, String mobileNumber, String pin) {
            this.userId = userId;
            this.callingCode = callingCode;
            this.mobileNumber = mobileNumber;
            this.pinSalt = randomHex(8);
            this.pinHash = hash(pinSalt, pin);
        }

        /** The login id the app keeps: calling code and number, e.g. "60123456789". */
        public String loginId() {
            return callingCode + mobileNumber;
        }

        public synchronized long balanceCents() {
            return balanceCents;
        }
    }

    /** One balance movement; amount is negative for money going out. */
    public static final class Txn {
        public final String id;
        public final String userId;
        public final String type;
        public final String note;
        public final long amountCents;
        public final long balanceAfterCents;
        public final long time;

        Txn(String id, String userId, String type, String note, long amountCents, long balanceAfterCents) {
            this.id = id;
            this.userId = userId;
            this.type = type;
            this.note = note;
            this.amountCents = amountCents;
            this.balanceAfterCents = balanceAfterCents;
            this.time = System.currentTimeMillis();
        }
    }

    /** A named place the location operations resolve coordinates to. */
    public static final class Place {
        public final String placeId;
        public final String name;
        public final String address;
        public final String countryCode;
        public final String countryName;
        public final double latitude;
        public final double longitude;

        public Place(String placeId, String name, String address, String countryCode, String countryName,
                     double latitude, double longitude) {
            this.placeId = placeId;
            this.name = name;
            this.address = address;
            this.countryCode = countryCode;
            this.countryName = countryName;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, User> usersById = new LinkedHashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final List<Txn> txns = new ArrayList<>();
    private final KeyPair pinKey;
    private final Set<String> nonces = new HashSet<>();
    /** Language packs by locale: "version" and "messages" (key to text). */
    private final Map<String, JSONObject> languagePacks = new HashMap<>();
    /** Push delivery token to the user id it is bound to ("" when only the device reported it). */
    private final Map<String, String> pushTokens = new HashMap<>();
    private final Set<String> flaggedDevices = new HashSet<>();
    private final List<Place> places = new ArrayList<>();
    /** The app modules the module-version operation lists (moduleName, version, configUrl). */
    private final List<JSONObject> modules = new ArrayList<>();
    /** The app's releases by terminal ("android"): "version" (latest) and "mandatoryVersion". */
    private final Map<String, JSONObject> appReleases = new HashMap<>();
    /** The settings the version check hands out (identification to content); the count of changes is their version. */
    private final Map<String, String> appSettings = new LinkedHashMap<>();
    private int appSettingsVersion;
    /** Device locations the app reported (lat, lng, timeStamp, deviceBrand, deviceModel, userId), oldest first. */
    private final List<JSONObject> reportedLocations = new ArrayList<>();

    public Store() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            pinKey = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        places.add(new Place("klang-valley", "Klang Valley", "Klang Valley", "MY", "Malaysia", 3.1390, 101.6869));
    }

    // ---- users and sessions

    /** Registers a user; the opening balance is booked as a reload. */
    public synchronized User addUser(String callingCode, String mobileNumber, String pin, long balanceCents) {
        String code = digits(callingCode);
        String number = digits(mobileNumber).replaceFirst("^0+", "");
        if (usersByPhone.containsKey(code + "-" + number)) {
            throw new IllegalStateException("already registered: " + code + " " + number);
        }
        User user = new User("2188" + (1000_0000_0000L + usersById.size()), code, number, pin);
        usersById.put(user.userId, user);
        usersByPhone.put(code + "-" + number, user);
        if (balanceCents != 0) {
            post(user, balanceCents, "RELOAD", "opening balance");
        }
        return user;
    }

    /** Moves the account to a new number (account recovery on a new phone); the old number is free again. */
    public synchronized void renumber(User user, String callingCode, String mobileNumber) {
        String code = digits(callingCode);
        String number = digits(mobileNumber).replaceFirst("^0+", "");
        if (usersByPhone.containsKey(code + "-" + number)) {
            throw new IllegalStateException("already registered: " + code + " " + number);
        }
        usersByPhone.remove(user.callingCode + "-" + user.mobileNumber, user);
        user.callingCode = code;
        user.mobileNumber = number;
        usersByPhone.put(code + "-" + number, user);
    }

    public synchronized User findUser(String callingCode, String mobileNumber) {
        return usersByPhone.get(digits(callingCode) + "-" + digits(mobileNumber).replaceFirst("^0+", ""));
    }

    public synchronized User userById(String userId) {
        return userId == null ? null : usersById.get(userId);
    }

    public boolean checkPin(User user, String pin) {
        synchronized (user) {
            return pin != null && user.pinHash.equals(hash(user.pinSalt, pin));
        }
    }

    /** Replaces the user's PIN (change PIN). */
    public void setPin(User user, String pin) {
        synchronized (user) {
            user.pinSalt = randomHex(8);
            user.pinHash = hash(user.pinSalt, pin);
        }
    }

    public synchronized String openSession(User user) {
        String sessionId = randomHex(16);
        sessions.put(sessionId, user.userId);
        return sessionId;
    }

    public synchronized User sessionUser(String sessionId) {
        String userId = sessionId == null ? null : sessions.get(sessionId);
        return userId == null ? null : usersById.get(userId);
    }

    public synchronized void closeSession(String sessionId) {
        sessions.remove(sessionId);
    }

    // ---- money

    /**
     * Books a movement on the user's balance (negative takes money out) and returns it; refuses to
     * take the balance below zero. Money going out may start the user's auto reload
     * ({@link ReloadOps#topUpIfLow}).
     */
    public synchronized Txn post(User user, long amountCents, String type, String note) {
        Txn txn;
        synchronized (user) {
            if (user.balanceCents + amountCents < 0) {
                throw new IllegalStateException("insufficient balance");
            }
            user.balanceCents += amountCents;
            txn = new Txn("T" + (100000 + txns.size()), user.userId, type, note, amountCents, user.balanceCents);
            txns.add(txn);
        }
        if (amountCents < 0) {
            ReloadOps.topUpIfLow(this, user);
        }
        return txn;
    }

    public synchronized List<Txn> transactions(User user) {
        List<Txn> result = new ArrayList<>();
        for (Txn txn : txns) {
            if (txn.userId.equals(user.userId)) {
                result.add(txn);
            }
        }
        return result;
    }

    // ---- PIN encryption (the app sends "enc:" + base64(RSA(nounce + pin)))

    /** The public key the app encrypts PINs with: base64 of its X.509 encoding. */
    public String pinPublicKey() {
        return Base64.getEncoder().encodeToString(pinKey.getPublic().getEncoded());
    }

    public synchronized String issueNonce() {
        String nonce = randomHex(16);
        nonces.add(nonce);
        return nonce;
    }

    /**
     * The PIN in a request field: decrypted when it was encrypted with our key and one of our
     * nonces, as it is when it was sent plain, null when it cannot be read.
     */
    public String readPin(String sent) {
        if (sent == null || !sent.startsWith("enc:")) {
            return sent;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, pinKey.getPrivate());
            String text = new String(cipher.doFinal(Base64.getMimeDecoder().decode(sent.substring(4))),
                    StandardCharsets.UTF_8);
            synchronized (this) {
                for (String nonce : nonces) {
                    if (text.startsWith(nonce)) {
                        return text.substring(nonce.length());
                    }
                }
            }
            return null;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    // ---- start-up data

    public synchronized void putLanguagePack(String locale, String version, Map<String, String> messages) {
        languagePacks.put(locale, new JSONObject(true).fluentPut("version", version).fluentPut("messages", messages));
    }

    public synchronized JSONObject languagePack(String locale) {
        return languagePacks.get(locale);
    }

    public synchronized void bindPushToken(String token, String userId) {
        pushTokens.put(token, userId == null ? "" : userId);
    }

    /** The user id a push delivery token is bound to ("" for the device alone), or null when unbound. */
    public synchronized String pushTokenUser(String token) {
        return pushTokens.get(token);
    }

    public synchronized boolean unbindPushToken(String token) {
        return pushTokens.remove(token) != null;
    }

    /** Marks a device (its security token) as rooted, so the root check reports it. */
    public synchronized void flagDevice(String tokenId) {
        flaggedDevices.add(tokenId);
    }

    public synchronized boolean isFlagged(String tokenId) {
        return flaggedDevices.contains(tokenId);
    }

    public synchronized void addPlace(Place place) {
        places.add(place);
    }

    /** The first place is the default location. */
    public synchronized List<Place> places() {
        return new ArrayList<>(places);
    }

    public synchronized void addModule(String moduleName, String version, String configUrl) {
        modules.add(new JSONObject(true).fluentPut("moduleName", moduleName).fluentPut("version", version)
                .fluentPut("configUrl", configUrl));
    }

    public synchronized List<JSONObject> modules() {
        return new ArrayList<>(modules);
    }

    public synchronized void putAppRelease(String terminal, String version, String mandatoryVersion) {
        appReleases.put(terminal, new JSONObject(true).fluentPut("version", version)
                .fluentPut("mandatoryVersion", mandatoryVersion));
    }

    public synchronized JSONObject appRelease(String terminal) {
        return appReleases.get(terminal);
    }

    public synchronized void putAppSetting(String identification, String content) {
        appSettings.put(identification, content);
        appSettingsVersion++;
    }

    public synchronized Map<String, String> appSettings() {
        return new LinkedHashMap<>(appSettings);
    }

    public synchronized int appSettingsVersion() {
        return appSettingsVersion;
    }

    public synchronized void addReportedLocation(JSONObject location) {
        reportedLocations.add(location);
    }

    public synchronized List<JSONObject> reportedLocations() {
        return new ArrayList<>(reportedLocations);
    }

    // ---- helpers

    /** Cents as ringgit text with two decimals, e.g. 12345 -> "123.45". */
    public static String ringgit(long cents) {
        return String.format("%s%d.%02d", cents < 0 ? "-" : "", Math.abs(cents) / 100, Math.abs(cents) % 100);
    }

    public static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** The time as the transfer flows read it, e.g. "2026-12-19T02:40:27.000+08:00". */
    public static String isoTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(new Date(millis));
    }

    static String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        RANDOM.nextBytes(data);
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }

    private static String hash(String salt, String pin) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + pin).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
