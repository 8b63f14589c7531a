// Stand-in for the app's backend gateway: gift cards sent to friends (P2P gifting).
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Field names follow the app's beans in funding/gifting/data (GiftCreateOrderRequest / Result,
 * GiftDetailQueryRequest / Result with GiftCardVO and GiftCardVoBizContext) and the transfers'
 * ApCommonRecentContactRequest / Result. A gift card on offer (an activity) has a cost and a stock;
 * creating a gift reserves one card and opens a cashier order for its cost (PaymentOps' cashier pays
 * it from the balance); the gift is SUCCESS once that order is paid, INIT until then. The user's gift
 * lists (mylist, GiftHistoryListRequest / Result) hold the paid gifts sent (SEND) or received
 * (RECEIVE), latest first. The shop (GiftMainCategoryRequest / Result with MainCatalogueVO,
 * GiftSubCategoryRequest / Result with SubCatalogueVo): the cards a test puts in a category under a
 * brand are listed by brand (main catalogue) and, for one brand, card by card (sub catalogue); a
 * brand or card whose stock is gone reads as fully claimed. The card designs (theme metadata,
 * GiftThemeResult with GiftThemeCategory and GiftTheme) are those a test adds, by design category.
 */
public final class GiftingOps implements Registry.Area {

    static final String OUT_OF_STOCK = "ME001078";
    static final String SEND_TO_SELF = "ME001081";
    static final String MERCHANT_ID = "GIFTCARD";

    private static final class Gift {
        final String orderId = "GO" + Store.randomHex(8);
        final String certificateId = "GC" + Store.randomHex(8);
        String senderId;
        String receiverId;
        String activityId;
        String themeId;
        JSONObject context;
        PaymentOps.MerchantOrder order;
    }

    private static final class State {
        /** Activity id to {cost in cents, cards left}. */
        final Map<String, long[]> cards = new LinkedHashMap<>();
        final List<Gift> gifts = new ArrayList<>();
        /** Activity id to {category, brand, card title} of the cards in the shop. */
        final Map<String, String[]> shop = new LinkedHashMap<>();
        /** Design category name to its default message and its designs (GiftTheme). */
        final Map<String, JSONObject> themes = new LinkedHashMap<>();
    }

    private static final Map<Store, State> STATES = new WeakHashMap<>();

    private static synchronized State state(Store store) {
        return STATES.computeIfAbsent(store, s -> new State());
    }

    /** Offers a gift card (its activity) at a cost, with so many cards in stock. */
    public static synchronized void addGiftCard(Store store, String activityId, long costCents, int stock) {
        state(store).cards.put(activityId, new long[] {costCents, stock});
    }

    /** Offers a gift card in the shop: its category and brand, the card's title, cost and stock. */
    public static synchronized void addGiftCard(Store store, String category, String brand, String title, String activityId,
            long costCents, int stock) {
        addGiftCard(store, activityId, costCents, stock);
        state(store).shop.put(activityId, new String[] {category, brand, title});
    }

    /** Offers a card design (its id, name and colour) in a design category with the message it suggests. */
    public static synchronized void addGiftTheme(Store store, String category, String defaultMessage, String themeId,
            String name, String backgroundColor) {
        JSONObject themes = state(store).themes.computeIfAbsent(category, c -> new JSONObject(true)
                .fluentPut("name", c).fluentPut("defaultMessage", defaultMessage).fluentPut("themes", new JSONArray()));
        themes.getJSONArray("themes").add(new JSONObject(true).fluentPut("id", themeId).fluentPut("name", name)
                .fluentPut("backgroundColor", backgroundColor));
    }

    @Override
    public void register(Registry registry) {
        registry.rpc("ap.tngdwallet.promotion.gift.card.create", GiftingOps::create)
                .rpc("ap.tngdwallet.promotion.gift.card.detail", GiftingOps::detail)
                .rpc("ap.tngdwallet.promotion.gift.card.transfer.recent.list", GiftingOps::recentList)
                .rpc("ap.tngdwallet.promotion.gift.card.mylist", GiftingOps::myList)
                .rpc("ap.tngdwallet.promotion.gift.card.main.catalogue.list", GiftingOps::mainCatalogue)
                .rpc("ap.tngdwallet.promotion.gift.card.sub.catalogue.list", GiftingOps::subCatalogue)
                .rpc("ap.tngdwallet.promotion.gift.card.theme.metadata", GiftingOps::themes);
    }

