package my.com.dorrevia.funding.transfer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import my.com.dorrevia.common.databinding.CommonActivityPayFailBinding;
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker;
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n;

/**
 * The voucher send's error page (`SendVoucherImage{Risk,SendToSelf,SystemError}Dialog`,
 * `SendVoucherInactiveReceiverDialog`). In no file: written from those pages over the common
 * pay-fail layout (`binding`, whose `ftvFailMessage` the risk page makes clickable): the page's
 * image, title and message, its primary text on the right button and any secondary text on the left;
 * either button closes it, told to the page's tracker when it has one.
 */
public abstract class SendVoucherErrorBaseFragment extends DialogFragment {

    protected CommonActivityPayFailBinding binding;

    @Nullable
    public abstract AbsImageTipsDialogTracker getTracker();

    @NonNull
    public abstract ICommonImageTipsDialogI18n getI18n();

    public abstract int getImageRes();

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CommonActivityPayFailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ICommonImageTipsDialogI18n i18n = getI18n();
        binding.ivFail.setImageResource(getImageRes());
        binding.ftvFailTitle.setText(i18n.getTitle());
        binding.ftvFailMessage.setText(i18n.getContent());
        binding.btnRight.setText(i18n.getPrimaryBtnText());
        binding.btnRight.setOnClickListener(v -> {
            AbsImageTipsDialogTracker tracker = getTracker();
            if (tracker != null) {
                tracker.onPrimaryBtnClick();
            }
            dismissAllowingStateLoss();
        });
        CharSequence secondary = i18n.getSecondaryBtnText();
        binding.btnLeft.setVisibility(secondary == null ? View.GONE : View.VISIBLE);
        binding.btnLeft.setText(secondary);
        binding.btnLeft.setOnClickListener(v -> {
            AbsImageTipsDialogTracker tracker = getTracker();
            if (tracker != null) {
                tracker.onSecondaryBtnClick();
            }
            dismissAllowingStateLoss();
        });
    }
}
