// Stand-in for the app's backend gateway: the home screen's balance (also in a cross-border
// region's currency), GO+ and GoKredit account statuses, promotion banner and car insurance
// reminder operations.
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Field names follow the app's beans in funding/rpc/model: WalletBalanceRequest / Response,
 * WalletBalanceCombineRequest / Response with UserAccountBean, WalletBalanceCombineV2Request /
 * Response with MainAccountBalanceBean, and common/model/MoneyView; the promotion banners follow
 * home/repository BannerRequest / BannerResult with model/BannerResponse.PromoItem.
 */
public final class HomeOps implements Registry.Area {

    /** A promotion banner the server holds; shownInHome marks the ones the home page carousel shows. */
    public static final class Promo {
        public final String promoUid;
        public final String title;
        public final int ranking;
        public final boolean shownInHome;

        public Promo(String promoUid, String title, int ranking, boolean shownInHome) {
            this.promoUid = promoUid;
            this.title = title;
            this.ranking = ranking;
            this.shownInHome = shownInHome;
        }
    }

    /** A cross-border region's currency and how many cents of it one ringgit cent buys. */
    public static final class FxRegion {
        public final String currencyCode;
        public final double perRinggit;

        public FxRegion(String currencyCode, double perRinggit) {
            this.currencyCode = currencyCode;
            this.perRinggit = perRinggit;
        }
    }

    private static final Map<Store, Map<String, FxRegion>> FX_REGIONS = new WeakHashMap<>();

    /** The regions (by country code) the cross-border home converts the balance for. */
    public static synchronized Map<String, FxRegion> fxRegions(Store store) {
        return FX_REGIONS.computeIfAbsent(store, s -> new java.util.HashMap<>());
    }

    /** A user's car and the day its insurance cover ends. */
    public static final class Vehicle {
        public final String regNo;
        public final LocalDate insuranceExpiry;

        public Vehicle(String regNo, LocalDate insuranceExpiry) {
            this.regNo = regNo;
            this.insuranceExpiry = insuranceExpiry;
        }
    }

    /** Days around its end in which a car's insurance is due for renewal. */
    static final int RENEWAL_WINDOW_DAYS = 60;

    private static final Map<Store, Map<String, List<Vehicle>>> VEHICLES = new WeakHashMap<>();

    /** The cars the store holds for a user (tests add to it). */
    public static synchronized List<Vehicle> vehicles(Store store, Store.User user) {
        return VEHICLES.computeIfAbsent(store, s -> new java.util.HashMap<>())
                .computeIfAbsent(user.userId, k -> new ArrayList<>());
    }

    /** Banners per page of the promotion enquiry. */
    public static final int PROMO_PAGE_SIZE = 10;

    private static final Map<Store, List<Promo>> PROMOS = new WeakHashMap<>();

    public static synchronized List<Promo> promotions(Store store) {
        return PROMOS.computeIfAbsent(store, s -> new ArrayList<>());
    }

    /** Per store, the web base its server answers under (the app's webBaseUrl: the gateway host's /h5/). */
    private static final Map<Store, String> WEB_BASE = new WeakHashMap<>();

    static synchronized void webBase(Store store, String base) {
        WEB_BASE.put(store, base);
    }

    @Override
    public void register(Registry registry) {
        registry.opmp("com.abl.wallet.balance", HomeOps::walletBalance)
                .rpc("ap.tngdwallet.balance.combine", HomeOps::balanceCombine)
                .rpc("ap.tngdwallet.balance.combine.v2", HomeOps::balanceCombineV2)
                .rpc("ap.tngdwallet.crossborder.balance.combine", HomeOps::crossBorderBalance)
                .rpc("ap.tngdwallet.finprod.query.account.statuses", HomeOps::accountStatuses)
                .opmp("com.abl.wallet.promotion.enquiry", HomeOps::promotionEnquiry)
                .rpc("ap.tngdwallet.biz.insurance.auto.vehicle.details.query", HomeOps::vehicleDetails);
    }

