// Stand-in for the app's backend gateway: money packets (create and send, open and claim).
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Field names follow the app's beans in funding/moneypacket: create/data/rpc (CreateViewRpcRequest /
 * Result, CreateRpcRequest / Result, CreateResultRpcRequest / Result) and receive/data/rpc
 * (MoneyPacketPreClaimRequest / Result, MoneyPacketDoClaimRequest / Result, MoneyPacketClaimQueryRequest /
 * Result with common/data/rpc/MoneyPacketParticipantInfo). Amounts travel in cents. Creating a packet takes
 * its amount out of the sender's wallet at once; each claim pays the claimant an equal share (the last share
 * takes what is left), until all shares are claimed. The share link carries the packet's token after "?p=",
 * the form OneLinkDecodeProcessor reads; the claim calls send that token as encryptedData.
 */
public final class MoneyPacketOps implements Registry.Area {

    /** Error codes ClaimMoneyPacketViewModel and SendMoneyPacketFragmentViewModel map to their screens. */
    static final String NOT_ENOUGH = "ME001007";
    static final String FULLY_CLAIMED = "ME001209";
    static final String INVALID_LINK = "ME001211";
    static final String ALREADY_RECEIVED = "ME001212";
    static final String FAILED = "ME001002";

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

    @Override
    public void register(Registry registry) {
        registry.rpc("ap.tngdwallet.moneyPacket.create.view", this::createView)
                .rpc("ap.tngdwallet.moneyPacket.create", this::create)
                .rpc("ap.tngdwallet.moneyPacket.create.result", this::createResult)
                .rpc("ap.tngdwallet.moneyPacket.claim.pre", this::preClaim)
                .rpc("ap.tngdwallet.moneyPacket.claim", this::claim)
                .rpc("ap.tngdwallet.moneyPacket.claim.result.query", this::claimResult);
    }

    /** The pay channels for the packet's amount: the wallet, off when the balance is short. */
    synchronized JSONObject createView(Call call) {
        Store.User sender = call.requireUser();
        long cents = call.params().getLongValue("amount");
        int quantity = call.params().getIntValue("quantity");
        if (cents <= 0 || quantity <= 0 || cents < quantity) {
            return Call.fail("PARAM_ILLEGAL", "Please enter a valid amount.");
        }
        Packet packet = new Packet("MP" + (++sequence), sender.userId);
        packet.cents = cents;
        packet.quantity = quantity;
        byRequest.put(packet.requestId, packet);
        long balance = sender.balanceCents();
        JSONObject wallet = new JSONObject(true).fluentPut("channelIndex", "BALANCE").fluentPut("channelType", "BALANCE")
                .fluentPut("name", "eWallet Balance").fluentPut("availableAmount", Call.money(balance))
                .fluentPut("payAmount", Call.money(cents)).fluentPut("disable", balance < cents);
        if (balance < cents) {
            wallet.put("disableInfoView", new JSONObject(true).fluentPut("disableCode", NOT_ENOUGH)
                    .fluentPut("disableReason", "Your balance is not enough."));
        }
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
            long cents = call.params().getLongValue("amount");
            int quantity = call.params().getIntValue("quantity");
            if (cents != packet.cents || quantity != packet.quantity) {
                return Call.fail("PARAM_ILLEGAL", "The money packet changed. Please try again.");
            }
            if (sender.balanceCents() < cents) {
                return Call.fail(NOT_ENOUGH, "Your balance is not enough.");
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

    private static String status(Packet packet) {
        return packet.fundOrderId == null ? "INIT" : packet.fullyClaimed() ? "FINISHED" : "ACTIVE";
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
        return null;
    }
}
