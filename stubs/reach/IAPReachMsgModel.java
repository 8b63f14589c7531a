// Stand-in for the IAP Reach SDK's message model (not in the tree): one pushed message's payload.
package reach;

public class IAPReachMsgModel<T> {
    private final T model;

    public IAPReachMsgModel(T model) {
        this.model = model;
    }

    public T getModel() {
        return model;
    }
}
