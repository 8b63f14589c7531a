/*
 * Adapts a Kotlin Function1 to java.util.function.Predicate so that the filtering lambda of
 * DuitnowAccountOffUsDetailCreator can be passed wherever a Predicate is expected.
 */
package my.com.dorrevia.funding.transfers.pages.results.creators;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class DuitnowAccountOffUsPredicate implements Predicate {
    public final Function1 function;

    @Override
    public Predicate and(Predicate predicate) {
        // The and, negate and or methods defer to the Predicate$_CC defaults, which combine this
        // predicate's test with the other one.
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    public DuitnowAccountOffUsPredicate(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final boolean test(Object value) {
        // Hands the wrapped function and the value to the creator's static lambda body, so this
        // class holds no filtering logic of its own.
        return DuitnowAccountOffUsDetailCreator.createDetailPageFourElements$lambda$0$lambda$3(this.function, value);
    }
}
