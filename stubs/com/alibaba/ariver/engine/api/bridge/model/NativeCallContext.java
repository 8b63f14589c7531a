// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.engine.api.bridge.model;

import com.alibaba.ariver.engine.api.Render;
import com.alibaba.fastjson.JSONObject;

/** One call of a named native action: the calling node, its JSON parameters and render. */
public class NativeCallContext<T> {
    private Object node;
    private String name;
    private JSONObject params;
    private Render render;
    private String callMode;

    public Object getNode() {
        return node;
    }

    public String getName() {
        return name;
    }

    public JSONObject getParams() {
        return params;
    }

    public Render getRender() {
        return render;
    }

    /** "sync" when the page called the action synchronously. */
    public String getCallMode() {
        return callMode;
    }

    public static class Builder {
        private final NativeCallContext<Object> context = new NativeCallContext<>();

        public Builder node(Object node) {
            context.node = node;
            return this;
        }

        public Builder name(String name) {
            context.name = name;
            return this;
        }

        public Builder params(JSONObject params) {
            context.params = params;
            return this;
        }

        public Builder render(Render render) {
            context.render = render;
            return this;
        }

        public Builder callMode(String callMode) {
            context.callMode = callMode;
            return this;
        }

        public NativeCallContext<Object> build() {
            return context;
        }
    }
}
