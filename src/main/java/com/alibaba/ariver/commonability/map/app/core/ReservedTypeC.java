/*
 * Declares an empty final class; it has no fields or methods.
 */
package com.alibaba.ariver.commonability.map.app.core;

public final class ReservedTypeC {
}
