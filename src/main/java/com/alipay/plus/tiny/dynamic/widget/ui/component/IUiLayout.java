package com.alipay.plus.tiny.dynamic.widget.ui.component;

/**
 * A widget container whose children DataBindService binds too.
 */
public interface IUiLayout {
}
