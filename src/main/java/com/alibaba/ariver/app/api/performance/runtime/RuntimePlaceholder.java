/*
 * Empty final class with no members that only occupies this package.
 */
package com.alibaba.ariver.app.api.performance.runtime;

public final class RuntimePlaceholder {
}
