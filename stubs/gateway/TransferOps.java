// Stand-in for the app's backend gateway: transfers (P2P, DuitNow, the cross-border DuitNow quote) and their receipts, voucher gifting, favourites, contact lookup, TNT conversion and the payment-method order.
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Field names follow the app's beans: funding/transfers/p2p/model (TransferQueryRequest / Response,
 * TransferRequest / Response, TransferResultRequest / Response, CashierChannel), funding/transfers/rpc/duitnow
 * (DuitNowQueryRequest ..., DuitnowQueryAccountRequest / Result with ProxyUserinfo, ProxyResolution*,
 * ProxyEnquiry* with UserNadEnqDTO, DuitnowAccountIdRequest / Result, DuitnowCreditParticipantResponse with
 * Bank), funding/transfers/favourite/rpc (FavouriteRequest, ContactFavourite and its two kinds,
 * TransferFavouriteResult, FavouriteUpdateResult, ShareReceiptRequest / Result), funding/transfers/rpc/p2p (UserEnquiryRequest / Result,
 * RecentTransferRequest / Result with TransferUserInfo), funding/tnt/conversion/sdk/data
 * (ConvertConsultRequest / Result), funding/paymentorder/rpc with ewallet's PaymentMethodProfile and
 * funding/transfers/model (CertTransferViewRpcRequest / Result, CertificateTransferRequest / Result).
 * Amounts travel in cents, as text. A transfer moves money between the store's users at once, so a
 * result query finds it SUCCESS; a DuitNow transfer to a bank account only takes it out of the wallet.
 */
public final class TransferOps implements Registry.Area {

    /** Error codes the transfer screens know (DefaultTransferFlow, CommonFavouriteViewModel). */
    static final String NOT_ENOUGH = "BALANCE_NOT_ENOUGH";
    static final String FAVOURITE_FULL = "ME003001";
    static final String FAILED = "ME001002";
    static final String INVALID_ACCOUNT = "ME001027";
    /** The codes the DuitNow page tells apart (the app's FundingConstantKt names them). */
    static final String ACCOUNT_NOT_EXIST = "AE15112158973890";
    static final String PROXY_NOT_REGISTERED = "AE15112158972995";
    static final String SAME_SENDER = "ME001026";

    /** Favourites a user may keep of each kind (TransferFavouriteResult.maxLength). */
    static final int MAX_FAVOURITES = 20;

    /** Admin fee of a non-transferable conversion, in hundredths of a percent of the amount. */
    private volatile int conversionFeeBasisPoints = 100;

    /** A transfer asked for (view) and, once sent, done. */
    private static final class Transfer {
        final String requestId;
        final String payerId;
        String payeeId;
        String payeeName = "";
        String bankAccount;
        long cents;
        String fundOrderId;
        long time;
        String remark = "";
        String kind;

        Transfer(Store.User payer, String requestId) {
            this.payerId = payer.userId;
            this.requestId = requestId;
        }
    }

    private final Map<String, Transfer> transfers = new LinkedHashMap<>();
    /** Favourites by user id, in the order added. */
    private final Map<String, List<JSONObject>> favourites = new HashMap<>();
    /** Saved payment-method order by user id. */
    private final Map<String, JSONArray> paymentOrders = new HashMap<>();
    /** Bank accounts outside the wallet a DuitNow transfer may go to: account number to holder and bank. */
    /** Per store: bank accounts outside the wallet a DuitNow transfer may go to, number to holder and bank. */
    private static final Map<Store, Map<String, String[]>> BANK_ACCOUNTS = new java.util.WeakHashMap<>();
    private static final Map<String, String> banks = new LinkedHashMap<>();
    private int sequence;

    /** A voucher send asked for (view): who sends which certificate, behind which verification. */
    private static final class VoucherSend {
        final String senderId;
        final String certId;
        final String verifyId;

        VoucherSend(String senderId, String certId, String verifyId) {
            this.senderId = senderId;
            this.certId = certId;
            this.verifyId = verifyId;
        }
    }

    private final Map<String, VoucherSend> voucherSends = new HashMap<>();
    /** Vouchers given away: certificate id to the receiver's user id. */
    private final Map<String, String> vouchersGiven = new HashMap<>();
    /** Vouchers given away in order: sender id, receiver id, time. */
    private final List<Object[]> voucherGifts = new ArrayList<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The email codes of voucher sends by user id, last one kept (what the email said). */
    private static final Map<Store, Map<String, String>> VOUCHER_CODES = new java.util.WeakHashMap<>();

    static {
        banks.put("TNGEMYNB", "eWallet");
        banks.put("MBBEMYKL", "Maybank");
        banks.put("CIBBMYKL", "CIMB Bank");
        banks.put("PBBEMYKL", "Public Bank");
        banks.put("RHBBMYKL", "RHB Bank");
    }