    /**
     * The signed-in user's cars whose insurance is due for renewal (ending, or ended, within the
     * renewal window of today), soonest first; expiryDate as yyyy-MM-dd.
     */
    static JSONObject vehicleDetails(Call call) {
        Store.User user = call.requireUser();
        if (!user.userId.equals(call.str("userId"))) {
            return Call.fail("AE15015999000003", "The request is not valid.");
        }
        LocalDate today = LocalDate.now();
        List<Vehicle> due = new ArrayList<>();
        synchronized (HomeOps.class) {
            for (Vehicle vehicle : vehicles(call.store(), user)) {
                if (!vehicle.insuranceExpiry.isBefore(today.minusDays(RENEWAL_WINDOW_DAYS))
                        && !vehicle.insuranceExpiry.isAfter(today.plusDays(RENEWAL_WINDOW_DAYS))) {
                    due.add(vehicle);
                }
            }
        }
        due.sort(Comparator.comparing(v -> v.insuranceExpiry));
        JSONArray banner = new JSONArray();
        for (Vehicle vehicle : due) {
            banner.add(new JSONObject(true).fluentPut("vehicleRegNo", vehicle.regNo)
                    .fluentPut("expiryDate", vehicle.insuranceExpiry.toString()));
        }
        return Call.ok().fluentPut("displayExpiryBanner", banner);
    }

    /**
     * One page (pageNo from 1) of the promotions by ranking; a page past the end is empty. Each links
     * to its page under the web base (s/promotion/{uid}.html, the page the app names a promotion by).
     */
    static JSONObject promotionEnquiry(Call call) {
        call.requireUser();
        int pageNo;
        try {
            pageNo = Integer.parseInt(call.str("pageNo"));
        } catch (NumberFormatException e) {
            return Call.ablFail("99", "invalid pageNo");
        }
        if (pageNo < 1) {
            return Call.ablFail("99", "invalid pageNo");
        }
        List<Promo> all;
        String webBase;
        synchronized (HomeOps.class) {
            all = new ArrayList<>(promotions(call.store()));
            webBase = WEB_BASE.getOrDefault(call.store(), "");
        }
        all.sort(Comparator.comparingInt(p -> p.ranking));
        JSONArray page = new JSONArray();
        for (int i = (pageNo - 1) * PROMO_PAGE_SIZE; i < Math.min(all.size(), pageNo * PROMO_PAGE_SIZE); i++) {
            Promo promo = all.get(i);
            page.add(new JSONObject(true)
                    .fluentPut("promoUid", promo.promoUid)
                    .fluentPut("promoBannerTitle", promo.title)
                    .fluentPut("promoRanking", promo.ranking)
                    .fluentPut("promoShownInHomeScreen", promo.shownInHome)
                    .fluentPut("ctaRedirectionType", "INTERNAL")
                    .fluentPut("ctaRedirectionUrl", webBase + "s/promotion/" + promo.promoUid + ".html"));
        }
        return Call.abl().fluentPut("promoList", page);
    }

    /**
     * The wallet balance in cents (as text, like the app's bean), all of it transferable, and the
     * wallet limit the store's reload settings hold (the reload pages' maximum is what it leaves).
     */
    static JSONObject walletBalance(Call call) {
        Store.User user = call.requireUser();
        long cents = user.balanceCents();
        List<Store.Txn> txns = call.store().transactions(user);
        JSONObject reply = Call.abl()
                .fluentPut("accountId", user.userId)
                .fluentPut("balance", String.valueOf(cents))
                .fluentPut("walletLimit", String.valueOf(ReloadOps.cards(call.store()).config.walletLimit))
                .fluentPut("ccy", "MYR")
                .fluentPut("balanceDetail", new JSONObject(true).fluentPut("T", String.valueOf(cents)).fluentPut("NT", "0"));
        if (!txns.isEmpty()) {
            reply.put("lastTxnDateTime", Store.time(txns.get(txns.size() - 1).time));
        }
        return reply;
    }

