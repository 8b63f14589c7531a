/*
 * Applies the scan-confirmation screen's backgrounds, texts and text colors to an already inflated
 * view held by the base class, with one render method per concern. Each method looks its widgets
 * up by id on every call and sets them from drawable factories and string and color accessors, so
 * calling a method again simply reapplies the same values.
 */
package com.drabelio.android.phone.zdoc.render;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drabelio.android.phone.zdoc.R;
import com.drabelio.android.phone.zdoc.R2;
import com.drabelio.android.phone.zdoc.utils.HotReloadLiteDrawable;

public class ScanMessageViewRender extends BaseRender {

  public ScanMessageViewRender(View view) {
    super(view);
  }

  @Override
  public void renderBg() {
    view.findViewById(R.id.btn_X)
        .setBackground(HotReloadLiteDrawable.zdoc_scan_x_bg(view.getContext()));

    view.findViewById(R.id.btn_ok)
        .setBackground(HotReloadLiteDrawable.zdoc_scan_confirm_bg(view.getContext()));
  }

  @Override
  public void renderLabel() {
    // Label widgets may be absent from a given layout, so each lookup here is null-checked and a
    // missing view is skipped.
    TextView capture = this.view.findViewById(R.id.zdoc_capture);
    if (capture != null) {
      capture.setText(R2.string.zdoc_capture());
      capture.setTextColor(R2.color.zdoc_message_tips_color());
    }
    TextView confirmText = this.view.findViewById(R.id.tv_confirm_msg);
    if (confirmText != null) {
      confirmText.setText(R2.string.zdoc_confirm());
      confirmText.setTextColor(R2.color.zdoc_message_tips_color());
    }

    Button confirmBtn = this.view.findViewById(R.id.zdoc_submit_text);
    Button cancelBtn = this.view.findViewById(R.id.btn_X_label);
    if (confirmBtn != null) {
      confirmBtn.setText(R2.string.zdoc_submit());
      // Button text colors come from a separate scan-package source, not the one used for the tips
      // text.
      confirmBtn.setTextColor(com.drabelio.android.phone.zdoc.scan.R2.color.zdoc_scan_submit_text_color());
    }
    if (cancelBtn != null) {
      cancelBtn.setText(R2.string.zdoc_retry());
      cancelBtn.setTextColor(com.drabelio.android.phone.zdoc.scan.R2.color.zdoc_scan_retake_text_color());
    }

    final TextView brand = this.view.findViewById(R.id.tv_branding);
    if (brand != null) {
      brand.setText(R2.string.drabelio_brand());
      brand.setTextColor(drabelio.ap.com.toolkit.R2.color.brand_text_color());
    }
  }

  @Override
  public void renderColor() {
    // There is no null check here, so the layout must contain remind_text and tv_main_message or
    // this call throws.
    final TextView remind = this.view.findViewById(R.id.remind_text);
    remind.setTextColor(R2.color.zdoc_frame_tips_color());

    final TextView message = this.view.findViewById(R.id.tv_main_message);
    message.setTextColor(R2.color.zdoc_message_tips_color());
  }
}
