// Stand-in for the A+ RPC common SDK's request base (not in the tree): the translation requests extend it.
package com.iap.ac.android.rpccommon.model.domain.request;

import java.io.Serializable;

public class BaseRpcRequest implements Serializable {
}
