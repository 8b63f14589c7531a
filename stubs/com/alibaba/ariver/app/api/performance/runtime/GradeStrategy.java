// Stand-in for the Ariver engine's runtime grading kinds (engine class, not in the tree): the kinds
// RuntimeEnvironment grades, one judgement each.
package com.alibaba.ariver.app.api.performance.runtime;

public enum GradeStrategy {
    DEVICE, PERFORMANCE, NETWORK, MEMORY, BATTERY, WEB_VIEW_TYPE
}
