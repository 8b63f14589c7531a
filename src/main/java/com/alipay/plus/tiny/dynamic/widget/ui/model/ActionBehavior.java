/*
 * Pairs an action type string with its content string, both kept unparsed.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.model;

public class ActionBehavior {

    public String type;
    public String content;

}
