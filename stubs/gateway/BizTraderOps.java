// Stand-in for the app's backend gateway: biz traders' orders of seller kits (bill products).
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

    @Override
    public void register(Registry registry) {
        registry.rpc("ap.tngdwallet.biz.bill.product.biztype.query", BizTraderOps::queryBizTypeBill)
                .rpc("ap.tngdwallet.biz.bill.order.create.v2", BizTraderOps::createOrder);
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
