package my.com.dorrevia.webView.bridge;

import j$.util.function.BiConsumer$_CC;

import java.util.function.BiConsumer;

import kotlin.jvm.functions.Function2;

/**
 * Adapts a Kotlin Function2 to BiConsumer, routing each call through the dispatcher.
 */
public final class Function2Consumer implements BiConsumer {
    public final Function2 function;

    public Function2Consumer(Function2 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        JsBridgeInvokeDispatcher.invokeFunction(this.function, obj, obj2);
    }

    @Override
    public BiConsumer andThen(BiConsumer biConsumer) {
        // Uses the desugared default so andThen works where the platform BiConsumer lacks it.
        return BiConsumer$_CC.$default$andThen(this, biConsumer);
    }
}
