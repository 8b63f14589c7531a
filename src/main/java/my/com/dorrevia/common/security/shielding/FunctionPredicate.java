/*
 * Adapts a Kotlin Function1 to java.util.function.Predicate, so test hands the function and its
 * argument to AppSecurityManager.invokePredicate.
 */
package my.com.dorrevia.common.security.shielding;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FunctionPredicate implements Predicate<Object> {

    public final Function1 function1;

    public FunctionPredicate(Function1 function1) {
        this.function1 = function1;
    }

    @Override
    public final boolean test(Object o) {
        return AppSecurityManager.invokePredicate(this.function1, o);
    }
}
