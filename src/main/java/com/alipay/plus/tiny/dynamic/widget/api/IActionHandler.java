/*
 * Handles an action for a template's card, possibly pushing data changes through the notifier.
 */
package com.alipay.plus.tiny.dynamic.widget.api;

import com.alipay.plus.tiny.dynamic.widget.api.data.Widget;

public interface IActionHandler {
    
    boolean handle(String templateCode, String actionInfo, Widget cardData, IDataChangeNotifier notifier);
}