    @Override
    public void register(Registry registry) {
        registry.rpc("ap.tngdwallet.p2p.transfer.view", this::p2pView)
                .rpc("ap.tngdwallet.p2p.transfer", this::p2pTransfer)
                .rpc("ap.tngdwallet.p2p.transfer.result", this::transferResult)
                .rpc("ap.tngdwallet.duitnow.transfer.view", this::duitNowView)
                .rpc("ap.tngdwallet.duitnow.transfer", this::duitNowTransfer)
                .rpc("ap.tngdwallet.duitnow.transfer.result", this::transferResult)
                .rpc("ap.tngdwallet.duitnow.account.enquiry", this::accountEnquiry)
                .rpc("ap.tngdwallet.duitnow.credit.participants", this::participants)
                .rpc("ap.tngdwallet.duitnow.proxy.resolution", this::proxyResolution)
                .rpc("ap.tngdwallet.duitnow.proxy.enquiry", TransferOps::proxyEnquiry)
                .rpc("ap.tngdwallet.duitnow.cross.border.proxy.resolution", this::crossBorderResolution)
                .rpc("ap.tngdwallet.duitnow.cross.border.proxy.resolution.result", this::crossBorderResolutionResult)
                .rpc("ap.tngdwallet.duitnow.cross.border.transfer", this::crossBorderTransfer)
                .rpc("ap.tngdwallet.duitnow.cross.border.transfer.result", this::crossBorderTransferResult)
                .rpc("ap.tngdwallet.duitnow.first.party.validation.account.enquiry", TransferOps::firstPartyEnquiry)
                .rpc("ap.tngdwallet.external.accountid.query", TransferOps::externalAccountId)
                .rpc("ap.tngdwallet.promotion.certificate.transfer.view", this::voucherView)
                .rpc("ap.tngdwallet.promotion.certificate.transfer", this::voucherTransfer)
                .rpc("ap.tngdwallet.promotion.certificate.transfer.recent.list", this::voucherRecentList)
                .rpc("ap.tngdwallet.contact.favorite.list", this::favouriteList)
                .rpc("ap.tngdwallet.contact.favorite.add", this::favouriteAdd)
                .rpc("ap.tngdwallet.contact.favorite.delete", this::favouriteDelete)
                .rpc("ap.tngdwallet.contact.favorite.modify", this::favouriteModify)
                .rpc("ap.tngdwallet.biz.apacquire.paymentMethodList.inquiry", this::paymentMethods)
                .rpc("ap.tngdwallet.biz.apacquire.paymentMethodList.update", this::updatePaymentMethods)
                .opmp("com.abl.wallet.userEnquiryByPhone", TransferOps::userEnquiry)
                .opmp("com.abl.wallet.transfer.recentList", this::recentList)
                .opmp("com.abl.wallet.duitnowRecentList", this::duitNowRecentList)
                .opmp("com.abl.wallet.nt.convert.consult", this::convertConsult)
                .opmp("com.torlador.txn.wallet.generate", this::receipt);
    }

    /** Adds a bank account outside the wallet that DuitNow account transfers can reach. */
    public static void addBankAccount(Store store, String bankCode, String accountNo, String holderName) {
        if (!banks.containsKey(bankCode)) {
            throw new IllegalArgumentException("unknown bank " + bankCode);
        }
        bankAccounts(store).put(accountNo, new String[] {holderName, bankCode});
    }

    private static Map<String, String[]> bankAccounts(Store store) {
        synchronized (BANK_ACCOUNTS) {
            return BANK_ACCOUNTS.computeIfAbsent(store, s -> java.util.Collections.synchronizedMap(new LinkedHashMap<>()));
        }
    }

    /** Adds a mobile number abroad (calling code and number, e.g. 6591234567) that cross-border DuitNow reaches. */
    public static void addOverseasProxy(Store store, String country, String proxyValue, String holderName) {
        if (!MYR_PER_UNIT.containsKey(country)) {
            throw new IllegalArgumentException("no cross-border transfers to " + country);
        }
        bankAccounts(store).put(country + ":" + proxyValue, new String[] {holderName, country});
    }

    public void setConversionFeeBasisPoints(int basisPoints) {
        conversionFeeBasisPoints = basisPoints;
    }

    // ---- Cross-border DuitNow (funding/cbr/common/rpc: CBRProxyResolutionRequest / Result,
    // CBRProxyResolutionQueryRequest / Result with CrossBorderProxyResolutionInfo, RateInfo, AmountInfo)

    /** Ringgit one unit of the receiving country's currency costs, with the markup in; the country's currency. */
    private static final Map<String, Object[]> MYR_PER_UNIT = new LinkedHashMap<>();
    /** The processing fee of a cross-border transfer, in sen. */
    static final long CROSS_BORDER_FEE_CENTS = 100;

    static {
        MYR_PER_UNIT.put("SG", new Object[] {new java.math.BigDecimal("3.4512"), "SGD"});
    }

    /**
     * Per store, when the first-party check is on (a test turns it on with requireFirstPartyCheck):
     * the senders who have shown a Malaysian bank account of their own. A sender not among them is
     * asked to, before a cross-border proxy resolution goes on.
     */
    private static final Map<Store, java.util.Set<String>> FIRST_PARTY = new java.util.WeakHashMap<>();
    static final String NAME_NOT_MATCH = "ME001105";

    public static void requireFirstPartyCheck(Store store) {
        synchronized (FIRST_PARTY) {
            FIRST_PARTY.putIfAbsent(store, new java.util.HashSet<>());
        }
    }

    private static boolean firstPartyPending(Store store, Store.User sender) {
        synchronized (FIRST_PARTY) {
            java.util.Set<String> verified = FIRST_PARTY.get(store);
            return verified != null && !verified.contains(sender.userId);
        }
    }

    /** The sender's own account at a bank here (held in the sender's name): the first-party check passes. */
    static JSONObject firstPartyEnquiry(Call call) {
        Store.User sender = call.requireUser();
        String account = call.str("receiverAccountNo");
        String[] holder = bankAccounts(call.store()).get(account);
        if (holder == null || !holder[1].equals(call.str("receiverBank"))) {
            return Call.fail(INVALID_ACCOUNT, "The account number is not valid.");
        }
        if (!holder[0].equalsIgnoreCase(sender.name)) {
            return Call.fail(NAME_NOT_MATCH, "The account is not in your name.");
        }
        synchronized (FIRST_PARTY) {
            FIRST_PARTY.computeIfAbsent(call.store(), s -> new java.util.HashSet<>()).add(sender.userId);
        }
        return Call.ok().fluentPut("duitNowTxnType", "OFF_US").fluentPut("duitnowAccountEnquiryInfo", new JSONObject(true)
                .fluentPut("receiverAccountNo", account).fluentPut("receiverAccountName", holder[0])
                .fluentPut("receiverBank", holder[1]).fluentPut("enquiryCount", 1));
    }

    /** Proxy resolutions asked for: request id to {user id, country, proxy value, receiving cents}. */
    private final Map<String, Object[]> resolutions = new HashMap<>();

