package com.alibaba.ariver.tracedebug;

public final class R {



    public final static class layout{
        public static final int trace_debug_modal = com.alibaba.pelnevan.ariverbuild.R.layout.trace_debug_modal;
    }

    public final static class string{
        public static final int api_error_no_storage_permission = com.alibaba.pelnevan.ariverbuild.R.string.api_error_no_storage_permission;
        public static final int app_name = com.alibaba.pelnevan.ariverbuild.R.string.app_name;
        public static final int ariver_engine_api_authorization_error = com.alibaba.pelnevan.ariverbuild.R.string.ariver_engine_api_authorization_error;
        public static final int ariver_engine_api_forbidden_error = com.alibaba.pelnevan.ariverbuild.R.string.ariver_engine_api_forbidden_error;
        public static final int ariver_engine_api_user_not_grant = com.alibaba.pelnevan.ariverbuild.R.string.ariver_engine_api_user_not_grant;
        public static final int ariver_engine_api_user_not_grant_with_disturb = com.alibaba.pelnevan.ariverbuild.R.string.ariver_engine_api_user_not_grant_with_disturb;
        public static final int ariver_engine_api_user_not_grant_with_permanent = com.alibaba.pelnevan.ariverbuild.R.string.ariver_engine_api_user_not_grant_with_permanent;
        public static final int ariver_websocket_already_connected = com.alibaba.pelnevan.ariverbuild.R.string.ariver_websocket_already_connected;
        public static final int ariver_websocket_cannot_send_until_connection_is_open = com.alibaba.pelnevan.ariverbuild.R.string.ariver_websocket_cannot_send_until_connection_is_open;
        public static final int ariver_websocket_connection_timeout = com.alibaba.pelnevan.ariverbuild.R.string.ariver_websocket_connection_timeout;
        public static final int ariver_websocket_error_writing_to_stream = com.alibaba.pelnevan.ariverbuild.R.string.ariver_websocket_error_writing_to_stream;
        public static final int ariver_websocket_invalid_sec_ws_accept_resp = com.alibaba.pelnevan.ariverbuild.R.string.ariver_websocket_invalid_sec_ws_accept_resp;
        public static final int ariver_websocket_no_address = com.alibaba.pelnevan.ariverbuild.R.string.ariver_websocket_no_address;
        public static final int ariver_websocket_not_wss = com.alibaba.pelnevan.ariverbuild.R.string.ariver_websocket_not_wss;
        public static final int ariver_websocket_placeholder = com.alibaba.pelnevan.ariverbuild.R.string.ariver_websocket_placeholder;
        public static final int ariver_websocket_server_spec_sec_ws_proto_not_req = com.alibaba.pelnevan.ariverbuild.R.string.ariver_websocket_server_spec_sec_ws_proto_not_req;
        public static final int ariver_websocket_ssl_handshake_error = com.alibaba.pelnevan.ariverbuild.R.string.ariver_websocket_ssl_handshake_error;
        public static final int ariver_websocket_unable_alloc_mem_to_read = com.alibaba.pelnevan.ariverbuild.R.string.ariver_websocket_unable_alloc_mem_to_read;
        public static final int ariver_websocket_unknow_error = com.alibaba.pelnevan.ariverbuild.R.string.ariver_websocket_unknow_error;
        public static final int ariver_websocket_url_empty = com.alibaba.pelnevan.ariverbuild.R.string.ariver_websocket_url_empty;
        public static final int ariver_websocket_url_invalid = com.alibaba.pelnevan.ariverbuild.R.string.ariver_websocket_url_invalid;
        public static final int tiny_Privacy_Protection_Notification_for_Users = com.alibaba.pelnevan.ariverbuild.R.string.tiny_Privacy_Protection_Notification_for_Users;
        public static final int tiny_Privacy_before_click_agree = com.alibaba.pelnevan.ariverbuild.R.string.tiny_Privacy_before_click_agree;
        public static final int tiny_Privacy_before_service = com.alibaba.pelnevan.ariverbuild.R.string.tiny_Privacy_before_service;
        public static final int tiny_Privacy_before_use = com.alibaba.pelnevan.ariverbuild.R.string.tiny_Privacy_before_use;
        public static final int tiny_apologize_for_the_delay = com.alibaba.pelnevan.ariverbuild.R.string.tiny_apologize_for_the_delay;
        public static final int tiny_being_init_authorization_panel = com.alibaba.pelnevan.ariverbuild.R.string.tiny_being_init_authorization_panel;
        public static final int tiny_choose_photo_permission = com.alibaba.pelnevan.ariverbuild.R.string.tiny_choose_photo_permission;
        public static final int tiny_privacy_policy = com.alibaba.pelnevan.ariverbuild.R.string.tiny_privacy_policy;
        public static final int tiny_request_bluetooth_permission = com.alibaba.pelnevan.ariverbuild.R.string.tiny_request_bluetooth_permission;
        public static final int tiny_request_calendar_permission = com.alibaba.pelnevan.ariverbuild.R.string.tiny_request_calendar_permission;
        public static final int tiny_request_camera_permission = com.alibaba.pelnevan.ariverbuild.R.string.tiny_request_camera_permission;
        public static final int tiny_request_carrier_permission = com.alibaba.pelnevan.ariverbuild.R.string.tiny_request_carrier_permission;
        public static final int tiny_request_clipboard_permission = com.alibaba.pelnevan.ariverbuild.R.string.tiny_request_clipboard_permission;
        public static final int tiny_request_contact_permission = com.alibaba.pelnevan.ariverbuild.R.string.tiny_request_contact_permission;
        public static final int tiny_request_file_permission = com.alibaba.pelnevan.ariverbuild.R.string.tiny_request_file_permission;
        public static final int tiny_request_fuzzy_location_permission = com.alibaba.pelnevan.ariverbuild.R.string.tiny_request_fuzzy_location_permission;
        public static final int tiny_request_location_permission = com.alibaba.pelnevan.ariverbuild.R.string.tiny_request_location_permission;
        public static final int tiny_request_record_permission = com.alibaba.pelnevan.ariverbuild.R.string.tiny_request_record_permission;
        public static final int tiny_save_photo_permission = com.alibaba.pelnevan.ariverbuild.R.string.tiny_save_photo_permission;
        public static final int tiny_server_busy_error = com.alibaba.pelnevan.ariverbuild.R.string.tiny_server_busy_error;
        public static final int tiny_trace_debug_connect_interrupt = com.alibaba.pelnevan.ariverbuild.R.string.tiny_trace_debug_connect_interrupt;
        public static final int tiny_trace_debug_connected = com.alibaba.pelnevan.ariverbuild.R.string.tiny_trace_debug_connected;
        public static final int tiny_trace_debug_connecting = com.alibaba.pelnevan.ariverbuild.R.string.tiny_trace_debug_connecting;
        public static final int tiny_trace_debug_disconnected = com.alibaba.pelnevan.ariverbuild.R.string.tiny_trace_debug_disconnected;
        public static final int tiny_trace_debug_experience_connect_interrupt = com.alibaba.pelnevan.ariverbuild.R.string.tiny_trace_debug_experience_connect_interrupt;
        public static final int tiny_trace_debug_experience_connected = com.alibaba.pelnevan.ariverbuild.R.string.tiny_trace_debug_experience_connected;
        public static final int tiny_trace_debug_experience_disconnected = com.alibaba.pelnevan.ariverbuild.R.string.tiny_trace_debug_experience_disconnected;
        public static final int tiny_trace_debug_network_connect_interrupt = com.alibaba.pelnevan.ariverbuild.R.string.tiny_trace_debug_network_connect_interrupt;
        public static final int tiny_trace_debug_network_connected = com.alibaba.pelnevan.ariverbuild.R.string.tiny_trace_debug_network_connected;
        public static final int tiny_trace_debug_network_disconnected = com.alibaba.pelnevan.ariverbuild.R.string.tiny_trace_debug_network_disconnected;
        public static final int tiny_user_cancel_authorization = com.alibaba.pelnevan.ariverbuild.R.string.tiny_user_cancel_authorization;
        public static final int trace_debug_exit = com.alibaba.pelnevan.ariverbuild.R.string.trace_debug_exit;
    }

