// Stand-in for the app's backend gateway: adding money (top-up by saved or new card, the card checks
// around it, the recent cards) and reload PINs.
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * RPC operations, bodies as the app's classes in funding/reload/homeentry/model/rpc/ap (TopUpMain*,
 * TopUpPay*, QueryAdminFee*, RecentCardList*, CardOwnershipSetRequest, CardRecognizeRequest with
 * funding/reload/CardRecognizeResult, FundChannels), and the OpMp reload-PIN operations
 * (funding/reload/softpin/rpc ReloadPin*). Amounts are in cents. The saved cards are the ones
 * {@link ReloadOps.Cards} holds (their token is the channel index; one past its expiry month is
 * listed disabled, as expired); a new card is recognised by its
 * BIN, seeded with {@link Topups#addBin}; a new card of a BIN the issuer checks by 3DS
 * ({@link Topups#require3ds}) pays only once its issuer's page (not to be had) has the cardholder's
 * answer, given by {@link Topups#cardholderAnswer}; reload PINs are seeded with {@link Topups#addPin}. A paid
 * top-up adds its amount to the wallet balance; a credit card is charged an admin fee on top when
 * the user accepts it. Online banking (FPX, the OpMp com.abl.wallet.reload.* operations, bodies as
 * funding/reload/homeentry/model/rpc/abl): the banks a test adds ({@link Topups#addFpxBank}) are
 * listed with the channels; a reload opened at one waits for the bank's answer, which the bank's
 * page (not to be had) would report and tests give with {@link Topups#bankAnswer}.
 */
public final class FundingTopupOps implements Registry.Area {

    public static final String CODE_INVALID_CARD = "AE15115999000770";
    /** The disable code of a saved card past its expiry month. */
    public static final String CODE_CARD_EXPIRED = "AE13112168000964";
    public static final String CODE_UNKNOWN_ORDER = "TP01";
    public static final String CODE_OVER_LIMIT = "TP02";
    public static final String CODE_PIN_INVALID = "35";
    public static final String CODE_PIN_USED = "AR1";
    /** Where a 3DS card's challenge is posted: the issuer's page, which can't be had (it answers through cardholderAnswer). */
    public static final String THREE_DS_URL = "https://acs.issuer.invalid/challenge";
    /** Where the FPX form is posted: the bank's page, which can't be had (it answers through bankAnswer). */
    public static final String FPX_BANK_URL = "https://fpx.bank.invalid/pay";

    /** A card BIN the gateway recognises: brand (VISA, MASTERCARD), type (DEBIT, CREDIT), issuer. */
    public static final class Bin {
        final String brand;
        final String type;
        final String issuer;

        Bin(String brand, String type, String issuer) {
            this.brand = brand;
            this.type = type;
            this.issuer = issuer;
        }
    }

    /** A reload PIN: its value in cents, and whether it was used. */
    static final class Pin {
        final long cents;
        boolean used;

        Pin(long cents) {
            this.cents = cents;
        }
    }

    /** A top-up order opened by topup.main. */
    static final class Order {
        final String id;
        final String userId;
        final long amountCents;
        JSONObject channel;
        long feeCents;
        boolean bindCard;
        boolean paid;
        /** A 3DS card's payment, held until the issuer's page answers (null once settled or for other cards). */
        Runnable awaiting3ds;
        Boolean threeDsPassed;

        Order(String id, String userId, long amountCents) {
            this.id = id;
            this.userId = userId;
            this.amountCents = amountCents;
        }
    }

    /** An online-banking (FPX) reload: ACCEPTED until the bank answers PAYMENT_SUCCESS or PAYMENT_FAILED. */
    static final class FpxReload {
        final String refNo;
        final String userId;
        final String clientOrderId;
        final long amountCents;
        final String paymentId;
        final long time = System.currentTimeMillis();
        String status = "ACCEPTED";
        String errorDesc;

        FpxReload(String refNo, String userId, String clientOrderId, long amountCents, String paymentId) {
            this.refNo = refNo;
            this.userId = userId;
            this.clientOrderId = clientOrderId;
            this.amountCents = amountCents;
            this.paymentId = paymentId;
        }
    }

    /** The top-up state of one store. */
    public static final class Topups {
        /** Admin fee on credit-card and reload-PIN (transferable) reloads, in percent. */
        public int feeRatePercent = 1;
        /** Reload PINs below this value are not offered the transferable option. */
        public long minPinConversionCents = 1000;
        private final Map<String, Bin> bins = new HashMap<>();
        /** BINs whose issuer asks the cardholder to confirm a payment on its 3DS page. */
        private final java.util.Set<String> threeDsBins = new java.util.HashSet<>();
        private final Map<String, Pin> pins = new HashMap<>();
        private final Map<String, Order> orders = new HashMap<>();
        /** Per user, the card tokens last reloaded with, latest first. */
        private final Map<String, List<String>> recent = new HashMap<>();
        /** Card token to whether the user said the card is theirs. */
        private final Map<String, Boolean> ownership = new LinkedHashMap<>();
        /** FPX banks offered: channelType (as NativeBankModel names them) to the bank's payment id. */
        private final Map<String, String> fpxBanks = new LinkedHashMap<>();
        private final Map<String, FpxReload> fpxReloads = new HashMap<>();
        private Store store;
        private int next = 1;

        public synchronized void addFpxBank(String channelType, String paymentId) {
            fpxBanks.put(channelType, paymentId);
        }

        /**
         * The bank's answer to an FPX reload the user approved (paid) or declined on its page: a
         * paid one adds its amount to the wallet balance.
         */
        public synchronized void bankAnswer(String refNo, boolean paid) {
            FpxReload reload = fpxReloads.get(refNo);
            if (reload == null || !"ACCEPTED".equals(reload.status)) {
                throw new IllegalStateException("no FPX reload waiting as " + refNo);
            }
            if (paid) {
                store.post(store.userById(reload.userId), reload.amountCents, "RELOAD", "reload by FPX, bank " + reload.paymentId);
                reload.status = "PAYMENT_SUCCESS";
            } else {
                reload.status = "PAYMENT_FAILED";
                reload.errorDesc = "The bank declined the payment.";
            }
        }

        /** The FPX reload the user opened last, or null. */
        public synchronized String lastFpxRefNo(Store.User user) {
            String last = null;
            for (FpxReload reload : fpxReloads.values()) {
                if (reload.userId.equals(user.userId) && (last == null || reload.refNo.compareTo(last) > 0)) {
                    last = reload.refNo;
                }
            }
            return last;
        }

        public synchronized void addBin(String bin, String brand, String type, String issuer) {
            bins.put(bin, new Bin(brand, type, issuer));
        }

        /** The issuer of this BIN asks for 3DS: a new card's payment waits for {@link #cardholderAnswer}. */
        public synchronized void require3ds(String bin) {
            threeDsBins.add(bin);
        }

        /** The issuer's 3DS page's answer for a top-up order: confirmed by the cardholder or not. */
        public synchronized void cardholderAnswer(String cashierOrderId, boolean passed) {
            Order order = orders.get(cashierOrderId);
            if (order == null || order.awaiting3ds == null) {
                throw new IllegalStateException("no payment waiting for 3DS as " + cashierOrderId);
            }
            order.threeDsPassed = passed;
        }

        synchronized boolean asks3ds(String cardNo) {
            for (String bin : threeDsBins) {
                if (cardNo.startsWith(bin)) {
                    return true;
                }
            }
            return false;
        }

        public synchronized void addPin(String pin, long cents) {
            pins.put(pin, new Pin(cents));
        }

        public synchronized Boolean ownership(String tokenId) {
            return ownership.get(tokenId);
        }

        synchronized Bin bin(String cardNo) {
            for (int len = Math.min(8, cardNo.length()); len >= 6; len--) {
                Bin bin = bins.get(cardNo.substring(0, len));
                if (bin != null) {
                    return bin;
                }
            }
            return null;
        }
    }

    private static final Map<Store, Topups> TOPUPS = new WeakHashMap<>();

    public static synchronized Topups of(Store store) {
        Topups topups = TOPUPS.computeIfAbsent(store, s -> new Topups());
        topups.store = store;
        return topups;
    }

    @Override
    public void register(Registry registry) {
        registry.rpc("sellania.mobilewallet.topup.main", FundingTopupOps::main)
                .rpc("sellania.mobilewallet.fee.consult", FundingTopupOps::feeConsult)
                .rpc("sellania.mobilewallet.topup.pay", FundingTopupOps::pay)
                .rpc("sellania.mobilewallet.topup.pay.query", FundingTopupOps::payQuery)
                .rpc("ap.tngdwallet.basics.recentCardList.query", FundingTopupOps::recentCards)
                .rpc("ap.mobilewallet.cashier.card.list", FundingTopupOps::cardList)
                .rpc("ap.mobilewallet.card.recognize", FundingTopupOps::recognize)
                .rpc("ap.mobilewallet.cardownership.set", FundingTopupOps::setOwnership)
                .opmp("com.abl.wallet.topup.pin.consult", FundingTopupOps::pinConsult)
                .opmp("com.abl.wallet.topup.pin", FundingTopupOps::pinReload)
                .opmp("com.abl.wallet.reload.moto", FundingTopupOps::ablPay)
                .opmp("com.abl.wallet.reload.query", FundingTopupOps::ablQuery)
                .opmp("com.abl.wallet.reload.cancel", FundingTopupOps::ablCancel);
    }

    private static String channelType(String type, String brand) {
        return type + "_CARD_" + brand;
    }

    /**
     * A saved card as the app's FundChannels reads it: its token is both the channel a reload pays
     * and a card delete names (channelIndex) and the token auto reload is set with (chargeIndex).
     */
    private static JSONObject savedCardChannel(Store store, Store.User user, ReloadOps.Card card) {
        boolean credit = "CREDIT".equals(card.cardType);
        boolean expired = card.expiry != null && card.expiry.isBefore(java.time.YearMonth.now());
        ReloadOps.AutoReload ar = ReloadOps.cards(store).autoReload(user);
        return new JSONObject(true)
                .fluentPut("channelIndex", card.tokenId)
                .fluentPut("chargeIndex", card.tokenId)
                .fluentPut("topupPay", true)
                .fluentPut("payToolType", "SAVED_CARD")
                .fluentPut("channelType", channelType(card.cardType, card.brand))
                .fluentPut("payBrand", card.brand)
                .fluentPut("name", card.last4)
                .fluentPut("description", card.last4)
                .fluentPut("instName", card.issuerBank)
                .fluentPut("countryIssuer", "MYS")
                .fluentPut("disable", expired)
                .fluentPut("disableCode", expired ? CODE_CARD_EXPIRED : null)
                .fluentPut("extendInfo", new JSONObject(true)
                        .fluentPut("requireAdminFee", credit ? "1" : "0")
                        .fluentPut("availableForAr", "true")
                        .fluentPut("inUsedForAr", String.valueOf(ar != null && card.tokenId.equals(ar.tokenId))));
    }

    private static JSONObject newCardChannel(String type, List<String> brands) {
        return new JSONObject(true)
                .fluentPut("channelIndex", type + "_CARD")
                .fluentPut("payToolType", "NEW_CARD")
                .fluentPut("channelType", channelType(type, "NEW"))
                .fluentPut("payBrands", new JSONArray(new ArrayList<>(brands)));
    }

    private static List<ReloadOps.Card> savedCards(Store store, Store.User user) {
        return ReloadOps.cards(store).all(user);
    }

    /** The amount in cents the request names, or -1. */
    private static long cents(String text) {
        try {
            return text == null || text.isEmpty() ? -1 : Math.round(Double.parseDouble(text.trim()));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Opens an order for the amount in externalInfo and lists the user's channels for it. */
    static JSONObject main(Call call) {
        Store.User user = call.requireUser();
        JSONObject info = JSONObject.parseObject(call.str("externalInfo").isEmpty() ? "{}" : call.str("externalInfo"));
        long amount = cents(info.getString("amount"));
        ReloadOps.Config config = ReloadOps.cards(call.store()).config;
        if (amount <= 0) {
            return Call.fail(CODE_OVER_LIMIT, "Enter an amount to reload.");
        }
        if (user.balanceCents() + amount > config.walletLimit) {
            return Call.fail(CODE_OVER_LIMIT, "This reload would take your balance over RM" + config.walletLimit / 100 + ".");
        }
        Topups topups = of(call.store());
        JSONArray channels = new JSONArray();
        for (ReloadOps.Card card : savedCards(call.store(), user)) {
            channels.add(savedCardChannel(call.store(), user, card));
        }
        for (String type : config.cardTypes) {
            channels.add(newCardChannel(type, config.cardBrands));
        }
        Order order;
        synchronized (topups) {
            for (Map.Entry<String, String> bank : topups.fpxBanks.entrySet()) {
                channels.add(new JSONObject(true)
                        .fluentPut("channelIndex", bank.getKey())
                        .fluentPut("payToolType", "NET_BANKING")
                        .fluentPut("channelType", bank.getKey())
                        .fluentPut("extendInfo", new JSONObject(true).fluentPut("localPaymentId", bank.getValue())));
            }
            order = new Order("CO" + (100000 + topups.next++), user.userId, amount);
            topups.orders.put(order.id, order);
        }
        return Call.ok().fluentPut("cashierOrderId", order.id)
                .fluentPut("attributes", new JSONObject(true).fluentPut("channels", channels));
    }

    private static Order order(Call call, Store.User user) {
        Topups topups = of(call.store());
        synchronized (topups) {
            Order order = topups.orders.get(call.str("cashierOrderId"));
            return order != null && order.userId.equals(user.userId) ? order : null;
        }
    }

    /** Whether the channel (a saved card's token or a new-card BIN) is a credit card. */
    private static boolean isCredit(Call call, Store.User user, String channelIndex, String cardBin) {
        ReloadOps.Card card = ReloadOps.cards(call.store()).find(user, channelIndex);
        if (card != null) {
            return "CREDIT".equals(card.cardType);
        }
        Bin bin = cardBin.isEmpty() ? null : of(call.store()).bin(cardBin);
        return bin != null ? "CREDIT".equals(bin.type) : channelIndex.startsWith("CREDIT");
    }

    private static long fee(Topups topups, long amount) {
        return Math.round(amount * topups.feeRatePercent / 100.0);
    }

    static JSONObject feeConsult(Call call) {
        Store.User user = call.requireUser();
        if (order(call, user) == null) {
            return Call.fail(CODE_UNKNOWN_ORDER, "This reload has expired. Please try again.");
        }
        JSONObject ext = call.params().getJSONObject("extParams");
        String cardBin = ext == null || ext.getString("cardBin") == null ? "" : ext.getString("cardBin");
        Topups topups = of(call.store());
        long fee = isCredit(call, user, call.str("channelIndex"), cardBin) ? fee(topups, cents(call.str("amount"))) : 0;
        return Call.ok().fluentPut("chargeAmount", Call.money(fee))
                .fluentPut("rate", new JSONObject(true).fluentPut("feeRate", String.valueOf(fee > 0 ? topups.feeRatePercent : 0)));
    }

    /** Pays the order with a saved card (channelIndex = its token) or a new card (bankCardNo). */
    static JSONObject pay(Call call) {
        Store.User user = call.requireUser();
        Order order = order(call, user);
        if (order == null || order.paid) {
            return Call.fail(CODE_UNKNOWN_ORDER, "This reload has expired. Please try again.");
        }
        long amount = cents(call.str("amount"));
        ReloadOps.Cards cards = ReloadOps.cards(call.store());
        if (amount <= 0 || user.balanceCents() + amount > cards.config.walletLimit) {
            return Call.fail(CODE_OVER_LIMIT, "The reload amount is not allowed.");
        }
        Topups topups = of(call.store());
        ReloadOps.Card saved = cards.find(user, call.str("channelIndex"));
        String cardNo = call.str("bankCardNo");
        Bin bin = saved == null ? topups.bin(cardNo) : null;
        if (saved == null && (bin == null || !call.str("channelIndex").startsWith(bin.type))) {
            return Call.fail(CODE_INVALID_CARD, "This card cannot be used.");
        }
        boolean chargeFee = call.params().getBooleanValue("chargeReloadAdminFee");
        boolean saveCard = call.params().getBooleanValue("saveCard");
        Runnable settle = () -> {
            ReloadOps.Card card = saved;
            boolean bind = false;
            if (card == null) {
                String last4 = cardNo.substring(Math.max(0, cardNo.length() - 4));
                if (saveCard) {
                    card = cards.save(user, bin.brand, last4, bin.type, bin.issuer);
                    bind = true;
                } else {
                    card = new ReloadOps.Card("", user.userId, bin.brand, last4, bin.type, bin.issuer);
                }
            }
            long fee = "CREDIT".equals(card.cardType) && chargeFee ? fee(topups, amount) : 0;
            JSONObject channel = savedCardChannel(call.store(), user, card).fluentPut("payAmount", Call.money(amount));
            call.store().post(user, amount, "RELOAD", "reload by " + card.brand + " card ending " + card.last4);
            synchronized (topups) {
                order.paid = true;
                order.channel = channel;
                order.feeCents = fee;
                order.bindCard = bind;
                if (!card.tokenId.isEmpty()) {
                    List<String> mine = topups.recent.computeIfAbsent(user.userId, k -> new ArrayList<>());
                    mine.remove(card.tokenId);
                    mine.add(0, card.tokenId);
                }
            }
        };
        if (saved == null && topups.asks3ds(cardNo)) {
            synchronized (topups) {
                order.awaiting3ds = settle;
            }
        } else {
            settle.run();
        }
        return Call.ok().fluentPut("cashierOrderId", order.id);
    }

    static JSONObject payQuery(Call call) {
        Store.User user = call.requireUser();
        Order order = order(call, user);
        if (order == null) {
            return Call.fail(CODE_UNKNOWN_ORDER, "No such reload.");
        }
        Topups topups = of(call.store());
        JSONObject attributes = new JSONObject(true);
        synchronized (topups) {
            if (order.awaiting3ds != null) {
                if (!call.params().getBooleanValue("is3dVerified")) {
                    // The app posts this to the issuer's page and queries again when it is left.
                    attributes.fluentPut("processingStatus", "redirect").fluentPut("redirectUrlInfo", new JSONObject(true)
                            .fluentPut("method", "POST").fluentPut("contentType", "application/x-www-form-urlencoded")
                            .fluentPut("url", THREE_DS_URL).fluentPut("params", "orderId=" + order.id));
                    return Call.ok().fluentPut("cashierOrderId", order.id).fluentPut("attributes", attributes);
                }
                if (Boolean.TRUE.equals(order.threeDsPassed)) {
                    order.awaiting3ds.run();
                }
                order.awaiting3ds = null;
            }
            attributes.fluentPut("processingStatus", order.paid ? "success" : "fail")
                    .fluentPut("channels", order.channel == null ? new JSONArray() : new JSONArray(List.of(order.channel)))
                    .fluentPut("bindCardResult", order.bindCard)
                    .fluentPut("useTopupPay", ReloadOps.cards(call.store()).isPpuSet(user));
            if (order.feeCents > 0) {
                attributes.fluentPut("chargeAmount", Call.money(order.feeCents))
                        .fluentPut("adminFeeRate", String.valueOf(topups.feeRatePercent));
            }
            if (!order.paid) {
                attributes.fluentPut("errorMessage", "The reload was not paid.");
            }
        }
        return Call.ok().fluentPut("cashierOrderId", order.id).fluentPut("attributes", attributes);
    }

    private static JSONObject reloadInfo(FpxReload reload) {
        return new JSONObject(true).fluentPut("reloadStatus", reload.status)
                .fluentPut("paymentId", Integer.parseInt(reload.paymentId))
                .fluentPut("reloadType", "FPX")
                .fluentPut("clientOrderId", reload.clientOrderId)
                .fluentPut("amount", reload.amountCents)
                .fluentPut("ccy", "MYR")
                .fluentPut("txnDateTime", Store.time(reload.time))
                .fluentPut("transactionId", reload.refNo)
                .fluentPut("errorDesc", reload.errorDesc);
    }

    /** Opens an FPX reload at the bank of paymentId; the answer holds the form the app posts to the bank. */
    static JSONObject ablPay(Call call) {
        Store.User user = call.requireUser();
        if (!"FPX".equals(call.str("reloadType"))) {
            return Call.ablFail("99", "This reload type is not offered.");
        }
        Topups topups = of(call.store());
        long amount = cents(call.str("amount"));
        if (amount <= 0 || user.balanceCents() + amount > ReloadOps.cards(call.store()).config.walletLimit) {
            return Call.ablFail(CODE_OVER_LIMIT, "The reload amount is not allowed.");
        }
        FpxReload reload;
        synchronized (topups) {
            if (!topups.fpxBanks.containsValue(call.str("paymentId"))) {
                return Call.ablFail("99", "This bank is not available.");
            }
            reload = new FpxReload("FPX" + (100000 + topups.next++), user.userId, call.str("clientOrderId"), amount,
                    call.str("paymentId"));
            topups.fpxReloads.put(reload.refNo, reload);
        }
        JSONObject form = new JSONObject(true).fluentPut("Medium", "WEBVIEW")
                .fluentPut("RequestURL", FPX_BANK_URL)
                .fluentPut("RefererURL", FPX_BANK_URL)
                .fluentPut("RefNo", reload.refNo)
                .fluentPut("PaymentId", reload.paymentId)
                .fluentPut("Amount", Store.ringgit(amount))
                .fluentPut("Currency", "MYR");
        return Call.abl().fluentPut("ipayRequest", form).fluentPut("reloadInfo", reloadInfo(reload));
    }

    private static FpxReload fpxReload(Call call, Store.User user) {
        Topups topups = of(call.store());
        synchronized (topups) {
            FpxReload reload = topups.fpxReloads.get(call.str("transactionId"));
            return reload != null && reload.userId.equals(user.userId) ? reload : null;
        }
    }

    static JSONObject ablQuery(Call call) {
        Store.User user = call.requireUser();
        FpxReload reload = fpxReload(call, user);
        if (reload == null) {
            return Call.ablFail(CODE_UNKNOWN_ORDER, "No such reload.");
        }
        synchronized (of(call.store())) {
            return Call.abl().fluentPut("reloadInfo", reloadInfo(reload));
        }
    }

    /** The user left the bank's page: a reload the bank has not answered fails. */
    static JSONObject ablCancel(Call call) {
        Store.User user = call.requireUser();
        FpxReload reload = fpxReload(call, user);
        if (reload == null) {
            return Call.ablFail(CODE_UNKNOWN_ORDER, "No such reload.");
        }
        synchronized (of(call.store())) {
            if ("ACCEPTED".equals(reload.status)) {
                reload.status = "PAYMENT_FAILED";
                reload.errorDesc = "The reload was cancelled.";
            }
        }
        return Call.abl();
    }

    /** The cards the user last reloaded with, latest first. */
    static JSONObject recentCards(Call call) {
        Store.User user = call.requireUser();
        Topups topups = of(call.store());
        ReloadOps.Cards cards = ReloadOps.cards(call.store());
        JSONArray list = new JSONArray();
        synchronized (topups) {
            for (String token : topups.recent.getOrDefault(user.userId, List.of())) {
                ReloadOps.Card card = cards.find(user, token);
                if (card != null) {
                    list.add(new JSONObject(true)
                            .fluentPut("assetType", card.cardType + "_CARD")
                            .fluentPut("payBrand", card.brand)
                            .fluentPut("maskedCardNo", "************" + card.last4)
                            .fluentPut("channelIndexNo", card.tokenId));
                }
            }
        }
        return Call.ok().fluentPut("recentCardList", list);
    }

    /** The user's saved cards as payment channels. */
    static JSONObject cardList(Call call) {
        Store.User user = call.requireUser();
        JSONArray channels = new JSONArray();
        for (ReloadOps.Card card : savedCards(call.store(), user)) {
            channels.add(savedCardChannel(call.store(), user, card));
        }
        return Call.ok().fluentPut("channels", channels);
    }

    static JSONObject recognize(Call call) {
        call.requireUser();
        String cardNo = call.str("bankCardNo");
        Bin bin = of(call.store()).bin(cardNo);
        if (bin == null) {
            return Call.fail(CODE_INVALID_CARD, "This card number is not valid.");
        }
        ReloadOps.Config config = ReloadOps.cards(call.store()).config;
        JSONObject info = new JSONObject(true)
                .fluentPut("canUse", config.cardBrands.contains(bin.brand) && config.cardTypes.contains(bin.type))
                .fluentPut("cardBin", cardNo.substring(0, 6))
                .fluentPut("cardBrand", bin.brand)
                .fluentPut("cardIssuer", bin.issuer)
                .fluentPut("cardType", bin.type + "_CARD")
                .fluentPut("country", "MYS")
                .fluentPut("countryCode", "MY")
                .fluentPut("payBrand", bin.brand)
                .fluentPut("requiredCardOwnership", false)
                .fluentPut("requireAdminFee", "CREDIT".equals(bin.type) ? "1" : "0");
        return Call.ok().fluentPut("attributes", new JSONObject(true).fluentPut("cardBinInfo", info));
    }

    static JSONObject setOwnership(Call call) {
        Store.User user = call.requireUser();
        String token = call.str("channelIndex");
        if (ReloadOps.cards(call.store()).find(user, token) == null) {
            return Call.fail(CODE_INVALID_CARD, "This card is not yours to set.");
        }
        if (!call.params().getBooleanValue("isMyCard") && (call.str("name").isEmpty() || call.str("dob").isEmpty())) {
            return Call.fail(CODE_INVALID_CARD, "Enter the cardholder's name and date of birth.");
        }
        Topups topups = of(call.store());
        synchronized (topups) {
            topups.ownership.put(token, call.params().getBooleanValue("isMyCard"));
        }
        return Call.ok();
    }

    /** The unused PIN the request names, or the failure reply (as {@link Call#ablFail}). */
    private static Object pin(Call call) {
        Topups topups = of(call.store());
        Pin pin = topups.pins.get(call.str("pinCode"));
        if (pin == null) {
            return Call.ablFail(CODE_PIN_INVALID, "The reload PIN is not valid.");
        }
        if (pin.used) {
            return Call.ablFail(CODE_PIN_USED, "This reload PIN has been used.");
        }
        return pin;
    }

    /** What the PIN reloads and the admin fee of taking it as transferable balance. */
    static JSONObject pinConsult(Call call) {
        call.requireUser();
        Topups topups = of(call.store());
        synchronized (topups) {
            Object found = pin(call);
            if (found instanceof JSONObject) {
                return (JSONObject) found;
            }
            Pin pin = (Pin) found;
            long fee = fee(topups, pin.cents);
            return Call.abl().fluentPut("txnAmount", pin.cents).fluentPut("adminFee", fee)
                    .fluentPut("totalReloadAmount", pin.cents - fee)
                    .fluentPut("belowMinCovAmount", pin.cents < topups.minPinConversionCents)
                    .fluentPut("adminFeeRate", String.valueOf(topups.feeRatePercent));
        }
    }

    /** Uses the PIN: NT reloads its whole value, otherwise (T) the value less the admin fee. */
    static JSONObject pinReload(Call call) {
        Store.User user = call.requireUser();
        Topups topups = of(call.store());
        Pin pin;
        long fee;
        synchronized (topups) {
            Object found = pin(call);
            if (found instanceof JSONObject) {
                return (JSONObject) found;
            }
            pin = (Pin) found;
            pin.used = true;
            fee = "NT".equals(call.str("fundType")) ? 0 : fee(topups, pin.cents);
        }
        call.store().post(user, pin.cents - fee, "RELOAD", "reload PIN");
        return Call.abl().fluentPut("reload_amount", String.valueOf(pin.cents - fee))
                .fluentPut("feeDetail", new JSONObject(true).fluentPut("txnAmount", pin.cents)
                        .fluentPut("adminFee", fee).fluentPut("totalReloadAmount", pin.cents - fee)
                        .fluentPut("adminFeeRate", String.valueOf(fee > 0 ? topups.feeRatePercent : 0)));
    }
}
