// Stand-in for the Griver container's RPC result listener (proprietary, not in the tree).
package com.alibaba.griver.base.common.rpc;

public interface OnRpcResultListener<T> {
    void onResultFailed(int code, String message);

    void onResultSuccess(T result);
}
