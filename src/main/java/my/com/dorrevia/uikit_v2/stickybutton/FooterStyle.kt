package my.com.dorrevia.uikit_v2.stickybutton

/**
 * Footer style configuration
 *
 * @param isCompact Whether the compact layout is used. Default is `false`.
 * @param showDropShadow Whether to show drop shadow. Default is `true`.
 */
public data class FooterStyle(
  public val isCompact: Boolean = false,
  public val showDropShadow: Boolean = true
)
