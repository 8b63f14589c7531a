// Stand-in for the verify-identity (VI) SDK class (not in the tree).
package com.alipay.mobile.verifyidentity.base.product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The product classes (by name) that can run one kind of step. */
public class ProductAssembly {
    private final List<String> products = new ArrayList<>();

    public void addProduct(String className) {
        if (className != null && !products.contains(className)) {
            products.add(className);
        }
    }

    public List<String> getProducts() {
        return Collections.unmodifiableList(products);
    }
}
