// Stand-in for the app's backend gateway: money packets (create and send, open and claim), their
// design-collecting campaigns, and the gold accounts a claimed packet's gold offer asks about.
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Field names follow the app's beans in funding/moneypacket: create/data/rpc (CreateViewRpcRequest /
 * Result, CreateRpcRequest / Result, CreateResultRpcRequest / Result) and receive/data/rpc
 * (MoneyPacketPreClaimRequest / Result, MoneyPacketDoClaimRequest / Result, MoneyPacketClaimQueryRequest /
 * Result with common/data/rpc/MoneyPacketParticipantInfo). Amounts travel in cents (an equal packet's create calls send one share). Creating a packet takes
 * its amount out of the sender's wallet at once; each claim pays the claimant an equal share (the last share
 * takes what is left), until all shares are claimed. The sender's detail (retrieve: the packet's summary and
 * a page of its claims, MoneyPacketDetailRequest / Result) lists who claimed; cancelling an unfinished packet
 * (MoneyPacketCancelRequest / Result) returns what is unclaimed to the sender and ends its claims. The share link carries the packet's token after "?p=",
 * the form OneLinkDecodeProcessor reads; the claim calls send that token as encryptedData.
 * <p>
 * Campaigns (campaign/data/rpc: CampaignAssignDesignRequestDto / ResultDto,
 * CampaignRetrieveCollectionRequestDto / ResultDto, CampaignQueryClaim*, CampaignClaim*): a campaign
 * ({@link #addCampaign}) names the designs to collect and a reward with a stock. Each packet a user
 * claims during it gives that user one design (the one the app picked, if it is the campaign's), asked for
 * before the claim (as the claim page asks) and collected once the claim has paid; a user
 * holding every design may claim the reward once.
 * <p>
 * Gold (create/data/rpc GoldProfileResult, GoldOnBoardResult): the profile is ACTIVE for a user holding a
 * gold account ({@link #openGoldAccount}), else INACTIVE; onboarding opens the account of a user whose
 * e-KYC is done and answers its number, or answers the e-KYC status and not eligible.
 */
public final class MoneyPacketOps implements Registry.Area {

    /** Error codes ClaimMoneyPacketViewModel and SendMoneyPacketFragmentViewModel map to their screens. */
    static final String NOT_ENOUGH = "ME001007";
    static final String PER_LIMIT = "ME001205";
    static final String FULLY_CLAIMED = "ME001209";
    static final String INVALID_LINK = "ME001211";
    static final String ALREADY_RECEIVED = "ME001212";
    static final String FAILED = "ME001002";
    static final String PACKET_INVALID = "ME001210";

    /** The share page the link opens; the token follows "?p=". */
    static final String SHARE_PAGE = "https://gateway.local/index.html#/moneypacket?p=";

    /** A packet asked for (view) and, once paid, live until all its shares are claimed. */
    private static final class Packet {
        final String requestId;
        final String senderId;
        String activityId;
        String token;
        String type = "";
        String senderName = "";
        String wishMessage = "";
        long cents;
        int quantity;
        long claimedCents;
        String fundOrderId;
        long time;
        /** When the sender cancelled it, or 0. */
        long cancelled;
        /** Claimant user id to the participant record of that claim. */
        final Map<String, Participant> claims = new LinkedHashMap<>();

        Packet(String requestId, String senderId) {
            this.requestId = requestId;
            this.senderId = senderId;
        }

        boolean fullyClaimed() {
            return claims.size() >= quantity;
        }
    }

    private static final class Participant {
        final String participantId;
        final Packet packet;
        final long cents;
        final long time;

        Participant(String participantId, Packet packet, long cents, long time) {
            this.participantId = participantId;
            this.packet = packet;
            this.cents = cents;
            this.time = time;
        }
    }

    private final Map<String, Packet> byRequest = new LinkedHashMap<>();
    private final Map<String, Packet> byActivity = new LinkedHashMap<>();
    private final Map<String, Packet> byToken = new LinkedHashMap<>();
    private final Map<String, Participant> participants = new LinkedHashMap<>();
    private int sequence;

    /** Campaign error codes as the app maps them (CampaignAssignDesignDto, CampaignClaimDto). */
    static final String CAMPAIGN_THEME_ERROR = "ME001900";
    static final String INVALID_DESIGN = "ME001901";
    static final String REWARD_FULLY_CLAIMED = "ME001039";
    static final String REWARD_CLAIM_LIMIT = "ME001040";
    static final String CAMPAIGN_ENDED = "ME001041";

    private static final class Campaign {
        final List<String> designIds;
        final String rewardTitle;
        int rewardStock;
        /** User id to the designs collected, in order. */
        final Map<String, Set<String>> collected = new LinkedHashMap<>();
        /** "user token" pairs whose design is given, to the design. */
        final Map<String, String> given = new LinkedHashMap<>();
        final Set<String> rewarded = new LinkedHashSet<>();

        Campaign(List<String> designIds, String rewardTitle, int rewardStock) {
            this.designIds = designIds;
            this.rewardTitle = rewardTitle;
            this.rewardStock = rewardStock;
        }
    }

    private static final Map<Store, Map<String, Campaign>> CAMPAIGNS = new WeakHashMap<>();

    private static Map<String, Campaign> campaigns(Store store) {
        synchronized (CAMPAIGNS) {
            return CAMPAIGNS.computeIfAbsent(store, s -> new LinkedHashMap<>());
        }
    }

    /** A running campaign: the designs to collect and the reward (its title, how many) for collecting all. */
    public static void addCampaign(Store store, String campaignCode, List<String> designIds, String rewardTitle, int rewardStock) {
        synchronized (CAMPAIGNS) {
            campaigns(store).put(campaignCode, new Campaign(new ArrayList<>(designIds), rewardTitle, rewardStock));
        }
    }

    private static final Map<Store, Map<String, String>> GOLD_ACCOUNTS = new WeakHashMap<>();

    /** Opens the user's gold account (as onboarding does); returns its number. */
    public static String openGoldAccount(Store store, Store.User user) {
        synchronized (GOLD_ACCOUNTS) {
            Map<String, String> accounts = GOLD_ACCOUNTS.computeIfAbsent(store, s -> new LinkedHashMap<>());
            return accounts.computeIfAbsent(user.userId, id -> "GA" + (100000 + accounts.size()));
        }
    }

    private static boolean hasGoldAccount(Store store, Store.User user) {
        synchronized (GOLD_ACCOUNTS) {
            Map<String, String> accounts = GOLD_ACCOUNTS.get(store);
            return accounts != null && accounts.containsKey(user.userId);
        }
    }

    @Override
    public void register(Registry registry) {
        registry.rpc("ap.tngdwallet.moneyPacket.create.consult", this::createConsult)
                .rpc("ap.tngdwallet.moneyPacket.create.view", this::createView)
                .rpc("ap.tngdwallet.moneyPacket.create", this::create)
                .rpc("ap.tngdwallet.moneyPacket.create.result", this::createResult)
                .rpc("ap.tngdwallet.moneyPacket.claim.pre", this::preClaim)
                .rpc("ap.tngdwallet.moneyPacket.claim", this::claim)
                .rpc("ap.tngdwallet.moneyPacket.claim.result.query", this::claimResult)
                .rpc("ap.tngdwallet.moneyPacket.retrieve", this::retrieve)
                .rpc("ap.tngdwallet.moneyPacket.cancel", this::cancel)
                .rpc("ap.tngdwallet.moneyPacket.list.retrieve", this::history)
                .rpc("ap.tngdwallet.moneyPacket.collectDesign", this::collectDesign)
                .rpc("ap.tngdwallet.moneyPacket.collectDesign.list.retrieve", this::collection)
                .rpc("ap.tngdwallet.moneyPacket.collectDesign.query.rewardLink", this::queryReward)
                .rpc("ap.tngdwallet.moneyPacket.collectDesign.claim.rewardLink", this::claimReward)
                .rpc("ap.tngdwallet.finprod.gold.profile", this::goldProfile)
                .rpc("ap.tngdwallet.finprod.gold.onboard", this::goldOnBoard);
    }

    JSONObject goldProfile(Call call) {
        Store.User user = call.requireUser();
        return Call.ok().fluentPut("goldProfileStatus", hasGoldAccount(call.store(), user) ? "ACTIVE" : "INACTIVE");
    }

    JSONObject goldOnBoard(Call call) {
        Store.User user = call.requireUser();
        if (!user.ekyc) {
            return Call.ok().fluentPut("userEkycStatus", "PENDING").fluentPut("eligible", false);
        }
        return Call.ok().fluentPut("userEkycStatus", "COMPLETED").fluentPut("eligible", true)
                .fluentPut("accountNo", openGoldAccount(call.store(), user));
    }

    /** The limits a packet is held to (cents): RM1 to RM500 in 1 to 100 shares of at least RM0.01. */
    static final long MIN_AMOUNT = 100;
    static final long MAX_AMOUNT = 50000;
    static final int MIN_RECEIVERS = 1;
    static final int MAX_RECEIVERS = 100;
    static final long MIN_SHARE = 1;

    /** The limits the create form checks (MoneyPacketCreateConsultResult), the ones createView and create apply. */
    JSONObject createConsult(Call call) {
        call.requireUser();
        return Call.ok().fluentPut("minAmtPerActivity", MIN_AMOUNT).fluentPut("maxAmtPerActivity", MAX_AMOUNT)
                .fluentPut("minReceiverNo", MIN_RECEIVERS).fluentPut("maxReceiverNo", MAX_RECEIVERS)
                .fluentPut("minClaimAmount", MIN_SHARE);
    }

    /**
     * Why a packet of this amount and count can't be sent by the sender, or null: above the per-packet
     * limit is the app's per-limit code (SendMoneyPacketFragmentViewModel), a short balance its balance code.
     */
    private static JSONObject createRefusal(Store.User sender, long cents, int quantity) {
        if (cents > MAX_AMOUNT) {
            return Call.fail(PER_LIMIT, "The amount is above the limit of a money packet.");
        }
        if (cents < MIN_AMOUNT || quantity < MIN_RECEIVERS || quantity > MAX_RECEIVERS || cents / quantity < MIN_SHARE) {
            return Call.fail("PARAM_ILLEGAL", "Please enter a valid amount.");
        }
        return sender.balanceCents() < cents ? Call.fail(NOT_ENOUGH, "Your balance is not enough.") : null;
    }

    /**
     * The packet's whole amount from a create request: the sent amount is the total of a random packet and
     * one share of an equal one (SendMoneyPacketFragment.createMoneyPacket sends the each-amount for EQUAL).
     */
    private static long totalCents(Call call) {
        long amount = call.params().getLongValue("amount");
        return "EQUAL".equals(call.str("packetType")) ? amount * call.params().getIntValue("quantity") : amount;
    }

    /** The pay channel for the packet's amount: the wallet. */
    synchronized JSONObject createView(Call call) {
        Store.User sender = call.requireUser();
        long cents = totalCents(call);
        int quantity = call.params().getIntValue("quantity");
        if (cents <= 0 || quantity <= 0) {
            return Call.fail("PARAM_ILLEGAL", "Please enter a valid amount.");
        }
        JSONObject refused = createRefusal(sender, cents, quantity);
        if (refused != null) {
            return refused;
        }
        Packet packet = new Packet("MP" + (++sequence), sender.userId);
        packet.cents = cents;
        packet.quantity = quantity;
        byRequest.put(packet.requestId, packet);
        JSONObject wallet = new JSONObject(true).fluentPut("channelIndex", "BALANCE").fluentPut("channelType", "BALANCE")
                .fluentPut("name", "eWallet Balance").fluentPut("availableAmount", Call.money(sender.balanceCents()))
                .fluentPut("payAmount", Call.money(cents)).fluentPut("disable", false);
        return Call.ok().fluentPut("requestId", packet.requestId).fluentPut("bizId", packet.requestId)
                .fluentPut("channelViewList", new JSONArray(List.of(wallet)));
    }

    /** Pays the packet from the sender's wallet; a repeated request id answers the first outcome. */
    synchronized JSONObject create(Call call) {
        Store.User sender = call.requireUser();
        Packet packet = byRequest.get(call.str("requestId"));
        if (packet == null || !packet.senderId.equals(sender.userId)) {
            return Call.fail(FAILED, "The money packet has expired. Please try again.");
        }
        if (packet.fundOrderId == null) {
            long cents = totalCents(call);
            int quantity = call.params().getIntValue("quantity");
            if (cents != packet.cents || quantity != packet.quantity) {
                return Call.fail("PARAM_ILLEGAL", "The money packet changed. Please try again.");
            }
            JSONObject refused = createRefusal(sender, cents, quantity);
            if (refused != null) {
                return refused;
            }
            Store.Txn out = call.store().post(sender, -cents, "MONEY_PACKET_OUT", "money packet " + packet.requestId);
            packet.fundOrderId = out.id;
            packet.time = out.time;
            packet.type = call.str("packetType");
            packet.senderName = call.str("senderName");
            packet.wishMessage = call.str("wishMessage");
            packet.activityId = "MPA" + sequence + packet.requestId;
            packet.token = Integer.toHexString((packet.activityId + out.id).hashCode()) + packet.requestId;
            byActivity.put(packet.activityId, packet);
            byToken.put(packet.token, packet);
        }
        return Call.ok().fluentPut("requestId", packet.requestId).fluentPut("activityId", packet.activityId)
                .fluentPut("activityStatus", status(packet)).fluentPut("fundOrderId", packet.fundOrderId)
                .fluentPut("initialWaitTime", 0).fluentPut("subsequentWaitTime", 100).fluentPut("retryFrequency", 3);
    }

    synchronized JSONObject createResult(Call call) {
        Store.User sender = call.requireUser();
        Packet packet = byActivity.get(call.str("activityId"));
        if (packet == null || !packet.senderId.equals(sender.userId)) {
            return Call.fail(FAILED, "The money packet was not found.");
        }
        String link = SHARE_PAGE + packet.token;
        return Call.ok().fluentPut("activityId", packet.activityId).fluentPut("activityStatus", status(packet))
                .fluentPut("amount", Call.money(packet.cents)).fluentPut("receiverCount", packet.quantity)
                .fluentPut("type", packet.type).fluentPut("senderName", packet.senderName)
                .fluentPut("wishMessage", packet.wishMessage).fluentPut("fundOrderId", packet.fundOrderId)
                .fluentPut("expiryDate", Store.time(packet.time + 24L * 3600 * 1000))
                .fluentPut("encryptedUrl", link).fluentPut("shortenUrl", link);
    }

    /** Who sent the packet behind the link, or why it can't be opened. */
    synchronized JSONObject preClaim(Call call) {
        Store.User user = call.requireUser();
        Packet packet = byToken.get(call.str("encryptedData"));
        JSONObject refused = refusal(packet, user);
        return refused != null ? refused : Call.ok().fluentPut("senderName", packet.senderName);
    }

    /** Pays the claimant one share of the packet. */
    synchronized JSONObject claim(Call call) {
        Store.User user = call.requireUser();
        Packet packet = byToken.get(call.str("encryptedData"));
        JSONObject refused = refusal(packet, user);
        if (refused != null) {
            return refused;
        }
        int left = packet.quantity - packet.claims.size();
        long share = left == 1 ? packet.cents - packet.claimedCents : (packet.cents - packet.claimedCents) / left;
        Store.Txn in = call.store().post(user, share, "MONEY_PACKET_IN", "money packet from " + packet.senderName);
        packet.claimedCents += share;
        Participant participant = new Participant("MPP" + (++sequence), packet, share, in.time);
        packet.claims.put(user.userId, participant);
        participants.put(participant.participantId, participant);
        synchronized (CAMPAIGNS) {
            for (Campaign campaign : campaigns(call.store()).values()) {
                String design = campaign.given.get(user.userId + " " + packet.token);
                if (design != null) {
                    campaign.collected.computeIfAbsent(user.userId, k -> new LinkedHashSet<>()).add(design);
                }
            }
        }
        return Call.ok().fluentPut("activityParticipantId", participant.participantId)
                .fluentPut("initialWaitTime", 0).fluentPut("retryFrequency", 3).fluentPut("subsequentWaitTime", 100);
    }

    synchronized JSONObject claimResult(Call call) {
        Store.User user = call.requireUser();
        Participant participant = participants.get(call.str("activityParticipantId"));
        if (participant == null || !participant.packet.claims.containsKey(user.userId)
                || participant.packet.claims.get(user.userId) != participant) {
            return Call.fail(FAILED, "The claim was not found.");
        }
        Packet packet = participant.packet;
        JSONObject info = new JSONObject(true).fluentPut("participantType", "RECEIVER")
                .fluentPut("participantStatus", "SUCCESS").fluentPut("amount", Call.money(participant.cents))
                .fluentPut("activityId", packet.activityId).fluentPut("wishMessage", packet.wishMessage)
                .fluentPut("senderUserId", packet.senderId).fluentPut("senderName", packet.senderName)
                .fluentPut("createTime", Store.time(participant.time));
        return Call.ok().fluentPut("participantInfo", info);
    }

    /** The packet's summary and a page (page from 1, maxResult each) of its claims, for its sender or a claimant. */
    synchronized JSONObject retrieve(Call call) {
        Store.User user = call.requireUser();
        Packet packet = byActivity.get(call.str("activityId"));
        if (packet == null || !packet.senderId.equals(user.userId) && !packet.claims.containsKey(user.userId)) {
            return Call.fail(FAILED, "The money packet was not found.");
        }
        Participant mine = packet.claims.get(user.userId);
        String link = SHARE_PAGE + packet.token;
        JSONObject summary = new JSONObject(true).fluentPut("activityStatus", status(packet))
                .fluentPut("activityId", packet.activityId)
                .fluentPut("expireTime", Store.time(packet.time + 24L * 3600 * 1000))
                .fluentPut("wishMessage", packet.wishMessage).fluentPut("senderId", packet.senderId)
                .fluentPut("senderName", packet.senderName).fluentPut("totalAmount", Call.money(packet.cents))
                .fluentPut("totalCount", packet.quantity).fluentPut("claimedAmount", Call.money(packet.claimedCents))
                .fluentPut("claimedCount", packet.claims.size())
                .fluentPut("receiverClaimedAmount", mine == null ? null : Call.money(mine.cents))
                .fluentPut("packetType", packet.type).fluentPut("shortenUrl", link).fluentPut("encryptedUrl", link);
        int page = Math.max(1, call.params().getIntValue("page"));
        int max = call.params().getIntValue("maxResult") > 0 ? call.params().getIntValue("maxResult") : 10;
        List<Map.Entry<String, Participant>> claims = new ArrayList<>(packet.claims.entrySet());
        JSONArray pool = new JSONArray();
        for (int i = (page - 1) * max; i < Math.min(claims.size(), page * max); i++) {
            Participant claim = claims.get(i).getValue();
            String receiverId = claims.get(i).getKey();
            pool.add(new JSONObject(true).fluentPut("amount", Call.money(claim.cents))
                    .fluentPut("activityPoolId", claim.participantId).fluentPut("activityId", packet.activityId)
                    .fluentPut("gmtModified", Store.time(claim.time)).fluentPut("receiverId", receiverId)
                    .fluentPut("receiverName", call.store().userById(receiverId).name)
                    .fluentPut("senderUserId", packet.senderId));
        }
        return Call.ok().fluentPut("summaryInfo", summary).fluentPut("totalCount", claims.size())
                .fluentPut("activityPoolInfos", pool);
    }

    /**
     * The user's history between startDate and endDate (ddMMyyyy, whole days), newest first, a page
     * (MoneyPacketHistoryListRequest) at a time: a CREATE record for each packet sent and a RECEIVER
     * record for each share claimed (MoneyPacketParticipantInfo).
     */
    synchronized JSONObject history(Call call) {
        Store.User user = call.requireUser();
        long from;
        long to;
        try {
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("ddMMyyyy");
            from = day.parse(call.str("startDate")).getTime();
            to = day.parse(call.str("endDate")).getTime() + 24L * 3600 * 1000;
        } catch (java.text.ParseException e) {
            return Call.fail("PARAM_ILLEGAL", "The date range is not valid.");
        }
        List<JSONObject> records = new ArrayList<>();
        List<Long> times = new ArrayList<>();
        for (Packet packet : byActivity.values()) {
            JSONObject extend = new JSONObject(true).fluentPut("packetType", packet.type);
            if (packet.senderId.equals(user.userId) && packet.time >= from && packet.time < to) {
                records.add(new JSONObject(true).fluentPut("participantType", "CREATE")
                        .fluentPut("amount", Call.money(packet.cents)).fluentPut("activityId", packet.activityId)
                        .fluentPut("participantStatus", "SUCCESS").fluentPut("wishMessage", packet.wishMessage)
                        .fluentPut("senderUserId", packet.senderId).fluentPut("senderName", packet.senderName)
                        .fluentPut("createTime", Store.time(packet.time)).fluentPut("extendInfo", extend));
                times.add(packet.time);
            }
            Participant mine = packet.claims.get(user.userId);
            if (mine != null && mine.time >= from && mine.time < to) {
                records.add(new JSONObject(true).fluentPut("participantType", "RECEIVER")
                        .fluentPut("amount", Call.money(mine.cents)).fluentPut("activityId", packet.activityId)
                        .fluentPut("participantStatus", "SUCCESS").fluentPut("wishMessage", packet.wishMessage)
                        .fluentPut("senderUserId", packet.senderId).fluentPut("senderName", packet.senderName)
                        .fluentPut("createTime", Store.time(mine.time)).fluentPut("extendInfo", extend));
                times.add(mine.time);
            }
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            order.add(i);
        }
        order.sort((a, b) -> Long.compare(times.get(b), times.get(a)));
        int page = Math.max(1, call.params().getIntValue("page"));
        int max = call.params().getIntValue("maxResult") > 0 ? call.params().getIntValue("maxResult") : 10;
        JSONArray infos = new JSONArray();
        for (int i = (page - 1) * max; i < Math.min(order.size(), page * max); i++) {
            infos.add(records.get(order.get(i)));
        }
        return Call.ok().fluentPut("totalCount", records.size()).fluentPut("participantInfos", infos);
    }

    /** The sender ends an unfinished packet: what is unclaimed goes back to the sender's wallet. */
    synchronized JSONObject cancel(Call call) {
        Store.User sender = call.requireUser();
        Packet packet = byActivity.get(call.str("activityId"));
        if (packet == null || !packet.senderId.equals(sender.userId)) {
            return Call.fail(FAILED, "The money packet was not found.");
        }
        if (packet.fullyClaimed()) {
            return Call.fail(FULLY_CLAIMED, "This money packet has been fully claimed.");
        }
        if (packet.cancelled != 0) {
            return Call.fail(PACKET_INVALID, "This money packet was cancelled.");
        }
        Store.Txn back = call.store().post(sender, packet.cents - packet.claimedCents, "MONEY_PACKET_REFUND",
                "money packet " + packet.requestId + " cancelled");
        packet.cancelled = back.time;
        return Call.ok().fluentPut("activityStatus", status(packet)).fluentPut("activityId", packet.activityId)
                .fluentPut("cancelDate", Store.time(packet.cancelled));
    }

    /**
     * Gives a packet the user may claim its design: the one picked, once per packet (a repeat answers the
     * first); {@link #claim} collects it.
     */
    synchronized JSONObject collectDesign(Call call) {
        Store.User user = call.requireUser();
        Packet packet = byToken.get(call.str("encryptedData"));
        synchronized (CAMPAIGNS) {
            Campaign campaign = campaigns(call.store()).get(call.str("campaignCode"));
            if (campaign == null) {
                return Call.fail(CAMPAIGN_THEME_ERROR, "The campaign is not running.");
            }
            JSONObject refused = refusal(packet, user);
            if (refused != null) {
                return refused;
            }
            Set<String> designs = campaign.collected.computeIfAbsent(user.userId, k -> new LinkedHashSet<>());
            String key = user.userId + " " + packet.token;
            String design = campaign.given.get(key);
            boolean isNew = false;
            if (design == null) {
                design = call.str("designId");
                if (!campaign.designIds.contains(design)) {
                    return Call.fail(INVALID_DESIGN, "The design is not in the campaign.");
                }
                campaign.given.put(key, design);
                isNew = !designs.contains(design);
            }
            // The count the user holds once this packet's claim has paid.
            return Call.ok().fluentPut("designId", design).fluentPut("is_new_design", isNew)
                    .fluentPut("designCount", designs.size() + (designs.contains(design) ? 0 : 1));
        }
    }

    /** The designs the signed-in user has collected in the campaign, and whether the reward is claimed. */
    JSONObject collection(Call call) {
        Store.User user = call.requireUser();
        synchronized (CAMPAIGNS) {
            Campaign campaign = campaigns(call.store()).get(call.str("campaignCode"));
            if (campaign == null || !user.userId.equals(call.str("userId"))) {
                return Call.fail(FAILED, "The campaign is not running.");
            }
            JSONArray designs = new JSONArray();
            for (String design : campaign.collected.getOrDefault(user.userId, Set.of())) {
                designs.add(new JSONObject(true).fluentPut("designId", design));
            }
            boolean rewarded = campaign.rewarded.contains(user.userId);
            return Call.ok().fluentPut("collectionDesignsInfo", new JSONObject(true)
                    .fluentPut("collectionDesigns", designs).fluentPut("campaignCode", call.str("campaignCode"))
                    .fluentPut("totalDesignsCollected", designs.size())
                    .fluentPut("status", rewarded ? "SUCCESS" : "INIT").fluentPut("isClaimRewardCompleted", rewarded));
        }
    }

    /** Whether the campaign's reward can still be had: its activity, or why not. */
    JSONObject queryReward(Call call) {
        Store.User user = call.requireUser();
        synchronized (CAMPAIGNS) {
            Campaign campaign = campaigns(call.store()).get(call.str("campaignCode"));
            JSONObject refused = rewardRefusal(campaign, user);
            return refused != null ? refused : Call.ok().fluentPut("activityId", "MPC-" + call.str("campaignCode"));
        }
    }

    /** The reward for a user holding every design, once. */
    JSONObject claimReward(Call call) {
        Store.User user = call.requireUser();
        synchronized (CAMPAIGNS) {
            Campaign campaign = campaigns(call.store()).get(call.str("campaignCode"));
            JSONObject refused = rewardRefusal(campaign, user);
            if (refused != null) {
                return refused;
            }
            if (!campaign.collected.getOrDefault(user.userId, Set.of()).containsAll(campaign.designIds)) {
                return Call.fail(FAILED, "Collect every design to claim the reward.");
            }
            campaign.rewardStock--;
            campaign.rewarded.add(user.userId);
            return Call.ok().fluentPut("landingPageTitle", campaign.rewardTitle)
                    .fluentPut("promotionInfoQueryVo", new JSONObject(true)
                            .fluentPut("activityId", "MPC-" + call.str("campaignCode")).fluentPut("applyStatus", "SUCCESS")
                            .fluentPut("certificateId", "MPC" + Store.randomHex(6)));
        }
    }

    private static JSONObject rewardRefusal(Campaign campaign, Store.User user) {
        if (campaign == null) {
            return Call.fail(CAMPAIGN_ENDED, "The campaign has ended.");
        }
        if (campaign.rewarded.contains(user.userId)) {
            return Call.fail(REWARD_CLAIM_LIMIT, "You have claimed the reward.");
        }
        return campaign.rewardStock < 1 ? Call.fail(REWARD_FULLY_CLAIMED, "The rewards are fully claimed.") : null;
    }

    private static String status(Packet packet) {
        return packet.fundOrderId == null ? "INIT" : packet.fullyClaimed() ? "FINISHED"
                : packet.cancelled != 0 ? "CANCELLED" : "ACTIVE";
    }

    /** The failure a claim of this packet by this user gets, or null when the user may claim. */
    private static JSONObject refusal(Packet packet, Store.User user) {
        if (packet == null) {
            return Call.fail(INVALID_LINK, "This link is invalid.");
        }
        if (packet.claims.containsKey(user.userId)) {
            return Call.fail(ALREADY_RECEIVED, "You have already received this money packet.");
        }
        if (packet.fullyClaimed()) {
            return Call.fail(FULLY_CLAIMED, "This money packet has been fully claimed.");
        }
        if (packet.cancelled != 0) {
            return Call.fail(PACKET_INVALID, "This money packet was cancelled.");
        }
        return null;
    }
}
