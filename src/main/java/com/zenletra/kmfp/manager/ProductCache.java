/*
 * Groups products into lists keyed by the type each product reports, for ProductManager to query.
 * A type key exists only after a product of that type has been put. So a null list from
 * getProductsByType means no product of that type, and hasProductType relies on this.
 */
package com.zenletra.kmfp.manager;

import com.zenletra.core.framework.product.IBioProduct;
import com.zenletra.core.framework.product.IProduct;
import com.zenletra.core.protocol.model.IFAAProductInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ProductCache {
    private Map<Integer, List<IProduct>> productsByType = new HashMap<Integer, List<IProduct>>();

    public ProductCache() {
    }

    /**
     * Null products are ignored, and the same product put twice appears twice in its list.
     */
    public void putProduct(IProduct product) {
        if (product == null)
            return;
        int productType = product.getProductType();
        List<IProduct> products = (List<IProduct>) this.productsByType.get(Integer.valueOf(productType));
        if (products == null) {
            products = new ArrayList<IProduct>();
            this.productsByType.put(Integer.valueOf(productType), products);
        }
        products.add(product);
    }

    /**
     * Returns a new flat list whose order across types follows the hash map, not insertion order.
     */
    List<IProduct> allProducts() {
        List<IProduct> products = new ArrayList<IProduct>();
        for (List<IProduct> productList : this.productsByType.values()) {
            if ((productList != null) && (!productList.isEmpty())) {
                for (IProduct p : productList) {
                    products.add(p);
                }
            }
        }
        return products;
    }

    List<IProduct> getProductsByType(int productType) {
        return (List<IProduct>) this.productsByType.get(Integer.valueOf(productType));
    }

    /**
     * Callers check first that the type is present, as getProduct does. Returns the first product
     * in that list that is a bio product with the given applet type, or null if none matches.
     */
    IProduct findBioProduct(int productType, int appletType) {
        for (IProduct product : (List<IProduct>) this.productsByType.get(Integer.valueOf(productType))) {
            if ((!(product instanceof IBioProduct)) || (((IBioProduct) product).getAppletInfo().appletType != appletType))
                continue;
            return product;
        }
        return null;
    }

    /**
     * The token is set on every cached product before its info is read, so it stays set on the
     * products after this call returns.
     */
    List<IFAAProductInfo> collectProductInfos(String userToken) {
        List<IFAAProductInfo> productInfos = new ArrayList<IFAAProductInfo>();
        for (List<IProduct> productList : this.productsByType.values()) {
            if ((productList != null) && (!productList.isEmpty())) {
                for (IProduct p : productList) {
                    p.setUserToken(userToken);
                    productInfos.add(p.getProductInfo());
                }
            }
        }

        return productInfos;
    }

    boolean hasProductType(int type) {
        return getProductsByType(type) != null;
    }
}
