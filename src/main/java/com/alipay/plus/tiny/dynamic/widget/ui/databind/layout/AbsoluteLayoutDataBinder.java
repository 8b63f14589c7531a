/*
 * Positions one child view inside a RelativeLayout from the view model's layout map, whose "left",
 * "top", "right", "bottom" and "center" entries are comma-separated texts such as
 * "brother.1,right,8". bind hands each entry to checkAndParse, which builds a PositionInfo and
 * looks up "direction$anchor_location" in sRuleMapping to find a RelativeLayout verb. addRule then
 * applies that verb against the parent or against the sibling at the given child index. Sibling
 * anchors depend on the container's current children, so a sibling not yet present at that index
 * adds no rule, while the third field of each side still becomes that side's margin.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.databind.layout;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.api.ui.ILayoutDataBinder;
import com.alipay.plus.tiny.dynamic.widget.ui.model.BaseViewModel;
import com.alipay.plus.tiny.dynamic.widget.util.ParseUtil;
import com.alipay.plus.tiny.dynamic.widget.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class AbsoluteLayoutDataBinder implements ILayoutDataBinder<RelativeLayout> {

    /**
     * Keys are built as direction + "$" + anchor + "_" + location; e.g. a "left" entry
     * "brother.1,right" gives "left$brother_right", i.e. RIGHT_OF the sibling at index 1. Any
     * unlisted combination resolves to rule -1, which addRule ignores. Center only has parent
     * entries, with locations "centerX" and "centerY".
     */
    private static final Map<String, Integer> sRuleMapping = new HashMap<>();

    static {
        sRuleMapping.put("left$parent_left", RelativeLayout.ALIGN_PARENT_LEFT);
        sRuleMapping.put("left$brother_left", RelativeLayout.ALIGN_LEFT);
        sRuleMapping.put("left$brother_right", RelativeLayout.RIGHT_OF);
        sRuleMapping.put("top$parent_top", RelativeLayout.ALIGN_PARENT_TOP);
        sRuleMapping.put("top$brother_top", RelativeLayout.ALIGN_TOP);
        sRuleMapping.put("top$brother_bottom", RelativeLayout.BELOW);
        sRuleMapping.put("right$parent_right", RelativeLayout.ALIGN_PARENT_RIGHT);
        sRuleMapping.put("right$brother_right", RelativeLayout.ALIGN_RIGHT);
        sRuleMapping.put("right$brother_left", RelativeLayout.LEFT_OF);
        sRuleMapping.put("bottom$parent_bottom", RelativeLayout.ALIGN_PARENT_BOTTOM);
        sRuleMapping.put("bottom$brother_bottom", RelativeLayout.ALIGN_BOTTOM);
        sRuleMapping.put("bottom$brother_top", RelativeLayout.ABOVE);
        sRuleMapping.put("center$parent_centerX", RelativeLayout.CENTER_HORIZONTAL);
        sRuleMapping.put("center$parent_centerY", RelativeLayout.CENTER_VERTICAL);
    }

    @Override
    public void bind(Context context, RelativeLayout container, View view, BaseViewModel viewModel, JSONObject pageData) {
        // Without a layout map the view keeps its current params, including its size.
        if(viewModel.layout == null) {
            return;
        }
        PositionInfo leftInfo = checkAndParse("left", viewModel.layout.get("left"));
        PositionInfo rightInfo = checkAndParse("right", viewModel.layout.get("right"));
        PositionInfo topInfo = checkAndParse("top", viewModel.layout.get("top"));
        PositionInfo bottomInfo = checkAndParse("bottom", viewModel.layout.get("bottom"));
        PositionInfo centerInfo = checkAndParse("center", viewModel.layout.get("center"));

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A null or foreign params object fails this check and is replaced, so the cast below
        // always holds.
        if(lp instanceof RelativeLayout.LayoutParams == false) {
            lp = new RelativeLayout.LayoutParams(ViewUtil.getSize(context, viewModel.width), ViewUtil.getSize(context, viewModel.height));
        }
        else {
            lp.width = ViewUtil.getSize(context, viewModel.width);
            lp.height = ViewUtil.getSize(context, viewModel.height);
        }

        RelativeLayout.LayoutParams alp = (RelativeLayout.LayoutParams) lp;
        // The LayoutParams are attached to the view once all rules and margins are set.
        addRule(leftInfo, alp, container, view);
        addRule(rightInfo, alp, container, view);
        addRule(topInfo, alp, container, view);
        addRule(bottomInfo, alp, container, view);
        addRule(centerInfo, alp, container, view);

        // Each margin comes from its own side's entry and is 0 when that entry is missing or
        // unparseable; it is set even when that side's rule was not applied, and center never adds
        // a margin.
        alp.setMargins(ViewUtil.getSize(context, leftInfo != null ? leftInfo.distance : 0), ViewUtil.getSize(context, topInfo != null ? topInfo.distance : 0), ViewUtil.getSize(context, rightInfo != null ? rightInfo.distance : 0),
            ViewUtil.getSize(context, bottomInfo != null ? bottomInfo.distance : 0));
        view.setLayoutParams(alp);

    }

    /**
     * Returns true only when a rule was added; a rule of -1 means the key had no mapping, so
     * nothing is added.
     */
    private boolean addRule(PositionInfo positionInfo, RelativeLayout.LayoutParams lp, RelativeLayout container, View target) {
        if(positionInfo != null && positionInfo.rule >= 0) {
            if(TextUtils.equals(positionInfo.anchor, "parent")) {
                lp.addRule(positionInfo.rule);
                return true;
            }
            else {
                if(positionInfo.brotherIndex >= 0) {
                    // A view cannot be placed relative to itself, so an index pointing at the
                    // target is skipped.
                    if(container.getChildAt(positionInfo.brotherIndex) == target) {
                        return false;
                    }
                    View anchorView = container.getChildAt(positionInfo.brotherIndex);
                    if(anchorView == null) {
                        return false;
                    }
                    // The sibling's id is overwritten with 10000 plus its index (index 2 gives
                    // 10002), so a sibling gets the same id however many views anchor to it.
                    int anchorViewId = 10000 + positionInfo.brotherIndex;
                    anchorView.setId(anchorViewId);
                    lp.addRule(positionInfo.rule, anchorViewId);
                    target.setLayoutParams(lp);
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    private PositionInfo checkAndParse(String direction, String positionInfoText) {
        // Text with no comma yields null, meaning no rule and a zero margin on that side.
        if(positionInfoText == null || TextUtils.indexOf(positionInfoText, ",") < 0) {
            return null;
        }
        try {
            String[] result = TextUtils.split(positionInfoText, ",");

            if(result.length < 2) {
                return null;
            }
            if(TextUtils.isEmpty(result[0]) || TextUtils.isEmpty(result[1])) {
                return null;
            }

            PositionInfo positionInfo = new PositionInfo();
            // Any first field containing "brother" anchors to a sibling; everything else,
            // including unknown words, is treated as the parent.
            positionInfo.anchor = TextUtils.indexOf(result[0], "brother") >= 0 ? "brother" : "parent";
            // The split takes a regex, so "\\." splits on a literal dot: "brother.1" gives index
            // text "1". Without a dot brotherIndex stays 0.
            if(TextUtils.split(result[0], "\\.").length >= 2) {
                positionInfo.brotherIndex = ParseUtil.parseInt(TextUtils.split(result[0], "\\.")[1]);
            }
            positionInfo.location = result[1];
            positionInfo.distance = result.length >= 3 ? ParseUtil.parseInt(result[2]) : 0;
            final String key = direction + "$" + positionInfo.anchor + "_" + positionInfo.location;
            Integer rule = sRuleMapping.get(key);
            positionInfo.rule = rule != null ? rule : -1;
            return positionInfo;

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parsed form of one side's entry: anchor is "brother" or "parent", brotherIndex the sibling's
     * child index, location the second field, distance the margin value, and rule the
     * RelativeLayout verb or -1.
     */
    private static class PositionInfo {
        public String anchor;
        public int brotherIndex;
        public String location;
        public int distance;
        public int rule;
    }
}
