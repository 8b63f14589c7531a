/*
 * Wraps a deferred refined-type build as a one-argument function. The constructor captures the
 * type constructor, arguments, attributes, error-type flag and scope, and invoke hands these to
 * PlaybackActions.createRefinedType together with the KotlinTypeRefiner it receives as its
 * argument.
 */
package types.supertypes;

import java.util.List;

import kotlin.jvm.functions.Function1;

class CheckerInvoker implements Function1 {
    private final TypeConstructor typeConstructor;
    private final List arguments;
    private final  TypeAttributes typeChecker;
    private final boolean allowErrorTypes;
    private final kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope refinerScope;

    public CheckerInvoker(TypeConstructor typeConstructor, List arguments, TypeAttributes typeChecker,
                              boolean allowErrorTypes, kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope refinerScope) {
        this.typeConstructor = typeConstructor;
        this.arguments = arguments;
        this.typeChecker = typeChecker;
        this.allowErrorTypes = allowErrorTypes;
        this.refinerScope = refinerScope;
    }

    /**
     * The argument is cast to KotlinTypeRefiner, so passing any other type throws
     * ClassCastException.
     */
    @Override public Object invoke(Object p1) {
        return PlaybackActions.createRefinedType(typeConstructor, arguments, typeChecker, allowErrorTypes, refinerScope,
                (kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner) p1);
    }
}
