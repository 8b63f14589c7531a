// Stand-in for the IAP Reach SDK's receiver interface (not in the tree).
package reach;

public interface MessageReceiver<T> {
    void onMessageReceived(IAPReachMsgModel<T> message);
}
