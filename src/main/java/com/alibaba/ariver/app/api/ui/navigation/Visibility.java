/*
 * Visibility states, each carrying an int code: UNKNOWN is -1, VISIBLE is 0 and HIDDEN is 1.
 */
package com.alibaba.ariver.app.api.ui.navigation;

/**
 * The visibility enum type for type safe.
 */
public enum Visibility {
    UNKNOWN(-1),
    VISIBLE(0),
    HIDDEN(1),
    ;

    private final int value;

    Visibility(int value) {
        this.value = value;
    }

    /**
     * Accepts null: HIDDEN gives "HIDDEN(1)", and null gives "null".
     */
    public static String toString(Visibility visibility) {
        return visibility == null ? "null" : (visibility.name() + "(" + visibility.value + ")");
    }

    public int getValue() {
        return value;
    }
}
