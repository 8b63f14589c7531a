/*
 * Declares an empty final class with no fields or methods.
 */
package com.alibaba.ariver.commonability.device.jsapi.system.field.group;

public final class EmptyFieldGroupHolderA {}
