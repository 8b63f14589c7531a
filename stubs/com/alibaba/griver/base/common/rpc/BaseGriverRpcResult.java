// Stand-in for the Griver container's RPC result base (proprietary, not in the tree): the outcome the inspection processor reads.
package com.alibaba.griver.base.common.rpc;

import java.io.Serializable;

public class BaseGriverRpcResult implements Serializable {
    public boolean success;
    public String errorCode;
    public String errorMessage;
}
