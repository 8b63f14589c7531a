/*
 * Adapts a Kotlin two-argument function to Java's BiConsumer: each accept call hands the stored
 * function and both arguments to BranchSdkWrapper.invokeCustomEventCallback.
 */
package my.com.dorrevia.common.aliservice.eventtrack;


import java.util.function.BiConsumer;

import kotlin.jvm.functions.Function2;

public final class Function2AdapterB implements BiConsumer {
    public final Function2 function;

    public Function2AdapterB(Function2 function2) {
        this.function = function2;
    }

    @Override
    public final void accept(Object first, Object second) {
        BranchSdkWrapper.invokeCustomEventCallback(this.function, first, second);
    }

    /**
     * Keeps the interface default, which runs this adapter first and then the given consumer.
     */
    public BiConsumer andThen(BiConsumer consumer) {
        return BiConsumer.super.andThen(consumer);
    }
}
