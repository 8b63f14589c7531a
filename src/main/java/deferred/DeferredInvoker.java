/*
 * Adapts a Source into a Kotlin Function0, so each invoke returns DeferredHelper.compute for the
 * held source.
 */
package deferred;

import kotlin.jvm.functions.Function0;

import types.supertypes.Source;

class DeferredInvoker implements Function0 {

    private final Source source;

    public DeferredInvoker(Source source) {
        this.source = source;
    }

    @Override
    public Object invoke() {
        return DeferredHelper.compute(this.source);
    }
}
