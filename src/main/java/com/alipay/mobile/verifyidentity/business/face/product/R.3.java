package com.alipay.mobile.verifyidentity.business.face.product;

/**
 * Generated resource index class. Its nested classes expose view identifiers and drawable
 * identifiers, each bound to the matching value in the shared UAP resource library.
 */
public final class R {
	
		public static final class id {
			public static int action_bar = com.alipay.uap.android.R.id.action_bar;
			
			public static int action_bar_activity_content = com.alipay.uap.android.R.id.action_bar_activity_content;
			public static int action_bar_container = com.alipay.uap.android.R.id.action_bar_container;
			
			public static int action_bar_root = com.alipay.uap.android.R.id.action_bar_root;
			public static int action_bar_spinner = com.alipay.uap.android.R.id.action_bar_spinner;
			
			public static int action_bar_subtitle = com.alipay.uap.android.R.id.action_bar_subtitle;
			public static int action_bar_title = com.alipay.uap.android.R.id.action_bar_title;
			public static int action_container = com.alipay.uap.android.R.id.action_container;
			
			public static int action_context_bar = com.alipay.uap.android.R.id.action_context_bar;
			
			public static int action_divider = com.alipay.uap.android.R.id.action_divider;
			
			public static int action_image = com.alipay.uap.android.R.id.action_image;
			
			public static int action_menu_divider = com.alipay.uap.android.R.id.action_menu_divider;
			public static int action_menu_presenter = com.alipay.uap.android.R.id.action_menu_presenter;

			public static int action_mode_bar = com.alipay.uap.android.R.id.action_mode_bar;
			
			public static int action_mode_bar_stub = com.alipay.uap.android.R.id.action_mode_bar_stub;
			public static int action_mode_close_button = com.alipay.uap.android.R.id.action_mode_close_button;
			public static int action_text = com.alipay.uap.android.R.id.action_text;
			public static int actions = com.alipay.uap.android.R.id.actions;
			
			public static int activity_chooser_view_content = com.alipay.uap.android.R.id.activity_chooser_view_content;
			public static int add = com.alipay.uap.android.R.id.add;
			
			public static int alertTitle = com.alipay.uap.android.R.id.alertTitle;
			public static int async = com.alipay.uap.android.R.id.async;
			public static int blocking = com.alipay.uap.android.R.id.blocking;
			public static int buttonPanel = com.alipay.uap.android.R.id.buttonPanel;
			
			public static int cancel_action = com.alipay.uap.android.R.id.cancel_action;
			public static int checkbox = com.alipay.uap.android.R.id.checkbox;
			public static int chronometer = com.alipay.uap.android.R.id.chronometer;
			public static int contentPanel = com.alipay.uap.android.R.id.contentPanel;
			
			public static int custom = com.alipay.uap.android.R.id.custom;
			public static int customPanel = com.alipay.uap.android.R.id.customPanel;
			public static int decor_content_parent = com.alipay.uap.android.R.id.decor_content_parent;
			
			public static int default_activity_button = com.alipay.uap.android.R.id.default_activity_button;
			public static int edit_query = com.alipay.uap.android.R.id.edit_query;
			public static int end_padder = com.alipay.uap.android.R.id.end_padder;
			public static int expand_activities_button = com.alipay.uap.android.R.id.expand_activities_button;
			public static int expanded_menu = com.alipay.uap.android.R.id.expanded_menu;
			
			public static int home = com.alipay.uap.android.R.id.home;
			public static int icon = com.alipay.uap.android.R.id.icon;
			public static int icon_group = com.alipay.uap.android.R.id.icon_group;
			public static int image = com.alipay.uap.android.R.id.image;
			public static int info = com.alipay.uap.android.R.id.info;
			public static int line1 = com.alipay.uap.android.R.id.line1;
			public static int line3 = com.alipay.uap.android.R.id.line3;
			public static int list_item = com.alipay.uap.android.R.id.list_item;
			public static int media_actions = com.alipay.uap.android.R.id.media_actions;
			