    /** Per store, the part of a user's wallet a test made non-transferable (holdNonTransferable), by user id. */
    private static final Map<Store, Map<String, Long>> NON_TRANSFERABLE = new java.util.WeakHashMap<>();

    /** Marks cents of the user's wallet as non-transferable (all of it convertible). */
    public static synchronized void holdNonTransferable(Store store, Store.User user, long cents) {
        NON_TRANSFERABLE.computeIfAbsent(store, k -> new HashMap<>()).put(user.userId, cents);
    }

    static synchronized long nonTransferable(Store store, Store.User user) {
        return Math.min(user.balanceCents(), NON_TRANSFERABLE.getOrDefault(store, Map.of()).getOrDefault(user.userId, 0L));
    }

    /** Converts cents of the user's non-transferable balance (no more than it holds) into transferable balance. */
    static synchronized void convert(Store store, Store.User user, long cents) {
        long left = nonTransferable(store, user) - cents;
        NON_TRANSFERABLE.computeIfAbsent(store, k -> new HashMap<>()).put(user.userId, Math.max(0, left));
    }

    /**
     * The user's accounts: the wallet (BALANCE), its transferable and (convertible) non-transferable
     * parts, for a user whose GO+ is activated GO+ (MMF), which holds no money here, and for a user
     * whose GoKredit is ACTIVE GoKredit (GOKREDIT) with the credit held for it.
     */
    static JSONObject balanceCombine(Call call) {
        Store.User user = call.requireUser();
        JSONArray accounts = new JSONArray();
        String wanted = call.str("accountType");
        if (wanted.isEmpty() || "BALANCE".equals(wanted)) {
            long cents = user.balanceCents();
            long nt = nonTransferable(call.store(), user);
            accounts.add(new JSONObject(true)
                    .fluentPut("accountType", "BALANCE")
                    .fluentPut("balanceAmount", Call.money(cents))
                    .fluentPut("balanceDetail", new JSONObject(true)
                            .fluentPut("T", Call.money(cents - nt)).fluentPut("NT", Call.money(nt)).fluentPut("C_NT", Call.money(nt))));
        }
        if ((wanted.isEmpty() || "MMF".equals(wanted)) && TransferOps.goPlusActive(call.store(), user)) {
            accounts.add(new JSONObject(true).fluentPut("accountType", "MMF").fluentPut("balanceAmount", Call.money(0)));
        }
        Long goKreditCents;
        synchronized (HomeOps.class) {
            goKreditCents = "ACTIVE".equals(GO_KREDIT.getOrDefault(call.store(), Map.of()).get(user.userId))
                    ? GO_KREDIT_CENTS.get(call.store()).get(user.userId) : null;
        }
        if ((wanted.isEmpty() || "GOKREDIT".equals(wanted)) && goKreditCents != null) {
            accounts.add(new JSONObject(true).fluentPut("accountType", "GOKREDIT").fluentPut("balanceAmount", Call.money(goKreditCents)));
        }
        return Call.ok().fluentPut("userAccounts", accounts);
    }

    /** Per store, the users' GoKredit account statuses a test set (holdGoKredit); a user without one has no GoKredit account. */
    private static final Map<Store, Map<String, String>> GO_KREDIT = new WeakHashMap<>();

    /** Per store, the credit on the users' GoKredit accounts (holdGoKredit), in cents. */
    private static final Map<Store, Map<String, Long>> GO_KREDIT_CENTS = new WeakHashMap<>();

    /** Gives the user a GoKredit account in the status given (ACTIVE, SUSPENDED, CLOSED, ...) with its credit in cents. */
    public static synchronized void holdGoKredit(Store store, Store.User user, String status, long cents) {
        GO_KREDIT.computeIfAbsent(store, k -> new HashMap<>()).put(user.userId, status);
        GO_KREDIT_CENTS.computeIfAbsent(store, k -> new HashMap<>()).put(user.userId, cents);
    }

