// Stand-in for the Griver container's RPC request base (proprietary, not in the tree): the mini-program inspection requests extend it.
package com.alibaba.griver.base.common.rpc;

import java.io.Serializable;

public class BaseGriverRpcRequest implements Serializable {
}
