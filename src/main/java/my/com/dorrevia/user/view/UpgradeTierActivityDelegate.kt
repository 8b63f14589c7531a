/*
 * Connects a failure page to UpgradeTierViewPresenter. bind keeps the host, hides its banner view,
 * builds a presenter for the host's scene with this delegate attached, and joins the host's
 * lifecycle, so ON_CREATE starts the tier query and ON_DESTROY detaches. The presenter's banner
 * and loading calls land here and are passed on to the host. After destroy the host is null, so
 * those calls do nothing. A bind made after the host is already created still gets onCreate,
 * because a lifecycle replays the events a newly added observer missed.
 */
package my.com.dorrevia.user.view

import android.view.View
import androidx.annotation.DrawableRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import my.com.dorrevia.user.IFailureUpgradeTierViewHost
import my.com.dorrevia.user.IUpgradeTierViewDelegate
import my.com.dorrevia.user.presenter.UpgradeTierViewPresenter

/**
 * Shows the tier-upgrade banner on a failure page (its host): the host's scene decides whether the
 * user's tier gets a banner, and the banner's action starts the upgrade. The host's lifecycle
 * drives the query and the presenter.
 */
class UpgradeTierActivityDelegate : IUpgradeTierViewDelegate, DefaultLifecycleObserver {

    private var host: IFailureUpgradeTierViewHost? = null
    private var presenter: UpgradeTierViewPresenter<IUpgradeTierViewDelegate>? = null

    override fun bind(host: IFailureUpgradeTierViewHost) {
        this.host = host
        // Hidden until the presenter asks for the banner.
        host.upgradeTierView.visibility = View.GONE
        presenter = UpgradeTierViewPresenter<IUpgradeTierViewDelegate>(host.bizScene).also { it.attachView(this) }
        host.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        presenter?.onCreate()
        presenter?.queryTier(true)
    }

    override fun onResume(owner: LifecycleOwner) {
        presenter?.onResume()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        presenter?.detachView()
        owner.lifecycle.removeObserver(this)
        // Cleared so that presenter callbacks arriving after destroy become no-ops.
        host = null
    }

    override fun showTierUpgradeBanner(msg: CharSequence, cta: CharSequence, @DrawableRes iconRes: Int) {
        val host = host ?: return
        host.upgradeTierView.run {
            setContent(msg, cta, iconRes)
            setOnUpgradeClickListener { host.bizScene.navigateToUpgrade(host.activity) }
            visibility = View.VISIBLE
        }
    }

    override fun hideTierUpgradeBanner() {
        host?.upgradeTierView?.visibility = View.GONE
    }

    /**
     * An unbound or destroyed delegate reports itself as inactive.
     */
    override fun isActive(): Boolean = host?.isActive() ?: false

    override fun isLoadingShowing(): Boolean = host?.isLoadingShowing() ?: false

    override fun showLoading() {
        host?.showLoading()
    }

    override fun hideLoading() {
        host?.hideLoading()
    }
}
