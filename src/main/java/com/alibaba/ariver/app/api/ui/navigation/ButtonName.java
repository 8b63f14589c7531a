package com.alibaba.ariver.app.api.ui.navigation;

/**
 * All available navigation bar button names.
 * <p>
 * If add more navigation bar buttons, it should add the buttons name here and allocate an unique value.
 */
public enum ButtonName {
    /**
     * Fallback name for a button that matches no known one.
     */
    UNKNOWN("unknown"),
    BACK("back"),
    HOME("home"),
    LEFT_CLOSE("left_close"),
    RIGHT1("right1"),
    RIGHT2("right2"),
    RIGHT3("right3"),
    RIGHT4("right4");

    /**
     * String form of the button; callers compare against these strings, so values must stay
     * unique.
     */
    private final String value;

    ButtonName(String value) {
        this.value = value;
    }

    /**
     * Null-safe: a null name yields the literal "null" instead of throwing.
     */
    public static String toString(ButtonName name) {
        return name == null ? "null" : name.value;
    }

    public String getValue() {
        return value;
    }
}
