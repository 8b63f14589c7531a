/*
 * Declares a generic type parameter T but defines no fields or methods.
 */
package com.alibaba.ariver.commonability.map.app.utils.convert;

public class Convert<T> {
}
