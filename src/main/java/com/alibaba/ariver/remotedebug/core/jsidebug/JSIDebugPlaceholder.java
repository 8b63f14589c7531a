/*
 * Empty final class with no members or behavior.
 */
package com.alibaba.ariver.remotedebug.core.jsidebug;

public final class JSIDebugPlaceholder {
}
