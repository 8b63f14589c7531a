// Stand-in for the app's backend gateway: auto reload (the wallet tops itself up from a saved card when it runs low) and the PPU status the reload result asks for.
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * OpMp operations, bodies as the app's beans in funding/reload/autoreload: GetAutoReloadResult /
 * GetSwithAutoReloadResult / CreateAutoReloadResult / EditAutoReloadResult with AutoReloadData and
 * PaymentToken, GetAutoReloadConfigResult. Amounts are in cents, as the app sends them and reads
 * them (it shows them through TngMoneyUtils.exceptOneHundred). A user's saved cards are seeded with {@link Cards#save}; auto reload can only use one of
 * them, with a threshold and reload amount inside the {@link Config}. The card list's delete
 * (com.abl.wallet.customer.card.remove, AblDeleteCardRequest) removes the user's cards it names.
 * An auto reload that is on tops the wallet up once a payment takes the balance below its threshold.
 */
public final class ReloadOps implements Registry.Area {

    public static final String CODE_INVALID_AMOUNT = "AR01";
    public static final String CODE_UNKNOWN_CARD = "AR02";
    public static final String CODE_NOT_SET = "AR03";
    public static final String CODE_ALREADY_SET = "AR04";

    /** The limits the app's setting form follows, in cents. */
    public static final class Config {
        public int minThreshold = 1000;
        public int maxThreshold = 50000;
        public int maxReloadAmount = 150000;
        public int walletLimit = 500000;
        public final List<Integer> reloadDenoms = new ArrayList<>(List.of(5000, 10000, 20000, 50000));
        public final List<String> cardBrands = new ArrayList<>(List.of("VISA", "MASTERCARD"));
        public final List<String> cardTypes = new ArrayList<>(List.of("DEBIT", "CREDIT"));
    }

    /** A saved card (payment token) of a user. */
    public static final class Card {
        public final String tokenId;
        public final String userId;
        public final String brand;
        public final String last4;
        public final String cardType;
        public final String issuerBank;
        /** The last month the card is valid in; none set, the card has not expired. */
        public java.time.YearMonth expiry;

        Card(String tokenId, String userId, String brand, String last4, String cardType, String issuerBank) {
            this.tokenId = tokenId;
            this.userId = userId;
            this.brand = brand;
            this.last4 = last4;
            this.cardType = cardType;
            this.issuerBank = issuerBank;
        }
    }

    /** A user's auto reload. */
    public static final class AutoReload {
        public boolean enabled = true;
        public int thresholdAmount;
        public int reloadAmount;
        public String tokenId;
    }

    /** The saved cards and auto reloads of one store. */
    public static final class Cards {
        public final Config config = new Config();
        private final Map<String, Card> byToken = new LinkedHashMap<>();
        private final Map<String, AutoReload> autoReloads = new LinkedHashMap<>();
        /** Users who set up PPU (pay per use, on the web page the app opens for it). */
        private final java.util.Set<String> ppuUsers = new java.util.HashSet<>();
        private int next = 1;

        public synchronized Card save(Store.User user, String brand, String last4, String cardType, String issuerBank) {
            Card card = new Card("TK" + (1000 + next++), user.userId, brand, last4, cardType, issuerBank);
            byToken.put(card.tokenId, card);
            return card;
        }

        public synchronized Card find(Store.User user, String tokenId) {
            Card card = tokenId == null ? null : byToken.get(tokenId);
            return card != null && card.userId.equals(user.userId) ? card : null;
        }

        /** The user's saved cards, oldest first. */
        public synchronized List<Card> all(Store.User user) {
            List<Card> mine = new ArrayList<>();
            for (Card card : byToken.values()) {
                if (card.userId.equals(user.userId)) {
                    mine.add(card);
                }
            }
            return mine;
        }

        public synchronized AutoReload autoReload(Store.User user) {
            return autoReloads.get(user.userId);
        }

        public synchronized void setPpu(Store.User user) {
            ppuUsers.add(user.userId);
        }

        public synchronized boolean isPpuSet(Store.User user) {
            return ppuUsers.contains(user.userId);
        }
    }

