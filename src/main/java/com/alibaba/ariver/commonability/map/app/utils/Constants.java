/*
 * Groups shared literals into nested holder classes: JSON field keys, switch keys, one numeric
 * error code and one user-facing message. All fields are static final constants with literal
 * values, so the compiler inlines them into the classes that use them, and changing a value needs
 * those callers rebuilt too.
 */
package com.alibaba.ariver.commonability.map.app.utils;

public class Constants {
    
    /**
     * Keys for map result and parameter objects; changing a value changes the exact,
     * case-sensitive key that every user of the constant writes or looks up.
     */
    public static class AppletsAttributes {
        public static final String SUCCESS = "success";
        
        
        public static final String ROUTES = "routes";
        public static final String POLYGON = "polygon";
        
        public static final String POINT = "point";
        public static final String ERROR = "error";
        
        public static final String ERROR_MESSAGE = "errorMessage";
        
        public static final String LONGITUDE = "longitude";
        public static final String LATITUDE = "latitude";
        
        public static final String ROUTE_ID = "routeId";
    }
    
    /**
     * Each value is a switch key beginning with ta_map_, and some values do not match their field
     * names: EN_DESTROY_MAP_VIEW_ON_DETACH holds ta_map_destroy_map_view_on_detach with no en_,
     * and LOCATION_MARKER_ANIM_ENABLE holds ta_map_location_anim_enable with no marker, so search
     * by value when tracing a key.
     */
    public static class AppletsSwitch {
        
        public static final String DIS_MOVE_2_LOC_ZOOM = "ta_map_dis_move_2_loc_zoom";
        
        /**
         * The field name uses a mixed-case Loc while the value is all lowercase; only the value
         * takes part in any string match.
         */
        public static final String DIS_MOVE_2_Loc_PARAMS_LOST = "ta_map_dis_move_2_loc_params_lost";
        
        public static final String ADD_MAP_DSL_CACHE = "ta_map_add_map_dsl_cache";
        
        public static final String FIX_MAP_NOT_RESPONDING = "ta_map_fix_map_not_responding";
        
        public static final String FIX_MAP_LIFECYCLE_NOT_CORRECT = "ta_map_fix_map_lifecycle_not_correct";
        
        public static final String ANDROID_MAP_DESTROY_ASYNC = "ta_map_android_map_destroy_async";
        
        public static final String FIX_MAP_STYLE_DUPLICATE = "ta_map_fix_map_style_duplicate";
        
        public static final String INCLUDE_POINTER_USE_DEFAULT_PADDING = "ta_map_include_pointer_use_default_padding";
        
        public static final String MULTI_ROUTE_JS_CALL_BACK_DELAY = "ta_map_multi_route_js_call_back_delay";
        
        public static final String POLYGON_REMOVE_DEFAULT_COLOR = "ta_map_polygon_remove_default_color";
        
        public static final String EN_USE_SENSOR_EVENT = "ta_map_en_use_sensor_event";
        
        public static final String EN_TILE_OPT = "ta_map_en_tile_opt";
        
        public static final String EN_PRELOAD_CLASS = "ta_map_en_preload_class";
        
        public static final String EN_SHOW_LOCATION_AUTH = "ta_map_en_show_location_auth";
        
        public static final String EN_DEFAULT_CONFIG_IF_NO_PARAMS = "ta_map_en_default_config_if_no_params";
        
        public static final String EN_DESTROY_MAP_VIEW_ON_DETACH = "ta_map_destroy_map_view_on_detach";
        
        public static final String EN_DESTROY_MAP_VIEW_ON_DETACH_WITH_CUBE = "ta_map_destroy_map_view_on_detach_with_cube";
        
        public static final String ROUTE_SEARCH_PATH_DETECT = "ta_map_route_search_path_detect";
        
        /**
         * The value says ground_overlays in the plural, unlike the singular field name.
         */
        public static final String EN_DEFAULT_GROUND_OVERLAY_ALPHA = "ta_map_en_default_ground_overlays_alpha";
        
        public static final String LOAD_RESOURCE_USE_PROXY_ENABLE = "ta_map_load_resource_use_proxy_enable";

        /**
         * The value writes showroute as one word, though the field name splits it.
         */
        public static final String FIX_SHOW_ROUTE_ERROR  = "ta_map_fix_showroute_error";
        
        public static final String INTERFACE_QUALITY_SWITCH1 = "ta_map_interface_quality_switch1";
      
        public static final String EN_NATIVE_USE_SENSOR_EVENT = "ta_map_en_native_use_sensor_event";
        
        public static final String LOCATION_MARKER_ANIM_ENABLE = "ta_map_location_anim_enable";
        
        public static final String ENABLE_APPLICATION_FOREGROUND_CHECK = "ta_map_enable_application_foreground_check";
    }
    
    /**
     * Numeric result codes; 60001 is the only one defined here, and its name ties it to
     * multi-route requests where a single route returns no result.
     */
    public static class AppletsCode {
        
        public static final int ERROR_CODE_MULTI_OF_SINGLE_ROUTE_NO_RESULT = 60001;
    }
    
    /**
     * User-facing text; the one value is a Chinese phrase saying route planning failed, named for
     * the show-route error case.
     */
    public static class AppletString {
        
        public static final String APPLET_SHOW_ROUTE_ERROR_MESSAGE = "路线规划失败";
    }
}
