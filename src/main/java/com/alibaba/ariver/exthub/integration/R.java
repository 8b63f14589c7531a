package com.alibaba.ariver.exthub.integration;

/**
 * Riverlib 需要使用到的Aar 资源内置下
 */
public final class R {
    public static final class string{
        public static final int api_error_no_storage_permission = com.alibaba.pelnevan.ariverbuild.R.string.api_error_no_storage_permission;
        public static final int ariver_engine_api_authorization_error = com.alibaba.pelnevan.ariverbuild.R.string.ariver_engine_api_authorization_error;
        public static final int ariver_engine_api_forbidden_error = com.alibaba.pelnevan.ariverbuild.R.string.ariver_engine_api_forbidden_error;
        public static final int ariver_engine_api_user_not_grant = com.alibaba.pelnevan.ariverbuild.R.string.ariver_engine_api_user_not_grant;
        public static final int ariver_engine_api_user_not_grant_with_disturb = com.alibaba.pelnevan.ariverbuild.R.string.ariver_engine_api_user_not_grant_with_disturb;
        public static final int ariver_engine_api_user_not_grant_with_permanent = com.alibaba.pelnevan.ariverbuild.R.string.ariver_engine_api_user_not_grant_with_permanent;
        public static final int tiny_Privacy_Protection_Notification_for_Users = com.alibaba.pelnevan.ariverbuild.R.string.tiny_Privacy_Protection_Notification_for_Users;
        public static final int tiny_privacy_policy = com.alibaba.pelnevan.ariverbuild.R.string.tiny_privacy_policy;
        public static final int tiny_Privacy_before_click_agree = com.alibaba.pelnevan.ariverbuild.R.string.tiny_Privacy_before_click_agree;
        public static final int tiny_Privacy_before_use = com.alibaba.pelnevan.ariverbuild.R.string.tiny_Privacy_before_use;
        public static final int tiny_Privacy_before_service = com.alibaba.pelnevan.ariverbuild.R.string.tiny_Privacy_before_service;
        public static final int tiny_server_busy_error = com.alibaba.pelnevan.ariverbuild.R.string.tiny_server_busy_error;
        public static final int tiny_apologize_for_the_delay = com.alibaba.pelnevan.ariverbuild.R.string.tiny_apologize_for_the_delay;
        public static final int tiny_being_init_authorization_panel = com.alibaba.pelnevan.ariverbuild.R.string.tiny_being_init_authorization_panel;
        public static final int tiny_user_cancel_authorization = com.alibaba.pelnevan.ariverbuild.R.string.tiny_user_cancel_authorization;
        //获取权限提示文案
        public static final int tiny_request_contact_permission = com.alibaba.pelnevan.ariverbuild.R.string.tiny_request_contact_permission;
        public static final int tiny_save_photo_permission = com.alibaba.pelnevan.ariverbuild.R.string.tiny_save_photo_permission;
        public static final int tiny_request_file_permission = com.alibaba.pelnevan.ariverbuild.R.string.tiny_request_file_permission;
        public static final int tiny_request_record_permission = com.alibaba.pelnevan.ariverbuild.R.string.tiny_request_record_permission;
        public static final int tiny_request_fuzzy_location_permission = com.alibaba.pelnevan.ariverbuild.R.string.tiny_request_fuzzy_location_permission;
        public static final int tiny_request_location_permission = com.alibaba.pelnevan.ariverbuild.R.string.tiny_request_location_permission;
        public static final int tiny_request_carrier_permission = com.alibaba.pelnevan.ariverbuild.R.string.tiny_request_carrier_permission;
        public static final int tiny_request_clipboard_permission = com.alibaba.pelnevan.ariverbuild.R.string.tiny_request_clipboard_permission;
        public static final int tiny_request_calendar_permission = com.alibaba.pelnevan.ariverbuild.R.string.tiny_request_calendar_permission;
        public static final int tiny_request_camera_permission = com.alibaba.pelnevan.ariverbuild.R.string.tiny_request_camera_permission;
        public static final int tiny_choose_photo_permission = com.alibaba.pelnevan.ariverbuild.R.string.tiny_choose_photo_permission;
        public static final int tiny_request_bluetooth_permission = com.alibaba.pelnevan.ariverbuild.R.string.tiny_request_bluetooth_permission;
    }

    public static final class dimen{
        public static final int ariver_title_height = com.alibaba.pelnevan.ariverbuild.R.dimen.ariver_title_height;
    }

    public static final class anim{
        public static final int ariver_fragment_translate_in_left_default = com.alibaba.pelnevan.ariverbuild.R.anim.ariver_fragment_translate_in_left_default;
        public static final int ariver_fragment_translate_in_right_default = com.alibaba.pelnevan.ariverbuild.R.anim.ariver_fragment_translate_in_right_default;
        public static final int ariver_fragment_translate_out_left_default = com.alibaba.pelnevan.ariverbuild.R.anim.ariver_fragment_translate_out_left_default;
        public static final int ariver_fragment_translate_out_right_default = com.alibaba.pelnevan.ariverbuild.R.anim.ariver_fragment_translate_out_right_default;
    }
}
