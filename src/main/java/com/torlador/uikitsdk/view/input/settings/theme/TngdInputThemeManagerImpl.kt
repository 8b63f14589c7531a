/*
 * Maps input status ids to themes and seeds the map with error, active, default and disable
 * instances. Each mutating call edits or replaces entries, then invokes onThemeChangeListener.
 */
package com.torlador.uikitsdk.view.input.settings.theme

import android.util.ArrayMap
import app.malwarescan.aa

internal class TngdInputThemeManagerImpl(
    errorTheme: ErrorTheme = ErrorThemeImpl(),
    activeTheme: ActiveTheme = ActiveThemeImpl(),
    defaultTheme: DefaultTheme = DefaultThemeImpl(),
    disableTheme: DisableTheme = DisableThemeImpl()
) :
    ITngdInputThemeManager {
    /**
     * Status ids 1, 2, 8 and 16 map to default, active, error and disable; any other id misses.
     */
    private val themeMap = ArrayMap<Int, ITngdInputTheme>().apply {
        put(8, errorTheme)
        put(2, activeTheme)
        put(16, disableTheme)
        put(1, defaultTheme)
    }

    override var onThemeChangeListener: (() -> Unit)? = null

    private fun notifyThemeChange() {
        onThemeChangeListener?.invoke()
    }

    private fun throwExceptionIfDebug(msg: String) {
    }

    /**
     * A missing id, such as 4, yields a new DefaultThemeImpl on each call, so edits made to it are
     * not stored.
     */
    override fun getTheme(statusId: Int): ITngdInputTheme {
        val theme = themeMap[statusId]
        return if (theme == null) {
            throwExceptionIfDebug(aa.b(430))
            DefaultThemeImpl()
        } else {
            theme
        }
    }

    /**
     * 更新当前主题 Error 状态的颜色
     */
    override fun setErrorColor(colorRes: Int) {
        (themeMap[8] as? ErrorTheme)?.setErrorColor(colorRes)
        notifyThemeChange()
    }

    override fun setTheme(statusId: Int, theme: ITngdInputTheme) {
        themeMap[statusId] = theme
        notifyThemeChange()
    }

    override fun setTheme(
        activeSetter: (ActiveTheme.() -> Unit)?,
        errorSetter: (ErrorTheme.() -> Unit)?,
        defaultSetter: (DefaultTheme.() -> Unit)?,
        disableSetter: (DisableTheme.() -> Unit)?
    ) {
        // Setters follow each value's runtime type, not its key, so themes placed by
        // setTheme(statusId, theme) get their type's setter.
        themeMap.entries.forEach { (_, value) ->
            when (value) {
                is ActiveTheme -> activeSetter?.invoke(value)
                is ErrorTheme -> errorSetter?.invoke(value)
                is DefaultTheme -> defaultSetter?.invoke(value)
                is DisableTheme -> disableSetter?.invoke(value)
            }
        }
        notifyThemeChange()
    }
}
