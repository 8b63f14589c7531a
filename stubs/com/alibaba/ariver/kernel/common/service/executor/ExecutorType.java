// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.common.service.executor;

/** Executors a bridge action can ask for. */
public enum ExecutorType {
    UI, IO, NETWORK, URGENT, URGENT_DISPLAY, SYNC
}
