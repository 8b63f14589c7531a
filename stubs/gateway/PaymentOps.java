// Stand-in for the app's backend gateway: the payment part's pay-code (face-to-face) operations
// (an overseas merchant's charge on it too), the open user info, auth codes and consent checks the
// wallet's A+ service providers ask for, QR login to a portal, a user's receive code, the decode of a scanned
// code (static or dynamic) or a tapped BlueTap tag, the ringgit a cross-border QR's foreign amount
// comes to, the linking of a user's watches (check-open, switch-on, init, verify), their list and
// unlinking, the overseas regions the
// wallet pays in, the cashier that pays a scanned merchant (create order, DuitNow order, cashier
// main, pay, query), and the money packets merchants give their payers (pre-claim, claim, claim
// result).
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Pay code: a user opens it on a device (switch-on, after a PIN-backed payment token or an
 * encrypted password), the device gets an OTP seed and a code index (init), and a merchant who
 * scans an 18-digit code ("28" + index + 6-digit TOTP of the seed) finds the user by
 * {@link #payerOf} and charges the balance with {@link #charge}; the app learns of the charge by
 * asking the result-page query for the codes it showed. The seed travels AES/CBC-encrypted with the app's otpAesKey (settings) and
 * the SDK's IV, as the app's initialize interceptor expects.
 */
public final class PaymentOps implements Registry.Area {

    /** The app's settings value otpAesKey and the IV its initialize component uses. */
    static final String OTP_AES_KEY = "0123456789abcdef";
    static final String OTP_IV = "f2fpayalipayplus";
    static final int OTP_INTERVAL_SECONDS = 30;

    /** One device's pay code for a user. */
    public static final class PayCode {
        public final Store.User user;
        public final String userId;
        public final String tid;
        public boolean open;
        byte[] seed;
        String codeIndex;

        PayCode(Store.User user, String tid) {
            this.user = user;
            this.userId = user.userId;
            this.tid = tid;
        }
    }

    /**
     * A merchant's charge made with a payment code: paid at once, pending, when its order waits
     * for the payer's cashier, or failed (its reason code).
     */
    public static final class Charge {
        public final String tradeNo;
        public final String paymentCode;
        public final String userId;
        public final long cents;
        public final String merchantName;
        /** The order a pending charge waits on; null once paid at the charge. */
        final MerchantOrder order;
        /** Why a failed charge failed; null unless it failed. */
        final String reasonCode;
        /** Why a pending charge waits (an overseas one for the rate to be seen); null for none. */
        String pendingReason;
        /** The merchant's extra fields (an overseas charge's amount in its currency and rate). */
        String extendInfo = "{}";
        boolean reported;

        Charge(String tradeNo, String paymentCode, String userId, long cents, String merchantName, MerchantOrder order,
               String reasonCode) {
            this.tradeNo = tradeNo;
            this.paymentCode = paymentCode;
            this.userId = userId;
            this.cents = cents;
            this.merchantName = merchantName;
            this.order = order;
            this.reasonCode = reasonCode;
        }
    }

    private static final class State {
        final Map<String, PayCode> codes = new HashMap<>();
        final Map<String, String> tokens = new HashMap<>();
        final List<Charge> charges = new ArrayList<>();
        final Map<String, OpenProfile> profiles = new HashMap<>();
        final List<AuthGrant> grants = new ArrayList<>();
        final Map<String, QrLogin> qrLogins = new HashMap<>();
        final Map<String, PaymentLink> links = new HashMap<>();
        final Map<String, String> onlineCodes = new HashMap<>();
        final Map<String, PaymentLink> merchantQrs = new HashMap<>();
        final Map<String, List<Watch>> watches = new HashMap<>();
        final Map<String, WatchLink> watchLinks = new HashMap<>();
        final Map<String, String> receiveCodes = new HashMap<>();
        final Map<String, String> receiveAmounts = new HashMap<>();
        final Map<String, String> staticReceiveCodes = new HashMap<>();
        final Map<String, MerchantOrder> orders = new HashMap<>();
        final Map<String, MoneyPacket> packets = new HashMap<>();
        final Map<String, String> tags = new HashMap<>();
        final Map<String, RateQuote> quotes = new HashMap<>();
        final Map<String, JSONObject> crossBorderQrs = new HashMap<>();
        final Map<String, JSONObject> dynamicQrs = new HashMap<>();
        final List<JSONObject> regions = new ArrayList<>();
        /** Merchants whose acquirer has not confirmed their paid orders yet. */
        final java.util.Set<String> unconfirmed = new HashSet<>();
        long nextIndex = 1_000_000_001L;
    }

    private static final Map<Store, State> STATES = new WeakHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static synchronized State state(Store store) {
        return STATES.computeIfAbsent(store, s -> new State());
    }

    /**
     * The pay code of a user, made (closed) on first use. One per user: the app's check-open and
     * switch-on send no device id, while its init sends the device's (tid).
     */
    public static synchronized PayCode payCode(Store store, Store.User user, String tid) {
        return state(store).codes.computeIfAbsent(user.userId, k -> new PayCode(user, tid));
    }

    @Override
    public void register(Registry registry) {
        registry.opmp("com.abl.wallet.payment.token.request", PaymentOps::paymentToken)
                .rpc("sellania.mobileprod.f2fpay.checkopen", PaymentOps::checkOpen)
                .rpc("sellania.mobileprod.f2fpay.switchon", PaymentOps::switchOn)
                .rpc("sellania.mobileprod.f2fpay.switchoff", PaymentOps::switchOff)
                .rpc("sellania.mobileprod.f2fpay.init", PaymentOps::init)
                .rpc("sellania.mobileprod.uniresultpage.query", PaymentOps::resultPageQuery)
                .rpc("ap.tngdwallet.biz.basic.inquiryOpenUserInfo", PaymentOps::openUserInfo)
                .rpc("ap.tngdwallet.oauth.applyAuthCode", PaymentOps::applyAuthCode)
                .rpc("com.alipay.ap.lmacis.consultAuthInfo", PaymentOps::consultAuthInfo)
                .rpc("ap.mobileprod.mfa.qrl.auth", PaymentOps::qrLoginAuth)
                .rpc("ap.tngdwallet.biz.merchant.paymentlink.query", PaymentOps::paymentLinkQuery)
                .rpc("ap.tngdwallet.ac.country.query", PaymentOps::countryQuery)
                .rpc("sellania.mobile.codec.decode", PaymentOps::codecDecode)
                .rpc("sellania.mobile.codec.decode.duitnow", PaymentOps::codecDecode)
                .rpc("ap.mobileprod.wear.f2f.list", PaymentOps::wearList)
                .rpc("ap.mobileprod.wear.f2f.checkopen", PaymentOps::wearCheckOpen)
                .rpc("ap.mobileprod.wear.f2f.switchon", PaymentOps::wearSwitchOn)
                .rpc("ap.mobileprod.wear.f2f.init", PaymentOps::wearInit)
                .rpc("ap.mobileprod.wear.f2f.verify", PaymentOps::wearVerify)
                .rpc("ap.mobileprod.wear.f2f.switchoff", PaymentOps::wearSwitchOff)
                .rpc("sellania.mobile.codec.encode", PaymentOps::codecEncode)
                .rpc("ap.mobileprod.kyc.consult.order", PaymentOps::kycConsultOrder)
                .rpc("sellania.mobile.nfctoken.decode", PaymentOps::nfcTokenDecode)
                .rpc("ap.tngdwallet.duitnow.currencyconvert", PaymentOps::currencyConvert)
                .opmp("com.abl.create.order", PaymentOps::createOrder)
                .rpc("ap.tngdwallet.biz.apacquire.order.create", PaymentOps::createDuitnowOrder)
                .rpc("sellania.mobilewallet.cashier.main", PaymentOps::cashierMain)
                .rpc("sellania.mobilewallet.cashier.pay", PaymentOps::cashierPay)
                .rpc("sellania.mobilewallet.cashier.pay.query", PaymentOps::cashierPayQuery)
                .rpc("ap.tngdwallet.merchant.moneyPacket.claim.pre", PaymentOps::mmpPreClaim)
                .rpc("ap.tngdwallet.merchant.moneyPacket.claim", PaymentOps::mmpClaim)
                .rpc("ap.tngdwallet.merchant.moneyPacket.claim.result.query", PaymentOps::mmpClaimQuery);
    }

    /** A user's static receive code (without an amount), made on first use; encode gives it. */
    public static synchronized String receiveCode(Store store, Store.User user) {
        return state(store).staticReceiveCodes.computeIfAbsent(user.userId, k -> newReceiveCode(store, user, null));
    }

    /** A new receive code paying [user], carrying [amount] (cents) when one is asked for. */
    private static synchronized String newReceiveCode(Store store, Store.User user, String amount) {
        String code = "00020101021" + (amount == null ? "1" : "2") + "26MY.DORREVIA.P2P." + Store.randomHex(6)
                + (amount == null ? "" : "54" + amount);
        state(store).receiveCodes.put(code, user.userId);
        if (amount != null) {
            state(store).receiveAmounts.put(code, amount);
        }
        return code;
    }

    /**
     * The signed-in user's receive code (seeds): one static code per user, or a new one carrying
     * the amount in cents (extParams.amount) that the payer is asked for.
     */
    static JSONObject codecEncode(Call call) {
        Store.User user = call.requireUser();
        if (!user.userId.equals(call.str("userId"))) {
            return Call.fail("AE15015999000003", "The request is not valid.");
        }
        JSONObject ext = call.params().getJSONObject("extParams");
        String amount = ext == null ? null : ext.getString("amount");
        boolean isStatic = amount == null || amount.isEmpty();
        String code = isStatic ? receiveCode(call.store(), user) : newReceiveCode(call.store(), user, amount);
        return Call.ok().fluentPut("seeds", code);
    }

    /**
     * The signed-in user's e-KYC status, which the member checks (MemberRepository.fetchEkyc) read
     * before a scanned receive code opens the DuitNow transfer page, and the user's due diligence
     * details (occupation, nature of business) the CDD checks read.
     */
    static JSONObject kycConsultOrder(Call call) {
        Store.User user = call.requireUser();
        JSONObject reply = Call.ok().fluentPut("status", user.ekyc ? "COMPLETED" : "NOT_STARTED")
                .fluentPut("userInfo", new JSONObject().fluentPut("occupationType", user.occupationType)
                        .fluentPut("natureOfBusiness", user.natureOfBusiness).fluentPut("birthday", user.birthday)
                        .fluentPut("nationality", user.nationality));
        if (user.ekycRefreshDue) {
            reply.put("ekycRequest", new JSONObject(true).fluentPut("requestId", "EKR" + user.userId)
                    .fluentPut("requestType", "REFRESH").fluentPut("requestStatus", "INIT").fluentPut("actionType", "EKYC_REFRESH"));
        }
        return reply;
    }

    /** A watch linked to a user's wallet to pay with (linking happens over Bluetooth). */
    public static final class Watch {
        public final String gadgetId;
        public final String name;
        public final String brand;
        public final String model;

        public Watch(String gadgetId, String name, String brand, String model) {
            this.gadgetId = gadgetId;
            this.name = name;
            this.brand = brand;
            this.model = model;
        }
    }

    /** The watches linked to a user (tests add to it). */
    public static synchronized List<Watch> watches(Store store, Store.User user) {
        return state(store).watches.computeIfAbsent(user.userId, k -> new ArrayList<>());
    }

    /** The signed-in user's linked watches (wearBOList) and how many there are. */
    static JSONObject wearList(Call call) {
        Store.User user = call.requireUser();
        if (!user.userId.equals(call.str("userId"))) {
            return Call.fail("AE15015999000003", "The request is not valid.");
        }
        JSONArray list = new JSONArray();
        synchronized (PaymentOps.class) {
            for (Watch watch : watches(call.store(), user)) {
                list.add(new JSONObject(true).fluentPut("gadgetId", watch.gadgetId)
                        .fluentPut("gadgetName", watch.name).fluentPut("gadgetBrand", watch.brand)
                        .fluentPut("gadgetModel", watch.model));
            }
        }
        return Call.ok().fluentPut("wearBOList", list).fluentPut("numberOfDevice", String.valueOf(list.size()));
    }

    /**
     * A watch being linked to a user: opened by check-open (its business number), switched on
     * (its risk event id), given its OTP seed and code index by init, and linked when the app
     * reports the watch took them (verify).
     */
    static final class WatchLink {
        final String userId;
        final String businessNo;
        final String gadgetId;
        String name;
        String brand;
        String model;
        String eventLinkId;
        String codeIndex;
        byte[] seed;

        WatchLink(String userId, String businessNo, JSONObject gadget) {
            this.userId = userId;
            this.businessNo = businessNo;
            this.gadgetId = gadget.getString("gadgetId");
            describe(gadget);
        }

        void describe(JSONObject gadget) {
            name = gadget.getString("gadgetName");
            brand = gadget.getString("gadgetBrand");
            model = gadget.getString("gadgetModel");
        }
    }

    /** The user a watch is linked to, or null. */
    private static synchronized String ownerOf(Store store, String gadgetId) {
        for (Map.Entry<String, List<Watch>> entry : state(store).watches.entrySet()) {
            for (Watch watch : entry.getValue()) {
                if (watch.gadgetId.equals(gadgetId)) return entry.getKey();
            }
        }
        return null;
    }

    /** The signed-in user's link of the request's watch at the step [found] picks, or null. */
    private static synchronized WatchLink watchLink(Call call, Store.User user, java.util.function.Predicate<WatchLink> found) {
        for (WatchLink link : state(call.store()).watchLinks.values()) {
            if (link.userId.equals(user.userId) && link.gadgetId.equals(call.str("gadgetId")) && found.test(link)) {
                return link;
            }
        }
        return null;
    }

    /**
     * Check-open of a watch the user scanned (WEAR bind scene): whether it is linked to the user
     * already (openFlag), and the business number its link goes on under; a watch linked to
     * another user is refused. No verification is asked (no verifyId).
     */
    static JSONObject wearCheckOpen(Call call) {
        Store.User user = call.requireUser();
        String gadgetId = call.str("gadgetId");
        if (gadgetId.isEmpty()) {
            return Call.fail("AE15015999000003", "The request is not valid.");
        }
        String owner = ownerOf(call.store(), gadgetId);
        if (owner != null && !owner.equals(user.userId)) {
            return Call.fail("AE15115999000951", "This watch is linked to another account.");
        }
        WatchLink link = new WatchLink(user.userId, "WB" + Store.randomHex(12), call.params());
        synchronized (PaymentOps.class) {
            state(call.store()).watchLinks.put(link.businessNo, link);
        }
        return Call.ok().fluentPut("businessNo", link.businessNo).fluentPut("openFlag", owner != null);
    }

    /**
     * Switch-on of the watch under the business number its check-open gave: accepted, with the
     * risk event id its init and verify go on under.
     */
    static JSONObject wearSwitchOn(Call call) {
        Store.User user = call.requireUser();
        WatchLink link;
        synchronized (PaymentOps.class) {
            link = state(call.store()).watchLinks.get(call.str("businessNo"));
            if (link == null || !link.userId.equals(user.userId) || !link.gadgetId.equals(call.str("gadgetId"))) {
                return Call.fail("AE15015999000003", "The request is not valid.");
            }
            link.eventLinkId = "EL" + Store.randomHex(12);
        }
        return Call.ok().fluentPut("riskChallengeView", new JSONObject(true).fluentPut("result", "ACCEPT")
                .fluentPut("eventLinkId", link.eventLinkId));
    }

    /**
     * The switched-on watch's OTP seed, code index (tidUidIndex) and the server time, the seed and
     * time AES/CBC-encrypted (the IV the app's decrypt uses) with the key the app sent in random
     * (encrypted as its EncryptManager does: the store's key and a nonce of the token op). The
     * watch takes the name the user gave it here.
     */
    static JSONObject wearInit(Call call) {
        Store.User user = call.requireUser();
        WatchLink link = watchLink(call, user, l -> l.eventLinkId != null);
        String key = call.store().readPin(call.str("random"));
        if (link == null || key == null) {
            return Call.fail("AE15015999000003", "The request is not valid.");
        }
        byte[] seed = new byte[20];
        RANDOM.nextBytes(seed);
        String serverTime = String.valueOf(System.currentTimeMillis());
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getMimeDecoder().decode(key), "AES"),
                    new IvParameterSpec(OTP_IV.getBytes(StandardCharsets.UTF_8)));
            String otpSeed = Base64.getEncoder().encodeToString(cipher.doFinal(
                    Base64.getEncoder().encodeToString(seed).getBytes(StandardCharsets.UTF_8)));
            String time = Base64.getEncoder().encodeToString(cipher.doFinal(serverTime.getBytes(StandardCharsets.UTF_8)));
            synchronized (PaymentOps.class) {
                link.describe(call.params());
                link.seed = seed;
                link.codeIndex = String.valueOf(state(call.store()).nextIndex++);
            }
            return Call.ok().fluentPut("otpSeed", otpSeed).fluentPut("tidUidIndex", link.codeIndex)
                    .fluentPut("serverTime", time);
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            return Call.fail("AE15015999000003", "The request is not valid.");
        }
    }

    /**
     * The app's report of the watch's bind under its risk event id: a bound watch (bindSuccess)
     * given its seed is linked to the user and listed; a failed one drops the link.
     */
    static JSONObject wearVerify(Call call) {
        Store.User user = call.requireUser();
        String eventLinkId = call.str("eventLinkId");
        WatchLink link = watchLink(call, user, l -> eventLinkId.equals(l.eventLinkId));
        if (link == null) {
            return Call.fail("AE15015999000003", "The request is not valid.");
        }
        synchronized (PaymentOps.class) {
            state(call.store()).watchLinks.remove(link.businessNo);
            if (Boolean.TRUE.equals(call.params().getBoolean("bindSuccess")) && link.seed != null) {
                List<Watch> watches = watches(call.store(), user);
                watches.removeIf(watch -> watch.gadgetId.equals(link.gadgetId));
                watches.add(new Watch(link.gadgetId, link.name, link.brand, link.model));
            }
        }
        return Call.ok();
    }

    /** Unlinks the signed-in user's watch named by wearId; one not linked to the user is refused. */
    static JSONObject wearSwitchOff(Call call) {
        Store.User user = call.requireUser();
        String wearId = call.str("wearId");
        boolean removed;
        synchronized (PaymentOps.class) {
            removed = watches(call.store(), user).removeIf(watch -> watch.gadgetId.equals(wearId));
        }
        return removed ? Call.ok() : Call.fail("AE15015999000003", "The request is not valid.");
    }

    /**
     * An overseas region the wallet pays in: its code, name, currency and status (ONLINE, or
     * GREYSCALE / PILOT while it is tried out), tagged DEFAULT where it is the one offered first.
     */
    public static synchronized void newRegion(Store store, String region, String displayName, String currencyCode,
                                              String currencySymbol, String status, String tag) {
        state(store).regions.removeIf(r -> region.equals(r.getString("region")));
        state(store).regions.add(new JSONObject(true).fluentPut("region", region).fluentPut("displayName", displayName)
                .fluentPut("currencyCode", currencyCode).fluentPut("currencySymbol", currencySymbol)
                .fluentPut("status", status).fluentPut("tag", tag));
    }

    /** The overseas regions the wallet pays in, for the signed-in user. */
    static JSONObject countryQuery(Call call) {
        call.requireUser();
        synchronized (PaymentOps.class) {
            return Call.ok().fluentPut("gnRegionList", new JSONArray(new ArrayList<>(state(call.store()).regions)));
        }
    }

    /** A merchant's static QR code (the text its sticker holds) and whom it pays. */
    public static synchronized void newMerchantQr(Store store, String merchantId, String merchantName,
                                                  String outletName, String qrCode) {
        state(store).merchantQrs.put(qrCode, new PaymentLink(null, merchantId, merchantName, outletName, qrCode));
    }

    /**
     * Whether the acquirer of this merchant confirms its paid orders: until it does (confirmed
     * true), the pay query of a paid order answers that it is still processing.
     */
    public static synchronized void confirmPayments(Store store, String merchantId, boolean confirmed) {
        if (confirmed) {
            state(store).unconfirmed.remove(merchantId);
        } else {
            state(store).unconfirmed.add(merchantId);
        }
    }

    /**
     * A foreign merchant's static DuitNow cross-border QR: its merchant, country and currency, and
     * the rate (ringgit per unit) each decode quotes, held for the given seconds.
     */
    public static synchronized void newCrossBorderQr(Store store, String qrCode, String merchantId, String merchantName,
                                                     String country, String currency, String rate, int validSeconds) {
        state(store).crossBorderQrs.put(qrCode, new JSONObject(true).fluentPut("merchantId", merchantId)
                .fluentPut("merchantName", merchantName).fluentPut("QRCountryName", country)
                .fluentPut("foreignCurrency", currency).fluentPut("exchangeRate", rate)
                .fluentPut("validSeconds", validSeconds));
    }

    /**
     * A merchant's dynamic DuitNow QR (one made for one payment): its merchant and the amount, in
     * cents, it asks for.
     */
    public static synchronized void newDynamicMerchantQr(Store store, String qrCode, String merchantId,
                                                         String merchantName, long cents) {
        state(store).dynamicQrs.put(qrCode, new JSONObject(true).fluentPut("merchantId", merchantId)
                .fluentPut("merchantName", merchantName).fluentPut("amount", Store.ringgit(cents)));
    }

    /**
     * A foreign merchant's dynamic DuitNow cross-border QR: as a static one, with the amount in its
     * currency (cents) it asks for.
     */
    public static synchronized void newDynamicCrossBorderQr(Store store, String qrCode, String merchantId, String merchantName,
                                                            String country, String currency, String rate, int validSeconds,
                                                            long foreignCents) {
        newCrossBorderQr(store, qrCode, merchantId, merchantName, country, currency, rate, validSeconds);
        state(store).crossBorderQrs.get(qrCode).put("foreignAmount", Store.ringgit(foreignCents));
    }

    /**
     * Decodes a scanned code (or, as DuitNow, a tapped tag's code) for the signed-in user: a
     * merchant's static code is a wallet merchant QR (DNW_QR_TNGD) naming the merchant, a user's
     * static receive code is a DuitNow P2P code (DNW_QR_P2P), one made with an amount a dynamic
     * one (DNW_QR_DYNAMIC_P2P) carrying it (extendInfo.amount), a web link one to open in the
     * browser (REDIRECT_EXTERNAL_BROWSER), a portal's login code (the qrlId it shows) a dynamic QR
     * login (BIZ_DYNAMIC_QR_LOGIN) naming it (extendInfo.qrlId), a payment link's online code an
     * online order code (MY_AQC_ORDERCODE) whose uri opens the link, a foreign merchant's
     * cross-border code a DNW_QR_CB naming the merchant and a rate quoted now (cacheKey), a dynamic
     * one a DNW_QR_DYNAMIC_CB also with its foreign amount and the ringgit it comes to (amount), a
     * merchant's dynamic code a DNW_QR_DYNAMIC with its merchant and amount; each of these names
     * its code (qrCode), which the order brings back; any other text is no payment code (AE15115999000334, which the scanner shows as text to copy).
     */
    static JSONObject codecDecode(Call call) {
        Store.User user = call.requireUser();
        if (!user.userId.equals(call.str("userId"))) {
            return Call.fail("AE15015999000003", "The decode request is not valid.");
        }
        String code = call.params().getString("originalCode");
        PaymentLink merchant;
        boolean receiveCode;
        boolean portalLogin;
        String amount;
        String linkId;
        JSONObject crossBorder;
        JSONObject dynamic;
        synchronized (PaymentOps.class) {
            dynamic = code == null ? null : state(call.store()).dynamicQrs.get(code);
            crossBorder = code == null ? null : state(call.store()).crossBorderQrs.get(code);
            linkId = code == null ? null : state(call.store()).onlineCodes.get(code);
            merchant = code == null ? null : state(call.store()).merchantQrs.get(code);
            portalLogin = code != null && state(call.store()).qrLogins.containsKey(code);
            receiveCode = code != null && state(call.store()).receiveCodes.containsKey(code);
            amount = code == null ? null : state(call.store()).receiveAmounts.get(code);
        }
        if (receiveCode && amount != null) {
            // A code made with an amount (cents) asks the payer for it, in ringgit.
            return Call.ok().fluentPut("bizType", "DNW_QR_DYNAMIC_P2P").fluentPut("outBizNo", "D" + Store.randomHex(8))
                    .fluentPut("extendInfo", new JSONObject(true).fluentPut("amount",
                            new java.math.BigDecimal(amount).movePointLeft(2).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString()));
        }
        if (crossBorder != null) {
            JSONObject info = new JSONObject(true);
            crossBorder.forEach((k, v) -> { if (!"validSeconds".equals(k)) info.put(k, v); });
            info.put("cacheKey", newRateQuote(call.store(), crossBorder.getString("exchangeRate"), crossBorder.getIntValue("validSeconds")));
            info.put("qrCode", code);
            String foreignAmount = crossBorder.getString("foreignAmount");
            if (foreignAmount != null) {
                info.put("amount", new java.math.BigDecimal(foreignAmount).multiply(crossBorder.getBigDecimal("exchangeRate"))
                        .setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            }
            return Call.ok().fluentPut("bizType", foreignAmount == null ? "DNW_QR_CB" : "DNW_QR_DYNAMIC_CB")
                    .fluentPut("outBizNo", "D" + Store.randomHex(8)).fluentPut("extendInfo", info);
        }
        if (dynamic != null) {
            return Call.ok().fluentPut("bizType", "DNW_QR_DYNAMIC").fluentPut("outBizNo", "D" + Store.randomHex(8))
                    .fluentPut("extendInfo", new JSONObject(true).fluentPut("qrCode", code).fluentPutAll(dynamic));
        }
        if (portalLogin) {
            return Call.ok().fluentPut("bizType", "BIZ_DYNAMIC_QR_LOGIN").fluentPut("outBizNo", "D" + Store.randomHex(8))
                    .fluentPut("extendInfo", new JSONObject(true).fluentPut("qrlId", code));
        }
        if (linkId != null) {
            return Call.ok().fluentPut("bizType", "MY_AQC_ORDERCODE").fluentPut("outBizNo", "D" + Store.randomHex(8))
                    .fluentPut("uri", "tngdwallet://client/dl/paymentlink/" + linkId);
        }
        if (receiveCode) {
            return Call.ok().fluentPut("bizType", "DNW_QR_P2P").fluentPut("outBizNo", "D" + Store.randomHex(8));
        }
        if (code != null && code.matches("(?i)https?://\\S+")) {
            return Call.ok().fluentPut("bizType", "REDIRECT_EXTERNAL_BROWSER").fluentPut("uri", code)
                    .fluentPut("outBizNo", "D" + Store.randomHex(8));
        }
        if (merchant == null) {
            return Call.fail("AE15115999000334", "The code is not a payment code.");
        }
        return Call.ok().fluentPut("bizType", "DNW_QR_TNGD")
                .fluentPut("outBizNo", "D" + Store.randomHex(8))
                .fluentPut("extendInfo", new JSONObject(true)
                        .fluentPut("merchantId", merchant.merchantId)
                        .fluentPut("merchantName", merchant.merchantName)
                        .fluentPut("outletName", merchant.outletName)
                        .fluentPut("qrCode", merchant.qrCode));
    }

    /** A merchant's BlueTap tag: the link it holds stands for the merchant's static code. */
    public static synchronized void newBlueTapTag(Store store, String nfcLink, String qrCode) {
        state(store).tags.put(nfcLink, qrCode);
    }

    /** The code a tapped BlueTap tag's link stands for, which the app then decodes as scanned. */
    static JSONObject nfcTokenDecode(Call call) {
        Store.User user = call.requireUser();
        String code;
        synchronized (PaymentOps.class) {
            code = state(call.store()).tags.get(call.str("nfcLink"));
        }
        if (code == null || !user.userId.equals(call.str("userId")) || !"BLUETAP".equals(call.str("tokenType"))) {
            return Call.fail("AE15015999000003", "The tag is not valid.");
        }
        PaymentLink merchant;
        synchronized (PaymentOps.class) {
            merchant = state(call.store()).merchantQrs.get(code);
        }
        return Call.ok().fluentPut("bizType", merchant == null ? null : "DNW_QR_TNGD").fluentPut("codeValue", code);
    }

    /** The rate a decoded cross-border QR quoted (ringgit per unit of its currency), while it holds. */
    static final class RateQuote {
        final java.math.BigDecimal rate;
        final long expiresAt;

        RateQuote(java.math.BigDecimal rate, long expiresAt) {
            this.rate = rate;
            this.expiresAt = expiresAt;
        }
    }

    /** Quotes a rate for the given seconds; the key a cross-border QR's decode carries (cacheKey). */
    public static synchronized String newRateQuote(Store store, String rate, int validSeconds) {
        String key = "CK" + Store.randomHex(10);
        state(store).quotes.put(key, new RateQuote(new java.math.BigDecimal(rate),
                System.currentTimeMillis() + validSeconds * 1000L));
        return key;
    }

    /**
     * The ringgit, in cents, a foreign amount comes to at the quoted rate (cacheKey); an unknown or
     * expired quote is ME001024, which the app shows as an expired rate.
     */
    static JSONObject currencyConvert(Call call) {
        call.requireUser();
        RateQuote quote;
        synchronized (PaymentOps.class) {
            quote = state(call.store()).quotes.get(call.str("cacheKey"));
        }
        if (quote == null || quote.expiresAt < System.currentTimeMillis()) {
            return Call.fail("ME001024", "The rate has expired.");
        }
        java.math.BigDecimal foreign;
        try {
            foreign = new java.math.BigDecimal(call.str("foreignAmount"));
        } catch (RuntimeException e) {
            return Call.fail("AE15015999000003", "The amount is not valid.");
        }
        long cents = foreign.multiply(quote.rate).movePointRight(2)
                .setScale(0, java.math.RoundingMode.HALF_UP).longValueExact();
        return Call.ok().fluentPut("localAmount", String.valueOf(cents));
    }

    /** An order a user made to pay a merchant whose static code they scanned. */
    public static final class MerchantOrder {
        public final String acquirementId = "A" + Store.randomHex(12);
        public final String cashierOrderId = "C" + Store.randomHex(12);
        final String sign = Store.randomHex(16);
        final String timeStamp = String.valueOf(System.currentTimeMillis());
        public final String userId;
        public final PaymentLink merchant;
        public final long cents;
        public final String merchantOrderId;
        final String paymentDetails;
        /** Whether the payer confirms it with the PIN at the cashier (a pending pay-code charge). */
        boolean pinToPay;
        /** A cross-border order's amount in the merchant's currency and its rate (ringgit per unit); null for a local one. */
        JSONObject foreignAmount;
        String exchangeRate;
        /** The business context the order's result carries back (its type, an overseas charge's amounts). */
        String bizContext;
        public Store.Txn txn;

        MerchantOrder(String userId, PaymentLink merchant, long cents, String merchantOrderId, String paymentDetails) {
            this.userId = userId;
            this.merchant = merchant;
            this.cents = cents;
            this.merchantOrderId = merchantOrderId;
            this.paymentDetails = paymentDetails;
        }
    }

    /**
     * A static-code order of the signed-in user to a known merchant, for the amount in cents
     * (orderInfo.amount); it answers the signature and time stamp cashier main must bring back.
     */
    static JSONObject createOrder(Call call) {
        Store.User user = call.requireUser();
        JSONObject info = call.params().getJSONObject("orderInfo");
        long cents;
        try {
            cents = Long.parseLong(info == null ? "" : info.getString("amount"));
        } catch (NumberFormatException e) {
            cents = 0;
        }
        if (!user.userId.equals(call.str("userId")) || cents < 1) {
            return Call.ablFail("AE15015999000003", "The order is not valid.");
        }
        MerchantOrder order;
        synchronized (PaymentOps.class) {
            PaymentLink merchant = null;
            for (PaymentLink qr : state(call.store()).merchantQrs.values()) {
                if (qr.merchantId.equals(call.str("merchantId"))) merchant = qr;
            }
            if (merchant == null) {
                return Call.ablFail("AE15015999000004", "The merchant is unknown.");
            }
            order = new MerchantOrder(user.userId, merchant, cents, info.getString("merchantOrderId"),
                    info.getString("paymentDetails"));
            state(call.store()).orders.put(order.acquirementId, order);
        }
        return Call.abl().fluentPut("orderResult", new JSONObject(true)
                .fluentPut("acquirementId", order.acquirementId)
                .fluentPut("checkoutTimeStamp", order.timeStamp)
                .fluentPut("checkoutSignature", order.sign)
                .fluentPut("merchantOrderId", order.merchantOrderId)
                .fluentPut("extendInfo", new JSONObject(true)
                        .fluentPut("aPlusMerchantId", order.merchant.merchantId).toJSONString()));
    }

    /**
     * A DuitNow QR order of the signed-in user. A cross-border one's ringgit amount in cents
     * (orderInfo.amount) must be what the foreign amount (extendInfo.foreignAmount, in cents) comes
     * to at the rate the QR quoted (extendInfo.cacheKey), while the quote holds; one without a quote
     * is a merchant's dynamic code's (extendInfo.qrCode), for its amount. A dynamic code's order is
     * for the amount it asks; the order pays the merchant the QR names.
     */
    static JSONObject createDuitnowOrder(Call call) {
        Store.User user = call.requireUser();
        JSONObject info = call.params().getJSONObject("orderInfo");
        JSONObject ext = info == null ? null : info.getJSONObject("extendInfo");
        if (!user.userId.equals(call.str("userId")) || ext == null || call.str("merchantId") == null) {
            return Call.fail("AE15015999000003", "The order is not valid.");
        }
        MerchantOrder order;
        synchronized (PaymentOps.class) {
            String qrCode = ext.getString("qrCode");
            JSONObject dynamic = qrCode == null ? null : state(call.store()).dynamicQrs.get(qrCode);
            JSONObject crossBorder = qrCode == null ? null : state(call.store()).crossBorderQrs.get(qrCode);
            boolean quoted = ext.getString("cacheKey") != null && !ext.getString("cacheKey").isEmpty();
            RateQuote quote = state(call.store()).quotes.get(ext.getString("cacheKey"));
            if (quoted && (quote == null || quote.expiresAt < System.currentTimeMillis())) {
                return Call.fail("ME001024", "The rate has expired.");
            }
            if (!quoted && (dynamic == null || !dynamic.getString("merchantId").equals(call.str("merchantId")))) {
                return Call.fail("AE15015999000003", "The order is not valid.");
            }
            long cents;
            long local;
            long foreignCents = 0;
            try {
                cents = Long.parseLong(info.getString("amount"));
                foreignCents = quoted ? new java.math.BigDecimal(ext.getString("foreignAmount")).longValue() : 0;
                local = quoted ? new java.math.BigDecimal(ext.getString("foreignAmount")).multiply(quote.rate)
                        .setScale(0, java.math.RoundingMode.HALF_UP).longValueExact()
                        : new java.math.BigDecimal(dynamic.getString("amount")).movePointRight(2).longValueExact();
            } catch (RuntimeException e) {
                return Call.fail("AE15015999000003", "The amount is not valid.");
            }
            String asked = crossBorder == null ? null : crossBorder.getString("foreignAmount");
            if (cents < 1 || cents != local || (quoted && asked != null
                    && new java.math.BigDecimal(asked).movePointRight(2).compareTo(new java.math.BigDecimal(ext.getString("foreignAmount"))) != 0)) {
                return Call.fail("AE15015999000003", "The amount is not valid.");
            }
            order = new MerchantOrder(user.userId, new PaymentLink(null, call.str("merchantId"), ext.getString("merchantName"), "", null),
                    cents, info.getString("merchantOrderId"), info.getString("paymentDetails"));
            if (quoted) {
                order.foreignAmount = foreignMoney(foreignCents, ext.getString("foreignCurrency"));
                order.exchangeRate = quote.rate.toPlainString();
            }
            order.bizContext = ext.getString("bizContext");
            state(call.store()).orders.put(order.acquirementId, order);
        }
        return Call.ok().fluentPut("acquirementId", order.acquirementId)
                .fluentPut("checkoutTimeStamp", order.timeStamp)
                .fluentPut("checkoutSignature", order.sign)
                .fluentPut("merchantOrderId", order.merchantOrderId);
    }

    /**
     * Opens the cashier of an order (bizNo) signed as created, or of a pending pay-code charge by
     * its trade number (externalInfo's bizNo, as the TPA cashier sends it): its amount, the
     * merchant and the user's balance as the one channel, disabled when it is short of the amount.
     */
    static JSONObject cashierMain(Call call) {
        Store.User user = call.requireUser();
        MerchantOrder order = order(call, "bizNo");
        boolean valid = order != null && order.sign.equals(call.str("sign")) && order.timeStamp.equals(call.str("timeStamp"));
        if (order == null && !call.str("externalInfo").isEmpty()) {
            order = pendingChargeOrder(call.store(), JSONObject.parseObject(call.str("externalInfo")).getString("bizNo"));
            valid = order != null;
        }
        if (!valid || !order.userId.equals(user.userId)) {
            return Call.fail("AE15015999000005", "The order is not valid.");
        }
        return Call.ok().fluentPut("cashierOrderId", order.cashierOrderId)
                .fluentPut("attributes", attributes(order, user));
    }

    /** Pays an order from the user's balance, once; one the payer confirms with the PIN needs its payment token. */
    static JSONObject cashierPay(Call call) {
        Store.User user = call.requireUser();
        MerchantOrder order = order(call, "cashierOrderId");
        if (order == null || !order.userId.equals(user.userId) || !"BALANCE".equals(call.str("channelIndex"))) {
            return Call.fail("AE15015999000005", "The order is not valid.");
        }
        JSONObject ext = call.params().getJSONObject("extParams");
        String token = ext == null ? null : ext.getString("pwd_verify_token");
        synchronized (PaymentOps.class) {
            if (order.txn == null) {
                if (order.pinToPay && (token == null || !user.userId.equals(state(call.store()).tokens.remove(token)))) {
                    return Call.fail("AE15101858018113", "The verification did not pass.");
                }
                if (user.balanceCents() < order.cents) {
                    return Call.fail("AE15115999000010", "Your balance is not enough.");
                }
                order.txn = call.store().post(user, -order.cents, "PAY", order.merchant.merchantName);
            }
        }
        return Call.ok().fluentPut("cashierOrderId", order.cashierOrderId);
    }

    /**
     * Whether an order is paid: its receipt once it is (merchant, amount, the merchant's order
     * number, the wallet reference, time, a cross-border order's foreign amount and rate, and the
     * business context the order was made with); still processing while its merchant's acquirer
     * has not confirmed it.
     */
    static JSONObject cashierPayQuery(Call call) {
        Store.User user = call.requireUser();
        MerchantOrder order = order(call, "cashierOrderId");
        if (order == null || !order.userId.equals(user.userId)) {
            return Call.fail("AE15015999000005", "The order is not valid.");
        }
        JSONObject attributes = attributes(order, user);
        if (order.txn == null) {
            return Call.fail("AE15115999000011", "The order is not paid.").fluentPut("attributes", attributes.fluentPut("processingStatus", "fail"));
        }
        synchronized (PaymentOps.class) {
            if (state(call.store()).unconfirmed.contains(order.merchant.merchantId)) {
                return Call.ok().fluentPut("cashierOrderId", order.cashierOrderId)
                        .fluentPut("attributes", attributes.fluentPut("processingStatus", "processing")
                                .fluentPut("totalAmount", Call.money(order.cents)));
            }
        }
        return Call.ok().fluentPut("cashierOrderId", order.cashierOrderId).fluentPut("attributes", attributes
                .fluentPut("processingStatus", "success")
                .fluentPut("totalAmount", Call.money(order.cents))
                .fluentPut("assetOrderId", order.txn.id)
                .fluentPut("ewalletNo", order.txn.id)
                .fluentPut("merchantNo", order.merchantOrderId)
                .fluentPut("foreignAmount", order.foreignAmount)
                .fluentPut("exchangeRate", order.exchangeRate)
                .fluentPut("bizContext", order.bizContext)
                .fluentPut("paidTime", order.txn.time)
                .fluentPut("bizNos", new JSONArray().fluentAdd(order.acquirementId))
                .fluentPut("paymentDetails", order.paymentDetails));
    }

    /** An amount, in cents, in a foreign currency (its code). */
    private static JSONObject foreignMoney(long cents, String currency) {
        return new JSONObject(true).fluentPut("amount", Store.ringgit(cents)).fluentPut("cent", cents)
                .fluentPut("currency", currency).fluentPut("currencyCode", currency);
    }

    /** A cashier order another area opens (a gift card, a trader's bill), paid like a merchant order. */
    static synchronized MerchantOrder openOrder(Store store, Store.User user, String merchantId, String merchantName, long cents) {
        MerchantOrder order = new MerchantOrder(user.userId, new PaymentLink(null, merchantId, merchantName, "", null), cents, null, null);
        state(store).orders.put(order.acquirementId, order);
        return order;
    }

    /** The payment of the order with this acquirement id (the bizNo its receipt gives), or null while it is unpaid. */
    static synchronized Store.Txn orderPayment(Store store, String acquirementId) {
        MerchantOrder order = state(store).orders.get(acquirementId);
        return order == null ? null : order.txn;
    }

    private static synchronized MerchantOrder pendingChargeOrder(Store store, String tradeNo) {
        for (Charge charge : state(store).charges) {
            if (charge.order != null && charge.tradeNo.equals(tradeNo)) return charge.order;
        }
        return null;
    }

    private static synchronized MerchantOrder order(Call call, String key) {
        String id = call.str(key);
        for (MerchantOrder order : state(call.store()).orders.values()) {
            if (order.acquirementId.equals(id) || order.cashierOrderId.equals(id)) return order;
        }
        return null;
    }

    /**
     * The balance channel is disabled, with its reason (the channel's disableInfoView), when short of
     * the amount; else an unpaid order the payer confirms with the PIN asks for it (riskChallengeView).
     */
    private static JSONObject attributes(MerchantOrder order, Store.User user) {
        boolean shortOfAmount = order.txn == null && user.balanceCents() < order.cents;
        JSONObject balance = new JSONObject(true)
                .fluentPut("channelIndex", "BALANCE").fluentPut("channelType", "BALANCE").fluentPut("payToolType", "BALANCE")
                .fluentPut("name", "eWallet Balance").fluentPut("disable", shortOfAmount)
                .fluentPut("payAmount", Call.money(order.cents))
                .fluentPut("availableAmount", Call.money(user.balanceCents()));
        if (shortOfAmount) {
            balance.put("disableInfoView", new JSONObject(true).fluentPut("disableCode", "BALANCE_NOT_ENOUGH")
                    .fluentPut("disableReason", "Your balance is not enough."));
        } else if (order.pinToPay && order.txn == null) {
            balance.put("riskChallengeView", new JSONObject(true).fluentPut("result", "VERIFICATION")
                    .fluentPut("verificationMethod", "password"));
        }
        return new JSONObject(true).fluentPut("merchantName", order.merchant.merchantName)
                .fluentPut("business_no", order.acquirementId)
                .fluentPut("merchantId", order.merchant.merchantId)
                .fluentPut("orderAmount", Call.money(order.cents))
                .fluentPut("channels", new JSONArray().fluentAdd(balance));
    }

    /**
     * A money packet a merchant gives the payer of one of its payments (transactionId): claimed
     * once, by that payer, into the balance.
     */
    public static final class MoneyPacket {
        public final String activityId = "MMP" + Store.randomHex(8);
        public final String transactionId;
        public final String merchantId;
        public final String merchantName;
        public final String userId;
        public final long cents;
        public final String wish;
        String participantId;
        Store.Txn txn;

        MoneyPacket(String transactionId, String merchantId, String merchantName, String userId, long cents, String wish) {
            this.transactionId = transactionId;
            this.merchantId = merchantId;
            this.merchantName = merchantName;
            this.userId = userId;
            this.cents = cents;
            this.wish = wish;
        }
    }

    /** A merchant's packet for the payer of a payment. */
    public static synchronized MoneyPacket newMoneyPacket(Store store, String transactionId, String merchantId,
                                                          String merchantName, Store.User payer, long cents, String wish) {
        MoneyPacket packet = new MoneyPacket(transactionId, merchantId, merchantName, payer.userId, cents, wish);
        state(store).packets.put(transactionId, packet);
        return packet;
    }

    /** The signed-in user's unclaimed packet of a payment to the merchant named, or null. */
    private static synchronized MoneyPacket packet(Call call) {
        Store.User user = call.requireUser();
        MoneyPacket packet = state(call.store()).packets.get(call.str("transactionId"));
        if (packet == null || !packet.userId.equals(user.userId) || !user.userId.equals(call.str("userId"))
                || !packet.merchantId.equals(call.str("merchantId"))) {
            return null;
        }
        return packet;
    }

    /** Whether the payment brought the user a packet still to open: the merchant who gives it. */
    static JSONObject mmpPreClaim(Call call) {
        MoneyPacket packet = packet(call);
        if (packet == null || packet.participantId != null) {
            return Call.fail("AE15115999000601", "No money packet to claim.");
        }
        return Call.ok().fluentPut("merchantName", packet.merchantName);
    }

    /** Opens the packet: its amount goes into the user's balance, once. */
    static JSONObject mmpClaim(Call call) {
        MoneyPacket packet = packet(call);
        if (packet == null || packet.participantId != null) {
            return Call.fail("AE15115999000601", "No money packet to claim.");
        }
        synchronized (PaymentOps.class) {
            packet.txn = call.store().post(call.requireUser(), packet.cents, "MMP", packet.merchantName);
            packet.participantId = "P" + Store.randomHex(10);
        }
        return Call.ok().fluentPut("activityParticipantId", packet.participantId);
    }

    /** What the user's claim (activityParticipantId) brought. */
    static JSONObject mmpClaimQuery(Call call) {
        Store.User user = call.requireUser();
        String id = call.str("activityParticipantId");
        MoneyPacket found = null;
        synchronized (PaymentOps.class) {
            for (MoneyPacket packet : state(call.store()).packets.values()) {
                if (id != null && id.equals(packet.participantId) && packet.userId.equals(user.userId)) found = packet;
            }
        }
        if (found == null) {
            return Call.fail("AE15115999000602", "The claim is unknown.");
        }
        return Call.ok().fluentPut("activityId", found.activityId).fluentPut("amount", Call.money(found.cents))
                .fluentPut("createTime", String.valueOf(found.txn.time)).fluentPut("merchantName", found.merchantName)
                .fluentPut("participantStatus", "SUCCESS").fluentPut("participantType", "MERCHANT")
                .fluentPut("senderUserId", found.merchantId).fluentPut("wishMessage", found.wish);
    }

    /** A merchant's payment link: whom it pays and the QR code the payment is made with. */
    public static final class PaymentLink {
        public final String paymentLinkId;
        public final String merchantId;
        public final String merchantName;
        public final String outletName;
        public final String qrCode;

        PaymentLink(String paymentLinkId, String merchantId, String merchantName, String outletName, String qrCode) {
            this.paymentLinkId = paymentLinkId;
            this.merchantId = merchantId;
            this.merchantName = merchantName;
            this.outletName = outletName;
            this.qrCode = qrCode;
        }
    }

    /** A link a merchant made (outletName may be empty); its id is what the link URL ends with. */
    public static synchronized PaymentLink newPaymentLink(Store store, String merchantId, String merchantName,
                                                          String outletName, String qrCode) {
        PaymentLink link = new PaymentLink("PL" + Store.randomHex(8), merchantId, merchantName, outletName, qrCode);
        state(store).links.put(link.paymentLinkId, link);
        return link;
    }

    /**
     * The online code of a link: the last segment (24 letters and digits) of its address
     * https://qr.walletpay.example/a/{code}, which the app's qr route has decoded.
     */
    public static synchronized String newOnlineCode(Store store, PaymentLink link) {
        String code = Store.randomHex(12);
        state(store).onlineCodes.put(code, link.paymentLinkId);
        return code;
    }

    /** The merchant, outlet and QR code of the link the signed-in user opened. */
    static JSONObject paymentLinkQuery(Call call) {
        call.requireUser();
        PaymentLink link;
        synchronized (PaymentOps.class) {
            link = state(call.store()).links.get(call.str("paymentLinkId"));
        }
        if (link == null) {
            return Call.fail("AE15015999000004", "The payment link is invalid or has expired.");
        }
        return Call.ok().fluentPut("merchantId", link.merchantId).fluentPut("merchantName", link.merchantName)
                .fluentPut("outletName", link.outletName).fluentPut("qrCode", link.qrCode);
    }

    /**
     * A login another device's portal page asked for: it shows a QR code whose decoded extendInfo
     * carries {@code qrlId}, and waits until a signed-in wallet user approves it in time.
     */
    public static final class QrLogin {
        public final String qrlId;
        public final long expiresAt;
        public String approvedBy;

        QrLogin(String qrlId, long expiresAt) {
            this.qrlId = qrlId;
            this.expiresAt = expiresAt;
        }
    }

    /** A portal's pending login, valid for the given seconds. */
    public static synchronized QrLogin newQrLogin(Store store, int validSeconds) {
        QrLogin login = new QrLogin("QRL" + Store.randomHex(8), System.currentTimeMillis() + validSeconds * 1000L);
        state(store).qrLogins.put(login.qrlId, login);
        return login;
    }

    /**
     * Approves the portal login the scanned code names, for the calling user (the request's userId
     * must be theirs): SUCCESS once, EXPIRED when its time is up or it was already used.
     */
    static JSONObject qrLoginAuth(Call call) {
        Store.User user = call.requireUser();
        if (!"USER_LOGIN_PORTAL".equals(call.str("sceneType")) || !user.userId.equals(call.str("userId"))) {
            return Call.fail("AE15015999000003", "The login request is not valid.");
        }
        JSONObject extendInfo;
        try {
            extendInfo = JSONObject.parseObject(call.str("extendInfo"));
        } catch (RuntimeException e) {
            extendInfo = null;
        }
        String qrlId = extendInfo == null ? null : extendInfo.getString("qrlId");
        synchronized (PaymentOps.class) {
            QrLogin login = qrlId == null ? null : state(call.store()).qrLogins.get(qrlId);
            if (login == null) {
                return Call.fail("AE15015999000003", "No such login request.");
            }
            if (login.approvedBy != null || System.currentTimeMillis() > login.expiresAt) {
                return Call.ok().fluentPut("statusCode", "EXPIRED");
            }
            login.approvedBy = user.userId;
        }
        return Call.ok().fluentPut("statusCode", "SUCCESS");
    }

    /** What a user shares with mini programs and A+ partners; tests fill it per user. */
    public static final class OpenProfile {
        public String avatarUrl = "";
        public String gender = "";
        public String city = "";
        public String province = "";
        public String countryCode = "";
    }

    /** An auth code the wallet gave a merchant client for a user and the scopes granted. */
    public static final class AuthGrant {
        public final String authCode;
        public final String userId;
        public final String clientId;
        public final List<String> scopes;
        public final long expiresAt;

        AuthGrant(String authCode, String userId, String clientId, List<String> scopes, long expiresAt) {
            this.authCode = authCode;
            this.userId = userId;
            this.clientId = clientId;
            this.scopes = scopes;
            this.expiresAt = expiresAt;
        }
    }

    static final long AUTH_CODE_SECONDS = 300;

    public static synchronized OpenProfile openProfile(Store store, Store.User user) {
        return state(store).profiles.computeIfAbsent(user.userId, k -> new OpenProfile());
    }

    /** The auth codes given so far, in order. */
    public static synchronized List<AuthGrant> grants(Store store) {
        return new ArrayList<>(state(store).grants);
    }

    /** The calling user's open profile, with the name the wallet holds as nickname. */
    static JSONObject openUserInfo(Call call) {
        Store.User user = call.requireUser();
        OpenProfile profile = openProfile(call.store(), user);
        return Call.ok().fluentPut("nickName", user.name)
                .fluentPut("avatarUrl", profile.avatarUrl)
                .fluentPut("gender", profile.gender)
                .fluentPut("city", profile.city)
                .fluentPut("province", profile.province)
                .fluentPut("countryCode", profile.countryCode);
    }

    /**
     * A one-time auth code for the calling user and the client's scopes (authorization-code grant
     * only), valid five minutes; the client's request id and state come back with it.
     */
    static JSONObject applyAuthCode(Call call) {
        Store.User user = call.requireUser();
        String clientId = call.str("clientId");
        if (clientId.isEmpty()) {
            return Call.fail("PARAM_ILLEGAL", "clientId is required.");
        }
        if (!"AUTHORIZATION_CODE".equals(call.str("grantType"))) {
            return Call.fail("GRANT_TYPE_NOT_SUPPORTED", "Unsupported grant type.");
        }
        JSONArray scopes = call.params().getJSONArray("scopes");
        List<String> granted = new ArrayList<>();
        if (scopes != null) {
            for (Object scope : scopes) granted.add(String.valueOf(scope));
        }
        long expiresAt = System.currentTimeMillis() + AUTH_CODE_SECONDS * 1000L;
        AuthGrant grant = new AuthGrant("AC" + Store.randomHex(12), user.userId, clientId, granted, expiresAt);
        synchronized (PaymentOps.class) {
            state(call.store()).grants.add(grant);
        }
        JSONObject out = Call.ok().fluentPut("authCode", grant.authCode)
                .fluentPut("authCodeExpiryTime", Store.time(expiresAt))
                .fluentPut("extRequestId", call.str("extRequestId"));
        String redirectUrl = call.str("redirectUrl");
        if (!redirectUrl.isEmpty()) out.fluentPut("redirectUrl", redirectUrl);
        String state = call.str("state");
        if (!state.isEmpty()) out.fluentPut("state", state);
        return out;
    }

    /**
     * Whether the signed-in user must consent before a client (referenceClientId, else
     * authClientId) gets the scopes asked for: while any of them was never granted to it by the
     * user; the consent page's data names the client and the scopes still to grant.
     */
    static JSONObject consultAuthInfo(Call call) {
        Store.User user = call.requireUser();
        String clientId = call.str("referenceClientId").isEmpty() ? call.str("authClientId") : call.str("referenceClientId");
        if (clientId.isEmpty()) {
            return Call.fail("PARAM_ILLEGAL", "referenceClientId is required.");
        }
        JSONArray asked = call.params().getJSONArray("scopes");
        JSONArray toGrant = new JSONArray();
        synchronized (PaymentOps.class) {
            for (Object scope : asked == null ? new JSONArray() : asked) {
                boolean granted = state(call.store()).grants.stream().anyMatch(g -> g.userId.equals(user.userId)
                        && g.clientId.equals(clientId) && g.scopes.contains(String.valueOf(scope)));
                if (!granted) toGrant.add(String.valueOf(scope));
            }
        }
        return Call.ok().fluentPut("authRequired", !toGrant.isEmpty()).fluentPut("prepareData", new JSONObject(true)
                .fluentPut("referenceClientId", clientId).fluentPut("authClientId", call.str("authClientId"))
                .fluentPut("scopes", toGrant));
    }

    /** A one-time token for the verified PIN, named by the serial (business) number of a pay-code opening or a cashier order. */
    static JSONObject paymentToken(Call call) {
        Store.User user = call.requireUser();
        String pin = call.store().readPin(call.str("pin"));
        if (pin == null || !call.store().checkPin(user, pin)) {
            return Call.ablFail("22", "Incorrect PIN."); // the PIN pages read 22 as a wrong PIN
        }
        String token = "TK" + Long.toHexString(RANDOM.nextLong());
        synchronized (PaymentOps.class) {
            state(call.store()).tokens.put(token, user.userId);
        }
        return Call.abl().fluentPut("tokenId", token);
    }

    static JSONObject checkOpen(Call call) {
        Store.User user = call.requireUser();
        PayCode code = payCode(call.store(), user, tid(call));
        JSONObject extendInfo = new JSONObject(true)
                .fluentPut("businessNo", "BN" + user.userId + Long.toHexString(System.currentTimeMillis()));
        return Call.ok().fluentPut("openFlag", code.open)
                .fluentPut("publicKey", call.store().pinPublicKey())
                .fluentPut("extendInfo", extendInfo);
    }

    /** Opens pay code when the request carries a payment token of this user or the right password. */
    static JSONObject switchOn(Call call) {
        Store.User user = call.requireUser();
        JSONObject ext = call.params().getJSONObject("extParams");
        String token = ext == null ? null : ext.getString("tokenId");
        boolean verified;
        synchronized (PaymentOps.class) {
            verified = token != null && user.userId.equals(state(call.store()).tokens.remove(token));
        }
        String password = call.str("password");
        if (!verified && password != null && !password.isEmpty()) {
            String pin = call.store().readPin("enc:" + password);
            verified = pin != null && call.store().checkPin(user, pin);
        }
        if (!verified) {
            return Call.fail("AE15101858018113", "The verification did not pass.");
        }
        payCode(call.store(), user, tid(call)).open = true;
        return Call.ok();
    }

    static JSONObject switchOff(Call call) {
        Store.User user = call.requireUser();
        PayCode code = payCode(call.store(), user, tid(call));
        synchronized (PaymentOps.class) {
            code.open = false;
            code.seed = null;
            code.codeIndex = null;
        }
        return Call.ok();
    }

    /** A new OTP seed and code index for an open pay code. */
    static JSONObject init(Call call) {
        Store.User user = call.requireUser();
        PayCode code = payCode(call.store(), user, tid(call));
        if (!code.open) {
            return Call.fail("F2F_NOT_OPEN", "Pay code is not open on this device.");
        }
        byte[] seed = new byte[20];
        RANDOM.nextBytes(seed);
        synchronized (PaymentOps.class) {
            code.seed = seed;
            code.codeIndex = String.valueOf(state(call.store()).nextIndex++);
        }
        return Call.ok().fluentPut("otpSeed", encrypt(seed))
                .fluentPut("codeIndex", code.codeIndex)
                .fluentPut("interval", OTP_INTERVAL_SECONDS)
                .fluentPut("serverTime", System.currentTimeMillis());
    }

    /**
     * The user a scanned payment code belongs to, or null: the index must name an open pay code and
     * the six digits must be its TOTP now or one step either side.
     */
    public static synchronized String payerOf(Store store, String paymentCode, long timeMillis) {
        PayCode code = payCodeOf(store, paymentCode, timeMillis);
        return code == null ? null : code.userId;
    }

    /**
     * A merchant scans the code and charges it: the payer's balance pays the amount, or the charge
     * fails when the balance is short of it. A paid charge's details (extendInfo) give the time, the
     * wallet reference, the merchant's own order number and the method (the balance). Null when the
     * code names no one now.
     */
    public static synchronized Charge charge(Store store, String paymentCode, long cents, String merchantName) {
        PayCode code = payCodeOf(store, paymentCode, System.currentTimeMillis());
        if (code == null) return null;
        if (code.user.balanceCents() < cents) {
            Charge failed = new Charge("T" + Store.randomHex(12), paymentCode, code.userId, cents, merchantName, null, "AE15115999000010");
            state(store).charges.add(failed);
            return failed;
        }
        Store.Txn txn = store.post(code.user, -cents, "PAY", merchantName);
        Charge charge = new Charge(txn.id, paymentCode, code.userId, cents, merchantName, null, null);
        charge.extendInfo = new JSONObject(true).fluentPut("paidTime", String.valueOf(txn.time)).fluentPut("ewalletNo", txn.id)
                .fluentPut("merchantNo", "MO" + Store.randomHex(10)).fluentPut("payMethod", "BALANCE").toJSONString();
        state(store).charges.add(charge);
        return charge;
    }

    /**
     * A merchant's charge on the code that waits for the payer (pending): its trade number is an
     * order the payer's cashier opens and the payer confirms with the PIN. Null when the code names
     * no one now.
     */
    public static synchronized Charge chargePending(Store store, String paymentCode, long cents, String merchantName) {
        PayCode code = payCodeOf(store, paymentCode, System.currentTimeMillis());
        if (code == null) return null;
        MerchantOrder order = openOrder(store, code.user, "", merchantName, cents);
        order.pinToPay = true;
        Charge charge = new Charge(order.acquirementId, paymentCode, code.userId, cents, merchantName, order, null);
        state(store).charges.add(charge);
        return charge;
    }

    /**
     * An overseas (A+) merchant's charge on the code in its own currency: it waits for the payer
     * to see the rate (pending, AC_BSCANC_QR; extendInfo gives the amount in that currency and the
     * rate) and is paid at the payer's cashier by its trade number, [cents] ringgit from the
     * balance. Null when the code names no one now.
     */
    public static synchronized Charge chargeOverseas(Store store, String paymentCode, long cents, String merchantName,
                                                     String foreignAmount, String foreignCurrency, String formattedRate) {
        return chargeOverseas(store, paymentCode, cents, merchantName, foreignAmount, foreignCurrency, formattedRate, false);
    }

    /** As above; with [pinToPay] the payer's cashier asks for the PIN before it pays. */
    public static synchronized Charge chargeOverseas(Store store, String paymentCode, long cents, String merchantName,
                                                     String foreignAmount, String foreignCurrency, String formattedRate,
                                                     boolean pinToPay) {
        PayCode code = payCodeOf(store, paymentCode, System.currentTimeMillis());
        if (code == null) return null;
        MerchantOrder order = openOrder(store, code.user, "", merchantName, cents);
        order.pinToPay = pinToPay;
        Charge charge = new Charge(order.acquirementId, paymentCode, code.userId, cents, merchantName, order, null);
        charge.pendingReason = "AC_BSCANC_QR";
        charge.extendInfo = new JSONObject(true).fluentPut("isACLocalQRPayment", true)
                .fluentPut("foreignAmount", foreignAmount).fluentPut("foreignCurrency", foreignCurrency)
                .fluentPut("formattedExchangeRate", formattedRate).fluentPut("localCurrencySymbol", "RM").toJSONString();
        order.bizContext = charge.extendInfo;
        state(store).charges.add(charge);
        return charge;
    }

    /**
     * The charges not yet reported that were made with one of the given codes (or their last six
     * digits), for the calling user; each is reported once.
     */
    static JSONObject resultPageQuery(Call call) {
        Store.User user = call.requireUser();
        JSONArray bizNos = call.params().getJSONArray("bizNos");
        JSONArray models = new JSONArray();
        synchronized (PaymentOps.class) {
            for (Charge charge : state(call.store()).charges) {
                if (charge.reported || !charge.userId.equals(user.userId) || bizNos == null) continue;
                String suffix = charge.paymentCode.substring(charge.paymentCode.length() - 6);
                if (bizNos.contains(charge.paymentCode) || bizNos.contains(suffix)) {
                    charge.reported = true;
                    models.add(new JSONObject(true).fluentPut("tradeNo", charge.tradeNo)
                            .fluentPut("paymentCode", charge.paymentCode)
                            .fluentPut("amount", Store.ringgit(charge.cents))
                            .fluentPut("sellerName", charge.merchantName)
                            .fluentPut("productCode", "F2F_PAY")
                            .fluentPut("state", charge.reasonCode != null ? "failed" : charge.order == null ? "success" : "pending")
                            .fluentPut("stateReasonCode", charge.reasonCode != null ? charge.reasonCode : charge.pendingReason)
                            .fluentPut("extendInfo", charge.extendInfo));
                }
            }
        }
        return Call.ok().fluentPut("bizModelsJsonStr", models.toJSONString());
    }

    private static PayCode payCodeOf(Store store, String paymentCode, long timeMillis) {
        if (paymentCode == null || !paymentCode.matches("28\\d{16}")) return null;
        String index = String.valueOf(Long.parseLong(paymentCode.substring(2, 12)));
        String otp = paymentCode.substring(12);
        for (PayCode code : state(store).codes.values()) {
            if (!code.open || code.seed == null || !index.equals(code.codeIndex)) continue;
            long step = timeMillis / 1000L / OTP_INTERVAL_SECONDS;
            for (long s = step - 1; s <= step + 1; s++) {
                if (otp.equals(totp(code.seed, s))) return code;
            }
        }
        return null;
    }

    private static String tid(Call call) {
        String tid = call.str("tid");
        return tid == null ? "" : tid;
    }

    private static String encrypt(byte[] seed) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(OTP_AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(OTP_IV.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(seed));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String totp(byte[] seed, long step) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(seed, "HmacSHA1"));
            byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
            int o = h[h.length - 1] & 0x0f;
            int bin = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
            return String.format("%06d", bin % 1_000_000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