    private static final Map<Store, Cards> CARDS = new WeakHashMap<>();

    public static synchronized Cards cards(Store store) {
        return CARDS.computeIfAbsent(store, s -> new Cards());
    }

    @Override
    public void register(Registry registry) {
        registry.opmp("com.abl.wallet.autoreload.get", ReloadOps::get)
                .opmp("com.abl.wallet.autoreload.config", ReloadOps::config)
                .opmp("com.abl.wallet.autoreload.create", ReloadOps::create)
                .opmp("com.abl.wallet.autoreload.edit", ReloadOps::edit)
                .opmp("com.abl.wallet.autoreload.switch", ReloadOps::toggle)
                .opmp("com.torlador.wallet.autoreload.delete", ReloadOps::delete)
                .opmp("com.abl.wallet.customer.card.remove", ReloadOps::removeCards)
                .rpc("ap.mobilewallet.ppu.status", ReloadOps::ppuStatus);
    }

    /**
     * Once money has gone out: when the user's auto reload is on and the balance is now below its
     * threshold, its card reloads its amount (as long as the wallet limit allows it).
     */
    static void topUpIfLow(Store store, Store.User user) {
        Cards cards = cards(store);
        AutoReload ar;
        Card card;
        synchronized (cards) {
            ar = cards.autoReload(user);
            if (ar == null || !ar.enabled || user.balanceCents() >= ar.thresholdAmount) {
                return;
            }
            card = cards.find(user, ar.tokenId);
            if (card == null || user.balanceCents() + ar.reloadAmount > cards.config.walletLimit) {
                return;
            }
        }
        store.post(user, ar.reloadAmount, "AUTO_RELOAD", "auto reload by " + card.brand + " card ending " + card.last4);
    }

    private static JSONObject tokenJson(Card card) {
        return new JSONObject(true)
                .fluentPut("tokenId", card.tokenId)
                .fluentPut("ccName", card.brand)
                .fluentPut("ccNo", "************" + card.last4)
                .fluentPut("cardType", card.cardType)
                .fluentPut("issuerBank", card.issuerBank)
                .fluentPut("paymentType", card.cardType)
                .fluentPut("availableForAr", true)
                .fluentPut("inUsedForAr", true);
    }

    private static JSONObject dataJson(Cards cards, Store.User user, AutoReload ar) {
        Card card = cards.find(user, ar.tokenId);
        return new JSONObject(true)
                .fluentPut("enabled", ar.enabled)
                .fluentPut("thresholdAmount", ar.thresholdAmount)
                .fluentPut("reloadAmount", ar.reloadAmount)
                .fluentPut("tokenId", ar.tokenId)
                .fluentPut("paymentToken", card == null ? null : tokenJson(card));
    }

    /** Whether the user has set up PPU (PpuStatusResult.set); the reload result offers it when not. */
    static JSONObject ppuStatus(Call call) {
        Store.User user = call.requireUser();
        return Call.ok().fluentPut("set", cards(call.store()).isPpuSet(user));
    }

    static JSONObject get(Call call) {
        Store.User user = call.requireUser();
        Cards cards = cards(call.store());
        synchronized (cards) {
            AutoReload ar = cards.autoReload(user);
            return Call.abl().fluentPut("autoreload", ar == null ? null : dataJson(cards, user, ar));
        }
    }

    static JSONObject config(Call call) {
        call.requireUser();
        Config config = cards(call.store()).config;
        return Call.abl()
                .fluentPut("maxReloadAmount", config.maxReloadAmount)
                .fluentPut("minThreshold", config.minThreshold)
                .fluentPut("maxThreshold", config.maxThreshold)
                .fluentPut("walletLimit", config.walletLimit)
                .fluentPut("reloadDenoms", new JSONArray(new ArrayList<>(config.reloadDenoms)))
                .fluentPut("cardBrands", new JSONArray(new ArrayList<>(config.cardBrands)))
                .fluentPut("cardTypes", new JSONArray(new ArrayList<>(config.cardTypes)));
    }

