/*
 * Fixed set of three stage constants, declared in INITIAL, ACTIVE, COMPLETE order.
 */
package com.evvenor.mobile.otamobilesdk.constants;

public enum StageType {
    INITIAL, ACTIVE, COMPLETE
}
