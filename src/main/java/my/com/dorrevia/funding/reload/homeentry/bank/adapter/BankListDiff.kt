package my.com.dorrevia.funding.reload.homeentry.bank.adapter

import androidx.recyclerview.widget.DiffUtil
import my.com.dorrevia.funding.reload.homeentry.bank.model.DuitNowBankListModel

/** Banks are the same item when their code and name match; the row changes with its link or icon. */
internal object BankListDiff : DiffUtil.ItemCallback<DuitNowBankListModel>() {
    override fun areItemsTheSame(oldItem: DuitNowBankListModel, newItem: DuitNowBankListModel): Boolean =
        oldItem.id == newItem.id && oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: DuitNowBankListModel, newItem: DuitNowBankListModel): Boolean =
        areItemsTheSame(oldItem, newItem) && oldItem.bankUrl == newItem.bankUrl &&
            oldItem.iconUrl == newItem.iconUrl && oldItem.iconRes == newItem.iconRes
}
