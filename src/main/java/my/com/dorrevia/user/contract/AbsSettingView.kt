/*
 * Base for setting screens: a BaseActivity that also implements ISettingsView.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.view.BaseActivity

abstract class AbsSettingView:BaseActivity(), ISettingsView
