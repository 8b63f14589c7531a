package com.alibaba.ariver.commonability.map;

public final class R
{
    public static final class layout
    {
        public static final int custom_callout_layout = com.alibaba.pelnevan.arivermapbuild.R.layout.custom_callout_layout;
        public static final int custom_callout_title_style_layout = com.alibaba.pelnevan.arivermapbuild.R.layout.custom_callout_title_style_layout;
        public static final int custom_callout_white_style_layout = com.alibaba.pelnevan.arivermapbuild.R.layout.custom_callout_white_style_layout;
        public static final int default_callout_layout = com.alibaba.pelnevan.arivermapbuild.R.layout.default_callout_layout;
        public static final int item_map_debug_log_list = com.alibaba.pelnevan.arivermapbuild.R.layout.item_map_debug_log_list;
        public static final int layout_map_debug_layer = com.alibaba.pelnevan.arivermapbuild.R.layout.layout_map_debug_layer;
        public static final int layout_map_debug_panel = com.alibaba.pelnevan.arivermapbuild.R.layout.layout_map_debug_panel;
        public static final int marker_icon_from_view = com.alibaba.pelnevan.arivermapbuild.R.layout.marker_icon_from_view;
        public static final int marker_icon_from_view_style_4 = com.alibaba.pelnevan.arivermapbuild.R.layout.marker_icon_from_view_style_4;
        public static final int node_tree_item_layout = com.alibaba.pelnevan.arivermapbuild.R.layout.node_tree_item_layout;
    }

    public static final class id
    {
        public static final int clear_log = com.alibaba.pelnevan.arivermapbuild.R.id.clear_log;
        public static final int close = com.alibaba.pelnevan.arivermapbuild.R.id.close;
        public static final int close_data = com.alibaba.pelnevan.arivermapbuild.R.id.close_data;
        public static final int copy_data = com.alibaba.pelnevan.arivermapbuild.R.id.copy_data;
        public static final int copy_log = com.alibaba.pelnevan.arivermapbuild.R.id.copy_log;
        public static final int custom_callout_container = com.alibaba.pelnevan.arivermapbuild.R.id.custom_callout_container;
        public static final int custom_callout_desc = com.alibaba.pelnevan.arivermapbuild.R.id.custom_callout_desc;
        public static final int custom_callout_left_layout = com.alibaba.pelnevan.arivermapbuild.R.id.custom_callout_left_layout;
        public static final int custom_callout_left_value = com.alibaba.pelnevan.arivermapbuild.R.id.custom_callout_left_value;
        public static final int custom_callout_left_value_unit = com.alibaba.pelnevan.arivermapbuild.R.id.custom_callout_left_value_unit;
        public static final int custom_callout_right_arrow = com.alibaba.pelnevan.arivermapbuild.R.id.custom_callout_right_arrow;
        public static final int custom_callout_right_desc = com.alibaba.pelnevan.arivermapbuild.R.id.custom_callout_right_desc;
        public static final int custom_callout_split_line = com.alibaba.pelnevan.arivermapbuild.R.id.custom_callout_split_line;
        public static final int custom_callout_sub_desc = com.alibaba.pelnevan.arivermapbuild.R.id.custom_callout_sub_desc;
        public static final int data_content = com.alibaba.pelnevan.arivermapbuild.R.id.data_content;
        public static final int data_tree = com.alibaba.pelnevan.arivermapbuild.R.id.data_tree;
        public static final int icon_from_view_animation = com.alibaba.pelnevan.arivermapbuild.R.id.icon_from_view_animation;
        public static final int icon_from_view_icon = com.alibaba.pelnevan.arivermapbuild.R.id.icon_from_view_icon;
        public static final int icon_from_view_str = com.alibaba.pelnevan.arivermapbuild.R.id.icon_from_view_str;
        public static final int id_icon = com.alibaba.pelnevan.arivermapbuild.R.id.id_icon;
        public static final int id_label = com.alibaba.pelnevan.arivermapbuild.R.id.id_label;
        public static final int log = com.alibaba.pelnevan.arivermapbuild.R.id.log;
        public static final int log_content = com.alibaba.pelnevan.arivermapbuild.R.id.log_content;
        public static final int log_list = com.alibaba.pelnevan.arivermapbuild.R.id.log_list;
        public static final int log_tab = com.alibaba.pelnevan.arivermapbuild.R.id.log_tab;
        public static final int logo = com.alibaba.pelnevan.arivermapbuild.R.id.logo;
        public static final int main_content = com.alibaba.pelnevan.arivermapbuild.R.id.main_content;
        public static final int main_tab = com.alibaba.pelnevan.arivermapbuild.R.id.main_tab;
        public static final int mask = com.alibaba.pelnevan.arivermapbuild.R.id.mask;
        public static final int title = com.alibaba.pelnevan.arivermapbuild.R.id.title;
    }

