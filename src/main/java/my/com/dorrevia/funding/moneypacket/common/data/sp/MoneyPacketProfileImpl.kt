/*
 * Stores the money-packet coach-mark flags as booleans, each under its own fixed key, in one
 * preferences file named "money_packet_profile". The file is reached through the app's preferences
 * delegate. Each getter reads its key straight from that delegate, and each setter writes it
 * through an editor and apply(). No value is cached in the object.
 */
package my.com.dorrevia.funding.moneypacket.common.data.sp

import javax.inject.Inject

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory

/**
 * IMoneyPacketProfile on a shared-preferences file; a flag never written reads false.
 */
class MoneyPacketProfileImpl(private val sp: ISharedPreferencesInterface) : IMoneyPacketProfile {

    /**
     * The injectable constructor builds the delegate from the global client's context. The primary
     * constructor takes any ISharedPreferencesInterface directly.
     */
    @Inject
    constructor() : this(
        SharedPreferencesFactory.getSharedPreferencesDelegate(
            ClientHelper.getClient().context,
            "money_packet_profile"
        )
    )

    /**
     * Stored apart from the no-equal flag, so seeing the coach mark in one mode leaves it unseen
     * in the other.
     */
    override var isLandingPageCoachMarkShownWithEqual: Boolean
        get() = sp.getOriginBoolean(KEY_LANDING_COACH_MARK_WITH_EQUAL, false)
        set(value) = sp.edit().putOriginBoolean(KEY_LANDING_COACH_MARK_WITH_EQUAL, value).apply()

    override var isLandingPageCoachMarkShownNoEqual: Boolean
        get() = sp.getOriginBoolean(KEY_LANDING_COACH_MARK_NO_EQUAL, false)
        set(value) = sp.edit().putOriginBoolean(KEY_LANDING_COACH_MARK_NO_EQUAL, value).apply()

    override fun isCreateTabCoachMarkShown(): Boolean =
        sp.getOriginBoolean(KEY_CREATE_TAB_COACH_MARK, false)

    override fun setCreateTabCoachMarkShown(shown: Boolean) {
        sp.edit().putOriginBoolean(KEY_CREATE_TAB_COACH_MARK, shown).apply()
    }

    /**
     * These key strings are what is stored on the device. Renaming one makes that flag read false
     * again for every user, so a coach mark already seen would show again.
     */
    private companion object {
        const val KEY_LANDING_COACH_MARK_WITH_EQUAL = "key_landing_coach_mark_with_equal"
        const val KEY_LANDING_COACH_MARK_NO_EQUAL = "key_landing_coach_mark_no_equal"
        const val KEY_CREATE_TAB_COACH_MARK = "key_create_tab_coach_mark"
    }
}
