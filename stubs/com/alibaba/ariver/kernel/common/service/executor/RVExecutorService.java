// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.common.service.executor;

import com.alibaba.ariver.kernel.common.Proxiable;

import java.util.concurrent.Executor;

/** The engine's thread pools, one per ExecutorType. */
public interface RVExecutorService extends Proxiable {
    Executor getExecutor(ExecutorType type);
}