    /** Starts resolving a mobile number abroad for an amount in the receiving currency (cents). */
    synchronized JSONObject crossBorderResolution(Call call) {
        Store.User sender = call.requireUser();
        String country = call.str("countryCode");
        Object[] rate = MYR_PER_UNIT.get(country);
        long cents = cents(call.str("receivingAmount"));
        if (rate == null || !rate[1].equals(call.str("currency"))) {
            return Call.fail("ME001101", "Transfers to this country are not available.");
        }
        if (cents <= 0) {
            return Call.fail("PARAM_ILLEGAL", "Please enter a valid amount.");
        }
        String id = "PR" + (++sequence);
        resolutions.put(id, new Object[] {sender.userId, country, call.str("proxyValue"), cents});
        return Call.ok().fluentPut("firstPartyCheckRequired", firstPartyPending(call.store(), sender))
                .fluentPut("proxyResolutionRequestId", id)
                .fluentPut("pollingTimeout", 45000).fluentPut("subsequentWaitTime", 1000);
    }

    /** The resolved holder with the quote: receiving amount at the country's rate, plus the fee, in ringgit. */
    synchronized JSONObject crossBorderResolutionResult(Call call) {
        Store.User sender = call.requireUser();
        String id = call.str("proxyResolutionRequestId");
        Object[] asked = resolutions.get(id);
        if (asked == null || !asked[0].equals(sender.userId) || !asked[2].equals(call.str("proxyValue"))) {
            return Call.fail(FAILED, "The proxy resolution was not found.");
        }
        String[] holder = bankAccounts(call.store()).get(asked[1] + ":" + asked[2]);
        if (holder == null) {
            return Call.fail(INVALID_ACCOUNT, "The mobile number is not registered for DuitNow.");
        }
        Object[] rate = MYR_PER_UNIT.get((String) asked[1]);
        long receiving = (Long) asked[3];
        long sending = sendingCents(asked);
        JSONObject received = new JSONObject(true).fluentPut("amount", Store.ringgit(receiving)).fluentPut("cent", receiving)
                .fluentPut("currency", rate[1]).fluentPut("currencyCode", rate[1]);
        JSONObject info = new JSONObject(true).fluentPut("displayName", holder[0])
                .fluentPut("rateInfo", new JSONObject(true).fluentPut("markupExchangeRate", rate[0])
                        .fluentPut("processingFee", Call.money(CROSS_BORDER_FEE_CENTS)))
                .fluentPut("sendingAmount", Call.money(sending))
                .fluentPut("receivingAmount", received)
                .fluentPut("totalSendingAmount", Call.money(sending + CROSS_BORDER_FEE_CENTS));
        return Call.ok().fluentPut("status", "SUCCESS").fluentPut("proxyResolutionRequestId", id)
                .fluentPut("crossBorderProxyResolutionInfo", info);
    }

    /** Ringgit (sen) a resolution's receiving amount costs at its country's rate, without the fee. */
    private static long sendingCents(Object[] asked) {
        java.math.BigDecimal rate = (java.math.BigDecimal) MYR_PER_UNIT.get((String) asked[1])[0];
        return rate.multiply(java.math.BigDecimal.valueOf((Long) asked[3])).setScale(0, java.math.RoundingMode.HALF_UP).longValue();
    }

    /**
     * Sends a resolved cross-border transfer: the transfer the view opened (requestId) takes the quote's
     * total (rate plus fee) out of the wallet, once; a repeat answers the first outcome.
     */
    JSONObject crossBorderTransfer(Call call) {
        Store.User payer = call.requireUser();
        synchronized (this) {
            Object[] asked = resolutions.get(call.str("proxyResolutionRequestId"));
            String proxy = call.str("proxyValue");
            if (asked == null || !asked[0].equals(payer.userId) || !asked[2].equals(proxy)) {
                return Call.fail(FAILED, "The proxy resolution was not found.");
            }
            String account = asked[1] + ":" + proxy;
            if (!bankAccounts(call.store()).containsKey(account)) {
                return Call.fail(INVALID_ACCOUNT, "The mobile number is not registered for DuitNow.");
            }
            Transfer transfer = transfers.get(call.str("requestId"));
            if (transfer == null || !transfer.payerId.equals(payer.userId)) {
                return Call.fail(FAILED, "The transfer has expired. Please try again.");
            }
            if (transfer.fundOrderId == null) {
                long total = sendingCents(asked) + CROSS_BORDER_FEE_CENTS;
                if (payer.balanceCents() < total) {
                    return Call.fail(NOT_ENOUGH, "Your balance is not enough.");
                }
                Store.Txn out = call.store().post(payer, -total, "TRANSFER_OUT", "to " + asked[1] + " " + proxy);
                transfer.bankAccount = account;
                transfer.payeeName = bankAccounts(call.store()).get(account)[0];
                transfer.cents = total;
                transfer.fundOrderId = out.id;
                transfer.time = out.time;
            }
            return Call.ok().fluentPut("requestId", transfer.requestId).fluentPut("fundOrderId", transfer.fundOrderId)
                    .fluentPut("duitNowRefNo", transfer.fundOrderId).fluentPut("transTime", Store.time(transfer.time))
                    .fluentPut("initialWaitTime", 0);
        }
    }

    /**
     * A cross-border transfer's outcome: as any transfer's, with its DuitNow reference under the CBR name
     * and its time as the CBR result page shows it.
     */
    synchronized JSONObject crossBorderTransferResult(Call call) {
        JSONObject reply = transferResult(call);
        return reply.containsKey("fundOrderId") ? reply.fluentPut("duitNowRefNo", reply.getString("fundOrderId"))
                .fluentPut("transTime", Store.time(transfers.get(call.str("requestId")).time)) : reply;
    }

    // ---- P2P

