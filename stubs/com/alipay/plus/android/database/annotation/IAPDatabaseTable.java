// Stand-in for the A+ database SDK's table annotation (not in the tree): marks a class stored as a
// table, named after the class unless tableName is given.
package com.alipay.plus.android.database.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IAPDatabaseTable {
    String tableName() default "";
}