    /** Reserves a card of the activity for the receiver and opens the cashier order that pays it. */
    static JSONObject create(Call call) {
        Store.User sender = call.requireUser();
        Store.User receiver = call.store().userById(call.str("receiverId"));
        if (!sender.userId.equals(call.str("senderId")) || receiver == null) {
            return Call.fail("PARAM_ILLEGAL", "The receiver can't be found.");
        }
        if (receiver == sender) {
            return Call.fail(SEND_TO_SELF, "You can't send a gift to yourself.");
        }
        Gift gift = new Gift();
        synchronized (GiftingOps.class) {
            long[] card = state(call.store()).cards.get(call.str("activityId"));
            if (card == null || card[1] < 1) {
                return Call.fail(OUT_OF_STOCK, "This gift is out of stock.");
            }
            card[1]--;
            gift.senderId = sender.userId;
            gift.receiverId = receiver.userId;
            gift.activityId = call.str("activityId");
            gift.themeId = call.str("giftThemeId");
            JSONObject context = call.params().getJSONObject("giftCardContextVO");
            gift.context = context == null ? new JSONObject(true) : context;
            gift.order = PaymentOps.openOrder(call.store(), sender, MERCHANT_ID, "Gift card", card[0]);
            state(call.store()).gifts.add(gift);
        }
        return Call.ok().fluentPut("orderId", gift.orderId).fluentPut("merchantId", MERCHANT_ID)
                .fluentPut("acquirementId", gift.order.acquirementId)
                .fluentPut("checkoutSign", gift.order.sign).fluentPut("checkoutTimeStamp", gift.order.timeStamp);
    }

    /** A gift its sender or receiver asks about, by order or certificate id. */
    static JSONObject detail(Call call) {
        Store.User user = call.requireUser();
        Gift found = null;
        synchronized (GiftingOps.class) {
            for (Gift gift : state(call.store()).gifts) {
                if ((gift.orderId.equals(call.str("orderId")) || gift.certificateId.equals(call.str("certificateId")))
                        && (gift.senderId.equals(user.userId) || gift.receiverId.equals(user.userId))) {
                    found = gift;
                }
            }
        }
        if (found == null) {
            return Call.fail("ME001002", "The gift was not found.");
        }
        return Call.ok().fluentPut("giftCardVO", vo(found, user));
    }

    /** The gift as its sender (SEND) or receiver (RECEIVE) sees it (GiftCardVO). */
    private static JSONObject vo(Gift gift, Store.User user) {
        Store.Txn paid = gift.order.txn;
        JSONObject bizContext = new JSONObject(true);
        bizContext.putAll(gift.context);
        if (paid != null) {
            bizContext.fluentPut("paymentId", paid.id).fluentPut("paymentDateTime", paid.time);
        }
        return new JSONObject(true)
                .fluentPut("type", gift.senderId.equals(user.userId) ? "SEND" : "RECEIVE")
                .fluentPut("status", paid == null ? "INIT" : "SUCCESS")
                .fluentPut("orderId", gift.orderId).fluentPut("certificateId", gift.certificateId)
                .fluentPut("bizContext", bizContext)
                .fluentPut("extendInfo", new JSONObject(true).fluentPut("giftThemeId", gift.themeId));
    }

    /** A page (from 1, countPerPage each) of the user's paid gifts of the types asked (SEND, RECEIVE), latest first. */
    static JSONObject myList(Call call) {
        Store.User user = call.requireUser();
        JSONArray types = call.params().getJSONArray("types");
        int per = Math.max(1, call.params().getIntValue("countPerPage"));
        int page = Math.max(1, call.params().getIntValue("page"));
        List<JSONObject> mine = new ArrayList<>();
        synchronized (GiftingOps.class) {
            List<Gift> gifts = state(call.store()).gifts;
            for (int i = gifts.size() - 1; i >= 0; i--) {
                Gift gift = gifts.get(i);
                boolean asked = types != null && (types.contains("SEND") && gift.senderId.equals(user.userId)
                        || types.contains("RECEIVE") && gift.receiverId.equals(user.userId));
                if (asked && gift.order.txn != null) {
                    mine.add(vo(gift, user));
                }
            }
        }
        JSONArray cards = new JSONArray();
        for (int i = (page - 1) * per; i < Math.min(mine.size(), page * per); i++) {
            cards.add(mine.get(i));
        }
        return Call.ok().fluentPut("giftCards", cards);
    }

