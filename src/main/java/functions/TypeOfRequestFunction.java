/*
 * Turns IdTypePredicate2.typeOfRequest into a Kotlin one-argument function, casting its untyped
 * argument to Request2 first.
 */
package functions;

import kotlin.jvm.functions.Function1;

import types.supertypes.Request2;

class TypeOfRequestFunction implements Function1 {
public static final TypeOfRequestFunction INSTANCE = new TypeOfRequestFunction();
public TypeOfRequestFunction() {}
@Override
public Object invoke(Object p0) {
return IdTypePredicate2.typeOfRequest((Request2) p0);
}
}
