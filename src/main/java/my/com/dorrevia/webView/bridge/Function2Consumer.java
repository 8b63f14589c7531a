/*
 * Adapts a Kotlin two-argument function to Java's BiConsumer: accept hands the stored function and
 * both arguments to JsBridgeInvokeDispatcher.invokeFunction, and andThen keeps the default
 * chaining behaviour.
 */
package my.com.dorrevia.webView.bridge;

import java.util.function.BiConsumer;

import kotlin.jvm.functions.Function2;

public final class Function2Consumer implements BiConsumer {
    public final Function2 function;

    public Function2Consumer(Function2 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object first, Object second) {
        JsBridgeInvokeDispatcher.invokeFunction(this.function, first, second);
    }

    @Override
    public BiConsumer andThen(BiConsumer biConsumer) {
        return BiConsumer.super.andThen(biConsumer);
    }
}
