// Stand-in for the Ariver engine's runtime-state listener (engine class, not in the tree): the
// judgements keep these; nothing in the tree calls one.
package com.alibaba.ariver.app.api.performance.runtime;

public interface RuntimeEnvironmentListener {
}