			public static int multiply = com.alipay.uap.android.R.id.multiply;
			public static int message = com.alipay.uap.android.R.id.message;
			public static int parentPanel = com.alipay.uap.android.R.id.parentPanel;
			public static int progress_circular = com.alipay.uap.android.R.id.progress_circular;
			public static int progress_horizontal = com.alipay.uap.android.R.id.progress_horizontal;
			public static int radio = com.alipay.uap.android.R.id.radio;
			public static int screen = com.alipay.uap.android.R.id.screen;

			public static int scrollIndicatorDown =com.alipay.uap.android.R.id.scrollIndicatorDown;
			
			public static int scrollIndicatorUp = com.alipay.uap.android.R.id.scrollIndicatorUp;
			public static int scrollView = com.alipay.uap.android.R.id.scrollView;
			public static int search_badge = com.alipay.uap.android.R.id.search_badge;
			public static int search_bar = com.alipay.uap.android.R.id.search_bar;
			public static int search_button = com.alipay.uap.android.R.id.search_button;
			public static int search_close_btn = com.alipay.uap.android.R.id.search_close_btn;
			public static int search_edit_frame = com.alipay.uap.android.R.id.search_edit_frame;
			public static int search_go_btn = com.alipay.uap.android.R.id.search_go_btn;
			public static int search_mag_icon = com.alipay.uap.android.R.id.search_mag_icon;
			public static int search_plate = com.alipay.uap.android.R.id.search_plate;
			public static int search_src_text = com.alipay.uap.android.R.id.search_src_text;
			public static int search_voice_btn = com.alipay.uap.android.R.id.search_voice_btn;
			public static int select_dialog_listview = com.alipay.uap.android.R.id.select_dialog_listview;
			public static int shortcut = com.alipay.uap.android.R.id.shortcut;
			public static int split_action_bar = com.alipay.uap.android.R.id.split_action_bar;
			public static int submenuarrow = com.alipay.uap.android.R.id.submenuarrow;
			public static int submit_area = com.alipay.uap.android.R.id.submit_area;
			public static int tabMode = com.alipay.uap.android.R.id.tabMode;
			public static int text = com.alipay.uap.android.R.id.text;
			public static int text2 = com.alipay.uap.android.R.id.text2;
			public static int textSpacerNoButtons = com.alipay.uap.android.R.id.textSpacerNoButtons;
			public static int textSpacerNoTitle = com.alipay.uap.android.R.id.textSpacerNoTitle;
			public static int title = com.alipay.uap.android.R.id.title;
			public static int titleDividerNoCustom = com.alipay.uap.android.R.id.titleDividerNoCustom;
			public static int title_template = com.alipay.uap.android.R.id.title_template;
			public static int topPanel = com.alipay.uap.android.R.id.topPanel;
			public static int uniform = com.alipay.uap.android.R.id.uniform;
			public static int up = com.alipay.uap.android.R.id.up;
			public static int wrap_content = com.alipay.uap.android.R.id.wrap_content;
			public static int listMode = com.alipay.uap.android.R.id.listMode;


			public static int italic = com.alipay.uap.android.R.id.italic;

			public static int none = com.alipay.uap.android.R.id.none;
			public static int normal = com.alipay.uap.android.R.id.normal;

			public static int right_side=com.alipay.uap.android.R.id.right_side;


			public static int spacer=com.alipay.uap.android.R.id.spacer;
			public static int right_icon=com.alipay.uap.android.R.id.right_icon;
			public static int src_in=com.alipay.uap.android.R.id.src_in;
			public static int src_over = com.alipay.uap.android.R.id.src_over;
			public static int src_atop=com.alipay.uap.android.R.id.src_atop;
			public static int status_bar_latest_event_content=com.alipay.uap.android.R.id.status_bar_latest_event_content;
			public static int action0=com.alipay.uap.android.R.id.action0;
			public static int notification_background=com.alipay.uap.android.R.id.notification_background;
			public static int notification_main_column=com.alipay.uap.android.R.id.notification_main_column;
			public static int notification_main_column_container=com.alipay.uap.android.R.id.notification_main_column_container;
			public static int time=com.alipay.uap.android.R.id.time;


			public static int forever=com.alipay.uap.android.R.id.forever;
		}

		public static final class drawable {
			public  static int abc_btn_colored_material = com.alipay.uap.android.R.drawable.abc_btn_colored_material;

			public static int abc_seekbar_thumb_material = com.alipay.uap.android.R.drawable.abc_seekbar_thumb_material;

