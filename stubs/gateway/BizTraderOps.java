// Stand-in for the app's backend gateway: biz traders' opt-in (business categories, the seller-kit opt-in and the user's contact address) and their orders of seller kits (bill products).
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Field names follow the app's beans in funding/transfers/rpc/p2p (QueryBizTypeBillRequest / Result
 * with ServiceProviderProductList, CreateBizTypeOrderRequest / Result with BillProductInfo). The
 * products a trader can order are held per store; an order costs the products' held prices plus the
 * shipping fee sent, and opens a cashier order for that total (PaymentOps' cashier pays it).
 */
public final class BizTraderOps implements Registry.Area {

    private static final class Product {
        final String code;
        final String name;
        final long cents;
        final String serviceProviderCode;

        Product(String code, String name, long cents, String serviceProviderCode) {
            this.code = code;
            this.name = name;
            this.cents = cents;
            this.serviceProviderCode = serviceProviderCode;
        }
    }

    private static final Map<Store, Map<String, Product>> PRODUCTS = new WeakHashMap<>();

    private static synchronized Map<String, Product> products(Store store) {
        return PRODUCTS.computeIfAbsent(store, s -> new LinkedHashMap<>());
    }

    /** A product (e.g. a seller kit) traders of the biz type can order, at a price, from a provider. */
    public static synchronized void addProduct(Store store, String code, String name, long cents, String serviceProviderCode) {
        products(store).put(code, new Product(code, name, cents, serviceProviderCode));
    }

    /** Per store, the business categories (BNM merchant categories) with their sub-categories, by id. */
    private static final Map<Store, Map<String, JSONObject>> CATEGORIES = new WeakHashMap<>();
    /** Per store, the users who opted in as traders, with what they said of their business. */
    private static final Map<Store, Map<String, JSONObject>> OPTED_IN = new WeakHashMap<>();

    /** A business category a trader can pick, with its sub-categories (id, name, id, name, ...). */
    public static synchronized void addCategory(Store store, int id, String name, Object... subCategories) {
        JSONArray subs = new JSONArray();
        for (int i = 0; i + 1 < subCategories.length; i += 2) {
            subs.add(new JSONObject(true).fluentPut("id", subCategories[i]).fluentPut("bnmMerchantSubCategoryName", subCategories[i + 1]));
        }
        CATEGORIES.computeIfAbsent(store, s -> new LinkedHashMap<>()).put(String.valueOf(id), new JSONObject(true).fluentPut("id", id)
                .fluentPut("bnmMerchantCategoryName", name).fluentPut("bnmMerchantSubCategories", subs));
    }

    /** What a user sent when opting in (bizIndustryId, bizIndustry, bizTypeId, bizType), or null. */
    public static synchronized JSONObject optIn(Store store, Store.User user) {
        return OPTED_IN.getOrDefault(store, Map.of()).get(user.userId);
    }

    /** Per store, the contact address held for each user (country, province, city, address1, address2, zipCode). */
    private static final Map<Store, Map<String, JSONObject>> ADDRESSES = new WeakHashMap<>();

    /** The contact address the gateway holds for a user. */
    public static synchronized void setAddress(Store store, Store.User user, String country, String province, String city,
                                               String address1, String address2, String zipCode) {
        ADDRESSES.computeIfAbsent(store, s -> new LinkedHashMap<>()).put(user.userId, new JSONObject(true)
                .fluentPut("country", country).fluentPut("province", province).fluentPut("city", city)
                .fluentPut("address1", address1).fluentPut("address2", address2).fluentPut("zipCode", zipCode));
    }

    @Override
    public void register(Registry registry) {
        registry.opmp("com.torlador.txn.merchant.metadata.query", BizTraderOps::queryMerchant)
                .rpc("ap.bizprod.trader.optin.posm.submit", BizTraderOps::optInPosm)
                .rpc("ap.tngdwallet.biz.bill.product.biztype.query", BizTraderOps::queryBizTypeBill)
                .rpc("ap.tngdwallet.biz.bill.order.create.v2", BizTraderOps::createOrder)
                .rpc("ap.tngdwallet.biz.merchant.member.address.query", BizTraderOps::queryUserAddress);
    }

    /** The signed-in user's contact address, or none when none is held. */
    static synchronized JSONObject queryUserAddress(Call call) {
        Store.User user = call.requireUser();
        return Call.ok().fluentPut("contactAddress", ADDRESSES.getOrDefault(call.store(), Map.of()).get(user.userId));
    }

    /** The business categories a trader picks from. */
    static synchronized JSONObject queryMerchant(Call call) {
        call.requireUser();
        return Call.abl().fluentPut("bnmMerchantCategories",
                new JSONArray(new java.util.ArrayList<>(CATEGORIES.getOrDefault(call.store(), Map.of()).values())));
    }

    /**
     * The seller-kit opt-in of the signed-in user: a category and sub-category it names must be held
     * (and the sub-category under the category); a user who skips names none.
     */
    static synchronized JSONObject optInPosm(Call call) {
        Store.User user = call.requireUser();
        JSONObject in = call.params();
        if (!user.userId.equals(in.getString("userId"))) {
            return Call.fail("PARAM_ILLEGAL", "The opt-in is not the signed-in user's.");
        }
        String industryId = in.getString("bizIndustryId");
        String typeId = in.getString("bizTypeId");
        if (industryId != null && !industryId.isEmpty()) {
            JSONObject category = CATEGORIES.getOrDefault(call.store(), Map.of()).get(industryId);
            boolean typeHeld = category != null && category.getJSONArray("bnmMerchantSubCategories").stream()
                    .anyMatch(sub -> String.valueOf(((JSONObject) sub).get("id")).equals(typeId));
            if (!typeHeld) {
                return Call.fail("PARAM_ILLEGAL", "Unknown business category.");
            }
        }
        OPTED_IN.computeIfAbsent(call.store(), s -> new LinkedHashMap<>()).put(user.userId, new JSONObject(true)
                .fluentPut("bizIndustryId", industryId).fluentPut("bizIndustry", in.getString("bizIndustry"))
                .fluentPut("bizTypeId", typeId).fluentPut("bizType", in.getString("bizType")));
        return Call.ok();
    }

    /** The products on offer to traders. */
    static JSONObject queryBizTypeBill(Call call) {
        call.requireUser();
        JSONArray list = new JSONArray();
        synchronized (BizTraderOps.class) {
            for (Product product : products(call.store()).values()) {
                list.add(new JSONObject(true).fluentPut("productCode", product.code)
                        .fluentPut("productName", product.name).fluentPut("productType", "PRODUCT")
                        .fluentPut("priceMode", "FIXED").fluentPut("displayPrice", Call.money(product.cents))
                        .fluentPut("extendInfo", new JSONObject(true).fluentPut("serviceProviderCode", product.serviceProviderCode)));
            }
        }
        return Call.ok().fluentPut("serviceProviderProductList", list);
    }

    /** An order of held products for the signed-in trader; the amount sent must be their prices plus shipping. */
    static JSONObject createOrder(Call call) {
        Store.User user = call.requireUser();
        JSONArray lines = call.params().getJSONArray("billProductList");
        JSONObject ext = call.params().getJSONObject("extParams");
        if (!user.userId.equals(call.str("userId")) || lines == null || lines.isEmpty()) {
            return Call.fail("PARAM_ILLEGAL", "The order is not valid.");
        }
        String shipping = ext == null ? null : ext.getString("shippingFee");
        long total = shipping == null ? 0 : cents(shipping);
        if (total < 0) {
            return Call.fail("PARAM_ILLEGAL", "The shipping fee is not valid.");
        }
        synchronized (BizTraderOps.class) {
            for (int i = 0; i < lines.size(); i++) {
                JSONObject line = lines.getJSONObject(i);
                Product product = products(call.store()).get(line.getString("bizProductCode"));
                if (product == null || !product.serviceProviderCode.equals(call.str("bizServiceProviderCode"))
                        || line.getIntValue("quantity") < 1) {
                    return Call.fail("PARAM_ILLEGAL", "The product is not available.");
                }
                total += product.cents * line.getIntValue("quantity");
            }
        }
        if (total < 1 || total != cents(call.str("amount"))) {
            return Call.fail("PARAM_ILLEGAL", "The order amount is not valid.");
        }
        PaymentOps.MerchantOrder order = PaymentOps.openOrder(call.store(), user, "BIZTRADER", "Biz Trader", total);
        return Call.ok().fluentPut("bizOrderId", "BO" + order.acquirementId).fluentPut("acquirementId", order.acquirementId)
                .fluentPut("merchantId", "BIZTRADER").fluentPut("sign", order.sign).fluentPut("timestamp", order.timeStamp);
    }

    private static long cents(String ringgit) {
        try {
            return new BigDecimal(ringgit).movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