    public final static class raw{
        public static final int dom_size = com.alibaba.pelnevan.ariverbuild.R.raw.dom_size;
        public static final int dom_structure = com.alibaba.pelnevan.ariverbuild.R.raw.dom_structure;
        public static final int images = com.alibaba.pelnevan.ariverbuild.R.raw.images;
        public static final int single_image = com.alibaba.pelnevan.ariverbuild.R.raw.single_image;
    }

    public final static class id{
        public static final int remote_debug_exit = com.alibaba.pelnevan.ariverbuild.R.id.remote_debug_exit;

        public static final int remote_debug_text = com.alibaba.pelnevan.ariverbuild.R.id.remote_debug_text;
    }

    public final static class drawable{
        public static final int trace_debug_exit_btn_bg = com.alibaba.pelnevan.ariverbuild.R.drawable.trace_debug_exit_btn_bg;
    }

    public final static class dimen{
        public static final int ariver_title_height = com.alibaba.pelnevan.ariverbuild.R.dimen.ariver_title_height;
    }

    public final static class color{
        public static final int console_container_background = com.alibaba.pelnevan.ariverbuild.R.color.console_container_background;
        public static final int console_toggle_button_background = com.alibaba.pelnevan.ariverbuild.R.color.console_toggle_button_background;
        public static final int default_trace_debug_modal_bg_color = com.alibaba.pelnevan.ariverbuild.R.color.default_trace_debug_modal_bg_color;
        public static final int trace_debug_state_exit_button_color = com.alibaba.pelnevan.ariverbuild.R.color.trace_debug_state_exit_button_color;
    }

    public final static class anim{
        public static final int ariver_fragment_translate_in_left_default = com.alibaba.pelnevan.ariverbuild.R.anim.ariver_fragment_translate_in_left_default;
        public static final int ariver_fragment_translate_in_right_default = com.alibaba.pelnevan.ariverbuild.R.anim.ariver_fragment_translate_in_right_default;
        public static final int ariver_fragment_translate_out_left_default = com.alibaba.pelnevan.ariverbuild.R.anim.ariver_fragment_translate_out_left_default;

        public static final int ariver_fragment_translate_out_right_default = com.alibaba.pelnevan.ariverbuild.R.anim.ariver_fragment_translate_out_right_default;
    }
}