			public static int abc_dialog_material_background= com.alipay.uap.android.R.drawable.abc_dialog_material_background;

			public static int abc_item_background_holo_dark=com.alipay.uap.android.R.drawable.abc_item_background_holo_dark;

			public static int abc_item_background_holo_light=com.alipay.uap.android.R.drawable.abc_item_background_holo_light;

			public static int abc_list_divider_mtrl_alpha=com.alipay.uap.android.R.drawable.abc_list_divider_mtrl_alpha;

			public static int abc_list_focused_holo=com.alipay.uap.android.R.drawable.abc_list_focused_holo;

			public static int abc_list_longpressed_holo=com.alipay.uap.android.R.drawable.abc_list_longpressed_holo;


			public static int abc_ratingbar_material=com.alipay.uap.android.R.drawable.abc_ratingbar_material;


			public static int abc_ratingbar_small_material=com.alipay.uap.android.R.drawable.abc_ratingbar_small_material;


			public static int abc_list_pressed_holo_dark=com.alipay.uap.android.R.drawable.abc_list_pressed_holo_dark;

			public static int abc_list_pressed_holo_light=com.alipay.uap.android.R.drawable.abc_list_pressed_holo_light;


			public static int abc_list_selector_background_transition_holo_dark=com.alipay.uap.android.R.drawable.abc_list_selector_background_transition_holo_dark;

			public static int abc_list_selector_background_transition_holo_light=com.alipay.uap.android.R.drawable.abc_list_selector_background_transition_holo_light;

			public static int abc_list_selector_disabled_holo_dark=com.alipay.uap.android.R.drawable.abc_list_selector_disabled_holo_dark;

			public static int abc_list_selector_disabled_holo_light=com.alipay.uap.android.R.drawable.abc_list_selector_disabled_holo_light;

			public static int abc_list_selector_holo_dark=com.alipay.uap.android.R.drawable.abc_list_selector_holo_dark;

			public static int abc_list_selector_holo_light=com.alipay.uap.android.R.drawable.abc_list_selector_holo_light;

			public static int abc_scrubber_control_to_pressed_mtrl_005=com.alipay.uap.android.R.drawable.abc_scrubber_control_to_pressed_mtrl_005;
			public static int abc_action_bar_item_background_material=com.alipay.uap.android.R.drawable.abc_action_bar_item_background_material;
			public static int abc_ic_star_half_black_16dp=com.alipay.uap.android.R.drawable.abc_ic_star_half_black_16dp;
			public static int abc_ic_star_half_black_36dp=com.alipay.uap.android.R.drawable.abc_ic_star_half_black_36dp;
			public static int abc_ic_star_half_black_48dp=com.alipay.uap.android.R.drawable.abc_ic_star_half_black_48dp;
			public static int abc_ic_clear_material=com.alipay.uap.android.R.drawable.abc_ic_clear_material;
			public static int abc_text_cursor_material=com.alipay.uap.android.R.drawable.abc_text_cursor_material;
			public static int abc_ic_search_api_material=com.alipay.uap.android.R.drawable.abc_ic_search_api_material;
			public static int abc_ic_ab_back_material=com.alipay.uap.android.R.drawable.abc_ic_ab_back_material;
			public static int abc_ic_arrow_drop_right_black_24dp=com.alipay.uap.android.R.drawable.abc_ic_arrow_drop_right_black_24dp;

			public static int abc_ic_menu_overflow_material =com.alipay.uap.android.R.drawable.abc_ic_menu_overflow_material;
			public static int notification_bg=com.alipay.uap.android.R.drawable.notification_bg;

			public static int notification_action_background=com.alipay.uap.android.R.drawable.notification_action_background;
			public static int notification_icon_background=com.alipay.uap.android.R.drawable.notification_icon_background;


			public static int tooltip_frame_dark=com.alipay.uap.android.R.drawable.tooltip_frame_dark;
			public static int tooltip_frame_light=com.alipay.uap.android.R.drawable.tooltip_frame_light;


