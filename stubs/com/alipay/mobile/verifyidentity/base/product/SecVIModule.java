// Stand-in for the verify-identity (VI) SDK class (not in the tree); the base of the app's own products.
package com.alipay.mobile.verifyidentity.base.product;

/** A product the app adds to the engine; it is created by class name through its no-arg constructor. */
public abstract class SecVIModule implements IProduct {
    public void setProductName() {
    }
}