    /** Null when the amounts and card are acceptable, else the failure reply. */
    private static JSONObject check(Cards cards, Store.User user, int threshold, int reload, String tokenId) {
        Config config = cards.config;
        if (threshold < config.minThreshold || threshold > config.maxThreshold) {
            return Call.ablFail(CODE_INVALID_AMOUNT, "The threshold must be between RM" + config.minThreshold / 100
                    + " and RM" + config.maxThreshold / 100 + ".");
        }
        if (reload <= 0 || reload > config.maxReloadAmount || threshold + reload > config.walletLimit) {
            return Call.ablFail(CODE_INVALID_AMOUNT, "The reload amount is not allowed.");
        }
        Card card = cards.find(user, tokenId);
        if (card == null) {
            return Call.ablFail(CODE_UNKNOWN_CARD, "Choose one of your saved cards.");
        }
        if (!config.cardBrands.contains(card.brand) || !config.cardTypes.contains(card.cardType)) {
            return Call.ablFail(CODE_UNKNOWN_CARD, "This card cannot be used for auto reload.");
        }
        return null;
    }

    private static int amount(Call call, String key) {
        String text = call.str(key);
        try {
            return text.isEmpty() ? -1 : (int) Math.round(Double.parseDouble(text));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JSONObject save(Call call, boolean creating) {
        Store.User user = call.requireUser();
        Cards cards = cards(call.store());
        int threshold = amount(call, "thresholdAmount");
        int reload = amount(call, "reloadAmount");
        String tokenId = call.str("tokenId");
        synchronized (cards) {
            AutoReload ar = cards.autoReload(user);
            if (creating && ar != null) {
                return Call.ablFail(CODE_ALREADY_SET, "Auto reload is already set.");
            }
            if (!creating && ar == null) {
                return Call.ablFail(CODE_NOT_SET, "Auto reload is not set.");
            }
            JSONObject failure = check(cards, user, threshold, reload, tokenId);
            if (failure != null) {
                return failure;
            }
            if (ar == null) {
                ar = new AutoReload();
                cards.autoReloads.put(user.userId, ar);
            }
            ar.enabled = true;
            ar.thresholdAmount = threshold;
            ar.reloadAmount = reload;
            ar.tokenId = tokenId;
            return Call.abl().fluentPut("autoreload", dataJson(cards, user, ar));
        }
    }

    static JSONObject create(Call call) {
        return save(call, true);
    }

    static JSONObject edit(Call call) {
        return save(call, false);
    }

    /** Turns the user's auto reload off, or back on. */
    static JSONObject toggle(Call call) {
        Store.User user = call.requireUser();
        Cards cards = cards(call.store());
        synchronized (cards) {
            AutoReload ar = cards.autoReload(user);
            if (ar == null) {
                return Call.ablFail(CODE_NOT_SET, "Auto reload is not set.");
            }
            ar.enabled = !ar.enabled;
            JSONObject data = dataJson(cards, user, ar);
            return Call.abl().fluentPut("autoreload", data).fluentPut("paymentToken", data.get("paymentToken"));
        }
    }

    static JSONObject delete(Call call) {
        Store.User user = call.requireUser();
        Cards cards = cards(call.store());
        synchronized (cards) {
            if (cards.autoReloads.remove(user.userId) == null) {
                return Call.ablFail(CODE_NOT_SET, "Auto reload is not set.");
            }
        }
        return Call.abl();
    }

    /** Removes the user's saved cards named in tokenIdList; none goes when one of them is not the user's. */
    static JSONObject removeCards(Call call) {
        Store.User user = call.requireUser();
        Cards cards = cards(call.store());
        JSONArray tokens = call.params().getJSONArray("tokenIdList");
        synchronized (cards) {
            if (tokens == null || tokens.isEmpty()) {
                return Call.ablFail(CODE_UNKNOWN_CARD, "No card was chosen.");
            }
            for (Object token : tokens) {
                if (cards.find(user, String.valueOf(token)) == null) {
                    return Call.ablFail(CODE_UNKNOWN_CARD, "This card was not found.");
                }
            }
            for (Object token : tokens) {
                cards.byToken.remove(String.valueOf(token));
            }
        }
        return Call.abl();
    }
}