			public static int notification_bg_low=com.alipay.uap.android.R.drawable.notification_bg_low;
			public static int notification_bg_low_pressed=com.alipay.uap.android.R.drawable.notification_bg_low_pressed;
			public static int notification_tile_bg=com.alipay.uap.android.R.drawable.notification_tile_bg;
			public static int notification_bg_normal=com.alipay.uap.android.R.drawable.notification_bg_normal;
			public static int notification_bg_low_normal=com.alipay.uap.android.R.drawable.notification_bg_low_normal;

			public static int abc_btn_check_to_on_mtrl_000=com.alipay.uap.android.R.drawable.abc_btn_check_to_on_mtrl_000;
			public static int abc_btn_check_to_on_mtrl_015=com.alipay.uap.android.R.drawable.abc_btn_check_to_on_mtrl_015;
			public static int abc_btn_default_mtrl_shape=com.alipay.uap.android.R.drawable.abc_btn_default_mtrl_shape;
			public static int abc_btn_radio_to_on_mtrl_000=com.alipay.uap.android.R.drawable.abc_btn_radio_to_on_mtrl_000;
			public static int abc_btn_radio_to_on_mtrl_015=com.alipay.uap.android.R.drawable.abc_btn_radio_to_on_mtrl_015;
			public static int abc_scrubber_track_mtrl_alpha=com.alipay.uap.android.R.drawable.abc_scrubber_track_mtrl_alpha;
			public static int abc_ratingbar_indicator_material=com.alipay.uap.android.R.drawable.abc_ratingbar_indicator_material;
			public static int abc_btn_check_material=com.alipay.uap.android.R.drawable.abc_btn_check_material;
			public static int abc_ab_share_pack_mtrl_alpha=com.alipay.uap.android.R.drawable.abc_ab_share_pack_mtrl_alpha;
			public static int abc_popup_background_mtrl_mult=com.alipay.uap.android.R.drawable.abc_popup_background_mtrl_mult;
			public static int abc_btn_switch_to_on_mtrl_00012=com.alipay.uap.android.R.drawable.abc_btn_switch_to_on_mtrl_00012;
			public static int abc_textfield_default_mtrl_alpha=com.alipay.uap.android.R.drawable.abc_textfield_default_mtrl_alpha;
			public static int abc_textfield_activated_mtrl_alpha=com.alipay.uap.android.R.drawable.abc_textfield_activated_mtrl_alpha;
			public static int abc_ic_voice_search_api_material=com.alipay.uap.android.R.drawable.abc_ic_voice_search_api_material;
			public static int abc_cab_background_internal_bg=com.alipay.uap.android.R.drawable.abc_cab_background_internal_bg;
			public static int notify_panel_notification_icon_bg=com.alipay.uap.android.R.drawable.notify_panel_notification_icon_bg;
			public static int abc_menu_hardkey_panel_mtrl_mult=com.alipay.uap.android.R.drawable.abc_menu_hardkey_panel_mtrl_mult;
			public static int abc_spinner_mtrl_am_alpha=com.alipay.uap.android.R.drawable.abc_spinner_mtrl_am_alpha;
			public static int abc_edit_text_material=com.alipay.uap.android.R.drawable.abc_edit_text_material;
			public static int notification_template_icon_bg=com.alipay.uap.android.R.drawable.notification_template_icon_bg;
			public static int abc_control_background_material=com.alipay.uap.android.R.drawable.abc_control_background_material;
			public static int abc_spinner_textfield_background_material=com.alipay.uap.android.R.drawable.abc_spinner_textfield_background_material;
			public static int abc_scrubber_control_to_pressed_mtrl_000=com.alipay.uap.android.R.drawable.abc_scrubber_control_to_pressed_mtrl_000;
			public static int abc_scrubber_control_off_mtrl_alpha=com.alipay.uap.android.R.drawable.abc_scrubber_control_off_mtrl_alpha;
			public static int abc_btn_switch_to_on_mtrl_00001=com.alipay.uap.android.R.drawable.abc_btn_switch_to_on_mtrl_00001;
			public static int abc_btn_borderless_material=com.alipay.uap.android.R.drawable.abc_btn_borderless_material;
			public static int abc_tab_indicator_material=com.alipay.uap.android.R.drawable.abc_tab_indicator_material;
			public static int abc_tab_indicator_mtrl_alpha=com.alipay.uap.android.R.drawable.abc_tab_indicator_mtrl_alpha;
			public static int abc_ic_menu_cut_mtrl_alpha=com.alipay.uap.android.R.drawable.abc_ic_menu_cut_mtrl_alpha;
			public static int abc_textfield_search_default_mtrl_alpha=com.alipay.uap.android.R.drawable.abc_textfield_search_default_mtrl_alpha;
			public static int abc_ic_menu_copy_mtrl_am_alpha=com.alipay.uap.android.R.drawable.abc_ic_menu_copy_mtrl_am_alpha;
			public static int abc_ic_menu_share_mtrl_alpha=com.alipay.uap.android.R.drawable.abc_ic_menu_share_mtrl_alpha;
			public static int abc_textfield_search_activated_mtrl_alpha=com.alipay.uap.android.R.drawable.abc_textfield_search_activated_mtrl_alpha;
			public static int abc_textfield_search_material=com.alipay.uap.android.R.drawable.abc_textfield_search_material;
			public static int abc_seekbar_tick_mark_material=com.alipay.uap.android.R.drawable.abc_seekbar_tick_mark_material;
			public static int abc_ic_menu_selectall_mtrl_alpha=com.alipay.uap.android.R.drawable.abc_ic_menu_selectall_mtrl_alpha;
			public static int abc_ic_star_black_48dp=com.alipay.uap.android.R.drawable.abc_ic_star_black_48dp;
			public static int abc_vector_test=com.alipay.uap.android.R.drawable.abc_vector_test;
			public static int abc_ic_go_search_api_material=com.alipay.uap.android.R.drawable.abc_ic_go_search_api_material;
			public static int abc_text_select_handle_middle_mtrl_dark=com.alipay.uap.android.R.drawable.abc_text_select_handle_middle_mtrl_dark;
			public static int abc_cab_background_top_mtrl_alpha=com.alipay.uap.android.R.drawable.abc_cab_background_top_mtrl_alpha;
			public static int abc_text_select_handle_middle_mtrl_light=com.alipay.uap.android.R.drawable.abc_text_select_handle_middle_mtrl_light;
			public static int abc_switch_thumb_material=com.alipay.uap.android.R.drawable.abc_switch_thumb_material;
			public static int notification_template_icon_low_bg=com.alipay.uap.android.R.drawable.notification_template_icon_low_bg;
			public static int abc_ic_menu_paste_mtrl_am_alpha=com.alipay.uap.android.R.drawable.abc_ic_menu_paste_mtrl_am_alpha;
			public static int abc_text_select_handle_left_mtrl_light=com.alipay.uap.android.R.drawable.abc_text_select_handle_left_mtrl_light;
			public static int abc_scrubber_primary_mtrl_alpha=com.alipay.uap.android.R.drawable.abc_scrubber_primary_mtrl_alpha;
			public static int abc_text_select_handle_right_mtrl_dark=com.alipay.uap.android.R.drawable.abc_text_select_handle_right_mtrl_dark;
			public static int abc_text_select_handle_right_mtrl_light=com.alipay.uap.android.R.drawable.abc_text_select_handle_right_mtrl_light;
			public static int abc_btn_radio_material=com.alipay.uap.android.R.drawable.abc_btn_radio_material;
			public static int abc_cab_background_top_material=com.alipay.uap.android.R.drawable.abc_cab_background_top_material;
			public static int abc_ic_commit_search_api_mtrl_alpha=com.alipay.uap.android.R.drawable.abc_ic_commit_search_api_mtrl_alpha;
			public static int abc_switch_track_mtrl_alpha=com.alipay.uap.android.R.drawable.abc_switch_track_mtrl_alpha;
			public static int abc_ic_star_black_16dp=com.alipay.uap.android.R.drawable.abc_ic_star_black_16dp;
			public static int notification_bg_normal_pressed=com.alipay.uap.android.R.drawable.notification_bg_normal_pressed;
			public static int abc_ic_star_black_36dp=com.alipay.uap.android.R.drawable.abc_ic_star_black_36dp;
			public static int abc_text_select_handle_left_mtrl_dark=com.alipay.uap.android.R.drawable.abc_text_select_handle_left_mtrl_dark;
			public static int abc_seekbar_track_material = com.alipay.uap.android.R.drawable.abc_seekbar_track_material;
		}
	
}
