/*
 * Gives the SDK an IPay implementation that keeps the given context; pay returns without using its
 * arguments or calling the callback.
 */
package my.com.dorrevia.ewallet.view.widget.view.gn;

import android.content.Context;

import com.iap.ac.android.biz.common.callback.IPay;
import com.iap.ac.android.biz.common.callback.IPayCallback;

public class PayImpl implements IPay {
    private Context context;

    public PayImpl(Context context) {
        this.context = context;
    }

    @Override
    public void pay(String s, String s1, IPayCallback iPayCallback) {

    }
}
