package my.com.dorrevia.ewallet.ui.transfer.main.fragment;

/**
 * 转账、收款页面统一接口
 */

public interface ITransferReceiveFragment {

    /**
     * 设置转账、收款主页面可见
     */
    void setPageVisible(boolean visible);
}
