/*
 * Binds one bank entry and, when it is tapped, tries to open the bank's app, then its store page,
 * then its web link. bind dims disabled entries. For enabled entries it installs a throttled click
 * that reports the bank id to the tracker and walks that fallback chain. The exception is when
 * tngOpenVendorApplicationContingency is set, which sends the tap straight to openWeblink.
 * openWeblink is the shared last step. It closes the dialog through dismissDialog on success, or
 * when there is no link at all.
 */
package my.com.dorrevia.funding.reload.homeentry.viewholder

import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import my.com.dorrevia.common.aliservice.amcs.tngOpenVendorApplicationContingency
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.internal.customQueryIntentActivities
import my.com.dorrevia.common.internal.imageloader.ImageLoader
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.router.InAppWebUrlAmcsCenter
import my.com.dorrevia.common.router.InAppWebUrlForceType
import my.com.dorrevia.common.router.InAppWebUrlRedirectorImpl
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundDialogDuitnowReloadItemBinding
import my.com.dorrevia.funding.reload.homeentry.bank.model.DuitNowBankListModel
import my.com.dorrevia.funding.reload.homeentry.bank.tracker.DuitNowReloadFragmentTracker

private const val ALPHA_ENABLE = 1f

private const val ALPHA_DISABLE = 0.5f

class DuitNowReloadItemBankListViewHolder(
    private val binding: FundDialogDuitnowReloadItemBinding,
    private val dismissDialog: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private val tracker = DuitNowReloadFragmentTracker(this)

    private val commonProvider = CommonMultiLangProvider()

    /**
     * A null bankUrl only dismisses the dialog. With the external-browser switch on, the URL goes
     * to the redirector; with it off, a blank URL does nothing. The let body evaluates to Unit, so
     * the elvis branch runs only when bankUrl is null.
     */
    private fun openWeblink(item : DuitNowBankListModel) {
        item.bankUrl?.let {
            if (InAppWebUrlAmcsCenter.isInAppExternalBrowserOn()) {
                InAppWebUrlRedirectorImpl.openWebUrl(
                    binding.root.context,
                    it,
                    InAppWebUrlForceType.EXTERNAL
                )
                dismissDialog.invoke()
            } else if (!item.bankUrl.isNullOrBlank()) {
                // If no activity handles the link, startActivity throws before the dismissal, so
                // the dialog stays open while the toast is shown.
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.bankUrl))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    binding.root.context.startActivity(intent)
                    dismissDialog.invoke()
                } catch (e: Exception) {
                    // browser not found
                    Toast.makeText(
                        binding.root.context,
                        commonProvider.browserNotFound,
                        Toast.LENGTH_SHORT
                    ).show()

                }
            }
        } ?: dismissDialog.invoke()
    }

    fun bind(item: DuitNowBankListModel) {
        binding.tvBankName.text = item.name

        // A null status counts as disabled. Both branches reset alpha and click handling because a
        // recycled holder would otherwise keep a previous entry's state.
        if (item.status == true) {
            binding.ivBankLogo.alpha = ALPHA_ENABLE
            binding.tvBankName.alpha = ALPHA_ENABLE
            binding.ivRight.alpha = ALPHA_ENABLE

            ViewUtils.onThrottleClick(binding.root) {
                tracker.onBankClicked(item.id)
                if (tngOpenVendorApplicationContingency) {
                    openWeblink(item)
                    return@onThrottleClick
                }

                // The app-then-store path needs both appUrl and androidStoreUrl. If either is
                // null, the tap goes straight to openWeblink, even when the other one is set.
                if (item.appUrl != null && item.androidStoreUrl != null) {

                    // Launching appUrl returns early on success. A failure is only logged, so
                    // control falls through to the store attempt.
                    try {
                        val intent =
                            Intent(Intent.ACTION_VIEW, Uri.parse(item.appUrl))
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                        binding.root.context.startActivity(intent)
                        dismissDialog.invoke()
                        return@onThrottleClick
                    } catch (e: Exception) {
                        // application not found
                        LogUtils.e(e)
                    }

                    try {
                        val uri = Uri.parse(item.androidStoreUrl)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // An empty result from customQueryIntentActivities is treated as having no
                        // store handler, so the web link is used instead. Otherwise a chooser with
                        // an empty title is shown and the dialog is dismissed.
                        val resInfos: List<ResolveInfo> =
                            binding.root.context.packageManager.customQueryIntentActivities(
                                intent,
                                0
                            )
                        if (resInfos.isNotEmpty()) {
                            val chooserIntent = Intent.createChooser(intent, "")
                            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            binding.root.context.startActivity(chooserIntent)
                            dismissDialog.invoke()
                        } else {
                            // Android Store not installed also try use browser to open
                            openWeblink(item)
                        }
                    } catch (e: Exception) {
                        // Android Store not found
                        LogUtils.e(e)
                        // Any exception while parsing the store URL or starting the chooser is
                        // logged and then also falls back to the web link.
                        openWeblink(item)
                    }
                    return@onThrottleClick
                }
                openWeblink(item)
            }
        } else {
            binding.ivBankLogo.alpha = ALPHA_DISABLE
            binding.tvBankName.alpha = ALPHA_DISABLE
            binding.ivRight.alpha = ALPHA_DISABLE
            binding.root.setOnClickListener(null)
        }

        if (!item.iconUrl.isNullOrBlank()) {
            ImageLoader.load(binding.root.context, item.iconUrl)
                .placeholder(R.drawable.fund_rtp_bank_icon_default)
                .error(R.drawable.fund_rtp_bank_icon_default).into(binding.ivBankLogo)
        } else {
            // When iconRes is null, 0 is passed as the resource id.
            ImageLoader.load(binding.root.context, item.iconRes ?: 0)
                .placeholder(R.drawable.fund_rtp_bank_icon_default)
                .error(R.drawable.fund_rtp_bank_icon_default).into(binding.ivBankLogo)
        }
    }
}
