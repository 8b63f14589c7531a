// Stand-in for the A+ RPC common SDK's result base (not in the tree): whether the call succeeded, which the translation results' readers check.
package com.iap.ac.android.rpccommon.model.domain.result;

import java.io.Serializable;

public class BaseRpcResult implements Serializable {
    public boolean success;
}
