/*
 * An empty final class with no fields or methods.
 */
package com.alibaba.ariver.commonability.bluetooth.compat.scanner;

public final class ScannerCompatUtils {
}
