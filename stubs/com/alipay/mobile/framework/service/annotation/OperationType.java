// Stand-in for the mPaaS RPC SDK annotation (not in the tree); the app's client side of its backend gateway.
package com.alipay.mobile.framework.service.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the gateway operation an RPC interface method calls; read by the RPC proxy. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OperationType {
    String value();
}
