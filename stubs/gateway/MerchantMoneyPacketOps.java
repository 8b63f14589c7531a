// Stand-in for the app's backend gateway: merchant money packets (the hunt map's nearby packets,
// a hunter's total and the owner's detail and receipt).
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Field names follow the app's beans in funding/merchant/moneypacket (MmpHuntGeoRequest / Result,
 * MmpStatisticsRequest / Result, MmpDetailRequest / Result). A merchant (a wallet user) puts up a
 * packet at its outlet's place: an amount in equal shares until an expiry. Users within
 * {@link #RADIUS_METRES} of it see it on the hunt list, nearest first; each claim ({@link #claim})
 * pays the claimant one share; the hunter's statistic is what they have claimed in all. The owner may
 * cancel a live packet (MmpDetailCancelRequest / Result): what is unclaimed goes back to the owner's
 * wallet and the packet takes no more claims. The owner's receipt of a packet (MmpDetailReceiptRequest /
 * Result) lists its amounts and counts, or is e-mailed ({@link #receiptEmails}); its share poster
 * (MmpShareDetailRequest / Response) names the merchant, the place and the claim limit.
 */
public final class MerchantMoneyPacketOps implements Registry.Area {

    static final int RADIUS_METRES = 5000;
    /** The code the receipt's e-mail sheet shows on its field as an invalid address. */
    static final String INVALID_EMAIL = "TE15117001800912";
    /** MerchantMoneyPacketStatus values. */
    static final int IN_PROGRESS = 2, EXPIRING_SOON = 3, COMPLETED = 4, EXPIRED = 5, CANCELLED = 6;

    private static final class Packet {
        final String id = "MMP" + Store.randomHex(6);
        String ownerId;
        String merchantName;
        String outletName;
        String address;
        double latitude;
        double longitude;
        long cents;
        int quantity;
        long expiry;
        boolean cancelled;
        final List<Object[]> claims = new ArrayList<>();

        int status(long now) {
            if (cancelled) return CANCELLED;
            if (claims.size() >= quantity) return COMPLETED;
            if (now >= expiry) return EXPIRED;
            return expiry - now < 86_400_000L ? EXPIRING_SOON : IN_PROGRESS;
        }

        long claimedCents() {
            long sum = 0;
            for (Object[] claim : claims) sum += (Long) claim[1];
            return sum;
        }
    }

    private static final Map<Store, Map<String, Packet>> PACKETS = new WeakHashMap<>();

    private static synchronized Map<String, Packet> packets(Store store) {
        return PACKETS.computeIfAbsent(store, s -> new LinkedHashMap<>());
    }

    /** A merchant's packet at its outlet, paid from the merchant's wallet; returns its id. */
    public static synchronized String addPacket(Store store, Store.User merchant, String merchantName, String outletName,
                                                double latitude, double longitude, long cents, int quantity, long validMillis) {
        Packet packet = new Packet();
        packet.ownerId = merchant.userId;
        packet.merchantName = merchantName;
        packet.outletName = outletName;
        packet.address = outletName + ", " + merchantName;
        packet.latitude = latitude;
        packet.longitude = longitude;
        packet.cents = cents;
        packet.quantity = quantity;
        packet.expiry = System.currentTimeMillis() + validMillis;
        store.post(merchant, -cents, "MMP_OUT", "merchant money packet " + packet.id);
        packets(store).put(packet.id, packet);
        return packet.id;
    }

    /** A user claims one share of a live packet (the last share takes what is left); returns it, or -1. */
    public static synchronized long claim(Store store, String packetId, Store.User user) {
        Packet packet = packets(store).get(packetId);
        long now = System.currentTimeMillis();
        if (packet == null || packet.status(now) >= COMPLETED || packet.ownerId.equals(user.userId)) return -1;
        for (Object[] claim : packet.claims) if (claim[0].equals(user.userId)) return -1;
        int left = packet.quantity - packet.claims.size();
        long share = (packet.cents - packet.claimedCents()) / left;
        store.post(user, share, "MMP_IN", "money packet from " + packet.merchantName);
        packet.claims.add(new Object[] {user.userId, share, now});
        return share;
    }

    @Override
    public void register(Registry registry) {
        registry.rpc("ap.tngdwallet.merchant.moneyPacket.geolocation.query", MerchantMoneyPacketOps::huntList)
                .rpc("ap.tngdwallet.merchant.moneyPacket.statistic.query", MerchantMoneyPacketOps::statistic)
                .rpc("ap.tngdwallet.merchant.moneyPacket.retrieve", MerchantMoneyPacketOps::retrieve)
                .rpc("ap.tngdwallet.merchant.moneyPacket.cancel", MerchantMoneyPacketOps::cancel)
                .rpc("ap.tngdwallet.merchant.moneyPacket.receipt", MerchantMoneyPacketOps::receipt)
                .rpc("ap.tngdwallet.merchant.moneyPacket.share.campaign", MerchantMoneyPacketOps::share);
    }

    /** Live or fully claimed packets within the radius of the sent place, nearest first, a page at a time. */
    static JSONObject huntList(Call call) {
        call.requireUser();
        double lat, lon;
        try {
            lat = Double.parseDouble(call.str("latitude"));
            lon = Double.parseDouble(call.str("longitude"));
        } catch (NumberFormatException e) {
            return Call.fail("PARAM_ILLEGAL", "Your location is not available.");
        }
        long now = System.currentTimeMillis();
        List<Object[]> near = new ArrayList<>();
        synchronized (MerchantMoneyPacketOps.class) {
            for (Packet packet : packets(call.store()).values()) {
                int metres = (int) Math.round(distance(lat, lon, packet.latitude, packet.longitude));
                if (metres <= RADIUS_METRES && packet.status(now) <= COMPLETED) near.add(new Object[] {packet, metres});
            }
        }
        near.sort(Comparator.comparingInt(o -> (Integer) o[1]));
        int page = Math.max(1, call.params().getIntValue("pageNumber"));
        int size = Math.max(1, call.params().getIntValue("pageSize"));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(near.size(), page * size); i++) {
            Packet packet = (Packet) near.get(i)[0];
            // The time left as the rows show it: whole days from a day up (UNIT_DAY), else hours begun.
            long left = Math.max(0, packet.expiry - now);
            boolean days = left >= 86_400_000L;
            list.add(new JSONObject(true).fluentPut("merchantMoneyPacketId", packet.id)
                    .fluentPut("merchantName", packet.merchantName).fluentPut("outletName", packet.outletName)
                    .fluentPut("fullAddress", packet.address).fluentPut("totalQuantity", String.valueOf(packet.quantity))
                    .fluentPut("claimedQuantity", String.valueOf(packet.claims.size()))
                    .fluentPut("expiryTime", Store.time(packet.expiry))
                    .fluentPut("remainingExpiryTime", String.valueOf(days ? left / 86_400_000L : (left + 3_599_999L) / 3_600_000L))
                    .fluentPut("remainingExpiryTimeDesc", days ? "DAY" : "HOUR")
                    .fluentPut("merchantMoneyPacketStatus", packet.status(now)).fluentPut("distance", near.get(i)[1]));
        }
        return Call.ok().fluentPut("merchantMoneyPacketsList", list).fluentPut("pagination", new JSONObject(true)
                .fluentPut("pageNumber", page).fluentPut("pageSize", size).fluentPut("isFinalPage", page * size >= near.size()));
    }

    /** What the signed-in user has claimed from merchant packets in all. */
    static JSONObject statistic(Call call) {
        Store.User user = call.requireUser();
        if (!user.userId.equals(call.str("userId"))) {
            return Call.fail("PARAM_ILLEGAL", "The request is not valid.");
        }
        long sum = 0;
        synchronized (MerchantMoneyPacketOps.class) {
            for (Packet packet : packets(call.store()).values()) {
                for (Object[] claim : packet.claims) if (claim[0].equals(user.userId)) sum += (Long) claim[1];
            }
        }
        return Call.ok().fluentPut("totalAmount", Call.money(sum));
    }

    /** The owner's view of a packet: amounts, shares claimed and who claimed them, latest first, a page at a time. */
    static JSONObject retrieve(Call call) {
        Store.User user = call.requireUser();
        Packet packet;
        synchronized (MerchantMoneyPacketOps.class) {
            packet = packets(call.store()).get(call.str("merchantMoneyPacketId"));
        }
        if (packet == null || !packet.ownerId.equals(user.userId)) {
            return Call.fail("PARAM_ILLEGAL", "The money packet was not found.");
        }
        int page = Math.max(1, call.params().getIntValue("pageNumber"));
        int size = Math.max(1, call.params().getIntValue("pageSize"));
        JSONArray receivers = new JSONArray();
        synchronized (MerchantMoneyPacketOps.class) {
            for (int i = packet.claims.size() - 1 - (page - 1) * size, n = 0; i >= 0 && n < size; i--, n++) {
                Object[] claim = packet.claims.get(i);
                Store.User receiver = call.store().userById((String) claim[0]);
                receivers.add(new JSONObject(true).fluentPut("receiverUserId", receiver.userId)
                        .fluentPut("receiverName", receiver.name).fluentPut("receiverClaimedAmount", Call.money((Long) claim[1]))
                        .fluentPut("claimedTime", Store.time((Long) claim[2])));
            }
            return Call.ok().fluentPut("activityUserId", packet.ownerId).fluentPut("merchantMoneyPacketId", packet.id)
                    .fluentPut("merchantMoneyPacketStatus", packet.status(System.currentTimeMillis()))
                    .fluentPut("expiryTime", Store.time(packet.expiry)).fluentPut("totalAmount", Call.money(packet.cents))
                    .fluentPut("claimedAmount", Call.money(packet.claimedCents()))
                    .fluentPut("totalQuantity", String.valueOf(packet.quantity))
                    .fluentPut("claimedQuantity", String.valueOf(packet.claims.size())).fluentPut("receiverList", receivers)
                    .fluentPut("pagination", new JSONObject(true).fluentPut("pageNumber", page).fluentPut("pageSize", size)
                            .fluentPut("isFinalPage", page * size >= packet.claims.size()));
        }
    }

    /** Per store, the addresses receipts were e-mailed to, in order. */
    private static final Map<Store, List<String>> RECEIPT_EMAILS = new WeakHashMap<>();

    /** The addresses the store's packet receipts were e-mailed to, in order. */
    public static synchronized List<String> receiptEmails(Store store) {
        return new ArrayList<>(RECEIPT_EMAILS.getOrDefault(store, List.of()));
    }

    /**
     * The owner's receipt of a packet (MmpDetailReceiptRequest / Result); with sendEmailFlag it is
     * e-mailed to merchantEmail instead, and an address that is not one is refused.
     */
    static JSONObject receipt(Call call) {
        Store.User user = call.requireUser();
        synchronized (MerchantMoneyPacketOps.class) {
            Packet packet = packets(call.store()).get(call.str("merchantMoneyPacketId"));
            if (packet == null || !packet.ownerId.equals(user.userId)) {
                return Call.fail("PARAM_ILLEGAL", "The money packet was not found.");
            }
            if (call.params().getBooleanValue("sendEmailFlag")) {
                String email = call.str("merchantEmail");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return Call.fail(INVALID_EMAIL, "Please enter a valid email address.");
                }
                RECEIPT_EMAILS.computeIfAbsent(call.store(), k -> new ArrayList<>()).add(email);
                return Call.ok().fluentPut("sendEmailSuccess", true);
            }
            JSONObject info = new JSONObject(true).fluentPut("merchantMoneyPacketId", packet.id)
                    .fluentPut("merchantName", packet.merchantName).fluentPut("outletName", packet.outletName)
                    .fluentPut("merchantMoneyPacketStatus", packet.status(System.currentTimeMillis()))
                    .fluentPut("totalAmount", Call.money(packet.cents)).fluentPut("fee", Call.money(0))
                    .fluentPut("claimedAmount", Call.money(packet.claimedCents()))
                    .fluentPut("totalQuantity", String.valueOf(packet.quantity))
                    .fluentPut("claimedQuantity", String.valueOf(packet.claims.size()))
                    .fluentPut("expiryTime", Store.time(packet.expiry)).fluentPut("creator", user.name)
                    .fluentPut("reference", packet.id).fluentPut("transactionNo", packet.id);
            return Call.ok().fluentPut("merchantId", user.userId).fluentPut("userId", user.userId).fluentPut("merchantMoneyPacket", info);
        }
    }

    /**
     * What the owner's poster of a packet shows (activityId is its id): the merchant, its place and how
     * often one user may claim (once: {@link #claim} takes no second claim). Packets have no minimum spend.
     */
    static JSONObject share(Call call) {
        Store.User user = call.requireUser();
        synchronized (MerchantMoneyPacketOps.class) {
            Packet packet = packets(call.store()).get(call.str("activityId"));
            if (packet == null || !packet.ownerId.equals(user.userId)) {
                return Call.fail("PARAM_ILLEGAL", "The money packet was not found.");
            }
            // The store keeps the place as one line, so its parts go empty; they are sent all the same, as the
            // response takes them in its constructor, which the app's parser calls only when every text is given.
            return Call.ok().fluentPut("merchantName", packet.merchantName).fluentPut("address", packet.address)
                    .fluentPut("addressLine1", "").fluentPut("addressLine2", "").fluentPut("postalCode", "")
                    .fluentPut("city", "").fluentPut("state", "").fluentPut("claimLimit", "1");
        }
    }

    /** The owner ends a live packet (activityId is its id): the unclaimed rest goes back to the owner. */
    static JSONObject cancel(Call call) {
        Store.User user = call.requireUser();
        synchronized (MerchantMoneyPacketOps.class) {
            Packet packet = packets(call.store()).get(call.str("activityId"));
            if (packet == null || !packet.ownerId.equals(user.userId)) {
                return Call.fail("PARAM_ILLEGAL", "The money packet was not found.");
            }
            if (packet.status(System.currentTimeMillis()) >= COMPLETED) {
                return Call.fail("PARAM_ILLEGAL", "This money packet can no longer be cancelled.");
            }
            call.store().post(user, packet.cents - packet.claimedCents(), "MMP_REFUND", "merchant money packet " + packet.id + " cancelled");
            packet.cancelled = true;
            return Call.ok().fluentPut("merchantName", packet.merchantName);
        }
    }

    /** Metres between two places on the earth's surface (haversine). */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a));
    }
}
