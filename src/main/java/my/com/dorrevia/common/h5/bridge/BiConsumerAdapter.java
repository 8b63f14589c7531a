/*
 * Wraps a Kotlin Function2 so it can be used where a java.util.function.BiConsumer is expected.
 * accept passes the stored function and both arguments to BranchCustomTrackBridge.invokeFunction
 * instead of calling the function itself. andThen keeps the interface's default chaining.
 */
package my.com.dorrevia.common.h5.bridge;

import java.util.function.BiConsumer;

import kotlin.jvm.functions.Function2;

/* Adapts a Kotlin Function2 to a BiConsumer. */
public final class BiConsumerAdapter implements BiConsumer {
   public final Function2 function;

   public BiConsumerAdapter(Function2 function) {
      this.function = function;
   }

   @Override
   public final void accept(Object arg1, Object arg2) {
      BranchCustomTrackBridge.invokeFunction(function, arg1, arg2);
   }

   public BiConsumer andThen(BiConsumer after) {
      return BiConsumer.super.andThen(after);
   }
}
