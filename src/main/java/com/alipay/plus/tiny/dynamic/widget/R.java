package com.alipay.plus.tiny.dynamic.widget;

public final class R {
    private R() {

    }

    public static final class attr {
        private attr() {

        }

        public static int alignContent = 2130968632;
        public static int alignItems = 2130968633;
        public static int dividerDrawable = 2130969055;
        public static int dividerDrawableHorizontal = 2130969056;
        public static int dividerDrawableVertical = 2130969057;
        public static int flexDirection = 2130969183;
        public static int flexWrap = 2130969184;
        public static int justifyContent = 2130969405;
        public static int layout_alignSelf = 2130969435;
        public static int layout_flexBasisPercent = 2130969490;
        public static int layout_flexGrow = 2130969491;
        public static int layout_flexShrink = 2130969492;
        public static int layout_maxHeight = 2130969503;
        public static int layout_maxWidth = 2130969504;
        public static int layout_minHeight = 2130969505;
        public static int layout_minWidth = 2130969506;
        public static int layout_order = 2130969508;
        public static int layout_wrapBefore = 2130969514;
        public static int marketingShowDivider = 2130969598;
        public static int marketingShowDividerHorizontal = 2130969599;
        public static int marketingShowDividerVertical = 2130969600;
        public static int maxLine = 2130969657;
    }

    public static final class drawable {
        private drawable() {

        }

        public static int loading_border = 2131232895;
        public static int loading_pure = 2131232896;
    }

    public static final class id {
        private id() {

        }

        public static int auto = 2131361989;
        public static int baseline = 2131362044;
        public static int center = 2131362309;
        public static int column = 2131362485;
        public static int column_reverse = 2131362486;
        public static int flex_end = 2131362984;
        public static int flex_start = 2131362985;
        public static int grid_item_dynamic_data = 2131363391;
        public static int grid_templates = 2131363392;
        public static int group_amount = 2131363409;
        public static int group_original_amount = 2131363418;
        public static int instance_name = 2131363738;
        public static int nowrap = 2131364666;
        public static int render_action = 2131365023;
        public static int render_action_handler = 2131365024;
        public static int render_root_view = 2131365025;
        public static int render_spm = 2131365026;
        public static int render_view_model = 2131365027;
        public static int render_widget_data = 2131365028;
        public static int row = 2131365160;
        public static int row_reverse = 2131365169;
        public static int space_around = 2131365369;
        public static int space_between = 2131365371;
        public static int space_evenly = 2131365379;
        public static int spm_index = 2131365397;
        public static int stretch = 2131365435;
        public static int text_amount = 2131365534;
        public static int text_amount_cent = 2131365535;
        public static int text_currency = 2131365538;
        public static int text_original_amount = 2131365550;
        public static int text_original_currency = 2131365551;
        public static int wrap = 2131366712;
        public static int wrap_reverse = 2131366715;
    }

    public static final class layout {
        private layout() {

        }

        public static int money_view = 2131559188;
    }

    public static final class styleable {
        private styleable() {

        }

        public static int[] FlexboxLayout = {2130968632, 2130968633, 2130969055, 2130969056, 2130969057, 2130969183, 2130969184, 2130969405, 2130969598, 2130969599, 2130969600, 2130969657};
        public static int FlexboxLayout_alignContent = 0;
        public static int FlexboxLayout_alignItems = 1;
        public static int FlexboxLayout_dividerDrawable = 2;
        public static int FlexboxLayout_dividerDrawableHorizontal = 3;
        public static int FlexboxLayout_dividerDrawableVertical = 4;
        public static int FlexboxLayout_flexDirection = 5;
        public static int FlexboxLayout_flexWrap = 6;
        public static int FlexboxLayout_justifyContent = 7;
        public static int FlexboxLayout_marketingShowDivider = 8;
        public static int FlexboxLayout_marketingShowDividerHorizontal = 9;
        public static int FlexboxLayout_marketingShowDividerVertical = 10;
        public static int FlexboxLayout_maxLine = 11;
        public static int[] FlexboxLayout_Layout = {2130969435, 2130969490, 2130969491, 2130969492, 2130969503, 2130969504, 2130969505, 2130969506, 2130969508, 2130969514};
        public static int FlexboxLayout_Layout_layout_alignSelf = 0;
        public static int FlexboxLayout_Layout_layout_flexBasisPercent = 1;
        public static int FlexboxLayout_Layout_layout_flexGrow = 2;
        public static int FlexboxLayout_Layout_layout_flexShrink = 3;
        public static int FlexboxLayout_Layout_layout_maxHeight = 4;
        public static int FlexboxLayout_Layout_layout_maxWidth = 5;
        public static int FlexboxLayout_Layout_layout_minHeight = 6;
        public static int FlexboxLayout_Layout_layout_minWidth = 7;
        public static int FlexboxLayout_Layout_layout_order = 8;
        public static int FlexboxLayout_Layout_layout_wrapBefore = 9;
    }
}
