// Stand-in for the app's backend gateway: the Visa prepaid card (activation, PIN, status, security controls, limits) and its FX rates.
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Field names follow the app's beans in funding/visa: VisaCardDetailsResult / VisaCardInfo /
 * VisaCardDetailInfo / CardSecuritySetting, CardActiveCodeVerifyResult, VisaCardSetPinResult,
 * VisaCardSecuritySettingsResult / VisaCardControlInfo, VisaCardQueryContactLessLimitResult,
 * CurrencyLovResponse / CurrencyInfo, QueryFxRateResponse, QueryUserFavoriteFxRateResponse /
 * FavCurrencyRateInfo.
 * <p>
 * A card is issued to a user with an activation code and tracking id ({@link Cards#issue}); the
 * code is checked (five wrong tries at most), a PIN is set and the card turns ACTIVE; it can then
 * be locked and unlocked, its PIN changed, its controls switched and its contactless limit moved
 * within the range. Rates are held as MYR per one unit of the foreign currency, seeded per store
 * ({@link #rates}), and quoted as units one ringgit buys. A PIN comes as the app's EncryptManager
 * sends it, encrypted with the store's PIN key and a nonce the PIN token op (PinTokenRequest /
 * PinTokenResult: tokenValue, nounce) gave.
 */
public final class VisaOps implements Registry.Area {

    public static final String CODE_NOT_MATCH = "ME001102";
    public static final String CODE_ALREADY_ACTIVATED = "ME001111";
    public static final String CODE_WEAK_PIN = "ME001118";
    public static final String CODE_CARD_NOT_FOUND = "ME001100";
    public static final String CODE_ATTEMPTS_EXCEEDED = "ME001103";
    public static final String CODE_INVALID_PARAM = "ME001000";
    public static final String CODE_VERIFY_REQUIRED = "ME001200";
    public static final int MAX_INVALID_CODE_COUNT = 5;
    /** The security controls a card holds, as the app's VisaCardControlInfo transaction types. */
    static final String[] CONTROLS = {"ATM", "ECOM", "CONTACTLESS", "INTERNATIONAL", "AUTO_BILLING", "C2P"};

    /** One prepaid card of a user. */
    public static final class Card {
        public final String cardId;
        public final String userId;
        public final String activationCode;
        public final String trackingId;
        public final String cardNumber;
        public String status = "ISSUED";
        public int invalidCodeCount;
        String pinHash;
        public long contactlessLimitCents = 25000;
        public long minContactlessLimitCents = 10000;
        public long maxContactlessLimitCents = 50000;
        public long contactlessIntervalCents = 5000;
        public final Map<String, Boolean> controls = new LinkedHashMap<>();

        Card(String cardId, String userId, String activationCode, String trackingId, String cardNumber) {
            this.cardId = cardId;
            this.userId = userId;
            this.activationCode = activationCode;
            this.trackingId = trackingId;
            this.cardNumber = cardNumber;
            for (String control : CONTROLS) {
                controls.put(control, !"INTERNATIONAL".equals(control) && !"AUTO_BILLING".equals(control));
            }
        }

        public boolean hasPin() {
            return pinHash != null;
        }

        /** Whether the card's PIN is this one (what the card terminal would check). */
        public boolean pinIs(String pin) {
            return hasPin() && pinHash.equals(hash(this, pin));
        }

        public String maskedNumber() {
            return "**** **** **** " + cardNumber.substring(cardNumber.length() - 4);
        }
    }

    /** The cards of one store. */
    public static final class Cards {
        private final Map<String, Card> byId = new LinkedHashMap<>();
        private int next = 1;

        /** Issues a card (status ISSUED) to the user; the app activates it with the code. */
        public synchronized Card issue(Store.User user, String activationCode, String trackingId) {
            String id = "VC" + (1000 + next);
            // The number is "4" followed by fifteen digits taken from the counter; for the first
            // card that gives 4000100000000001. It is not built so that its last digit is a Luhn
            // check digit, unlike a real Visa card number, whose last digit always is one.
            String number = "4" + String.format("%015d", 100000000000L + next);
            next++;
            Card card = new Card(id, user.userId, activationCode, trackingId, number);
            byId.put(id, card);
            return card;
        }

        public synchronized Card find(String cardId) {
            return byId.get(cardId);
        }

        public synchronized List<Card> of(Store.User user) {
            List<Card> cards = new ArrayList<>();
            for (Card card : byId.values()) {
                if (card.userId.equals(user.userId)) {
                    cards.add(card);
                }
            }
            return cards;
        }
    }

    /** Favourite currencies per user, and the rates table. */
    public static final class Rates {
        /** MYR per one unit of the currency, by ISO code. */
        public final Map<String, BigDecimal> myrPerUnit = new LinkedHashMap<>();
        public final Map<String, String> names = new LinkedHashMap<>();
        public final Map<String, String> numeric = new LinkedHashMap<>();
        /** Taken off the rate a ringgit buys (as a fraction, e.g. 0.01 for 1%). */
        public BigDecimal markup = new BigDecimal("0.01");
        final Map<String, List<String>> favourites = new LinkedHashMap<>();

        Rates() {
            put("USD", "840", "United States Dollar", "4.4500");
            put("SGD", "702", "Singapore Dollar", "3.3000");
            put("JPY", "392", "Japanese Yen", "0.0300");
            put("GBP", "826", "Pound Sterling", "5.6000");
        }

        public synchronized void put(String code, String numericCode, String name, String myrPerUnitText) {
            myrPerUnit.put(code, new BigDecimal(myrPerUnitText));
            names.put(code, name);
            numeric.put(code, numericCode);
        }

        synchronized String codeOf(String codeOrNumeric) {
            if (myrPerUnit.containsKey(codeOrNumeric)) {
                return codeOrNumeric;
            }
            for (Map.Entry<String, String> e : numeric.entrySet()) {
                if (e.getValue().equals(codeOrNumeric)) {
                    return e.getKey();
                }
            }
            return null;
        }
    }

    private static final Map<Store, Cards> CARDS = new WeakHashMap<>();
    private static final Map<Store, Rates> RATES = new WeakHashMap<>();

    public static synchronized Cards cards(Store store) {
        return CARDS.computeIfAbsent(store, s -> new Cards());
    }

    public static synchronized Rates rates(Store store) {
        return RATES.computeIfAbsent(store, s -> new Rates());
    }

    @Override
    public void register(Registry registry) {
        registry.rpc("ap.tngdwallet.basics.token", VisaOps::pinToken)
                .rpc("ap.tngdwallet.finprod.card.activation.verify", VisaOps::activationVerify)
                .rpc("ap.tngdwallet.finprod.card.activation.set.pin", VisaOps::setPin)
                .rpc("ap.tngdwallet.finprod.card.pin.validate", VisaOps::pinValidate)
                .rpc("ap.tngdwallet.finprod.card.pin.update", VisaOps::pinUpdate)
                .rpc("ap.tngdwallet.finprod.card.query.userid", VisaOps::detailQuery)
                .rpc("ap.tngdwallet.finprod.card.detail.query", VisaOps::numberQuery)
                .rpc("ap.tngdwallet.finprod.card.status.update", VisaOps::statusUpdate)
                .rpc("ap.tngdwallet.finprod.card.security.query", VisaOps::controlQuery)
                .rpc("ap.tngdwallet.finprod.card.security.control.query", VisaOps::controlQuery)
                .rpc("ap.tngdwallet.finprod.card.security.control.query.all", VisaOps::controlQuery)
                .rpc("ap.tngdwallet.finprod.card.security.control.update", VisaOps::controlUpdate)
                .rpc("ap.tngdwallet.finprod.card.limit.query", VisaOps::limitQuery)
                .rpc("ap.tngdwallet.finprod.card.limit.update", VisaOps::limitUpdate)
                .rpc("ap.tngdwallet.finprod.card.currency.lov", VisaOps::currencyLov)
                .rpc("ap.tngdwallet.finprod.card.fx.rate.query", VisaOps::fxRateQuery)
                .rpc("ap.tngdwallet.finprod.card.fx.rate.fav.query", VisaOps::favouriteQuery)
                .rpc("ap.tngdwallet.finprod.card.currency.fav.update", VisaOps::favouriteUpdate);
    }

    /** A PIN the server refuses: not six digits, one digit repeated, or a run up or down. */
    static boolean isWeakPin(String pin) {
        if (pin == null || !pin.matches("\\d{6}")) {
            return true;
        }
        boolean same = true;
        boolean up = true;
        boolean down = true;
        for (int i = 1; i < pin.length(); i++) {
            int d = pin.charAt(i) - pin.charAt(i - 1);
            same &= d == 0;
            up &= d == 1;
            down &= d == -1;
        }
        return same || up || down;
    }

    private static String hash(Card card, String pin) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((card.cardId + ":" + pin).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The store's PIN key (X.509, base64) and a fresh nonce the app encrypts the next PIN with. */
    static JSONObject pinToken(Call call) {
        call.requireUser();
        return Call.ok().fluentPut("tokenValue", call.store().pinPublicKey()).fluentPut("nounce", call.store().issueNonce());
    }

    /** The caller's card named by cardId, or the caller's only card when none is named. */
    private static Card ownCard(Call call, Store.User user) {
        Cards cards = cards(call.store());
        String cardId = call.str("cardId");
        if (!cardId.isEmpty()) {
            Card card = cards.find(cardId);
            return card != null && card.userId.equals(user.userId) ? card : null;
        }
        List<Card> own = cards.of(user);
        return own.isEmpty() ? null : own.get(own.size() - 1);
    }

    static JSONObject activationVerify(Call call) {
        Store.User user = call.requireUser();
        String code = call.str("activationCode");
        String trackingId = call.str("trackingId");
        Card card = null;
        for (Card c : cards(call.store()).of(user)) {
            if (trackingId.isEmpty() || c.trackingId.equals(trackingId)) {
                card = c;
            }
        }
        if (card == null) {
            return Call.fail(CODE_CARD_NOT_FOUND, "No card matches this QR code.");
        }
        synchronized (card) {
            if ("ACTIVE".equals(card.status) || "LOCKED".equals(card.status)) {
                return Call.fail(CODE_ALREADY_ACTIVATED, "This card is already activated.");
            }
            if (card.invalidCodeCount >= MAX_INVALID_CODE_COUNT) {
                return Call.fail(CODE_ATTEMPTS_EXCEEDED, "Too many wrong activation codes.");
            }
            if (!card.activationCode.equals(code)) {
                card.invalidCodeCount++;
                return Call.fail(CODE_NOT_MATCH, "The activation code does not match.")
                        .fluentPut("invalidActivationCodeCount", card.invalidCodeCount)
                        .fluentPut("maxInvalidActivationCodeCount", MAX_INVALID_CODE_COUNT);
            }
            card.status = "INIT";
            return Call.ok().fluentPut("cardId", card.cardId).fluentPut("trackingId", card.trackingId)
                    .fluentPut("activationCode", card.activationCode)
                    .fluentPut("invalidActivationCodeCount", card.invalidCodeCount)
                    .fluentPut("maxInvalidActivationCodeCount", MAX_INVALID_CODE_COUNT);
        }
    }

    static JSONObject setPin(Call call) {
        Store.User user = call.requireUser();
        Card card = ownCard(call, user);
        if (card == null) {
            return Call.fail(CODE_CARD_NOT_FOUND, "Card not found.");
        }
        synchronized (card) {
            if (!card.activationCode.equals(call.str("activationCode"))) {
                return Call.fail(CODE_NOT_MATCH, "The activation code does not match.");
            }
            if ("ACTIVE".equals(card.status) || "LOCKED".equals(card.status)) {
                return Call.fail(CODE_ALREADY_ACTIVATED, "This card is already activated.");
            }
            String pin = call.store().readPin(call.str("cardPin"));
            if (pin == null) {
                return Call.fail(CODE_INVALID_PARAM, "The PIN could not be read.");
            }
            if (isWeakPin(pin)) {
                return Call.fail(CODE_WEAK_PIN, "Choose a stronger PIN.");
            }
            card.pinHash = hash(card, pin);
            card.status = "ACTIVE";
            return Call.ok().fluentPut("cardId", card.cardId).fluentPut("cardStatus", card.status);
        }
    }

    static JSONObject pinValidate(Call call) {
        call.requireUser();
        String pin = call.store().readPin(call.str("cardPin"));
        if (pin == null) {
            return Call.fail(CODE_INVALID_PARAM, "The PIN could not be read.");
        }
        return isWeakPin(pin) ? Call.fail(CODE_WEAK_PIN, "Choose a stronger PIN.") : Call.ok();
    }

    static JSONObject pinUpdate(Call call) {
        Store.User user = call.requireUser();
        Card card = ownCard(call, user);
        if (card == null) {
            return Call.fail(CODE_CARD_NOT_FOUND, "Card not found.");
        }
        if (call.str("verifyId").isEmpty()) {
            return Call.fail(CODE_VERIFY_REQUIRED, "Verify your identity first.");
        }
        String pin = call.store().readPin(call.str("cardPin"));
        if (pin == null) {
            return Call.fail(CODE_INVALID_PARAM, "The PIN could not be read.");
        }
        if (isWeakPin(pin)) {
            return Call.fail(CODE_WEAK_PIN, "Choose a stronger PIN.");
        }
        synchronized (card) {
            if (!card.hasPin()) {
                return Call.fail(CODE_INVALID_PARAM, "The card is not activated.");
            }
            card.pinHash = hash(card, pin);
        }
        return Call.ok();
    }

    private static JSONObject cardJson(Card card, boolean full) {
        JSONObject security = new JSONObject(true)
                .fluentPut("cardSecuritySettingId", card.cardId + "-SEC")
                .fluentPut("ecomEnabled", card.controls.get("ECOM"))
                .fluentPut("contactlessEnabled", card.controls.get("CONTACTLESS"))
                .fluentPut("atmEnabled", card.controls.get("ATM"))
                .fluentPut("internationalEnabled", card.controls.get("INTERNATIONAL"))
                .fluentPut("autoBillingEnabled", card.controls.get("AUTO_BILLING"));
        JSONObject info = new JSONObject(true)
                .fluentPut("cardId", card.cardId)
                .fluentPut("cardName", "Visa Prepaid")
                .fluentPut("cardType", "PREPAID_CARD")
                .fluentPut("cardStatus", card.status)
                .fluentPut("primary", true)
                .fluentPut("maskedNumber", card.maskedNumber())
                .fluentPut("expiryDate", "12/30");
        JSONObject json = new JSONObject(true)
                .fluentPut("cardStatus", card.status)
                .fluentPut("cardInfo", info);
        if (full) {
            json.put("cardSecuritySetting", security);
        }
        return json;
    }

    static JSONObject detailQuery(Call call) {
        Store.User user = call.requireUser();
        boolean withTerminated = Boolean.TRUE.equals(call.params().getBoolean("includeTerminateStatus"));
        boolean full = !"BASIC".equals(call.str("queryMode"));
        JSONArray cards = new JSONArray();
        for (Card card : cards(call.store()).of(user)) {
            if (withTerminated || !"TERMINATED".equals(card.status)) {
                cards.add(cardJson(card, full));
            }
        }
        return Call.ok().fluentPut("cards", cards);
    }

    /** The card's full number, expiry and CVV (VisaCardNumberQueryResult), shown after the risk check. */
    static JSONObject numberQuery(Call call) {
        Store.User user = call.requireUser();
        Card card = ownCard(call, user);
        if (card == null) {
            return Call.fail(CODE_CARD_NOT_FOUND, "Card not found.");
        }
        if (call.str("verifyId").isEmpty()) {
            return Call.fail(CODE_VERIFY_REQUIRED, "Verify your identity first.");
        }
        // The CVV here is worked out from the card number's Java hash code modulo 1000, so anyone
        // who has the number can compute it. A real card's CVV is derived by the issuer with its
        // own secret keys.
        return Call.ok().fluentPut("cardId", card.cardId).fluentPut("type", "PREPAID_CARD")
                .fluentPut("status", card.status).fluentPut("cardNumber", card.cardNumber)
                .fluentPut("displayName", user.name).fluentPut("expireDate", "1230")
                .fluentPut("cvv", String.format("%03d", Math.floorMod(card.cardNumber.hashCode(), 1000)));
    }

    static JSONObject statusUpdate(Call call) {
        Store.User user = call.requireUser();
        Card card = ownCard(call, user);
        if (card == null) {
            return Call.fail(CODE_CARD_NOT_FOUND, "Card not found.");
        }
        String wanted = call.str("cardStatus");
        synchronized (card) {
            boolean lockable = "ACTIVE".equals(card.status) || "LOCKED".equals(card.status);
            if (!lockable || !("ACTIVE".equals(wanted) || "LOCKED".equals(wanted))) {
                return Call.fail(CODE_INVALID_PARAM, "The card cannot change to " + wanted + ".");
            }
            card.status = wanted;
            return Call.ok().fluentPut("activated", "ACTIVE".equals(wanted));
        }
    }

    private static JSONArray controlsJson(Card card) {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Boolean> e : card.controls.entrySet()) {
            list.add(new JSONObject(true).fluentPut("transactionType", e.getKey()).fluentPut("active", e.getValue()));
        }
        return list;
    }

    static JSONObject controlQuery(Call call) {
        Store.User user = call.requireUser();
        Card card = ownCard(call, user);
        if (card == null) {
            return Call.fail(CODE_CARD_NOT_FOUND, "Card not found.");
        }
        synchronized (card) {
            return Call.ok().fluentPut("cardId", card.cardId).fluentPut("securityControlInfos", controlsJson(card));
        }
    }

    static JSONObject controlUpdate(Call call) {
        Store.User user = call.requireUser();
        Card card = ownCard(call, user);
        if (card == null) {
            return Call.fail(CODE_CARD_NOT_FOUND, "Card not found.");
        }
        if (Boolean.TRUE.equals(call.params().getBoolean("checkVerifyId")) && call.str("verifyId").isEmpty()) {
            return Call.fail(CODE_VERIFY_REQUIRED, "Verify your identity first.");
        }
        JSONArray infos = call.params().getJSONArray("securityControlInfos");
        if (infos == null || infos.isEmpty()) {
            return Call.fail(CODE_INVALID_PARAM, "No control to update.");
        }
        synchronized (card) {
            if (!"ACTIVE".equals(card.status)) {
                return Call.fail(CODE_INVALID_PARAM, "Only an active card's controls can change.");
            }
            for (int i = 0; i < infos.size(); i++) {
                JSONObject info = infos.getJSONObject(i);
                if (!card.controls.containsKey(info.getString("transactionType"))) {
                    return Call.fail(CODE_INVALID_PARAM, "Unknown control " + info.getString("transactionType") + ".");
                }
            }
            for (int i = 0; i < infos.size(); i++) {
                JSONObject info = infos.getJSONObject(i);
                card.controls.put(info.getString("transactionType"), Boolean.TRUE.equals(info.getBoolean("active")));
            }
        }
        return Call.ok();
    }

    static JSONObject limitQuery(Call call) {
        Store.User user = call.requireUser();
        Card card = ownCard(call, user);
        if (card == null) {
            return Call.fail(CODE_CARD_NOT_FOUND, "Card not found.");
        }
        // Whole ringgit, as the app reads them (VisaCardContactLessInfo.setLimit parses integers).
        synchronized (card) {
            return Call.ok().fluentPut("contactlessLimit", String.valueOf(card.contactlessLimitCents / 100))
                    .fluentPut("extendInfo", new JSONObject(true)
                            .fluentPut("minContactLessLimit", String.valueOf(card.minContactlessLimitCents / 100))
                            .fluentPut("maxContactLessLimit", String.valueOf(card.maxContactlessLimitCents / 100))
                            .fluentPut("contactLessInterval", String.valueOf(card.contactlessIntervalCents / 100)));
        }
    }

    static JSONObject limitUpdate(Call call) {
        Store.User user = call.requireUser();
        Card card = ownCard(call, user);
        if (card == null) {
            return Call.fail(CODE_CARD_NOT_FOUND, "Card not found.");
        }
        long cents;
        try {
            cents = new BigDecimal(call.str("cardLimit")).movePointRight(2).longValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            return Call.fail(CODE_INVALID_PARAM, "The limit is not an amount.");
        }
        synchronized (card) {
            if (cents < card.minContactlessLimitCents || cents > card.maxContactlessLimitCents
                    || (cents - card.minContactlessLimitCents) % card.contactlessIntervalCents != 0) {
                return Call.fail(CODE_INVALID_PARAM, "The limit is outside the allowed range.");
            }
            card.contactlessLimitCents = cents;
        }
        return Call.ok().fluentPut("eventLinkId", call.str("eventLinkId"));
    }

    static JSONObject currencyLov(Call call) {
        call.requireUser();
        Rates rates = rates(call.store());
        JSONArray list = new JSONArray();
        synchronized (rates) {
            for (String code : rates.myrPerUnit.keySet()) {
                list.add(new JSONObject(true)
                        .fluentPut("currencyCode", code)
                        .fluentPut("currencyCodeNumeric", rates.numeric.get(code))
                        .fluentPut("currencyLabel", rates.names.get(code))
                        .fluentPut("countryName", rates.names.get(code)));
            }
        }
        return Call.ok().fluentPut("currencyList", list);
    }

    private static JSONObject rate(Rates rates, String dest) {
        String code = rates.codeOf(dest);
        if (code == null) {
            return null;
        }
        // Quoted as the app reads it (the FX calculator and the rates dashboard): units of the
        // currency one ringgit buys, and the markup as the fraction the app deducts from that.
        BigDecimal perRinggit = BigDecimal.ONE.divide(rates.myrPerUnit.get(code), 6, RoundingMode.HALF_UP);
        return new JSONObject(true)
                .fluentPut("srcCurrencyCode", "MYR")
                // The app asks and reads rates by the currency's numeric code (currencyCodeNumeric).
                .fluentPut("destCurrencyCode", rates.numeric.get(code))
                .fluentPut("conversionRate", perRinggit.toPlainString())
                .fluentPut("markupRate", rates.markup.toPlainString());
    }

    static JSONObject fxRateQuery(Call call) {
        call.requireUser();
        Rates rates = rates(call.store());
        synchronized (rates) {
            JSONObject rate = rate(rates, call.str("destCurrencyCode"));
            if (rate == null) {
                return Call.fail(CODE_INVALID_PARAM, "Unknown currency " + call.str("destCurrencyCode") + ".");
            }
            JSONObject reply = Call.ok();
            reply.putAll(rate);
            return reply;
        }
    }

    static JSONObject favouriteQuery(Call call) {
        Store.User user = call.requireUser();
        Rates rates = rates(call.store());
        JSONArray list = new JSONArray();
        synchronized (rates) {
            for (String code : rates.favourites.getOrDefault(user.userId, List.of())) {
                JSONObject rate = rate(rates, code);
                list.add(rate == null
                        ? new JSONObject(true).fluentPut("destCurrencyCode", code).fluentPut("success", false)
                        : rate.fluentPut("success", true));
            }
        }
        return Call.ok().fluentPut("favFxRateList", list);
    }

    static JSONObject favouriteUpdate(Call call) {
        Store.User user = call.requireUser();
        Rates rates = rates(call.store());
        JSONArray codes = call.params().getJSONArray("currencyCodeList");
        List<String> saved = new ArrayList<>();
        synchronized (rates) {
            if (codes != null) {
                for (int i = 0; i < codes.size(); i++) {
                    String code = rates.codeOf(codes.getString(i));
                    if (code == null) {
                        return Call.fail(CODE_INVALID_PARAM, "Unknown currency " + codes.getString(i) + ".");
                    }
                    if (!saved.contains(code)) {
                        saved.add(code);
                    }
                }
            }
            rates.favourites.put(user.userId, saved);
        }
        return Call.ok();
    }
}
