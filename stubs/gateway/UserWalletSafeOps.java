// Stand-in for the app's backend gateway: the wallet-safe insurance the profile hub's banner offers (user/rpc/WalletSafeBannerTask): the insurers and products on sale and the policies users hold.
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Field names follow the app's ServiceProviderResult (serviceProviderAndProductList of
 * ServiceProviderProduct, its serviceProviderProductList of ProvidedProduct), WalletSafeQueryResult
 * (purchasedInsuranceList of WalletSafeProductDTO) and UserWalletSafePolicyResult
 * (walletSafePolicyDetail). Dates are yyyy-MM-dd. A test puts a product on sale with
 * {@link #offer} and lets a user buy a policy with {@link #buy}; a policy whose expiry date has
 * passed is expired.
 */
public final class UserWalletSafeOps implements Registry.Area {

    private static final class Product {
        final String bizType;
        final String providerCode;
        final String productCode;

        Product(String bizType, String providerCode, String productCode) {
            this.bizType = bizType;
            this.providerCode = providerCode;
            this.productCode = productCode;
        }
    }

    private static final class Policy {
        final String userId;
        final Product product;
        final String effectiveDate;
        final String expiryDate;
        final String policyNo;

        Policy(String userId, Product product, String effectiveDate, String expiryDate, String policyNo) {
            this.userId = userId;
            this.product = product;
            this.effectiveDate = effectiveDate;
            this.expiryDate = expiryDate;
            this.policyNo = policyNo;
        }

        boolean expired() {
            return expiryDate.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0;
        }
    }

    private static final Map<Store, List<Product>> PRODUCTS = new WeakHashMap<>();
    private static final Map<Store, List<Policy>> POLICIES = new WeakHashMap<>();

    @Override
    public void register(Registry registry) {
        registry.rpc("ap.tngdwallet.biz.bill.service.provider.and.product.query", UserWalletSafeOps::providers)
                .rpc("ap.tngdwallet.biz.bill.insurance.purchased.query", UserWalletSafeOps::purchased)
                .rpc("ap.tngdwallet.biz.bill.insurance.walletsafe.details.query", UserWalletSafeOps::details);
    }

    /** The insurer (serviceProviderCode) sells the product under the business type (e.g. INS_GENERAL). */
    public static synchronized void offer(Store store, String bizType, String providerCode, String productCode) {
        PRODUCTS.computeIfAbsent(store, s -> new ArrayList<>()).add(new Product(bizType, providerCode, productCode));
    }

    /** The user buys a policy of an offered product, in force from one date to another. */
    public static synchronized void buy(Store store, Store.User user, String productCode, String effectiveDate, String expiryDate) {
        for (Product product : PRODUCTS.getOrDefault(store, new ArrayList<>())) {
            if (product.productCode.equals(productCode)) {
                List<Policy> policies = POLICIES.computeIfAbsent(store, s -> new ArrayList<>());
                policies.add(new Policy(user.userId, product, effectiveDate, expiryDate, "POL" + (policies.size() + 1)));
                return;
            }
        }
        throw new IllegalArgumentException("not on sale: " + productCode);
    }

    /** The insurers of the asked business type, each online with the products it sells. */
    static synchronized JSONObject providers(Call call) {
        call.requireUser();
        String bizType = call.str("bizType");
        Map<String, JSONObject> byProvider = new LinkedHashMap<>();
        for (Product product : PRODUCTS.getOrDefault(call.store(), new ArrayList<>())) {
            if (bizType != null && !bizType.equals(product.bizType)) {
                continue;
            }
            JSONObject provider = byProvider.computeIfAbsent(product.providerCode, code -> new JSONObject(true)
                    .fluentPut("serviceProviderCode", code)
                    .fluentPut("serviceProviderStatus", "ONLINE")
                    .fluentPut("bizType", product.bizType)
                    .fluentPut("productCode", product.productCode)
                    .fluentPut("serviceProviderProductList", new JSONArray()));
            provider.getJSONArray("serviceProviderProductList").add(new JSONObject().fluentPut("productCode", product.productCode));
        }
        return Call.ok().fluentPut("serviceProviderAndProductList", new JSONArray(new ArrayList<>(byProvider.values())));
    }

    /** The user's policies of the insurer's product (old banner logic). */
    static synchronized JSONObject purchased(Call call) {
        JSONArray list = new JSONArray();
        for (Policy policy : policies(call)) {
            if (policy.product.productCode.equals(call.str("productCode"))) {
                list.add(new JSONObject(true)
                        .fluentPut("bizType", policy.product.bizType)
                        .fluentPut("effectiveDate", policy.effectiveDate)
                        .fluentPut("expiryDate", policy.expiryDate));
            }
        }
        return Call.ok().fluentPut("purchasedInsuranceList", list);
    }

    /** The user's latest policy with the insurer (bizServiceProviderCode), if any. */
    static synchronized JSONObject details(Call call) {
        Policy latest = null;
        for (Policy policy : policies(call)) {
            if (policy.product.providerCode.equals(call.str("bizServiceProviderCode"))
                    && (latest == null || policy.expiryDate.compareTo(latest.expiryDate) > 0)) {
                latest = policy;
            }
        }
        JSONObject reply = Call.ok();
        if (latest != null) {
            reply.put("walletSafePolicyDetail", new JSONObject(true)
                    .fluentPut("userId", latest.userId)
                    .fluentPut("bizProductCode", latest.product.productCode)
                    .fluentPut("bizServiceProviderCode", latest.product.providerCode)
                    .fluentPut("effectiveDate", latest.effectiveDate)
                    .fluentPut("expiryDate", latest.expiryDate)
                    .fluentPut("policyExpired", latest.expired())
                    .fluentPut("policyNo", latest.policyNo));
        }
        return reply;
    }

    /** The signed-in user's policies; the request must name that user (userId). */
    private static List<Policy> policies(Call call) {
        Store.User user = call.requireUser();
        if (!user.userId.equals(call.str("userId"))) {
            throw new Call.Failure(403, "not the signed-in user");
        }
        List<Policy> mine = new ArrayList<>();
        for (Policy policy : POLICIES.getOrDefault(call.store(), new ArrayList<>())) {
            if (policy.userId.equals(user.userId)) {
                mine.add(policy);
            }
        }
        return mine;
    }
}
