/*
 * Font weight names as string constants, one each for normal, bold and medium weight.
 */
package com.alipay.plus.tiny.dynamic.widget.api;

public interface FontType {

    /**
     * 普通字重
     */
    String FONT_TYPE_NORMAL = "normal";

    /**
     * 强调字重
     */
    String FONT_TYPE_BOLD = "bold";

    /**
     * 微强调字重
     */
    String FONT_TYPE_MEDIUM = "medium";
}
