/*
 * Adapts a Kotlin one-argument function call to ActionHandler2.handlePayload, passing the stored
 * owner with the argument.
 */
package app.bridge;

import payload.CallbackPayload;

import kotlin.jvm.functions.Function1;

class InvokeFunctionAdapter implements Function1 {
    private final ActionHandler2 owner;

    public InvokeFunctionAdapter(ActionHandler2 owner) {
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // The cast throws ClassCastException for non-CallbackPayload arguments.
        return ActionHandler2.handlePayload(owner, (CallbackPayload) obj);
    }
}
