/*
 * Groups the divider composables under a sealed CDivider with Horizontal and Vertical objects, so
 * callers choose orientation first, then variant; each function turns a null attr into a fresh
 * ComponentAttr before delegating to the ui layer.
 */
package my.com.dorrevia.uikit_v2.divider.model

import androidx.compose.runtime.Composable
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.divider.ui.HorizontalLineDivider
import my.com.dorrevia.uikit_v2.divider.ui.HorizontalSectionDivider
import my.com.dorrevia.uikit_v2.divider.ui.VerticalLineDivider

sealed class CDivider {

  /**
   * 水平分割线
   */
  object Horizontal : CDivider() {

    @Composable
    fun Line(attr: ComponentAttr? = ComponentAttr(), state: CDividerState.Color) {
      HorizontalLineDivider(state, attr ?: ComponentAttr())
    }

    @Composable
    fun Section(attr: ComponentAttr? = ComponentAttr()) {
      // Section takes no colour argument and always draws with the Light state.
      HorizontalSectionDivider(CDividerState.Color.Light, attr ?: ComponentAttr())
    }


  }


  /**
   * 竖直分割线
   */
  object Vertical : CDivider() {

    @Composable
    fun Line(attr: ComponentAttr? = ComponentAttr(), state: CDividerState.Color) {
      VerticalLineDivider(state, attr ?: ComponentAttr())
    }
  }
}
