/*
 * Turns IdTypePredicate2.supertypeOfRequest into a Kotlin one-argument function; a non-Request2
 * argument fails the cast with ClassCastException.
 */
package functions;

import kotlin.jvm.functions.Function1;

import types.supertypes.Request2;

class SupertypeOfRequestFunction implements Function1 {
public static final SupertypeOfRequestFunction INSTANCE = new SupertypeOfRequestFunction();
public SupertypeOfRequestFunction() {}
@Override
public Object invoke(Object p0) {
return IdTypePredicate2.supertypeOfRequest((Request2) p0);
}
}