    /**
     * The statuses of the asked accounts (accountProfileType; both when none is asked): GO+
     * (MMF_ACCOUNT) ACTIVATE once activated (TransferOps.activateGoPlus), else NEW; GoKredit
     * (GOKREDIT_ACCOUNT) only for a user holding one.
     */
    static JSONObject accountStatuses(Call call) {
        Store.User user = call.requireUser();
        JSONArray asked = call.params().getJSONArray("accountProfileType");
        if (asked == null || asked.isEmpty()) {
            asked = new JSONArray(List.of("MMF_ACCOUNT", "GOKREDIT_ACCOUNT"));
        }
        String goKredit;
        synchronized (HomeOps.class) {
            goKredit = GO_KREDIT.getOrDefault(call.store(), Map.of()).get(user.userId);
        }
        JSONArray statuses = new JSONArray();
        if (asked.contains("MMF_ACCOUNT")) {
            statuses.add(new JSONObject(true).fluentPut("accountType", "MMF_ACCOUNT")
                    .fluentPut("status", TransferOps.goPlusActive(call.store(), user) ? "ACTIVATE" : "NEW"));
        }
        if (asked.contains("GOKREDIT_ACCOUNT") && goKredit != null) {
            statuses.add(new JSONObject(true).fluentPut("accountType", "GOKREDIT_ACCOUNT").fluentPut("status", goKredit));
        }
        return Call.ok().fluentPut("financeStatusList", statuses);
    }

    /**
     * The wallet (BALANCE) with its amount also in the selected region's currency
     * (cbBalanceAmount), at the region's rate; a region the store has no rate for is refused.
     */
    static JSONObject crossBorderBalance(Call call) {
        Store.User user = call.requireUser();
        FxRegion region;
        synchronized (HomeOps.class) {
            region = fxRegions(call.store()).get(call.str("selectedCountry"));
        }
        if (region == null) {
            return Call.fail("AE15015999000003", "The region is not supported.");
        }
        long cents = user.balanceCents();
        long foreignCents = Math.round(cents * region.perRinggit);
        JSONArray accounts = new JSONArray();
        accounts.add(new JSONObject(true)
                .fluentPut("accountType", "BALANCE")
                .fluentPut("balanceAmount", Call.money(cents))
                .fluentPut("balanceDetail", new JSONObject(true)
                        .fluentPut("T", Call.money(cents)).fluentPut("NT", Call.money(0)))
                .fluentPut("cbBalanceAmount", new JSONObject(true)
                        .fluentPut("amount", Store.ringgit(foreignCents)).fluentPut("cent", foreignCents)
                        .fluentPut("currency", region.currencyCode).fluentPut("currencyCode", region.currencyCode)));
        return Call.ok().fluentPut("userAccounts", accounts);
    }

    /**
     * The asked asset groups; the wallet (EWALLET) and GO+ (MMF, which the Store holds none of, so
     * RM0 and not onboarded) sit under SPEND, the other groups are empty.
     */
    static JSONObject balanceCombineV2(Call call) {
        Store.User user = call.requireUser();
        JSONArray groups = call.params().getJSONArray("assetGroupIds");
        if (groups == null || groups.isEmpty()) {
            groups = new JSONArray(List.of("SPEND", "SAVE", "INVEST", "OTHERS"));
        }
        JSONArray assets = new JSONArray();
        for (Object group : groups) {
            JSONArray children = new JSONArray();
            long total = 0;
            if ("SPEND".equals(group)) {
                total = user.balanceCents();
                children.add(new JSONObject(true)
                        .fluentPut("assetType", "EWALLET")
                        .fluentPut("balanceAmount", Call.money(total))
                        .fluentPut("balanceDetail", new JSONObject(true).fluentPut("T", Call.money(total)))
                        .fluentPut("onboarded", true));
                children.add(new JSONObject(true)
                        .fluentPut("assetType", "MMF")
                        .fluentPut("balanceAmount", Call.money(0))
                        .fluentPut("onboarded", false));
            }
            assets.add(new JSONObject(true).fluentPut("assetType", group).fluentPut("balanceAmount", Call.money(total))
                    .fluentPut("children", children));
        }
        return Call.ok().fluentPut("assetList", assets);
    }
}
