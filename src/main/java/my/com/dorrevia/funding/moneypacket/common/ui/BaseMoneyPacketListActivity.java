package my.com.dorrevia.funding.moneypacket.common.ui;

import my.com.dorrevia.common.view.BaseActivity;

/**
 * Base of the money-packet list screens (history, leader board), whose Hilt bases extend it; T is
 * the item type of the screen's BaseMoneyPacketListViewModel. No caller uses a member of its own.
 */
public abstract class BaseMoneyPacketListActivity<T> extends BaseActivity {
}
