// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.engine.api.bridge.extension.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the action parameter the host fills with one named JSON parameter (value() or name()). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface BindingParam {
    String[] value() default {};

    String name() default "";

    boolean booleanDefault() default false;

    String stringDefault() default "";

    int intDefault() default 0;

    float floatDefault() default 0f;
}
