package my.com.dorrevia.funding.transfer.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker;

/**
 * The voucher send's result page for a voucher that can no longer be sent
 * (`SendVoucherImage{Expired,Consumed}Dialog`). In no file: written from those pages: the error
 * page of SendVoucherErrorBaseFragment, which reports its shown event (`getEvent()`) as a send
 * error view, as the risk page reports its own.
 */
public abstract class SendVoucherBaseDialog extends SendVoucherErrorBaseFragment {

    @NonNull
    public abstract String getEvent();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CleverTapTracker.Voucher.INSTANCE.sendVoucherErrorExpose(getEvent());
    }
}
