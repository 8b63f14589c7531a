// Stand-in for the app's backend gateway: the transit card (with what the wallet paid for it, and its emailed statement), LPR parking, SOS balance, PayDirect, RFID tag (list, link, activation, termination, fuel and its stations) and TNG+ consent operations, the transport customer profile and the card/tag bill orders (product, quote, order paid at the cashier of PaymentOps, order list).
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Field names follow the app's beans in transportation/card/data (Card, CardHistory, the *Request
 * and *Result classes of CardTask), parking/source/remote and parking/lpr/data/source/remote
 * (VehiclesQueryResult, VehicleResult, VehicleEnrollmentRequest ...) and pnpl/model. Each user's
 * linked cards, card transactions, reloads and vehicles are held per store; tests fill them through
 * {@link #of(Store)}.
 */
public final class TransportationOps implements Registry.Area {

    /** The most cards one user may link, and the most a card may hold (in cents). */
    static final int MAX_LINKED_CARDS = 5;
    static final long MAX_CARD_BALANCE_CENTS = 150000;
    static final int MAX_VEHICLES = 5;

    /** One linked transit card. */
    public static final class Card {
        public final String mfgNo;
        public String name;
        public long balanceCents;
        public String expiryDate = "2030-12-31";
        public String balanceUpdatedDateTime;
        public final String linkedDateTime;
        /** Tolls are paid from the wallet when the card's balance is short (PayDirect). */
        public boolean payDirectEnabled;
        /** ACTIVE, or another status the card list shows the card as unusable by. */
        public String status = "ACTIVE";

        public Card(String mfgNo, String name) {
            this.mfgNo = mfgNo;
            this.name = name;
            this.linkedDateTime = Store.time(System.currentTimeMillis());
            this.balanceUpdatedDateTime = linkedDateTime;
        }

        /** hasDebt: the card holder has tolls pending (the SOS balance). */
        JSONObject toJson(boolean hasDebt) {
            return new JSONObject(true)
                    .fluentPut("mfgNo", mfgNo)
                    .fluentPut("name", name)
                    .fluentPut("balanceInCent", balanceCents)
                    .fluentPut("balance", Store.ringgit(balanceCents))
                    .fluentPut("expiryDate", expiryDate)
                    .fluentPut("linkedDateTime", linkedDateTime)
                    .fluentPut("lastBalanceUpdateTime", balanceUpdatedDateTime)
                    .fluentPut("status", status)
                    .fluentPut("cardType", "EV2")
                    .fluentPut("hasDebt", hasDebt)
                    .fluentPut("payDirectEnabled", payDirectEnabled);
        }
    }

    /** One number-plate vehicle of the LPR parking service. */
    public static final class Vehicle {
        public final String vehicleRegNo;
        public final String colour;
        public final String vehicleMakeModel;
        public String status = "ACTIVE";

        public Vehicle(String vehicleRegNo, String colour, String vehicleMakeModel) {
            this.vehicleRegNo = vehicleRegNo;
            this.colour = colour;
            this.vehicleMakeModel = vehicleMakeModel;
        }

        JSONObject toJson() {
            return new JSONObject(true)
                    .fluentPut("vehicleRegNo", vehicleRegNo)
                    .fluentPut("colour", colour)
                    .fluentPut("vehicleMakeModel", vehicleMakeModel)
                    .fluentPut("status", status)
                    .fluentPut("inUse", "ACTIVE".equals(status));
        }
    }

    /** One RFID toll tag and the vehicle it is fitted to (the app's RfidTag). */
    public static final class RfidTag {
        public final String rfidTagID;
        public String vehicleRegNo;
        /** DRAFT, PENDING, ACTIVE, REJECTED, SUSPENDED or TERMINATED. */
        public String status = "ACTIVE";
        public String vehicleType = "CLASS_1";
        public String statusDateTime = Store.time(System.currentTimeMillis());
        /** The fuel auto-debit on this tag (FuelTag): NEW until opted in, then ACTIVE or DEACTIVE. */
        public String fuelStatus = "NEW";
        public int fuelDenomination;
        public String bonuslinkPan;

        public RfidTag(String rfidTagID, String vehicleRegNo) {
            this.rfidTagID = rfidTagID;
            this.vehicleRegNo = vehicleRegNo;
        }

        JSONObject toJson() {
            return new JSONObject(true)
                    .fluentPut("rfidTagID", rfidTagID)
                    .fluentPut("vehicleRegNo", vehicleRegNo)
                    .fluentPut("rfidTagStatus", status)
                    .fluentPut("statusDateTime", statusDateTime)
                    .fluentPut("vehicleType", vehicleType);
        }

        JSONObject toFuelJson() {
            return new JSONObject(true)
                    .fluentPut("rfidTagID", rfidTagID)
                    .fluentPut("rfidTagStatus", status)
                    .fluentPut("statusDateTime", statusDateTime)
                    .fluentPut("rfidFuelStatus", fuelStatus)
                    .fluentPut("denoAmount", fuelDenomination)
                    .fluentPut("bonuslinkPan", bonuslinkPan)
                    .fluentPut("vehicle", new JSONObject(true).fluentPut("vehicleRegNo", vehicleRegNo)
                            .fluentPut("vehicleType", vehicleType));
        }
    }

    /** Why a tag may be terminated (ReasonTerminal); "30" is "other" and needs the user's remarks. */
    static final String[][] TERMINATION_REASONS = {
            {"10", "Tag is damaged"}, {"20", "Vehicle sold or disposed"}, {"30", "Others"}};
    /** What can be ordered, per service provider code: product code, name, unit price in cents and description (card, RFID tag). */
    static final String[][] PRODUCTS = {
            {"BSPR00000098", "EV2-CARD", "Enhanced transit card", "1000", "A transit card for tolls, parking and public transport"},
            {"BSPR00000034", "RFID-TAG", "RFID tag", "3500", "A windscreen tag that pays tolls as you drive through"}};
    static final int MAX_ORDER_QUANTITY = 5;
    /** Delivery cost of one order in cents, per delivery country (the quote's mapperKey starts with it). */
    static final Map<String, Long> DELIVERY_CENTS = new LinkedHashMap<>();
    /** The delivery countries and their states (the app's CountryState master data). */
    static final String[][] STATES = {{"MYS", "14", "W.P. Kuala Lumpur"}, {"MYS", "10", "Selangor"}, {"SGP", "SG", "Singapore"}};

    static {
        DELIVERY_CENTS.put("MYS", 500L);
        DELIVERY_CENTS.put("SGP", 1500L);
    }

    /** A price the gateway quoted: the user, product, quantity, total and fees it holds for the order. */
    static final class Quote {
        final String userId;
        final String productCode;
        final long quantity;
        final long totalCents;
        final JSONArray fees;

        Quote(String userId, String productCode, long quantity, long totalCents, JSONArray fees) {
            this.userId = userId;
            this.productCode = productCode;
            this.quantity = quantity;
            this.totalCents = totalCents;
            this.fees = fees;
        }
    }

    /** The fuel auto-debit amounts a tag may be set to, in ringgit (the app's denomination list). */
    static final List<Integer> FUEL_DENOMINATIONS = java.util.Arrays.asList(50, 100, 150, 200, 250, 300);

    /** What the gateway holds for the transport services, per user id. */
    public static final class Data {
        public final Map<String, Map<String, Card>> cards = new LinkedHashMap<>();
        public final Map<String, List<JSONObject>> cardHistory = new LinkedHashMap<>();
        /** What the wallet paid for each card (tolls and parking by PayDirect), by card number; txnDateTime in ISO form. */
        public final Map<String, List<JSONObject>> walletHistory = new LinkedHashMap<>();
        /** Reload transaction id to its status (ReloadQueryResult: PAID, SUCCESS, FAILED ...). */
        public final Map<String, String> reloads = new LinkedHashMap<>();
        public final Map<String, Map<String, Vehicle>> vehicles = new LinkedHashMap<>();
        /** Vehicles registered to the user's RFID tags, offered for LPR enrolment. */
        public final Map<String, List<Vehicle>> rfidVehicles = new LinkedHashMap<>();
        /** Unpaid toll amount of the SOS balance, in cents. */
        public final Map<String, Long> pendingTollCents = new LinkedHashMap<>();
        public final Map<String, String> pnplTier = new LinkedHashMap<>();
        public final Map<String, List<RfidTag>> rfidTags = new LinkedHashMap<>();
        /** The fuel stations where a tag pays for fuel (FuelStation fields). */
        public final List<JSONObject> fuelStations = new ArrayList<>();
        /** Each user's delivery / customer profile (GetCustomerResult fields), once saved. */
        public final Map<String, JSONObject> customers = new LinkedHashMap<>();
        final Map<String, Quote> quotes = new LinkedHashMap<>();
        /** Each user's bill orders (CardOrder fields), newest last. */
        public final Map<String, List<JSONObject>> orders = new LinkedHashMap<>();
        /** The cashier order that pays each bill order, by its acquirementId. */
        final Map<String, PaymentOps.MerchantOrder> cashierOrders = new LinkedHashMap<>();
        /** Tags sold but not yet linked to any wallet (the id printed on the tag). */
        public final java.util.Set<String> unlinkedRfidTags = new java.util.LinkedHashSet<>();
        /** The TNG+ consent each user last gave ("1" agreed, "0" refused). */
        public final Map<String, String> tngPlusConsent = new LinkedHashMap<>();
        /** Users who gave the card consents (toll auto-deduct and card data sharing). */
        public final java.util.Set<String> cardConsent = new java.util.HashSet<>();
        /** Referral codes (share tokens of the MGM campaigns) to the user who shares each. */
        public final Map<String, String> shareTokens = new LinkedHashMap<>();
        /** The card statements emailed (email, cardId, startDate, endDate, the card's trips in the range). */
        public final List<JSONObject> statements = new ArrayList<>();

        public synchronized List<RfidTag> rfidTagsOf(String userId) {
            return rfidTags.computeIfAbsent(userId, k -> new ArrayList<>());
        }

        public synchronized Map<String, Card> cardsOf(String userId) {
            return cards.computeIfAbsent(userId, k -> new LinkedHashMap<>());
        }

        public synchronized Map<String, Vehicle> vehiclesOf(String userId) {
            return vehicles.computeIfAbsent(userId, k -> new LinkedHashMap<>());
        }
    }

    private static final Map<Store, Data> DATA = new WeakHashMap<>();

    public static synchronized Data of(Store store) {
        return DATA.computeIfAbsent(store, k -> new Data());
    }

    @Override
    public void register(Registry registry) {
        registry.opmp("com.abl.wallet.tngcard.getCards", TransportationOps::getCards)
                .opmp("com.abl.wallet.tngcard.getLinkedCardsQty", TransportationOps::linkedCardsQty)
                .opmp("com.abl.wallet.tngcard.link.check", TransportationOps::linkCheck)
                .opmp("com.abl.wallet.tngcard.link.validate", TransportationOps::linkValidate)
                .opmp("com.abl.wallet.tngcard.link.v2", TransportationOps::link)
                .opmp("com.abl.wallet.tngcard.editName", TransportationOps::editName)
                .opmp("com.abl.wallet.tngcard.delink", TransportationOps::delink)
                .opmp("com.abl.wallet.tngcard.consentUpdate", TransportationOps::consentUpdate)
                .opmp("com.abl.wallet.tngcard.getBalance", TransportationOps::balance)
                .opmp("com.abl.wallet.tngcard.cardTransactionHistory", TransportationOps::history)
                .opmp("com.abl.wallet.tngcard.transactionQuery", TransportationOps::walletHistory)
                .opmp("com.abl.wallet.tngcard.statementRequest.two", TransportationOps::emailStatement)
                .opmp("com.abl.wallet.tngcard.reload.precheck", TransportationOps::reloadPrecheck)
                .opmp("com.abl.wallet.tngcard.query.reload.payment.status", TransportationOps::reloadStatus)
                .opmp("com.abl.wallet.tngcard.update.balance", TransportationOps::updateBalance)
                .opmp("com.torlador.transport.lpr.query.vehicle", TransportationOps::queryVehicles)
                .opmp("com.torlador.transport.lpr.query.rfidvehicle", TransportationOps::queryRfidVehicles)
                .opmp("com.torlador.transport.lpr.enroll.vehicle", TransportationOps::enrollVehicles)
                .opmp("com.torlador.transport.lpr.remove.vehicle", TransportationOps::removeVehicle)
                .opmp("com.torlador.transport.lpr.update.status", TransportationOps::updateVehicleStatus)
                .opmp("com.torlador.transport.user.pending.status", TransportationOps::pendingStatus)
                .opmp("com.abl.wallet.balance.reminder", TransportationOps::walletReminder)
                .opmp("com.abl.wallet.rfid.tagList.v2", TransportationOps::rfidTagList)
                .opmp("com.abl.wallet.tngcard.paydirect", TransportationOps::payDirect)
                .opmp("com.torlador.wallet.customer.consent.tngplus", TransportationOps::tngPlusConsent)
                .opmp("com.abl.wallet.rfid.tag.validate", TransportationOps::validateTag)
                .opmp("com.abl.wallet.rfid.tag.activate", TransportationOps::activateTag)
                .opmp("com.abl.wallet.rfid.vehicle.verification", TransportationOps::verifyVehicle)
                .opmp("com.abl.wallet.rfid.vehicle.update", TransportationOps::updateVehicle)
                .opmp("com.abl.wallet.rfid.tag.terminate.reason.list", TransportationOps::terminationReasons)
                .opmp("com.abl.wallet.rfid.tag.terminate", TransportationOps::terminateTag)
                .opmp("com.abl.wallet.rfid.fuel.list", TransportationOps::fuelList)
                .opmp("com.abl.wallet.rfid.fuel.station.list", TransportationOps::fuelStationList)
                .opmp("com.abl.wallet.rfid.fuel.loyalty.verification", TransportationOps::fuelLoyaltyVerification)
                .opmp("com.abl.wallet.rfid.fuel.optIn", TransportationOps::fuelOptIn)
                .opmp("com.abl.wallet.rfid.fuel.optOut", TransportationOps::fuelOptOut)
                .opmp("com.abl.wallet.rfid.fuel.update", TransportationOps::fuelUpdate)
                .opmp("com.abl.wallet.tng.customer.detail", TransportationOps::customerDetail)
                .opmp("com.abl.wallet.rfid.customer.detail", TransportationOps::customerDetail)
                .opmp("com.abl.wallet.rfid.customer.update", TransportationOps::customerUpdate)
                .opmp("com.abl.wallet.tngcard.orderList", call -> orderList(call, "EV2-CARD"))
                .opmp("com.abl.wallet.rfid.orderList", call -> orderList(call, "RFID-TAG"))
                .rpc("ap.tngdwallet.biz.bill.service.provider.product.query", TransportationOps::queryProduct)
                .rpc("ap.tngdwallet.biz.bill.order.quote.calculate", TransportationOps::quoteCalculate)
                .rpc("ap.tngdwallet.biz.bill.order.create", TransportationOps::createOrder)
                .rpc("ap.tngdwallet.finprod.pnpl.eligibility", TransportationOps::pnplEligibility)
                .rpc("ap.mobileprod.spread.influence.validate", TransportationOps::validateShareToken);
    }

    /** The caller's linked card named by cardId, or null. */
    private static Card card(Call call, Store.User user) {
        return of(call.store()).cardsOf(user.userId).get(call.str("cardId"));
    }

    private static JSONObject notLinked() {
        return Call.ablFail("25", "This card is not linked to your account.");
    }

    static JSONObject getCards(Call call) {
        Store.User user = call.requireUser();
        JSONArray list = new JSONArray();
        for (Card card : of(call.store()).cardsOf(user.userId).values()) {
            list.add(card.toJson(hasDebt(call, user)));
        }
        return Call.abl().fluentPut("cardList", list);
    }

    private static boolean hasDebt(Call call, Store.User user) {
        return of(call.store()).pendingTollCents.getOrDefault(user.userId, 0L) > 0;
    }

    /** The card consents are absent until the user gives them (consentUpdate). */
    static JSONObject linkedCardsQty(Call call) {
        Store.User user = call.requireUser();
        Data data = of(call.store());
        boolean consent;
        synchronized (data) {
            consent = data.cardConsent.contains(user.userId);
        }
        return Call.abl().fluentPut("linkedCardQty", data.cardsOf(user.userId).size())
                .fluentPut("tngCardDataSharingConsent", consent).fluentPut("tollAutoDeductConsent", consent);
    }

    /** Records the card consents (UpdateCardConsentRequest: both given together). */
    static JSONObject consentUpdate(Call call) {
        Store.User user = call.requireUser();
        boolean given = Boolean.parseBoolean(call.str("tollAutoDeductConsent")) && Boolean.parseBoolean(call.str("tngCardDataSharingConsent"));
        Data data = of(call.store());
        synchronized (data) {
            if (given) {
                data.cardConsent.add(user.userId);
            } else {
                data.cardConsent.remove(user.userId);
            }
        }
        return Call.abl();
    }

    /** A user may link another card while below the limit. */
    static JSONObject linkCheck(Call call) {
        Store.User user = call.requireUser();
        if (of(call.store()).cardsOf(user.userId).size() >= MAX_LINKED_CARDS) {
            return Call.ablFail("21", "You have reached the maximum number of linked cards.");
        }
        return Call.abl();
    }

    /** A card number is ten digits and may be linked to one wallet only. */
    static JSONObject linkValidate(Call call) {
        call.requireUser();
        String cardId = call.str("cardId");
        if (!cardId.matches("\\d{10}")) {
            return Call.ablFail("22", "Invalid card number.");
        }
        for (Map<String, Card> cards : of(call.store()).cards.values()) {
            if (cards.containsKey(cardId)) {
                // The app gives no code of its own for this case: the generic failure, whose message it shows.
                return Call.ablFail("99", "This card is already linked.");
            }
        }
        return Call.abl();
    }

    static JSONObject link(Call call) {
        Store.User user = call.requireUser();
        JSONObject check = linkCheck(call);
        if (!"00".equals(check.getString("statusCode"))) {
            return check;
        }
        JSONObject valid = linkValidate(call);
        if (!"00".equals(valid.getString("statusCode"))) {
            return valid;
        }
        String name = call.str("name");
        Card card = new Card(call.str("cardId"), name.isEmpty() ? "TNG Card" : name);
        of(call.store()).cardsOf(user.userId).put(card.mfgNo, card);
        return Call.abl().fluentPut("card", card.toJson(hasDebt(call, user)));
    }

    /** Switches PayDirect on or off for one of the user's linked cards. */
    static JSONObject payDirect(Call call) {
        Card card = card(call, call.requireUser());
        if (card == null) {
            return notLinked();
        }
        card.payDirectEnabled = Boolean.parseBoolean(call.str("payDirectEnabled"));
        return Call.abl().fluentPut("payDirectEnabled", card.payDirectEnabled);
    }

    static JSONObject editName(Call call) {
        Card card = card(call, call.requireUser());
        if (card == null) {
            return notLinked();
        }
        String name = call.str("name");
        if (name.isEmpty()) {
            return Call.ablFail("24", "Card name is required.");
        }
        card.name = name;
        return Call.abl();
    }

    static JSONObject delink(Call call) {
        Store.User user = call.requireUser();
        Card card = card(call, user);
        if (card == null) {
            return notLinked();
        }
        of(call.store()).cardsOf(user.userId).remove(card.mfgNo);
        return Call.abl();
    }

    static JSONObject balance(Call call) {
        Card card = card(call, call.requireUser());
        if (card == null) {
            return notLinked();
        }
        return Call.abl().fluentPut("balance", card.balanceCents).fluentPut("expiryDate", card.expiryDate)
                .fluentPut("balanceUpdatedDateTime", card.balanceUpdatedDateTime);
    }

    static JSONObject history(Call call) {
        Card card = card(call, call.requireUser());
        if (card == null) {
            return notLinked();
        }
        List<JSONObject> txns = of(call.store()).cardHistory.getOrDefault(card.mfgNo, new ArrayList<>());
        return Call.abl().fluentPut("transactions", new JSONArray(new ArrayList<>(txns)));
    }

    /**
     * The wallet's payments for a linked card dated from startDate to endDate (ddMMyyyy), newest
     * first, one page of maxResult at a time (EWalletHistoryQueryResult).
     */
    static JSONObject walletHistory(Call call) {
        Card card = card(call, call.requireUser());
        if (card == null) {
            return notLinked();
        }
        java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.ofPattern("ddMMyyyy");
        java.time.LocalDate from;
        java.time.LocalDate to;
        int page;
        int size;
        try {
            from = java.time.LocalDate.parse(call.str("startDate"), day);
            to = java.time.LocalDate.parse(call.str("endDate"), day);
            page = Integer.parseInt(call.str("page"));
            size = Integer.parseInt(call.str("maxResult"));
        } catch (RuntimeException e) {
            return Call.ablFail("33", "Invalid date range or page.");
        }
        List<JSONObject> txns = new ArrayList<>();
        for (JSONObject txn : of(call.store()).walletHistory.getOrDefault(card.mfgNo, new ArrayList<>())) {
            java.time.LocalDate date = java.time.OffsetDateTime.parse(txn.getString("txnDateTime")).toLocalDate();
            if (!date.isBefore(from) && !date.isAfter(to)) {
                txns.add(txn);
            }
        }
        txns.sort((a, b) -> java.time.OffsetDateTime.parse(b.getString("txnDateTime"))
                .compareTo(java.time.OffsetDateTime.parse(a.getString("txnDateTime"))));
        int start = Math.min(Math.max(page - 1, 0) * size, txns.size());
        int end = Math.min(start + size, txns.size());
        return Call.abl().fluentPut("txnList", new JSONArray(new ArrayList<>(txns.subList(start, end))))
                .fluentPut("page", String.valueOf(page)).fluentPut("maxResult", String.valueOf(size))
                .fluentPut("hasNextPage", end < txns.size());
    }

    /**
     * Emails a linked card's statement (EmailCardStatementRequestV2): its trips dated from startDate
     * to endDate (ddMMyyyy), sent to the account's own address once it is verified.
     */
    static JSONObject emailStatement(Call call) {
        Store.User user = call.requireUser();
        Card card = card(call, user);
        if (card == null) {
            return notLinked();
        }
        if (!user.email.equalsIgnoreCase(call.str("email")) || !UserSettingsOps.emailVerified(call.store(), user)) {
            return Call.ablFail("E1", "Please verify your email address first.");
        }
        java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.ofPattern("ddMMyyyy");
        java.time.LocalDate from;
        java.time.LocalDate to;
        try {
            from = java.time.LocalDate.parse(call.str("startDate"), day);
            to = java.time.LocalDate.parse(call.str("endDate"), day);
        } catch (RuntimeException e) {
            return Call.ablFail("33", "Invalid date range.");
        }
        JSONArray trips = new JSONArray();
        for (JSONObject txn : of(call.store()).cardHistory.getOrDefault(card.mfgNo, new ArrayList<>())) {
            java.time.LocalDate date = java.time.OffsetDateTime.parse(txn.getString("txnDateTime")).toLocalDate();
            if (!date.isBefore(from) && !date.isAfter(to)) {
                trips.add(txn);
            }
        }
        Data data = of(call.store());
        synchronized (data) {
            data.statements.add(new JSONObject(true).fluentPut("email", user.email).fluentPut("cardId", card.mfgNo)
                    .fluentPut("startDate", call.str("startDate")).fluentPut("endDate", call.str("endDate"))
                    .fluentPut("transactions", trips));
        }
        return Call.abl();
    }

    /** A referral code is valid when another user shares it. */
    static JSONObject validateShareToken(Call call) {
        Store.User user = call.requireUser();
        Data data = of(call.store());
        String owner;
        synchronized (data) {
            owner = data.shareTokens.get(call.str("shareToken"));
        }
        return owner == null || owner.equals(user.userId) ? Call.fail("AE15015999000003", "This referral code is not valid.")
                : Call.ok();
    }

    /** A card may be reloaded while it is linked and below its limit. */
    static JSONObject reloadPrecheck(Call call) {
        Card card = card(call, call.requireUser());
        if (card == null) {
            return notLinked();
        }
        if (card.balanceCents >= MAX_CARD_BALANCE_CENTS) {
            return Call.ablFail("31", "Card balance has reached the limit.");
        }
        return Call.abl();
    }

    /** The status of a reload the gateway knows (a paid reload order is ACCEPTED); any other id is not found. */
    static JSONObject reloadStatus(Call call) {
        call.requireUser();
        String txnId = call.str("txnId");
        Data data = of(call.store());
        String status;
        synchronized (data) {
            status = data.reloads.get(txnId);
            PaymentOps.MerchantOrder bill = data.cashierOrders.get(txnId);
            if ("PENDING_PAYMENT".equals(status) && bill != null && bill.txn != null) {
                status = "ACCEPTED";
                data.reloads.put(txnId, status);
            }
        }
        if (status == null) {
            return Call.ablFail("32", "Transaction not found.");
        }
        return Call.abl().fluentPut("txnId", txnId).fluentPut("txnStatus", status);
    }

    /** The balance read from the card over NFC, kept with the time it was read. */
    static JSONObject updateBalance(Call call) {
        Card card = card(call, call.requireUser());
        if (card == null) {
            return notLinked();
        }
        long balance;
        try {
            balance = Long.parseLong(call.str("balance"));
        } catch (NumberFormatException e) {
            return Call.ablFail("33", "Invalid balance.");
        }
        card.balanceCents = balance;
        if (!call.str("expiryDate").isEmpty()) {
            card.expiryDate = call.str("expiryDate");
        }
        card.balanceUpdatedDateTime = call.str("balanceUpdatedDateTime").isEmpty()
                ? Store.time(System.currentTimeMillis()) : call.str("balanceUpdatedDateTime");
        return Call.abl();
    }

    static JSONObject queryVehicles(Call call) {
        Store.User user = call.requireUser();
        JSONArray list = new JSONArray();
        for (Vehicle vehicle : of(call.store()).vehiclesOf(user.userId).values()) {
            list.add(vehicle.toJson());
        }
        return Call.abl().fluentPut("maxVehicleAllowed", MAX_VEHICLES).fluentPut("totalVehicles", list.size())
                .fluentPut("vehicles", list).fluentPut("totalPages", 1).fluentPut("currentPage", 1)
                .fluentPut("hasPendingTxn", of(call.store()).pendingTollCents.getOrDefault(user.userId, 0L) > 0);
    }

    /** The user's RFID tags, one list per status (GetTagListResult). */
    static JSONObject rfidTagList(Call call) {
        Store.User user = call.requireUser();
        JSONObject reply = Call.abl();
        Data data = of(call.store());
        synchronized (data) {
            for (RfidTag tag : data.rfidTagsOf(user.userId)) {
                String group = "tag" + tag.status.charAt(0) + tag.status.substring(1).toLowerCase(java.util.Locale.ROOT);
                if (!reply.containsKey(group)) {
                    reply.put(group, new JSONArray());
                }
                reply.getJSONArray(group).add(tag.toJson());
            }
        }
        return reply;
    }

    /** Records the card holder's TNG+ consent: "1" agreed or "0" refused. */
    static JSONObject tngPlusConsent(Call call) {
        Store.User user = call.requireUser();
        String consent = call.str("tngPlusConsent");
        if (!"1".equals(consent) && !"0".equals(consent)) {
            return Call.ablFail("01", "The consent must be 1 or 0.");
        }
        Data data = of(call.store());
        synchronized (data) {
            data.tngPlusConsent.put(user.userId, consent);
        }
        return Call.abl();
    }

    static JSONObject queryRfidVehicles(Call call) {
        Store.User user = call.requireUser();
        JSONArray list = new JSONArray();
        for (Vehicle vehicle : of(call.store()).rfidVehicles.getOrDefault(user.userId, new ArrayList<>())) {
            list.add(vehicle.toJson());
        }
        return Call.abl().fluentPut("vehicles", list);
    }

    /**
     * Adds the vehicles not yet enrolled, refused with the app's LprErrorType codes: a full list
     * SP2, a plate already enrolled SP7, no vehicle or plate given SP3 (a failed enrolment).
     */
    static JSONObject enrollVehicles(Call call) {
        Store.User user = call.requireUser();
        Map<String, Vehicle> mine = of(call.store()).vehiclesOf(user.userId);
        JSONArray wanted = call.params().getJSONArray("vehicles");
        if (wanted == null || wanted.isEmpty()) {
            return Call.ablFail("SP3", "No vehicle given.");
        }
        if (mine.size() + wanted.size() > MAX_VEHICLES) {
            return Call.ablFail("SP2", "Maximum number of vehicles reached.");
        }
        if (of(call.store()).pendingTollCents.getOrDefault(user.userId, 0L) > 0) {
            return Call.ablFail("67", "Please settle your pending parking payment first.");
        }
        for (int i = 0; i < wanted.size(); i++) {
            String plate = wanted.getJSONObject(i).getString("vehicleRegNo");
            if (plate == null || plate.trim().isEmpty()) {
                return Call.ablFail("SP3", "No vehicle number given.");
            }
            if (mine.containsKey(plate.trim().toUpperCase())) {
                return Call.ablFail("SP7", "Vehicle already enrolled.");
            }
        }
        for (int i = 0; i < wanted.size(); i++) {
            JSONObject v = wanted.getJSONObject(i);
            String plate = v.getString("vehicleRegNo").trim().toUpperCase();
            mine.put(plate, new Vehicle(plate, v.getString("colour"), v.getString("vehicleMakeModel")));
        }
        return queryVehicles(call);
    }

    static JSONObject removeVehicle(Call call) {
        Store.User user = call.requireUser();
        if (of(call.store()).vehiclesOf(user.userId).remove(call.str("vehicleRegNo").toUpperCase()) == null) {
            return Call.ablFail("44", "Vehicle not found.");
        }
        return Call.abl();
    }

    static JSONObject updateVehicleStatus(Call call) {
        Store.User user = call.requireUser();
        Vehicle vehicle = of(call.store()).vehiclesOf(user.userId).get(call.str("vehicleRegNo").toUpperCase());
        if (vehicle == null) {
            return Call.ablFail("44", "Vehicle not found.");
        }
        vehicle.status = call.str("status");
        return Call.abl();
    }

    /** Unpaid tolls of the SOS balance; the account is suspended while any are owed. */
    static JSONObject pendingStatus(Call call) {
        Store.User user = call.requireUser();
        long cents = of(call.store()).pendingTollCents.getOrDefault(user.userId, 0L);
        return Call.abl()
                .fluentPut("pendingAmount", new JSONObject(true).fluentPut("cent", String.valueOf(cents))
                        .fluentPut("amount", Store.ringgit(cents)).fluentPut("currency", "RM")
                        .fluentPut("currencyCode", "MYR"))
                .fluentPut("accountStatus", cents > 0 ? "SUSPENDED" : "ACTIVE");
    }

    /** The wallet's reminder (WalletReminderResult): whether tolls are still to be paid. */
    static JSONObject walletReminder(Call call) {
        Store.User user = call.requireUser();
        return Call.abl().fluentPut("hasPendingTollPayment", of(call.store()).pendingTollCents.getOrDefault(user.userId, 0L) > 0);
    }

    /** An eKYC-verified user may use the SOS balance; the tier follows what is owed. */
    static JSONObject pnplEligibility(Call call) {
        Store.User user = call.requireUser();
        Data data = of(call.store());
        if (!user.ekyc) {
            return Call.ok().fluentPut("pnplStatus", "DISABLED").fluentPut("pnplTier", "UNAVAILABLE")
                    .fluentPut("userId", user.userId);
        }
        String tier = data.pnplTier.get(user.userId);
        if (tier == null) {
            tier = data.pendingTollCents.getOrDefault(user.userId, 0L) > 0 ? "PAYMENT_NEEDED" : "READY_TO_USE";
        }
        return Call.ok().fluentPut("pnplStatus", "ENABLED").fluentPut("pnplTier", tier).fluentPut("userId", user.userId);
    }

    /** The caller's own tag of that id, or null. */
    private static RfidTag myTag(Data data, Store.User user, String tagId) {
        for (RfidTag tag : data.rfidTagsOf(user.userId)) {
            if (tag.rfidTagID.equals(tagId)) {
                return tag;
            }
        }
        return null;
    }

    /** A tag may be linked if it was sold and not yet linked, or is the caller's own draft. */
    static JSONObject validateTag(Call call) {
        Store.User user = call.requireUser();
        String tagId = call.str("rfidTagID").trim();
        Data data = of(call.store());
        synchronized (data) {
            RfidTag mine = myTag(data, user, tagId);
            if (data.unlinkedRfidTags.contains(tagId) || mine != null && "DRAFT".equals(mine.status)) {
                return Call.abl();
            }
            for (List<RfidTag> tags : data.rfidTags.values()) {
                for (RfidTag tag : tags) {
                    if (tag.rfidTagID.equals(tagId)) {
                        return Call.ablFail("67", "This RFID tag is already linked.");
                    }
                }
            }
        }
        return Call.ablFail("67", "Invalid RFID tag number.");
    }

    /** Links a valid tag to the caller's vehicle; the tag is active from then on. */
    static JSONObject activateTag(Call call) {
        Store.User user = call.requireUser();
        JSONObject valid = validateTag(call);
        if (!"00".equals(valid.getString("statusCode"))) {
            return valid;
        }
        String plate = call.str("vehicleRegNo").trim().toUpperCase(java.util.Locale.ROOT);
        if (plate.isEmpty()) {
            return Call.ablFail("R3", "Vehicle registration number is required.");
        }
        String tagId = call.str("rfidTagID").trim();
        Data data = of(call.store());
        synchronized (data) {
            RfidTag tag = myTag(data, user, tagId);
            if (tag == null) {
                tag = new RfidTag(tagId, plate);
                data.rfidTagsOf(user.userId).add(tag);
            }
            data.unlinkedRfidTags.remove(tagId);
            tag.vehicleRegNo = plate;
            tag.status = "ACTIVE";
            tag.statusDateTime = Store.time(System.currentTimeMillis());
        }
        return Call.abl();
    }

    /** What the gateway knows of a plate: the caller's registered vehicle of that plate, else the plate alone, unverified. */
    static JSONObject verifyVehicle(Call call) {
        Store.User user = call.requireUser();
        String plate = call.str("vehicleRegNo").trim().toUpperCase(java.util.Locale.ROOT);
        if (!plate.matches("[A-Z]{1,3}\\s?\\d{1,4}\\s?[A-Z]{0,2}")) {
            return Call.ablFail("R2", "Invalid vehicle registration number.");
        }
        JSONObject reply = Call.abl().fluentPut("vehicleRegNo", plate).fluentPut("vehicleOwnership", call.str("vehicleOwnership"))
                .fluentPut("vehicleVerified", "N");
        for (Vehicle vehicle : of(call.store()).rfidVehicles.getOrDefault(user.userId, new ArrayList<>())) {
            if (vehicle.vehicleRegNo.equals(plate)) {
                reply.fluentPut("vehicleMake", vehicle.vehicleMakeModel).fluentPut("vehicleVerified", "Y");
            }
        }
        return reply;
    }

    /** Adds, changes or (actionType DELETE) removes one of the caller's registered vehicles. */
    static JSONObject updateVehicle(Call call) {
        Store.User user = call.requireUser();
        String plate = call.str("vehicleRegNo").trim().toUpperCase(java.util.Locale.ROOT);
        if (plate.isEmpty()) {
            return Call.ablFail("R3", "Vehicle registration number is required.");
        }
        Data data = of(call.store());
        synchronized (data) {
            List<Vehicle> vehicles = data.rfidVehicles.computeIfAbsent(user.userId, k -> new ArrayList<>());
            boolean had = vehicles.removeIf(v -> v.vehicleRegNo.equals(plate));
            if ("DELETE".equals(call.str("actionType"))) {
                return had ? Call.abl() : Call.ablFail("44", "Vehicle not found.");
            }
            String make = (call.str("vehicleMake") + " " + call.str("vehicleModel")).trim();
            vehicles.add(new Vehicle(plate, "", make));
        }
        return Call.abl();
    }

    static JSONObject terminationReasons(Call call) {
        call.requireUser();
        JSONArray reasons = new JSONArray();
        for (String[] reason : TERMINATION_REASONS) {
            reasons.add(new JSONObject(true).fluentPut("code", reason[0]).fluentPut("reason", reason[1]));
        }
        return Call.abl().fluentPut("reasons", reasons);
    }

    /** Ends one of the caller's tags for a listed reason ("30" only with remarks); an ended tag stays listed as TERMINATED. */
    static JSONObject terminateTag(Call call) {
        Store.User user = call.requireUser();
        String reason = call.str("terminationReasonId");
        boolean known = false;
        for (String[] r : TERMINATION_REASONS) {
            known |= r[0].equals(reason);
        }
        if (!known || "30".equals(reason) && call.str("terminationRemarks").trim().isEmpty()) {
            return Call.ablFail("51", "Please give a reason for termination.");
        }
        Data data = of(call.store());
        synchronized (data) {
            RfidTag tag = myTag(data, user, call.str("rfidTagId"));
            if (tag == null || "TERMINATED".equals(tag.status)) {
                return Call.ablFail("52", "This RFID tag cannot be terminated.");
            }
            tag.status = "TERMINATED";
            tag.fuelStatus = "DEACTIVE";
            tag.statusDateTime = Store.time(System.currentTimeMillis());
        }
        return Call.abl();
    }

    /** The caller's active and suspended tags with their fuel auto-debit. */
    static JSONObject fuelList(Call call) {
        Store.User user = call.requireUser();
        Data data = of(call.store());
        JSONArray list = new JSONArray();
        synchronized (data) {
            for (RfidTag tag : data.rfidTagsOf(user.userId)) {
                if ("ACTIVE".equals(tag.status) || "SUSPENDED".equals(tag.status)) {
                    list.add(tag.toFuelJson());
                }
            }
        }
        return Call.abl().fluentPut("fuelTags", list)
                .fluentPut("hasPendingTransactions", data.pendingTollCents.getOrDefault(user.userId, 0L) > 0);
    }

    static JSONObject fuelStationList(Call call) {
        call.requireUser();
        Data data = of(call.store());
        synchronized (data) {
            return Call.abl().fluentPut("fuelStations", new JSONArray(new ArrayList<Object>(data.fuelStations)));
        }
    }

    /** A BonusLink card number is 16 digits. */
    static JSONObject fuelLoyaltyVerification(Call call) {
        call.requireUser();
        return call.str("loyaltyCardNumber").matches("\\d{16}") ? Call.abl()
                : Call.ablFail("61", "Invalid BonusLink card number.");
    }

    /** The caller's active tag named by key, or the failure to answer. */
    private static Object fuelTag(Call call, String key) {
        Store.User user = call.requireUser();
        RfidTag tag = myTag(of(call.store()), user, call.str(key));
        if (tag == null || !"ACTIVE".equals(tag.status)) {
            return Call.ablFail("62", "This RFID tag is not active.");
        }
        return tag;
    }

    private static int denomination(String amount) {
        try {
            int value = Integer.parseInt(amount);
            return FUEL_DENOMINATIONS.contains(value) ? value : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Starts the fuel auto-debit on an active tag, with the customer's consent and a listed amount. */
    static JSONObject fuelOptIn(Call call) {
        Object found = fuelTag(call, "rfidTagId");
        if (found instanceof JSONObject) {
            return (JSONObject) found;
        }
        int amount = denomination(call.str("denomination"));
        if (amount < 0 || !Boolean.parseBoolean(call.str("customerConsent"))) {
            return Call.ablFail("63", "Please choose an amount and give your consent.");
        }
        RfidTag tag = (RfidTag) found;
        synchronized (of(call.store())) {
            tag.fuelStatus = "ACTIVE";
            tag.fuelDenomination = amount;
            tag.bonuslinkPan = call.str("bonuslinkPan").isEmpty() ? null : call.str("bonuslinkPan");
        }
        return Call.abl();
    }

    static JSONObject fuelOptOut(Call call) {
        Object found = fuelTag(call, "rfidTagId");
        if (found instanceof JSONObject) {
            return (JSONObject) found;
        }
        synchronized (of(call.store())) {
            ((RfidTag) found).fuelStatus = "DEACTIVE";
        }
        return Call.abl();
    }

    /** Changes the amount (and BonusLink card) of a tag whose fuel auto-debit is on. */
    static JSONObject fuelUpdate(Call call) {
        Object found = fuelTag(call, "rfidTagID");
        if (found instanceof JSONObject) {
            return (JSONObject) found;
        }
        RfidTag tag = (RfidTag) found;
        int amount = denomination(call.str("denoAmount"));
        String card = call.str("loyaltyCardNumber");
        if (!"ACTIVE".equals(tag.fuelStatus) || amount < 0 || !card.isEmpty() && !card.matches("\\d{16}")) {
            return Call.ablFail("64", "The fuel settings could not be updated.");
        }
        synchronized (of(call.store())) {
            tag.fuelDenomination = amount;
            tag.bonuslinkPan = card.isEmpty() ? null : card;
        }
        return Call.abl();
    }

    static final String[] CUSTOMER_FIELDS = {"name", "mobileNo", "countryCode", "email", "idTypeCode", "idType", "idNumber",
            "nationality", "dateOfBirth", "gender", "address1", "address2", "postcode", "city", "state", "country"};

    /** The caller's saved profile, else what the wallet knows of them; with the country/state tables when asked. */
    static JSONObject customerDetail(Call call) {
        Store.User user = call.requireUser();
        JSONObject reply = Call.abl();
        JSONObject saved;
        Data data = of(call.store());
        synchronized (data) {
            saved = data.customers.get(user.userId);
        }
        if (saved != null) {
            reply.putAll(saved);
        } else {
            reply.fluentPut("name", user.name).fluentPut("mobileNo", user.mobileNumber)
                    .fluentPut("countryCode", user.callingCode).fluentPut("email", user.email);
        }
        if ("1".equals(call.str("fetchMasterData")) || "1".equals(call.str("fetchCountryState"))) {
            reply.put("countries", new JSONArray().fluentAdd(new JSONObject().fluentPut("code", "MYS").fluentPut("name", "MALAYSIA"))
                    .fluentAdd(new JSONObject().fluentPut("code", "SGP").fluentPut("name", "SINGAPORE")));
        }
        if ("1".equals(call.str("fetchMasterData"))) {
            JSONArray states = new JSONArray();
            for (String[] state : STATES) {
                states.add(new JSONObject().fluentPut("code", state[1]).fluentPut("name", state[2]));
            }
            reply.put("states", states);
        }
        if ("1".equals(call.str("fetchCountryState"))) {
            JSONArray countryStates = new JSONArray();
            for (String country : DELIVERY_CENTS.keySet()) {
                JSONArray states = new JSONArray();
                for (String[] state : STATES) {
                    if (state[0].equals(country)) {
                        states.add(new JSONObject().fluentPut("code", state[1]).fluentPut("name", state[2]));
                    }
                }
                countryStates.add(new JSONObject().fluentPut("country", country).fluentPut("states", states));
            }
            reply.put("countryStates", countryStates);
        }
        return reply;
    }

    /** Saves the caller's profile; a name, mobile number and email are required. */
    static JSONObject customerUpdate(Call call) {
        Store.User user = call.requireUser();
        if (call.str("name").isEmpty() || call.str("mobileNo").isEmpty() || !call.str("email").contains("@")) {
            return Call.ablFail("71", "Please fill in your name, mobile number and email.");
        }
        JSONObject profile = new JSONObject(true);
        for (String field : CUSTOMER_FIELDS) {
            profile.put(field, call.str(field));
        }
        Data data = of(call.store());
        synchronized (data) {
            data.customers.put(user.userId, profile);
        }
        return Call.abl();
    }

    private static String[] product(String serviceProviderCode, String productCode) {
        for (String[] product : PRODUCTS) {
            if (product[0].equals(serviceProviderCode) && (productCode == null || product[1].equals(productCode))) {
                return product;
            }
        }
        return null;
    }

    private static String price(long cents) {
        return new JSONObject(true).fluentPut("type", "ABSOLUTE").fluentPut("value", cents).toJSONString();
    }

    /** The product of a service provider with its unit price, the quantities allowed and the price breakdown of one. */
    static JSONObject queryProduct(Call call) {
        call.requireUser();
        String[] product = product(call.str("serviceProviderCode"), null);
        if (product == null) {
            return Call.fail("ME006001", "Unknown service provider.");
        }
        long unit = Long.parseLong(product[3]);
        JSONObject priceAttrs = new JSONObject(true);
        for (String key : new String[]{"sellingPrice", "sellingPriceAfterDiscount", "subtotal", "total"}) {
            priceAttrs.put(key, JSONObject.parseObject(price(unit)));
        }
        JSONObject item = new JSONObject(true).fluentPut("productCode", product[1]).fluentPut("productName", product[2])
                .fluentPut("productDescription", product[4])
                .fluentPut("displayPrice", Call.money(unit)).fluentPut("priceMode", "FIXED")
                .fluentPut("extendInfo", new JSONObject(true).fluentPut("minQuantity", "1")
                        .fluentPut("maxQuantity", String.valueOf(MAX_ORDER_QUANTITY))
                        .fluentPut("priceAttrs", priceAttrs.toJSONString()));
        return Call.ok().fluentPut("serviceProviderProductList", new JSONArray().fluentAdd(item));
    }

    /** Prices an order: the units plus the delivery cost of the country the mapperKey names; the quote is kept for the order. */
    static JSONObject quoteCalculate(Call call) {
        Store.User user = call.requireUser();
        String[] product = product(call.str("serviceProviderCode"), call.str("productCode"));
        long quantity;
        try {
            quantity = Long.parseLong(call.str("quantity"));
        } catch (NumberFormatException e) {
            quantity = 0;
        }
        if (product == null || quantity < 1 || quantity > MAX_ORDER_QUANTITY) {
            return Call.fail("ME006002", "The product or quantity is not valid.");
        }
        JSONObject ext = call.params().getJSONObject("extParams");
        String key = ext == null || ext.getString("mapperKey") == null ? "MYS" : ext.getString("mapperKey");
        String country = key.length() >= 3 ? key.substring(0, 3) : key;
        Long delivery = DELIVERY_CENTS.get(country);
        if (delivery == null) {
            return Call.fail("ME006003", "We do not deliver there.");
        }
        long selling = Long.parseLong(product[3]) * quantity;
        long total = selling + delivery;
        String quotationId = "Q" + Store.randomHex(10);
        JSONObject quote = new JSONObject(true).fluentPut("sellingPrice", price(selling))
                .fluentPut("sellingPriceAfterDiscount", price(selling)).fluentPut("discount", price(0))
                .fluentPut("deliveryCost", price(delivery)).fluentPut("convenienceFee", price(0))
                .fluentPut("tax", price(0)).fluentPut("subtotal", price(selling)).fluentPut("total", price(total));
        // The order's fees, one per price of the quote (its type is the price's name, the amount in cents).
        JSONArray fees = new JSONArray();
        for (String type : quote.keySet()) {
            fees.add(new JSONObject(true).fluentPut("type", type).fluentPut("visible", true)
                    .fluentPut("amount", JSONObject.parseObject(quote.getString(type)).getLongValue("value")));
        }
        Data data = of(call.store());
        synchronized (data) {
            data.quotes.put(quotationId, new Quote(user.userId, product[1], quantity, total, fees));
        }
        JSONObject shipping = new JSONObject(true).fluentPut("trackingPrefix", "TNG")
                .fluentPut("regexpr", country + ".*").fluentPut("slaDelivery", "SGP".equals(country) ? 10 : 5);
        return Call.ok().fluentPut("quotationId", quotationId).fluentPut("quantity", quantity)
                .fluentPut("priceQuote", quote).fluentPut("totalAmount", Call.money(total))
                .fluentPut("orderParams", new JSONObject(true).fluentPut("shippingAttrs", shipping.toJSONString()));
    }

    /** The card reload's bill product (no quote): the amount sent, for the linked card in extParams. */
    static final String RELOAD_PRODUCT_CODE = "BPRD0000093";

    /** A reload order for the amount sent (ringgit), paid at the cashier; its status is then ACCEPTED for the card's tap. */
    static JSONObject createReloadOrder(Call call, Store.User user, Data data) {
        JSONObject ext = call.params().getJSONObject("extParams");
        Card card = ext == null ? null : data.cardsOf(user.userId).get(ext.getString("cardMfgNo"));
        long cents;
        try {
            cents = new java.math.BigDecimal(call.str("amount").replace(",", "")).movePointRight(2).longValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            cents = 0;
        }
        if (card == null || cents <= 0 || card.balanceCents + cents > MAX_CARD_BALANCE_CENTS) {
            return Call.fail("ME006005", "This card can't be reloaded with that amount.");
        }
        PaymentOps.MerchantOrder bill = PaymentOps.openOrder(call.store(), user, "TNG-TRANSPORT", "Transit card reload", cents);
        synchronized (data) {
            data.cashierOrders.put(bill.acquirementId, bill);
            data.reloads.put(bill.acquirementId, "PENDING_PAYMENT");
        }
        return Call.ok().fluentPut("acquirementId", bill.acquirementId).fluentPut("bizOrderId", bill.acquirementId)
                .fluentPut("merchantId", "TNG-TRANSPORT").fluentPut("sign", bill.sign).fluentPut("timestamp", bill.timeStamp);
    }

    /** Creates the caller's order from a quote of theirs (used once), to be delivered to the profile sent. */
    static JSONObject createOrder(Call call) {
        Store.User user = call.requireUser();
        Data data = of(call.store());
        if (RELOAD_PRODUCT_CODE.equals(call.str("bizProductCode"))) {
            return createReloadOrder(call, user, data);
        }
        Quote quote;
        synchronized (data) {
            quote = data.quotes.get(call.str("quotationId"));
            if (quote == null || !quote.userId.equals(user.userId) || !quote.productCode.equals(call.str("bizProductCode"))) {
                return Call.fail("ME006003", "The quotation is no longer valid.");
            }
            data.quotes.remove(call.str("quotationId"));
        }
        JSONObject ext = call.params().getJSONObject("extParams");
        String profile = ext == null ? null : ext.getString("deliveryProfile");
        if (profile == null || profile.isEmpty()) {
            return Call.fail("ME006004", "A delivery address is required.");
        }
        PaymentOps.MerchantOrder bill = PaymentOps.openOrder(call.store(), user, "TNG-TRANSPORT", "Transit card order", quote.totalCents);
        String acquirementId = bill.acquirementId;
        String now = Store.time(System.currentTimeMillis());
        JSONObject order = new JSONObject(true).fluentPut("productCode", quote.productCode).fluentPut("orderRequestId", acquirementId).fluentPut("merchantRef", acquirementId)
                .fluentPut("userId", user.userId).fluentPut("quantity", quote.quantity).fluentPut("orderAmount", quote.totalCents)
                .fluentPut("orderStatus", "PENDING_PAYMENT").fluentPut("createDate", now).fluentPut("updateDate", now)
                .fluentPut("deliveryProfile", JSONObject.parseObject(profile)).fluentPut("fees", quote.fees);
        synchronized (data) {
            data.orders.computeIfAbsent(user.userId, k -> new ArrayList<>()).add(order);
            data.cashierOrders.put(acquirementId, bill);
        }
        return Call.ok().fluentPut("acquirementId", acquirementId).fluentPut("bizOrderId", acquirementId)
                .fluentPut("merchantId", "TNG-TRANSPORT").fluentPut("sign", bill.sign)
                .fluentPut("timestamp", bill.timeStamp);
    }

    /** The caller's orders of one product (card or RFID tag), newest first. */
    static JSONObject orderList(Call call, String productCode) {
        Store.User user = call.requireUser();
        JSONArray list = new JSONArray();
        Data data = of(call.store());
        synchronized (data) {
            for (JSONObject order : data.orders.getOrDefault(user.userId, new ArrayList<>())) {
                if (productCode.equals(order.getString("productCode"))) {
                    PaymentOps.MerchantOrder bill = data.cashierOrders.get(order.getString("orderRequestId"));
                    if (bill != null && bill.txn != null && "PENDING_PAYMENT".equals(order.getString("orderStatus"))) {
                        order.fluentPut("orderStatus", "PAID").fluentPut("updateDate", Store.time(bill.txn.time))
                                .fluentPut("paidTime", Store.time(bill.txn.time));
                    }
                    list.add(0, order);
                }
            }
        }
        return Call.abl().fluentPut("orders", list);
    }
}