    public static final class drawable {
        public static final int amap_down = com.alibaba.pelnevan.arivermapbuild.R.drawable.amap_down;
        public static final int amap_end = com.alibaba.pelnevan.arivermapbuild.R.drawable.amap_end;
        public static final int amap_start = com.alibaba.pelnevan.arivermapbuild.R.drawable.amap_start;
        public static final int amap_switch = com.alibaba.pelnevan.arivermapbuild.R.drawable.amap_switch;
        public static final int amap_through = com.alibaba.pelnevan.arivermapbuild.R.drawable.amap_through;
        public static final int amap_up = com.alibaba.pelnevan.arivermapbuild.R.drawable.amap_up;
        public static final int bg_map_debug_btn = com.alibaba.pelnevan.arivermapbuild.R.drawable.bg_map_debug_btn;
        public static final int bg_map_debug_tab_item = com.alibaba.pelnevan.arivermapbuild.R.drawable.bg_map_debug_tab_item;
        public static final int custom_callout_right_arrow_black = com.alibaba.pelnevan.arivermapbuild.R.drawable.custom_callout_right_arrow_black;
        public static final int custom_callout_right_arrow_white = com.alibaba.pelnevan.arivermapbuild.R.drawable.custom_callout_right_arrow_white;
        public static final int dark_bg = com.alibaba.pelnevan.arivermapbuild.R.drawable.dark_bg;
        public static final int ic_map_debug_logo = com.alibaba.pelnevan.arivermapbuild.R.drawable.ic_map_debug_logo;
        public static final int infowindow_bg = com.alibaba.pelnevan.arivermapbuild.R.drawable.infowindow_bg;
        public static final int location = com.alibaba.pelnevan.arivermapbuild.R.drawable.location;
        public static final int map_arr_blue = com.alibaba.pelnevan.arivermapbuild.R.drawable.map_arr_blue;
        public static final int map_arr_green = com.alibaba.pelnevan.arivermapbuild.R.drawable.map_arr_green;
        public static final int map_arr_red = com.alibaba.pelnevan.arivermapbuild.R.drawable.map_arr_red;
        public static final int map_arr_yellow = com.alibaba.pelnevan.arivermapbuild.R.drawable.map_arr_yellow;
        public static final int map_texture = com.alibaba.pelnevan.arivermapbuild.R.drawable.map_texture;
        public static final int map_texture_transparent = com.alibaba.pelnevan.arivermapbuild.R.drawable.map_texture_transparent;
        public static final int marker = com.alibaba.pelnevan.arivermapbuild.R.drawable.marker;
        public static final int node_tree_item_bg = com.alibaba.pelnevan.arivermapbuild.R.drawable.node_tree_item_bg;
        public static final int white_bg = com.alibaba.pelnevan.arivermapbuild.R.drawable.white_bg;
    }

    public static final class color {
        public static final int custom_callout_black_style_arrow_color = com.alibaba.pelnevan.arivermapbuild.R.color.custom_callout_black_style_arrow_color;
        public static final int custom_callout_black_style_desc_color = com.alibaba.pelnevan.arivermapbuild.R.color.custom_callout_black_style_desc_color;
        public static final int custom_callout_black_style_split_color = com.alibaba.pelnevan.arivermapbuild.R.color.custom_callout_black_style_split_color;
        public static final int custom_callout_black_style_time_color = com.alibaba.pelnevan.arivermapbuild.R.color.custom_callout_black_style_time_color;
        public static final int custom_callout_black_style_time_unit_color = com.alibaba.pelnevan.arivermapbuild.R.color.custom_callout_black_style_time_unit_color;
        public static final int custom_callout_white_style_arrow_color = com.alibaba.pelnevan.arivermapbuild.R.color.custom_callout_white_style_arrow_color;
        public static final int custom_callout_white_style_desc_color = com.alibaba.pelnevan.arivermapbuild.R.color.custom_callout_white_style_desc_color;
        public static final int custom_callout_white_style_split_color = com.alibaba.pelnevan.arivermapbuild.R.color.custom_callout_white_style_split_color;
        public static final int custom_callout_white_style_time_color = com.alibaba.pelnevan.arivermapbuild.R.color.custom_callout_white_style_time_color;
        public static final int custom_callout_white_style_time_unit_color = com.alibaba.pelnevan.arivermapbuild.R.color.custom_callout_white_style_time_unit_color;
    }
}
