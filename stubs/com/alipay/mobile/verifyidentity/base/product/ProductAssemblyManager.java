// Stand-in for the verify-identity (VI) SDK class (not in the tree).
package com.alipay.mobile.verifyidentity.base.product;

import java.util.HashMap;
import java.util.Map;

/**
 * The products registered by step name (the server's "nextStep"); the engine creates the product
 * for a step from here.
 */
public final class ProductAssemblyManager {
    private static final Map<String, ProductAssembly> ASSEMBLIES = new HashMap<>();

    private ProductAssemblyManager() {
    }

    public static synchronized void addProductAssembly(String name, ProductAssembly assembly) {
        ASSEMBLIES.put(name, assembly);
    }

    public static synchronized ProductAssembly getProductAssembly(String name) {
        return ASSEMBLIES.get(name);
    }

    /** A new instance of the first product registered for the step, or null when there is none. */
    public static IProduct createProduct(String name) {
        ProductAssembly assembly = getProductAssembly(name);
        if (assembly == null) {
            return null;
        }
        for (String className : assembly.getProducts()) {
            try {
                return (IProduct) Class.forName(className).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                // try the next one
            }
        }
        return null;
    }
}
