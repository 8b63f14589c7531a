/*
 * Groups the label composables by kind (Primary, Amount, Corner Left and Corner Right) and by
 * size, so call sites read like CLabel.Corner.Left.Small(...). Each function holds no state. It
 * replaces nullable arguments with defaults and passes everything to a matching composable in the
 * label ui package. The functions are @Composable, so they can only be called from composition.
 */
package my.com.dorrevia.uikit_v2.label.model

import androidx.compose.runtime.Composable
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.label.ui.AmountLabel
import my.com.dorrevia.uikit_v2.label.ui.LargeCornerLabel
import my.com.dorrevia.uikit_v2.label.ui.LargePrimaryLabel
import my.com.dorrevia.uikit_v2.label.ui.MediumCornerLabel
import my.com.dorrevia.uikit_v2.label.ui.MediumPrimaryLabel
import my.com.dorrevia.uikit_v2.label.ui.SmallCornerLabel
import my.com.dorrevia.uikit_v2.label.ui.SmallPrimaryLabel

/** Label dynamic */
sealed class CLabel {
  /**
   * Primary sizes take a CLabelState.Primary. The size picks which ui composable draws the label.
   */
  object Primary : CLabel() {
    @Composable
    fun Large(
        attr: ComponentAttr? = ComponentAttr(),
        state: CLabelState.Primary,
        text: String = "",
        drawable: LabelDrawable? = null,
        secondDrawable: LabelDrawable? = null,
        tag: CLabelTestTag? = CLabelTestTag(),
        label: String? = null,
    ) {
      // label is the name many screens give text.
      val text = label ?: text
      // attr and tag are nullable even though they have defaults. An explicit null from a caller
      // becomes a new ComponentAttr() or CLabelTestTag() here, so the ui composable always gets
      // non-null values. For example, Large(state = s, text = "x", label = "Hi") shows "Hi". With
      // label = null it shows "x". Passing neither gives the default "" and an empty label.
      LargePrimaryLabel(text, state, attr ?: ComponentAttr(), drawable, secondDrawable, tag ?: CLabelTestTag())
    }
    @Composable
    fun Medium(
        attr: ComponentAttr? = ComponentAttr(),
        state: CLabelState.Primary,
        text: String = "",
        drawable: LabelDrawable? = null,
        secondDrawable: LabelDrawable? = null,
        tag: CLabelTestTag? = CLabelTestTag(),
        label: String? = null,
    ) {
      // label is the name many screens give text.
      val text = label ?: text
      // Same resolution as Large. Only the target composable differs.
      MediumPrimaryLabel(text, state, attr ?: ComponentAttr(), drawable, secondDrawable, tag ?: CLabelTestTag())
    }
    /**
     * Unlike Large and Medium, Small has no label alias and no default for text, so every caller
     * must pass text.
     */
    @Composable
    fun Small(
        attr: ComponentAttr? = ComponentAttr(),
        state: CLabelState.Primary,
        text: String,
        drawable: LabelDrawable? = null,
        secondDrawable: LabelDrawable? = null,
        tag: CLabelTestTag? = CLabelTestTag()
    ) {
      // Null attr and tag fall back to new defaults here, as they do in the other sizes.
      SmallPrimaryLabel(text, state, attr ?: ComponentAttr(), drawable, secondDrawable, tag ?: CLabelTestTag())
    }
  }
  /**
   * Amount takes only text, attr and tag, with no state and no drawables.
   */
  object Amount : CLabel() {
    @Composable
    fun Default(text: String, attr: ComponentAttr? = ComponentAttr(), tag: CLabelTestTag? = CLabelTestTag()) {
      AmountLabel(text, attr ?: ComponentAttr(), tag ?: CLabelTestTag())
    }
  }

  /**
   * Corner labels put text first and attr third, while Primary puts attr first. Positional calls
   * therefore do not carry over between the two families. Left and Right differ only in the
   * CornerLabelType they pass on.
   */
  sealed class Corner : CLabel() {
    object Left : Corner() {
      @Composable
      fun Large(
          text: String,
          state: CLabelState.Corner,
          attr: ComponentAttr? = ComponentAttr(),
          drawable: LabelDrawable? = null,
          secondDrawable: LabelDrawable? = null,
          tag: CLabelTestTag? = CLabelTestTag()
      ) {
        // LEFT is fixed by this object, so callers pick the side by choosing Left or Right, not by
        // passing an argument.
        LargeCornerLabel(text, state, CornerLabelType.LEFT, attr ?: ComponentAttr(), drawable, secondDrawable, tag ?: CLabelTestTag())
      }
      @Composable
      fun Medium(
        text: String,
        state: CLabelState.Corner,
        attr: ComponentAttr? = ComponentAttr(),
        drawable: LabelDrawable? = null,
        secondDrawable: LabelDrawable? = null,
        tag: CLabelTestTag? = CLabelTestTag()
      ) {
        MediumCornerLabel(text, state, CornerLabelType.LEFT, attr ?: ComponentAttr(), drawable, secondDrawable, tag ?: CLabelTestTag())
      }
      @Composable
      fun Small(
        text: String,
        state: CLabelState.Corner,
        attr: ComponentAttr? = ComponentAttr(),
        drawable: LabelDrawable? = null,
        secondDrawable: LabelDrawable? = null,
        tag: CLabelTestTag? = CLabelTestTag()
      ) {
        SmallCornerLabel(text, state, CornerLabelType.LEFT, attr ?: ComponentAttr(), drawable, secondDrawable, tag ?: CLabelTestTag())
      }
    }
    /**
     * Mirrors Left exactly, except that every size passes CornerLabelType.RIGHT.
     */
    object Right : Corner() {
      @Composable
      fun Large(
          text: String,
          state: CLabelState.Corner,
          attr: ComponentAttr? = ComponentAttr(),
          drawable: LabelDrawable? = null,
          secondDrawable: LabelDrawable? = null,
          tag: CLabelTestTag? = CLabelTestTag()
      ) {
        LargeCornerLabel(text, state, CornerLabelType.RIGHT, attr ?: ComponentAttr(), drawable, secondDrawable, tag ?: CLabelTestTag())
      }
      @Composable
      fun Medium(
          text: String,
          state: CLabelState.Corner,
          attr: ComponentAttr? = ComponentAttr(),
          drawable: LabelDrawable? = null,
          secondDrawable: LabelDrawable? = null,
          tag: CLabelTestTag? = CLabelTestTag()
      ) {
        MediumCornerLabel(text, state, CornerLabelType.RIGHT, attr ?: ComponentAttr(), drawable, secondDrawable, tag ?: CLabelTestTag())
      }
      @Composable
      fun Small(
        text: String,
        state: CLabelState.Corner,
        attr: ComponentAttr? = ComponentAttr(),
        drawable: LabelDrawable? = null,
        secondDrawable: LabelDrawable? = null,
        tag: CLabelTestTag? = CLabelTestTag()
      ) {
        // Small corner labels take the same drawable and tag parameters as the larger sizes.
        SmallCornerLabel(text, state, CornerLabelType.RIGHT, attr ?: ComponentAttr(), drawable, secondDrawable, tag ?: CLabelTestTag())
      }
    }
  }
}
