/*
 * Binds denomination tiles from ReloadDenominationBean items and changes selection and enabled
 * state by mutating the beans' flags in place, then redraws the whole list with
 * notifyDataSetChanged. Selection goes through setSelect, which clears the first currently
 * selected item before marking the new one.
 */
package my.com.dorrevia.funding.reload.homeentry

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.R

@StabilityInferred(parameters = 0)
class ReloadHomeDenominationAdapter :
	BaseQuickAdapter<ReloadDenominationBean, BaseViewHolder>(R.layout.fund_item_reload_home_denomination) {

	private fun cancelCurrentSelect() {
		getCurrentSelectItemWithIndex()?.apply {
			second.isSelect = false
		}
	}

	private fun enableView( view: View,isEnable: Boolean) {
		view.isEnabled = isEnable
	}

	private fun getCurrentSelectItemWithIndex(): Pair<Int, ReloadDenominationBean>? {
		data.forEachIndexed { index, item ->
			if (item.isSelect) {
				return index to item
			}
		}
		return null
	}

	/**
	 * Returns the index of the first "other" tile, or the last index when there is none, which is
	 * -1 on an empty list.
	 */
	private fun getTheOtherItemPosition(): Int {
		data.forEachIndexed { index, item ->
			if (item.isOther) {
				return index
			}
		}
		return data.lastIndex
	}

	fun disableAll() {
		data.forEach {
			it.isEnable = false
		}
		notifyDataSetChanged()
	}

	fun setSelect(position: Int) {
		cancelCurrentSelect()
		getItem(position).apply {
			isSelect = true
			notifyDataSetChanged()
		}
	}

	/**
	 * A later exact match overrides an earlier one. With tiles 10, 20, 50 and other, asking for 30
	 * finds no match and selects index 3, the other tile. Asking for 0 also selects that tile,
	 * because its amount is 0.
	 */
	fun setSelectWithMatchedDenomination(denomination: Int) {
		var fallbackPositionIfNeeded = getTheOtherItemPosition()
		data.forEachIndexed { index, item ->
			if (item.denomination == denomination) {
				fallbackPositionIfNeeded = index
			}
		}
		setSelect(fallbackPositionIfNeeded)
	}

	override fun convert(holder: BaseViewHolder, item: ReloadDenominationBean) {
		holder.itemView.run {
			enableView(this, item.isEnable)
			enableView(holder.getView(R.id.tv_rm), item.isEnable)
			enableView(holder.getView(R.id.tv_denomination), item.isEnable)

			this.isSelected = item.isSelect
		}

		val amount = let {

			if (item.isOther) {
				TNGLanguageStoreManager.getCopyWritingString(
					"reload.label.other",
					R.string.fund_other
				)
			} else {
				item.denomination.toString().run {
					// amounts with more than three digits get grouped for display
					if (length>3)  {
						TngMoneyUtils.formatDisplayInteger(this)
					} else this
				}

			}

		}


		// The other tile shows only its label, so the currency view is hidden for it.
		holder.setGone(R.id.tv_rm, item.isOther)
			.setText(R.id.tv_denomination, amount)
	}
}
