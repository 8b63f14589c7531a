package my.com.dorrevia.funding.transfer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.transfer.fragment.i18n.SendVoucherFragmentI18N;

/**
 * Voucher-sending page of the SyncContactActivity flow. The tree holds no layout or binding of
 * its own, so its view is an empty container.
 */
@AndroidEntryPoint
public class SendVoucherFragment extends Hilt_SendVoucherFragment {

    @Inject
    SendVoucherFragmentI18N i18n;

    @Override
    public View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    protected void initData() {
    }
}
