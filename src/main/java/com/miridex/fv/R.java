package com.miridex.fv;

public final class R {

    public static final class attr {
        public static int ool_backgroundColor = 2130969800;
        public static int ool_innerBorderColor = 2130969801;
        public static int ool_innerBorderWidth = 2130969802;
        public static int ool_outerBorderColor = 2130969803;
        public static int ool_outerBorderWidth = 2130969804;
        public static int ool_outsideColor = 2130969805;

        private attr() {
        }
    }

    public static final class drawable {
        public static int ic_back = 2131232414;

        private drawable() {
        }
    }

    public static final class id {
        public static int goFaceGraphic = 2131363373;
        public static int ovalOverlayView = 2131364705;
        public static int pvCamera = 2131364917;

        private id() {
        }
    }

    public static final class layout {
        public static int camera_preview_container = 2131558514;

        private layout() {
        }
    }

    public static final class raw {
        public static int blink_eyes_v2 = 2131951617;
        public static int turn_head_left_v2 = 2131951648;
        public static int turn_head_right_v2 = 2131951649;

        private raw() {
        }
    }

    public static final class string {
        public static int in_house_face_activity_title = 2132020175;
        public static int in_house_face_detection_blink = 2132020201;
        public static int in_house_face_detection_blur = 2132020202;
        public static int in_house_face_detection_close_up = 2132020203;
        public static int in_house_face_detection_default = 2132020204;
        public static int in_house_face_detection_eyes_closed = 2132020205;
        public static int in_house_face_detection_face_left = 2132020206;
        public static int in_house_face_detection_face_not_straight = 2132020207;
        public static int in_house_face_detection_face_right = 2132020208;
        public static int in_house_face_detection_low_light = 2132020209;
        public static int in_house_face_detection_no_face = 2132020210;
        public static int in_house_face_detection_not_centered = 2132020211;
        public static int in_house_face_detection_too_far = 2132020212;
        public static int in_house_face_detection_too_near = 2132020213;
        public static int in_house_face_dialog_authenticating = 2132020214;
        public static int in_house_face_dialog_success = 2132020215;

        private string() {
        }
    }

    public static final class style {
        public static int FvNoTitleTranslucentTheme = 2132083067;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] OvalOverlayView = {2130969800, 2130969801, 2130969802, 2130969803, 2130969804, 2130969805};
        public static int OvalOverlayView_ool_backgroundColor = 0;
        public static int OvalOverlayView_ool_innerBorderColor = 1;
        public static int OvalOverlayView_ool_innerBorderWidth = 2;
        public static int OvalOverlayView_ool_outerBorderColor = 3;
        public static int OvalOverlayView_ool_outerBorderWidth = 4;
        public static int OvalOverlayView_ool_outsideColor = 5;

        private styleable() {
        }
    }

    private R() {
    }
}
