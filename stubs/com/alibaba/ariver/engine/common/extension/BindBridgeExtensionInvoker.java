// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.engine.common.extension;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.api.invoke.ExtensionInvoker;

/** The link of the chain that binds a bridge call's parameters; it knows the call. */
public class BindBridgeExtensionInvoker implements ExtensionInvoker {
    private final NativeCallContext<?> nativeCallContext;
    private final ExtensionInvoker next;

    public BindBridgeExtensionInvoker(NativeCallContext<?> nativeCallContext, ExtensionInvoker next) {
        this.nativeCallContext = nativeCallContext;
        this.next = next;
    }

    public NativeCallContext<?> getNativeCallContext() {
        return nativeCallContext;
    }

    @Override
    public ExtensionInvoker getNextInvoker() {
        return next;
    }
}
