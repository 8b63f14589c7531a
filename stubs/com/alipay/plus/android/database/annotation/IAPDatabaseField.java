// Stand-in for the A+ database SDK's column annotation (not in the tree): a stored field; the
// uniqueCombo fields together form the table's unique key, generatedId is the autoincrement id.
package com.alipay.plus.android.database.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface IAPDatabaseField {
    String columnName() default "";

    boolean canBeNull() default true;

    boolean uniqueCombo() default false;

    boolean generatedId() default false;
}
