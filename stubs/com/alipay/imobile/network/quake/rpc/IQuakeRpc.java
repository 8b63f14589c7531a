// Stand-in for the Quake RPC SDK interface (not in the tree): an RPC client over the Quake
// transport it configures.
package com.alipay.imobile.network.quake.rpc;

import com.alipay.imobile.network.quake.Quake;

public interface IQuakeRpc {

    Quake getQuake();
}