    /** The pay channels for the amount: the wallet, off with BALANCE_NOT_ENOUGH when it is short. */
    JSONObject p2pView(Call call) {
        Store.User payer = call.requireUser();
        long cents = cents(call.str("amount"));
        if (cents <= 0) {
            return Call.fail("PARAM_ILLEGAL", "Please enter a valid amount.");
        }
        Transfer transfer = open(payer, "P2P");
        transfer.cents = cents;
        return Call.ok().fluentPut("requestId", transfer.requestId).fluentPut("bizId", transfer.requestId)
                .fluentPut("channelViewList", channels(payer, cents));
    }

    /** Moves the amount from the payer to the payee; a repeated request id answers the first outcome. */
    JSONObject p2pTransfer(Call call) {
        Store.User payer = call.requireUser();
        Store.User payee = call.store().userById(call.str("payeeUserId"));
        if (payee == null) {
            return Call.fail(FAILED, "The recipient is not a wallet user.");
        }
        if (payee.userId.equals(payer.userId)) {
            return Call.fail(FAILED, "You cannot transfer to yourself.");
        }
        JSONObject extendInfo = call.params().getJSONObject("extendInfo");
        return send(call, payer, payee, null, extendInfo == null ? "" : extendInfo.getString("remarks"));
    }

    /** The outcome of a transfer by its request id (both P2P and DuitNow ask this way). */
    synchronized JSONObject transferResult(Call call) {
        Store.User user = call.requireUser();
        Transfer transfer = transfers.get(call.str("requestId"));
        if (transfer == null || !transfer.payerId.equals(user.userId) || transfer.fundOrderId == null) {
            return Call.fail(FAILED, "The transfer was not found.");
        }
        JSONObject favourite = favouriteOf(user, transfer);
        JSONObject reply = Call.ok().fluentPut("transferStatus", "SUCCESS")
                .fluentPut("fundOrderId", transfer.fundOrderId)
                .fluentPut("pgTransactionId", transfer.fundOrderId)
                .fluentPut("transTime", Store.isoTime(transfer.time))
                .fluentPut("ccy", "MYR")
                .fluentPut("balance", String.valueOf(user.balanceCents()))
                .fluentPut("payeeName", transfer.payeeName)
                .fluentPut("favourite", favourite != null)
                .fluentPut("showAddFavourite", favourite == null)
                .fluentPut("greetingMessage", transfer.remark == null ? "" : transfer.remark)
                .fluentPut("duitNowTxnType", transfer.kind);
        if (transfer.bankAccount != null) {
            reply.put("duitnowRefNo", transfer.fundOrderId);
        }
        if (favourite != null) {
            reply.put("nickName", favourite.getString("nickName"));
        }
        return reply;
    }

