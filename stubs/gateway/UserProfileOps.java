// Stand-in for the app's backend gateway: what the profile hub asks beside the member info, the user's auto-debit authorisations (user/rpc/AutoDebitTask), family-wallet links (user/rpc/FamilyWalletTask) and security score (user/rpc/SecureTapTask).
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Field names follow the app's AutoDebitResult (autoDebitInfoList of AutoDebitInfo: merchantId,
 * subMerchantName, authId, status, signTime, extInfo, a JSON text whose failTransaction says the
 * latest charge failed) and RelLinkResult (records of Record: roleType, requests of RelationReq).
 * Merchants are authorised and charges fail through {@link #authorizeAutoDebit} and
 * {@link #chargeFailed}; a parent asks a child to link with {@link #invite}, and the request stays
 * pending until it expires. The security score (SecurityScoreResponse) counts 25 for each of: e-KYC
 * done, email verified, a linked device, device biometrics enrolled on a device that has them;
 * its level is HIGH from 75, MID from 50, else LOW.
 */
public final class UserProfileOps implements Registry.Area {

    private static final class AutoDebit {
        final String merchantId;
        final String merchantName;
        final String authId;
        final long signTime = System.currentTimeMillis();
        boolean lastChargeFailed;

        AutoDebit(String merchantId, String merchantName, String authId) {
            this.merchantId = merchantId;
            this.merchantName = merchantName;
            this.authId = authId;
        }
    }

    private static final class Invitation {
        final Store.User primary;
        final Store.User sub;
        final long expireDate;

        Invitation(Store.User primary, Store.User sub, long expireDate) {
            this.primary = primary;
            this.sub = sub;
            this.expireDate = expireDate;
        }
    }

    /** Per store: userId -> the merchants the user authorised to debit the wallet. */
    private static final Map<Store, Map<String, List<AutoDebit>>> AUTO_DEBITS = new WeakHashMap<>();
    private static final Map<Store, List<Invitation>> INVITATIONS = new WeakHashMap<>();

    @Override
    public void register(Registry registry) {
        registry.rpc("ap.tngdwallet.oauth.auto.debit.query", UserProfileOps::autoDebits)
                .rpc("ap.tngdwallet.user.rel.link.query", UserProfileOps::relLinks)
                .rpc("ap.tngdwallet.securityScore.query", UserProfileOps::securityScore);
    }

    /** The user lets a merchant debit the wallet; returns the authorisation id. */
    public static synchronized String authorizeAutoDebit(Store store, Store.User user, String merchantId, String merchantName) {
        List<AutoDebit> list = AUTO_DEBITS.computeIfAbsent(store, s -> new HashMap<>())
                .computeIfAbsent(user.userId, u -> new ArrayList<>());
        AutoDebit debit = new AutoDebit(merchantId, merchantName, "AUTH" + user.userId + "-" + (list.size() + 1));
        list.add(debit);
        return debit.authId;
    }

    /** The merchant's latest debit of the user's wallet did not go through. */
    public static synchronized void chargeFailed(Store store, Store.User user, String merchantId) {
        for (AutoDebit debit : AUTO_DEBITS.getOrDefault(store, new HashMap<>()).getOrDefault(user.userId, new ArrayList<>())) {
            if (debit.merchantId.equals(merchantId)) {
                debit.lastChargeFailed = true;
            }
        }
    }

    /** The parent (primary) asks the child (sub) to link their wallets; pending for the given time. */
    public static synchronized void invite(Store store, Store.User primary, Store.User sub, long validMillis) {
        INVITATIONS.computeIfAbsent(store, s -> new ArrayList<>())
                .add(new Invitation(primary, sub, System.currentTimeMillis() + validMillis));
    }

    static synchronized JSONObject autoDebits(Call call) {
        Store.User user = call.requireUser();
        JSONArray list = new JSONArray();
        for (AutoDebit debit : AUTO_DEBITS.getOrDefault(call.store(), new HashMap<>()).getOrDefault(user.userId, new ArrayList<>())) {
            list.add(new JSONObject(true)
                    .fluentPut("merchantId", debit.merchantId)
                    .fluentPut("subMerchantName", debit.merchantName)
                    .fluentPut("authId", debit.authId)
                    .fluentPut("status", "VALID")
                    .fluentPut("signTime", debit.signTime)
                    .fluentPut("extInfo", new JSONObject().fluentPut("failTransaction", debit.lastChargeFailed).toJSONString()));
        }
        return Call.ok().fluentPut("autoDebitInfoList", list);
    }

    /** The user's pending requests in the asked role: as PRIMARY those sent, as SUB those received. */
    static synchronized JSONObject relLinks(Call call) {
        Store.User user = call.requireUser();
        boolean primary = !"SUB".equals(call.str("roleType"));
        JSONArray requests = new JSONArray();
        for (Invitation invitation : INVITATIONS.getOrDefault(call.store(), new ArrayList<>())) {
            if (invitation.expireDate < System.currentTimeMillis() || (primary ? invitation.primary : invitation.sub) != user) {
                continue;
            }
            requests.add(new JSONObject(true)
                    .fluentPut("primaryUserId", invitation.primary.userId)
                    .fluentPut("primaryUserName", invitation.primary.name)
                    .fluentPut("primaryMobileNo", invitation.primary.loginId())
                    .fluentPut("subUserId", invitation.sub.userId)
                    .fluentPut("subUserName", invitation.sub.name)
                    .fluentPut("subMobileNo", invitation.sub.loginId())
                    .fluentPut("expireDate", invitation.expireDate));
        }
        JSONArray records = new JSONArray();
        records.add(new JSONObject(true).fluentPut("roleType", primary ? "PRIMARY" : "SUB").fluentPut("requests", requests));
        return Call.ok().fluentPut("records", records);
    }

    static JSONObject securityScore(Call call) {
        Store.User user = call.requireUser();
        boolean emailVerified = UserSettingsOps.emailVerified(call.store(), user);
        boolean deviceLinked = UserDeviceOps.linkedDevice(call.store(), user) != null;
        boolean bioSupported = Boolean.TRUE.equals(call.params().getBoolean("deviceBioSupported"));
        boolean bioEnabled = bioSupported && UserSecAuthOps.enrolled(call.store(), user.userId, "deviceBio");
        int score = 0;
        for (boolean item : new boolean[]{user.ekyc, emailVerified, deviceLinked, bioEnabled}) {
            score += item ? 25 : 0;
        }
        return Call.ok()
                .fluentPut("securityScoreEkycResult", new JSONObject(true).fluentPut("kycCompleteStatus", user.ekyc)
                        .fluentPut("kycStatus", user.ekyc ? "COMPLETED" : "NOT_STARTED"))
                .fluentPut("securityScoreVerifyResult", new JSONObject().fluentPut("emailVerifyStatus", emailVerified))
                .fluentPut("securityScoreDeviceLinkResult", new JSONObject().fluentPut("deviceLinked", deviceLinked))
                .fluentPut("securityScoreDeviceBioResult", new JSONObject(true).fluentPut("deviceBIoEnableStatus", bioEnabled)
                        .fluentPut("deviceBioSupportStatus", bioSupported))
                .fluentPut("currentScore", score)
                .fluentPut("currentSecurityLevel", score >= 75 ? "HIGH" : score >= 50 ? "MID" : "LOW")
                .fluentPut("currentDeviceLinked", deviceLinked);
    }
}