    /** The shop's categories, and its brands in the category asked (all when none), each once. */
    static JSONObject mainCatalogue(Call call) {
        call.requireUser();
        String category = call.params().getString("category");
        JSONArray categories = new JSONArray();
        Map<String, Boolean> brands = new LinkedHashMap<>();
        synchronized (GiftingOps.class) {
            State state = state(call.store());
            for (Map.Entry<String, String[]> card : state.shop.entrySet()) {
                String[] shelf = card.getValue();
                if (!categories.contains(shelf[0])) {
                    categories.add(shelf[0]);
                }
                if (category == null || category.equals(shelf[0])) {
                    boolean gone = state.cards.get(card.getKey())[1] < 1;
                    brands.merge(shelf[1], gone, Boolean::logicalAnd);
                }
            }
        }
        JSONArray catalogue = new JSONArray();
        brands.forEach((brand, gone) -> catalogue.add(new JSONObject(true).fluentPut("rewardParent", brand)
                .fluentPut("fullyClaimed", gone)
                .fluentPut("activityDisplayInfo", new JSONObject(true).fluentPut("parentRewardTitle", brand)
                        .fluentPut("giftRewardType", "VOUCHER"))));
        return Call.ok().fluentPut("categories", categories).fluentPut("mainCatalogueList", catalogue);
    }

    /** The card designs on offer, by design category. */
    static synchronized JSONObject themes(Call call) {
        call.requireUser();
        return Call.ok().fluentPut("categories", new JSONArray(new ArrayList<>(state(call.store()).themes.values())));
    }

    /** The cards of one brand in the category, with their cost. */
    static JSONObject subCatalogue(Call call) {
        call.requireUser();
        JSONArray cards = new JSONArray();
        boolean allGone = true;
        synchronized (GiftingOps.class) {
            State state = state(call.store());
            for (Map.Entry<String, String[]> card : state.shop.entrySet()) {
                String[] shelf = card.getValue();
                if (shelf[0].equals(call.str("category")) && shelf[1].equals(call.str("rewardParent"))) {
                    long[] stock = state.cards.get(card.getKey());
                    allGone &= stock[1] < 1;
                    cards.add(new JSONObject(true).fluentPut("activityId", card.getKey()).fluentPut("rewardParent", shelf[1])
                            .fluentPut("fullyClaimed", stock[1] < 1)
                            .fluentPut("activityDisplayInfo", new JSONObject(true).fluentPut("title", shelf[2])
                                    .fluentPut("giftAmount", Store.ringgit(stock[0]))
                                    .fluentPut("rewardGiftCost", Store.ringgit(stock[0]))
                                    .fluentPut("giftRewardType", "VOUCHER")));
                }
            }
        }
        return Call.ok().fluentPut("subCatalogueList", cards).fluentPut("fullyClaimed", allGone);
    }

    /** Whom the signed-in user sent paid gifts to lately, latest first, each once. */
    static JSONObject recentList(Call call) {
        Store.User user = call.requireUser();
        int max = Math.max(1, parse(call.str("numOfUser"), 10));
        long since = System.currentTimeMillis() - parse(call.str("numOfDay"), 30) * 86_400_000L;
        List<String> seen = new ArrayList<>();
        JSONArray users = new JSONArray();
        synchronized (GiftingOps.class) {
            List<Gift> gifts = state(call.store()).gifts;
            for (int i = gifts.size() - 1; i >= 0 && users.size() < max; i--) {
                Gift gift = gifts.get(i);
                Store.Txn paid = gift.order.txn;
                if (gift.senderId.equals(user.userId) && paid != null && paid.time >= since && !seen.contains(gift.receiverId)) {
                    seen.add(gift.receiverId);
                    Store.User receiver = call.store().userById(gift.receiverId);
                    users.add(new JSONObject(true).fluentPut("loginId", receiver.loginId())
                            .fluentPut("accountNumber", receiver.userId).fluentPut("name", receiver.name)
                            .fluentPut("mobileNumber", receiver.mobileNumber).fluentPut("countryCode", receiver.callingCode));
                }
            }
        }
        return Call.ok().fluentPut("userList", users);
    }

    private static int parse(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
