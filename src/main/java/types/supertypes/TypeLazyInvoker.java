/*
 * Defers a refined result as a no-argument function: invoke passes the captured refiner and owner
 * to RefinementOwner.computeRefined, so that work happens only when the function is invoked.
 */
package types.supertypes;

import kotlin.jvm.functions.Function0;

class TypeLazyInvoker implements Function0 {
    private final kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner type;
    private final RefinementOwner owner;

    public TypeLazyInvoker(kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner type, RefinementOwner owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override public Object invoke() {
        return RefinementOwner.computeRefined(type, owner);
    }
}
