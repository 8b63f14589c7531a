/*
 * Decides whether a tier-upgrade banner is shown and what it says. queryTier either starts from
 * the model's cached tier or fetches both the tier and a product JSON string through
 * fetchTierAndProducts. handleTierAndProducts reads the current tier's entry and then its
 * next_tier entry, asks the scene for the message, button and icon, translates them and shows the
 * banner. It hides the banner when there is no tier, no next tier, the scene refuses or anything
 * throws. The untranslated I18n values are kept in upgradeBannerData so resetUpgradeBannerI18n can
 * translate them again without a new fetch.
 */
package my.com.dorrevia.user.presenter

import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.member.MemberCheckAble
import my.com.dorrevia.member.UserTierCheckable
import my.com.dorrevia.user.contract.IUpgradeTierModel
import my.com.dorrevia.user.contract.IUpgradeTierPresenter
import my.com.dorrevia.user.contract.IUpgradeTierView
import my.com.dorrevia.user.model.IUpgradeTierBizScene
import my.com.dorrevia.user.model.UpgradeTierModel
import my.com.dorrevia.user.model.fetchTierAndProducts
import my.com.dorrevia.user.rpc.TierProductsItem

/**
 * Description:   Upgrade Banner ViewPresenter
 */
open class UpgradeTierViewPresenter<V : IUpgradeTierView>(
        val scene: IUpgradeTierBizScene,
        val model: IUpgradeTierModel = UpgradeTierModel()
) : BasePresenter<V>(), IUpgradeTierPresenter<V> {

    /**
     *  descrtiption: used for initialize the upgrade banner content
     */
    private var upgradeBannerData: UpgradeBannerData? = null

    /**
     * get I18n content for upgrade message
     */
    private fun getUpgradeMsg(i18n: I18n): String {
        // Without placeholders the plain translation is returned; otherwise each placeholder is
        // added in list order and the builder produces the text from a fresh translation of the
        // same key.
        val msg: String
        val phList = i18n.placeHolderList
        msg = translate(i18n.key, i18n.localId)
        if (phList.isNullOrEmpty()) return msg

        //有place holder的情况
        val placeHolderBuilder = TNGLangPlaceHolderBuilder()
        for (ph in phList) {
            placeHolderBuilder.addPlaceHolderText(ph)
        }
        return placeHolderBuilder.build(translate(i18n.key, i18n.localId))
    }

    private fun handleTierAndProducts(
            member: MemberCheckAble?,
            userTierCheckable: UserTierCheckable,
            tierProducts: String
    ) {
        // A null member means the tier came from a fresh fetch, so the listener is told here; the
        // cached path in queryTier already called onGetUserTier and passes the member, so it is
        // not told twice.
        if (member == null) {
            onGetUserTier(userTierCheckable)
        }
        // A cached member, when given, takes precedence over the fetched tier for every check
        // below.
        val checkable = member ?: userTierCheckable
        when {
            needHideBanner(checkable) -> mView?.hideTierUpgradeBanner()
            else -> {
                try {
                    //获取下一级权益
                    val productsJson = JSON.parseObject(tierProducts, JSONObject::class.java)
                    // The products string is a JSON object keyed by tier; for example, current
                    // tier "A" whose next_tier is "B" reads entry A and then entry B. A missing
                    // key makes getJSONObject return null, and the following call then throws into
                    // the catch below.
                    val currentTierProductsItem = productsJson
                            .getJSONObject(checkable.getCurrentTier())
                            .toJavaObject(TierProductsItem::class.java)
                    val currentTierNextTier = currentTierProductsItem.next_tier
                    // A null or empty next_tier leaves nothing to upgrade to, so the banner is
                    // hidden.
                    when {
                        //如果没有下级权益，需要隐藏bar
                        currentTierNextTier.isNullOrEmpty() -> mView?.hideTierUpgradeBanner()
                        else -> {
                            //获得下一级权益相关信息
                            val nextTierProductsItem = productsJson
                                    .getJSONObject(currentTierProductsItem.next_tier)
                                    .toJavaObject(TierProductsItem::class.java)

                            //return upgradeMsgI18n upgradeBtnI18n upgradeIconRes
                            val upgradeMsgI18n = scene.getUpgradeMsgI18n(
                                    currentTierProductsItem, nextTierProductsItem, checkable)

                            val upgradeBtnI18n = scene.getUpgradeCtaI18n(checkable)

                            val upgradeIconRes = scene.getUpgradeIconRes(checkable)
                            val msg = upgradeMsgI18n
                            val cta = upgradeBtnI18n
                            val iconRes = upgradeIconRes
                            // The raw I18n values are stored before translation so the banner can
                            // be rebuilt after a language switch.
                            upgradeBannerData = UpgradeBannerData(msg, cta, iconRes)
                            val upgradeMsg = getUpgradeMsg(upgradeMsgI18n)
                            val upgradeBtn = translate(upgradeBtnI18n.key, upgradeBtnI18n.localId)

                            mView?.showTierUpgradeBanner(upgradeMsg, upgradeBtn, upgradeIconRes)
                        }
                    }
                } catch (e: Exception) {
                    // Any parse or lookup failure is logged and the banner is hidden rather than
                    // the exception propagating.
                    LogUtils.e(e, true)
                    mView?.hideTierUpgradeBanner()
                }
            }
        }
    }

    private fun queryProductsAndTier(useCache: Boolean, member: MemberCheckAble?) {
        // useCache is forwarded as given; the callback supplies the fetched tier and the product
        // JSON string.
        fetchTierAndProducts(model, useCache) { tierCheckable, tierProducts ->
            handleTierAndProducts(member, tierCheckable, tierProducts)
        }
    }

    /**
     * 需要隐藏bar
     */
    protected open fun needHideBanner(member: UserTierCheckable): Boolean =
            member.getCurrentTier().isNullOrEmpty() || !scene.isShowUpgradeView(member)

    /**
     *  descrtiption: called when the user's tier is obtained
     */
    open fun onGetUserTier(tierCheckable: UserTierCheckable) {
        // The default only logs; subclasses can override it to react to the resolved tier.
        LogUtils.i("onGetUserTier")
    }

    /**
     *  descrtiption: query user's current tier
     */
    override fun queryTier(useCache: Boolean) {
        when {
            useCache -> {
                val tierCheckable = model.memberCheckableFromCache
                when {
                    // An empty cached tier counts as no cache, so the tier and products are
                    // fetched fresh without a member.
                    tierCheckable.getCurrentTier().isNullOrEmpty() -> queryProductsAndTier(
                        false,
                        null
                    )
                    else -> {
                        onGetUserTier(tierCheckable)
                        // With a usable cached tier, a banner that must be hidden needs no product
                        // fetch at all.
                        if (needHideBanner(tierCheckable)) {
                            mView?.hideTierUpgradeBanner()
                        } else {
                            queryProductsAndTier(true, tierCheckable)
                        }
                    }
                }
            }
            else -> queryProductsAndTier(false, null)
        }
    }

    /**
     * used for language switching
     */
    override fun resetUpgradeBannerI18n() {
        // Does nothing until a banner has been built once; the stored icon is reused unchanged.
        upgradeBannerData?.let {
            val upgradeMsg = getUpgradeMsg(it.msg)
            val upgradeBtn = translate(it.cta.key, it.cta.localId)
            mView?.showTierUpgradeBanner(upgradeMsg, upgradeBtn, it.iconRes)
        }
    }

    @VisibleForTesting
    internal fun setUpgradeBannerDataForTest(data: UpgradeBannerData?) {
        this.upgradeBannerData = data
    }

    /**
     * Holds the untranslated message and button keys plus the icon, so the displayed text can be
     * regenerated in the current language.
     */
    class UpgradeBannerData(
            val msg: I18n,
            val cta: I18n,
            @DrawableRes val iconRes: Int
    )
}
