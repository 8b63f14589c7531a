/*
 * The view type is generic, so an implementation can bind a more specific tier view.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.contract.IBase

interface IUpgradeTierPresenter<V: IUpgradeTierView> : IBase.Presenter<V> {
    fun queryTier(useCache: Boolean)
    fun resetUpgradeBannerI18n()
}