    /**
     * The receipt image (PNG, as pic) of the caller's done transfer its fund order id names
     * (txnRefNumber): the amount, the payee, the account a bank transfer went to, the reference and time.
     */
    synchronized JSONObject receipt(Call call) {
        Store.User user = call.requireUser();
        Transfer transfer = null;
        for (Transfer t : transfers.values()) {
            if (call.str("txnRefNumber").equals(t.fundOrderId) && t.payerId.equals(user.userId)) {
                transfer = t;
            }
        }
        if (transfer == null) {
            return Call.ablFail("99", "The transfer was not found.");
        }
        List<String> lines = new ArrayList<>(List.of("Transferred", "RM " + Store.ringgit(transfer.cents),
                "To " + transfer.payeeName));
        if (transfer.bankAccount != null) {
            lines.add("Account " + transfer.bankAccount);
        }
        lines.add("Reference " + transfer.fundOrderId);
        lines.add(Store.time(transfer.time));
        BufferedImage image = new BufferedImage(360, 40 + 30 * lines.size(),
                BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        for (int i = 0; i < lines.size(); i++) {
            g.drawString(lines.get(i), 20, 40 + 30 * i);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Call.abl().fluentPut("pic", png.toByteArray());
    }

    // ---- Voucher gifting

    /** The email code of the user's last voucher send (what its email said), or null. */
    public static synchronized String lastVoucherCode(Store store, String userId) {
        Map<String, String> codes = VOUCHER_CODES.get(store);
        return codes == null ? null : codes.get(userId);
    }

    /** Opens a send of the sender's certificate, behind an email-code verification of the sender. */
    synchronized JSONObject voucherView(Call call) {
        Store.User sender = call.requireUser();
        if (call.str("activityId").isEmpty() || call.str("transferCertId").isEmpty()
                || !sender.userId.equals(call.str("senderUserId"))) {
            return Call.fail("PARAM_ILLEGAL", "The voucher cannot be sent.");
        }
        if (!sender.ekyc) {
            // the risk check refuses a gift from an account whose identity is not verified
            return Call.fail("ME001070", "The send was refused by the risk check.");
        }
        String requestId = "V" + System.nanoTime() + (++sequence);
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        AliserviceOps.verifications(call.store()).create("VF" + requestId, 3, java.util.Collections.singletonList(
                new AliserviceOps.Step("emailOtp", new JSONObject().fluentPut("maskedEmail", sender.email)
                        .fluentPut("mfaTokenId", requestId), new JSONObject().fluentPut("otpCode", code))));
        synchronized (TransferOps.class) {
            VOUCHER_CODES.computeIfAbsent(call.store(), s -> new HashMap<>()).put(sender.userId, code);
        }
        voucherSends.put(requestId, new VoucherSend(sender.userId, call.str("transferCertId"), "VF" + requestId));
        return Call.ok().fluentPut("requestId", requestId).fluentPut("verifiedId", "VF" + requestId)
                .fluentPut("bizId", requestId);
    }

    /** Gives the viewed certificate to the receiver once the sender's verification has passed. */
    synchronized JSONObject voucherTransfer(Call call) {
        Store.User sender = call.requireUser();
        VoucherSend send = voucherSends.get(call.str("requestId"));
        if (send == null || !send.senderId.equals(sender.userId)) {
            return Call.fail("PARAM_ILLEGAL", "The voucher send was not found.");
        }
        AliserviceOps.Verification verification = AliserviceOps.verifications(call.store()).get(send.verifyId);
        if (verification == null || !verification.passed()) {
            return Call.fail(FAILED, "Verify your identity first.");
        }
        Store.User receiver = call.store().userById(call.str("receiverUserId"));
        if (receiver == null) {
            return Call.fail(INVALID_ACCOUNT, "The receiver is not a wallet user.");
        }
        if (receiver.userId.equals(sender.userId)) {
            return Call.fail(FAILED, "You cannot send a voucher to yourself.");
        }
        if (vouchersGiven.containsKey(send.certId)) {
            return Call.fail(FAILED, "The voucher was already sent.");
        }
        vouchersGiven.put(send.certId, receiver.userId);
        voucherGifts.add(new Object[] {sender.userId, receiver.userId, System.currentTimeMillis()});
        voucherSends.remove(call.str("requestId"));
        return Call.ok().fluentPut("requestId", call.str("requestId")).fluentPut("resultStatus", "SUCCESS")
                .fluentPut("securityId", "").fluentPut("bizDate", Store.time(System.currentTimeMillis()));
    }

    /** The last distinct users the caller gave vouchers to, newest first, within numOfDay days. */
    synchronized JSONObject voucherRecentList(Call call) {
        Store.User user = call.requireUser();
        int max = intOr(call.str("numOfUser"), 10);
        long since = System.currentTimeMillis() - intOr(call.str("numOfDay"), 30) * 86_400_000L;
        List<Object> seen = new ArrayList<>();
        JSONArray users = new JSONArray();
        for (int i = voucherGifts.size() - 1; i >= 0 && users.size() < max; i--) {
            Object[] gift = voucherGifts.get(i);
            if (gift[0].equals(user.userId) && (Long) gift[2] >= since && !seen.contains(gift[1])) {
                seen.add(gift[1]);
                users.add(userInfo(call.store().userById((String) gift[1])));
            }
        }
        return Call.ok().fluentPut("userList", users);
    }

    // ---- DuitNow

    JSONObject duitNowView(Call call) {
        Store.User payer = call.requireUser();
        long cents = cents(call.str("transferAmount"));
        if (cents <= 0) {
            return Call.fail("PARAM_ILLEGAL", "Please enter a valid amount.");
        }
        String kind = call.str("duitNowTxnType").isEmpty() ? "ON_US" : call.str("duitNowTxnType");
        Transfer transfer = open(payer, kind);
        transfer.cents = cents;
        JSONArray channels = channels(payer, cents);
        return Call.ok().fluentPut("requestId", transfer.requestId).fluentPut("bizId", transfer.requestId)
                .fluentPut("duitNowTxnType", kind)
                .fluentPut("channelIndex", channels.getJSONObject(0).getString("channelIndex"))
                .fluentPut("ON_US".equals(kind) ? "onUsChannelViewList" : "offUsChannelViewList", channels);
    }

    /**
     * ON_US goes to a wallet user (payeeUserId, or the mobile number of the proxy); OFF_US to a bank
     * account this server knows (proxyValue or creditor account in extendInfo).
     */
    JSONObject duitNowTransfer(Call call) {
        Store.User payer = call.requireUser();
        JSONObject extendInfo = call.params().getJSONObject("extendInfo");
        String remark = extendInfo == null ? "" : extendInfo.getString("remarks");
        if ("OFF_US".equals(call.str("duitNowTxnType"))) {
            String account = call.str("proxyValue");
            if (account.isEmpty() && extendInfo != null && extendInfo.getString("creditorAccount") != null) {
                account = extendInfo.getString("creditorAccount");
            }
            if (account.isEmpty()) {
                account = call.str("proxyAccId");
            }
            synchronized (this) {
                if (!bankAccounts(call.store()).containsKey(account)) {
                    return Call.fail(INVALID_ACCOUNT, "The account number is not valid.");
                }
            }
            return send(call, payer, null, account, remark);
        }
        Store.User payee = call.store().userById(call.str("payeeUserId"));
        if (payee == null) {
            payee = byPhone(call.store(), call.str("proxyValue"));
        }
        if (payee == null) {
            return Call.fail(INVALID_ACCOUNT, "The recipient is not a wallet user.");
        }
        if (payee.userId.equals(payer.userId)) {
            return Call.fail(FAILED, "You cannot transfer to yourself.");
        }
        return send(call, payer, payee, null, remark);
    }

    /** Who an account number belongs to: a wallet user's mobile number (ON_US) or a known bank account. */
    synchronized JSONObject accountEnquiry(Call call) {
        Store.User sender = call.requireUser();
        String account = call.str("receiverAccountNo");
        Store.User payee = byPhone(call.store(), account);
        JSONObject info = new JSONObject(true).fluentPut("receiverAccountNo", account).fluentPut("enquiryCount", 1);
        if (payee != null) {
            if (payee.userId.equals(sender.userId)) {
                return Call.fail(SAME_SENDER, "You cannot transfer to your own account.");
            }
            info.fluentPut("receiverAccountName", payee.name).fluentPut("receiverBank", "TNGEMYNB")
                    .fluentPut("proxyAccName", payee.name).fluentPut("proxyAccId", payee.userId)
                    .fluentPut("proxyType", "MBNO").fluentPut("proxyValue", payee.loginId());
            return Call.ok().fluentPut("duitNowTxnType", "ON_US").fluentPut("duitnowAccountEnquiryInfo", info);
        }
        String[] holder = bankAccounts(call.store()).get(account);
        String bank = call.str("receiverBank");
        if (holder == null || (!bank.isEmpty() && !bank.equals(holder[1]))) {
            return Call.fail(ACCOUNT_NOT_EXIST, "The account number is not valid.");
        }
        info.fluentPut("receiverAccountName", holder[0]).fluentPut("receiverBank", holder[1])
                .fluentPut("proxyAccName", holder[0]).fluentPut("proxyAccId", account)
                .fluentPut("creditorAccProprietary", "SVGS");
        return Call.ok().fluentPut("duitNowTxnType", "OFF_US").fluentPut("duitnowAccountEnquiryInfo", info);
    }

    synchronized JSONObject participants(Call call) {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, String> bank : banks.entrySet()) {
            list.add(new JSONObject(true).fluentPut("code", bank.getKey()).fluentPut("name", bank.getValue())
                    .fluentPut("active", true));
        }
        return Call.ok().fluentPut("participants", list);
    }

    /** A mobile-number proxy resolves to the wallet user holding that number. */
    JSONObject proxyResolution(Call call) {
        Store.User sender = call.requireUser();
        Store.User payee = "MBNO".equals(call.str("proxyType")) ? byPhone(call.store(), call.str("proxyValue")) : null;
        if (payee == null) {
            return Call.fail(PROXY_NOT_REGISTERED, "No account is linked to this DuitNow ID.");
        }
        if (payee.userId.equals(sender.userId)) {
            return Call.fail(SAME_SENDER, "You cannot transfer to your own account.");
        }
        return Call.ok().fluentPut("duitNowTxnType", "ON_US").fluentPut("exceededLimit", false)
                .fluentPut("payeeInfo", new JSONObject(true).fluentPut("userId", payee.userId)
                        .fluentPut("userName", payee.name).fluentPut("mobileNo", payee.mobileNumber)
                        .fluentPut("countryCode", payee.callingCode))
                .fluentPut("proxyUserinfo", new JSONObject(true).fluentPut("proxyType", "MBNO")
                        .fluentPut("proxyValue", call.str("proxyValue")).fluentPut("proxyAccName", payee.name)
                        .fluentPut("proxyAccId", payee.userId).fluentPut("receiverAccountName", payee.name));
    }

    /** The user's own DuitNow ID: the mobile number, registered to the wallet. */
    static JSONObject proxyEnquiry(Call call) {
        Store.User user = call.requireUser();
        JSONArray list = new JSONArray();
        list.add(new JSONObject(true).fluentPut("proxyStatus", "ACTIVE").fluentPut("proxyType", "MBNO")
                .fluentPut("proxyValue", user.loginId()).fluentPut("proxyId", "P" + user.userId)
                .fluentPut("proxyName", "TNGD").fluentPut("tngdMobileNumberFlag", true)
                .fluentPut("allowedActionType", new JSONArray(List.of("VIEW", "DEREGISTER"))));
        return Call.ok().fluentPut("userNadEnqDTOList", list);
    }

    /**
     * The account number others send DuitNow transfers to: the user's mobile number, the number the
     * account enquiry resolves to a wallet user (the last ten digits of the user id were ten zeros
     * for a store's first user, a number no enquiry resolves).
     */
    static JSONObject externalAccountId(Call call) {
        Store.User user = call.requireUser();
        return Call.ok().fluentPut("externalId", user.loginId());
    }

    // ---- favourites

    synchronized JSONObject favouriteList(Call call) {
        Store.User user = call.requireUser();
        String type = call.str("type");
        JSONArray p2p = new JSONArray();
        JSONArray duitNow = new JSONArray();
        for (JSONObject item : favourites.getOrDefault(user.userId, List.of())) {
            ("P2P".equals(item.getString("type")) ? p2p : duitNow).add(item);
        }
        JSONObject reply = Call.ok().fluentPut("maxLength", MAX_FAVOURITES);
        if (type.isEmpty() || "P2P".equals(type)) {
            reply.put("p2pFavouriteList", p2p);
        }
        if (type.isEmpty() || !"P2P".equals(type)) {
            reply.put("duitnowFavouriteList", duitNow);
        }
        return reply;
    }

    /** Adds a P2P contact or a DuitNow account; a kind holds at most MAX_FAVOURITES, each once. */
    synchronized JSONObject favouriteAdd(Call call) {
        Store.User user = call.requireUser();
        JSONObject item = call.params().clone();
        for (String key : List.of("envInfo", "extParams", "securityId", "sessionId")) {
            item.remove(key);
        }
        String type = item.getString("type") == null ? "P2P" : item.getString("type");
        item.put("type", type);
        List<JSONObject> list = favourites.computeIfAbsent(user.userId, k -> new ArrayList<>());
        int sameKind = 0;
        for (JSONObject existing : list) {
            if (type.equals(existing.getString("type"))) {
                sameKind++;
                if (favouriteKey(existing).equals(favouriteKey(item))) {
                    return Call.fail(FAILED, "This contact is already in your favourites.");
                }
            }
        }
        if (sameKind >= MAX_FAVOURITES) {
            return Call.fail(FAVOURITE_FULL, "Your favourites list is full.");
        }
        item.put("favouriteId", "F" + (++sequence));
        item.put("userId", user.userId);
        list.add(item);
        return Call.ok().fluentPut("nickName", item.getString("nickName")).fluentPut("position", sameKind);
    }

    synchronized JSONObject favouriteDelete(Call call) {
        Store.User user = call.requireUser();
        JSONObject item = findFavourite(user, call.str("favouriteId"));
        if (item == null) {
            return Call.fail(FAILED, "The favourite was not found.");
        }
        favourites.get(user.userId).remove(item);
        return Call.ok();
    }

    synchronized JSONObject favouriteModify(Call call) {
        Store.User user = call.requireUser();
        JSONObject item = findFavourite(user, call.str("favouriteId"));
        if (item == null) {
            return Call.fail(FAILED, "The favourite was not found.");
        }
        item.put("nickName", call.str("nickName"));
        return Call.ok().fluentPut("nickName", call.str("nickName"))
                .fluentPut("position", favourites.get(user.userId).indexOf(item));
    }

    // ---- contacts and recent recipients

    /** Which of the numbers (phoneList "[a,b]", with or without calling code) belong to wallet users. */
    static JSONObject userEnquiry(Call call) {
        call.requireUser();
        JSONArray users = new JSONArray();
        for (String phone : call.str("phoneList").replaceAll("[\\[\\]\\s\"]", "").split(",")) {
            Store.User user = byPhone(call.store(), phone);
            if (user != null) {
                users.add(userInfo(user));
            }
        }
        return Call.abl().fluentPut("userList", users);
    }

    /** The last distinct wallet users the caller sent money to, newest first, within numOfDay days. */
    synchronized JSONObject recentList(Call call) {
        Store.User user = call.requireUser();
        int max = intOr(call.str("numOfUser"), 10);
        long since = System.currentTimeMillis() - intOr(call.str("numOfDay"), 30) * 86_400_000L;
        List<String> seen = new ArrayList<>();
        JSONArray users = new JSONArray();
        List<Transfer> all = new ArrayList<>(transfers.values());
        for (int i = all.size() - 1; i >= 0 && users.size() < max; i--) {
            Transfer t = all.get(i);
            if (t.fundOrderId != null && t.payeeId != null && t.payerId.equals(user.userId) && t.time >= since
                    && !seen.contains(t.payeeId)) {
                seen.add(t.payeeId);
                users.add(userInfo(call.store().userById(t.payeeId)));
            }
        }
        return Call.abl().fluentPut("userList", users);
    }

    /** The last DuitNow recipients (wallet users and bank accounts), newest first. */
    synchronized JSONObject duitNowRecentList(Call call) {
        Store.User user = call.requireUser();
        int max = intOr(call.str("numOfUser"), 10);
        List<String> seen = new ArrayList<>();
        JSONArray list = new JSONArray();
        List<Transfer> all = new ArrayList<>(transfers.values());
        for (int i = all.size() - 1; i >= 0 && list.size() < max; i--) {
            Transfer t = all.get(i);
            if (t.fundOrderId == null || !t.payerId.equals(user.userId) || "P2P".equals(t.kind)) {
                continue;
            }
            String key = t.bankAccount != null ? t.bankAccount : t.payeeId;
            if (seen.contains(key)) {
                continue;
            }
            seen.add(key);
            JSONObject item = new JSONObject(true).fluentPut("type", "DN_TRANSFER").fluentPut("name", t.payeeName);
            if (t.bankAccount != null) {
                item.fluentPut("transferType", "account").fluentPut("bankAccountNo", t.bankAccount)
                        .fluentPut("bankCode", bankAccounts(call.store()).get(t.bankAccount)[1])
                        .fluentPut("bankName", banks.get(bankAccounts(call.store()).get(t.bankAccount)[1]));
            } else {
                Store.User payee = call.store().userById(t.payeeId);
                item.fluentPut("transferType", "proxy").fluentPut("proxyType", "MBNO")
                        .fluentPut("proxyValue", payee.loginId());
            }
            list.add(item);
        }
        return Call.abl().fluentPut("recentTxnList", list);
    }

    // ---- non-transferable balance conversion

    /** The admin fee of converting convertAmount cents (rounded up to a cent). */
    JSONObject convertConsult(Call call) {
        call.requireUser();
        long cents = cents(call.str("convertAmount"));
        if (cents <= 0) {
            return Call.ablFail("01", "Please enter a valid amount.");
        }
        long fee = (cents * conversionFeeBasisPoints + 9_999) / 10_000;
        return Call.abl().fluentPut("convertAmount", cents).fluentPut("adminFee", fee)
                .fluentPut("adminFeeRate", String.format(java.util.Locale.US, "%.2f%%", conversionFeeBasisPoints / 100.0));
    }

    // ---- payment-method order

    /** Per store, the users whose GO+ a test activated (activateGoPlus): GO+ is on in their order. */
    private static final Map<Store, java.util.Set<String>> GO_PLUS = new java.util.WeakHashMap<>();

    public static void activateGoPlus(Store store, Store.User user) {
        synchronized (GO_PLUS) {
            GO_PLUS.computeIfAbsent(store, s -> new java.util.HashSet<>()).add(user.userId);
        }
    }

    static boolean goPlusActive(Store store, Store.User user) {
        synchronized (GO_PLUS) {
            return GO_PLUS.getOrDefault(store, java.util.Set.of()).contains(user.userId);
        }
    }

    synchronized JSONObject paymentMethods(Call call) {
        Store.User user = call.requireUser();
        return Call.ok().fluentPut("mobileProfileView", new JSONObject(true)
                        .fluentPut("profileDocInfos", paymentOrders.computeIfAbsent(user.userId,
                                k -> defaultOrder(goPlusActive(call.store(), user)))))
                .fluentPut("cards", new JSONArray());
    }

    /** Saves the order; it must hold the wallet balance and each payOption once. */
    synchronized JSONObject updatePaymentMethods(Call call) {
        Store.User user = call.requireUser();
        JSONArray profiles = call.params().getJSONArray("profileDocInfos");
        if (profiles == null || profiles.isEmpty()) {
            return Call.fail("PARAM_ILLEGAL", "The payment order is empty.");
        }
        List<String> options = new ArrayList<>();
        for (int i = 0; i < profiles.size(); i++) {
            String option = profiles.getJSONObject(i).getString("payOption");
            if (option == null || options.contains(option)) {
                return Call.fail("PARAM_ILLEGAL", "Each payment method may appear once.");
            }
            options.add(option);
        }
        if (!options.contains("BALANCE")) {
            return Call.fail("PARAM_ILLEGAL", "The wallet balance must stay in the payment order.");
        }
        JSONArray sorted = new JSONArray(new ArrayList<>(profiles));
        sorted.sort((a, b) -> Integer.compare(((JSONObject) a).getIntValue("seq"), ((JSONObject) b).getIntValue("seq")));
        paymentOrders.put(user.userId, sorted);
        return Call.ok();
    }

    // ---- shared

    private synchronized Transfer open(Store.User payer, String kind) {
        Transfer transfer = new Transfer(payer, "R" + System.nanoTime() + (++sequence));
        transfer.kind = kind;
        transfers.put(transfer.requestId, transfer);
        return transfer;
    }

    private JSONObject send(Call call, Store.User payer, Store.User payee, String bankAccount, String remark) {
        long cents = cents(call.str("amount"));
        if (cents <= 0) {
            return Call.fail("PARAM_ILLEGAL", "Please enter a valid amount.");
        }
        synchronized (this) {
            String requestId = call.str("requestId");
            Transfer transfer = transfers.get(requestId);
            if (transfer == null || !transfer.payerId.equals(payer.userId)) {
                return Call.fail(FAILED, "The transfer has expired. Please try again.");
            }
            if (transfer.fundOrderId == null) {
                // Non-transferable balance the payer chose to convert first becomes transferable; its
                // admin fee is taken from the non-transferable balance too.
                JSONObject extendInfo = call.params().getJSONObject("extendInfo");
                long convert = extendInfo == null ? 0 : cents(String.valueOf(extendInfo.getOrDefault("convertAmount", "")));
                if (convert > 0) {
                    long fee = (convert * conversionFeeBasisPoints + 9_999) / 10_000;
                    HomeOps.convert(call.store(), payer, convert + fee);
                    call.store().post(payer, -fee, "TNT_CONVERSION_FEE", "balance conversion");
                }
                if (payer.balanceCents() - HomeOps.nonTransferable(call.store(), payer) < cents) {
                    return Call.fail(NOT_ENOUGH, "Your balance is not enough.");
                }
                Store.Txn out = call.store().post(payer, -cents, "TRANSFER_OUT",
                        payee != null ? "to " + payee.loginId() : "to " + bankAccount);
                if (payee != null) {
                    call.store().post(payee, cents, "TRANSFER_IN", "from " + payer.loginId());
                    transfer.payeeId = payee.userId;
                    transfer.payeeName = payee.name;
                } else {
                    transfer.bankAccount = bankAccount;
                    transfer.payeeName = bankAccounts(call.store()).get(bankAccount)[0];
                }
                transfer.cents = cents;
                transfer.remark = remark;
                transfer.fundOrderId = out.id;
                transfer.time = out.time;
            }
            return Call.ok().fluentPut("transferStatus", "SUCCESS").fluentPut("requestId", requestId)
                    .fluentPut("fundOrderId", transfer.fundOrderId).fluentPut("transTime", Store.isoTime(transfer.time))
                    .fluentPut("initialWaitTime", 0).fluentPut("subsequentWaitTime", 1000).fluentPut("retryFrequency", 3)
                    .fluentPut("duitNowTxnType", transfer.kind);
        }
    }

    private static JSONArray channels(Store.User payer, long cents) {
        long balance = payer.balanceCents();
        JSONObject wallet = new JSONObject(true).fluentPut("channelIndex", "BALANCE").fluentPut("channelType", "BALANCE")
                .fluentPut("name", "eWallet Balance").fluentPut("availableAmount", Call.money(balance))
                .fluentPut("payAmount", Call.money(cents)).fluentPut("selected", balance >= cents)
                .fluentPut("disable", balance < cents);
        if (balance < cents) {
            wallet.put("disableInfoView", new JSONObject(true).fluentPut("disableCode", NOT_ENOUGH)
                    .fluentPut("disableReason", "Your balance is not enough."));
        }
        return new JSONArray(List.of(wallet));
    }

    /** The user's favourite the transfer went to (its bank account or wallet user), or null. */
    private JSONObject favouriteOf(Store.User user, Transfer transfer) {
        for (JSONObject item : favourites.getOrDefault(user.userId, List.of())) {
            String key = transfer.bankAccount != null ? transfer.bankAccount : transfer.payeeId;
            if (key != null && (key.equals(item.getString("bankAccountNo")) || key.equals(item.getString("tngUserId")))) {
                return item;
            }
        }
        return null;
    }

    private JSONObject findFavourite(Store.User user, String favouriteId) {
        for (JSONObject item : favourites.getOrDefault(user.userId, List.of())) {
            if (favouriteId.equals(item.getString("favouriteId"))) {
                return item;
            }
        }
        return null;
    }

    /** What makes two favourites the same: the wallet user, the bank account or the DuitNow ID. */
    private static String favouriteKey(JSONObject item) {
        for (String key : List.of("tngUserId", "mobileNumber", "bankAccountNo", "proxyValue")) {
            String value = item.getString(key);
            if (value != null && !value.isEmpty()) {
                return key + ":" + value.replaceAll("\\D", "");
            }
        }
        return "";
    }

    private static JSONArray defaultOrder(boolean goPlus) {
        return new JSONArray(List.of(
                new JSONObject(true).fluentPut("payOption", "BALANCE").fluentPut("seq", 0).fluentPut("status", true),
                new JSONObject(true).fluentPut("payOption", "MMF_PRINCIPAL").fluentPut("seq", 1).fluentPut("status", goPlus)));
    }

    private static JSONObject userInfo(Store.User user) {
        return new JSONObject(true).fluentPut("loginId", user.loginId()).fluentPut("accountNumber", user.userId)
                .fluentPut("name", user.name).fluentPut("mobileNumber", user.mobileNumber)
                .fluentPut("countryCode", user.callingCode);
    }

    /** A wallet user by mobile number, written with or without the calling code (60123..., 0123..., +60 ...). */
    static Store.User byPhone(Store store, String phone) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        if (digits.isEmpty()) {
            return null;
        }
        Store.User user = store.findUser("60", digits.startsWith("60") ? digits.substring(2) : digits);
        return user != null ? user : store.findUser("60", digits);
    }

    private static long cents(String text) {
        try {
            return text.isEmpty() ? 0 : Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int intOr(String text, int otherwise) {
        try {
            return text.isEmpty() ? otherwise : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
