/*
 * Line model adding color and style as unparsed strings.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.model;

public class LineViewModel extends BaseViewModel {

    public String color;

    public String style;

}
