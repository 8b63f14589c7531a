/*
 * Turns IdTypePredicate2.describeRequest into a Kotlin one-argument function by casting its
 * untyped argument to Request2.
 */
package functions;

import kotlin.jvm.functions.Function1;

import types.supertypes.Request2;

class DescribeRequestFunction implements Function1 {
public static final DescribeRequestFunction INSTANCE = new DescribeRequestFunction();
public DescribeRequestFunction() {}
@Override
public Object invoke(Object p0) {
return IdTypePredicate2.describeRequest((Request2) p0);
}
}
