package com.ixvodor.hidephonenumbercontact;

public final class R {
    private R() {}

    public static final class anim {
        public static final int activity_slide_from_left = 0x7f01000c;
        public static final int activity_slide_from_right = 0x7f01000d;
        public static final int activity_slide_to_left = 0x7f01000e;
        public static final int activity_slide_to_right = 0x7f01000f;
        public static final int button_push = 0x7f01001c;
        public static final int dialog_zoom_in = 0x7f010021;
        public static final int dialog_zoom_out = 0x7f010022;
        public static final int ucrop_loader_circle_path = 0x7f010035;
        public static final int ucrop_loader_circle_scale = 0x7f010036;
        public static final int view_push = 0x7f010037;

        private anim() {}
    }

    public static final class array {
        public static final int categories = 0x7f030000;
        public static final int intru_rec_attempts_times = 0x7f030001;

        private array() {}
    }

    public static final class attr {
        public static final int aspectRatio = 0x7f040040;
        public static final int autoFocus = 0x7f040045;
        public static final int facing = 0x7f0401e8;
        public static final int flash = 0x7f0401ef;

        private attr() {}
    }

    public static final class color {
        public static final int bg_color = 0x7f06002f;
        public static final int black = 0x7f060030;
        public static final int colorAccent = 0x7f060063;
        public static final int colorPrimary = 0x7f060066;
        public static final int colorPrimaryDark = 0x7f060067;
        public static final int color_black = 0x7f06006b;
        public static final int color_gray_light = 0x7f06006c;
        public static final int dialog_bg_color = 0x7f0600c8;
        public static final int dialog_button_press_color = 0x7f0600c9;
        public static final int dialog_button_text_color = 0x7f0600ca;
        public static final int dialog_button_text_select_color = 0x7f0600cb;
        public static final int dialog_header_color = 0x7f0600cc;
        public static final int dialog_message_color = 0x7f0600cd;
        public static final int exit_background_color = 0x7f0600d4;
        public static final int exit_black = 0x7f0600d5;
        public static final int exit_button_border_color = 0x7f0600d6;
        public static final int exit_button_normal_color = 0x7f0600d7;
        public static final int exit_button_press_color = 0x7f0600d8;
        public static final int exit_dialog_bg_color = 0x7f0600d9;
        public static final int exit_dialog_button_normal_color = 0x7f0600da;
        public static final int exit_dialog_button_press_color = 0x7f0600db;
        public static final int exit_dialog_button_text_color = 0x7f0600dc;
        public static final int exit_dialog_button_text_select_color = 0x7f0600dd;
        public static final int exit_dialog_cancel_button_color = 0x7f0600de;
        public static final int exit_dialog_cancel_button_press_color = 0x7f0600df;
        public static final int exit_dialog_cancel_button_text_color = 0x7f0600e0;
        public static final int exit_dialog_continue_button_color = 0x7f0600e1;
        public static final int exit_dialog_continue_button_press_color = 0x7f0600e2;
        public static final int exit_dialog_continue_button_stroke_color = 0x7f0600e3;
        public static final int exit_dialog_continue_button_text_color = 0x7f0600e4;
        public static final int exit_dialog_header_bg_color = 0x7f0600e5;
        public static final int exit_dialog_header_color = 0x7f0600e6;
        public static final int exit_dialog_header_text_color = 0x7f0600e7;
        public static final int exit_dialog_message_color = 0x7f0600e8;
        public static final int exit_dialog_message_text_color = 0x7f0600e9;
        public static final int exit_gray = 0x7f0600ea;
        public static final int exit_header_text_color = 0x7f0600eb;
        public static final int exit_home_static_app_bg_black = 0x7f0600ec;
        public static final int exit_home_static_app_bg_white = 0x7f0600ed;
        public static final int exit_home_static_app_select_color = 0x7f0600ee;
        public static final int exit_native_ad_text_bg = 0x7f0600ef;
        public static final int exit_native_ad_txt_border_color = 0x7f0600f0;
        public static final int exit_native_bg_color = 0x7f0600f1;
        public static final int exit_native_border_color = 0x7f0600f2;
        public static final int exit_native_install_btn_color = 0x7f0600f3;
        public static final int exit_native_install_btn_press_color = 0x7f0600f4;
        public static final int exit_native_off_white_color = 0x7f0600f5;
        public static final int exit_native_rating_empty_color = 0x7f0600f6;
        public static final int exit_native_rating_fill_color = 0x7f0600f7;
        public static final int exit_native_text_color_summery = 0x7f0600f8;
        public static final int exit_native_text_color_title = 0x7f0600f9;
        public static final int exit_no_text_color = 0x7f0600fa;
        public static final int exit_no_text_select_color = 0x7f0600fb;
        public static final int exit_text_color = 0x7f0600fc;
        public static final int exit_text_select_color = 0x7f0600fd;
        public static final int exit_transparent = 0x7f0600fe;
        public static final int exit_white = 0x7f0600ff;
        public static final int exit_white_press = 0x7f060100;
        public static final int exit_white_transparent = 0x7f060101;
        public static final int exit_yes_text_color = 0x7f060102;
        public static final int exit_yes_text_select_color = 0x7f060103;
        public static final int native_ad_text_bg = 0x7f0603e5;
        public static final int native_ad_txt_border_color = 0x7f0603e6;
        public static final int native_bg_color = 0x7f0603e7;
        public static final int native_border_color = 0x7f0603e8;
        public static final int native_install_btn_color = 0x7f0603e9;
        public static final int native_install_btn_press_color = 0x7f0603ea;
        public static final int native_off_white_color = 0x7f0603eb;
        public static final int native_rating_empty_color = 0x7f0603ec;
        public static final int native_rating_fill_color = 0x7f0603ed;
        public static final int native_text_color_summery = 0x7f0603ee;
        public static final int native_text_color_title = 0x7f0603ef;
        public static final int rating_dialog_bg_color = 0x7f060424;
        public static final int rating_dialog_cancel_btn_normal_color = 0x7f060425;
        public static final int rating_dialog_cancel_btn_press_color = 0x7f060426;
        public static final int rating_dialog_cancel_text_color = 0x7f060427;
        public static final int rating_dialog_continue_btn_normal_color = 0x7f060428;
        public static final int rating_dialog_continue_btn_press_color = 0x7f060429;
        public static final int rating_dialog_continue_text_color = 0x7f06042a;
        public static final int rating_dialog_et_stroke_color = 0x7f06042b;
        public static final int rating_dialog_header_text_color = 0x7f06042c;
        public static final int rating_dialog_hint_text_color = 0x7f06042d;
        public static final int rating_dialog_message_text_color = 0x7f06042e;
        public static final int rating_icon_color = 0x7f06042f;
        public static final int sdl_background_dark = 0x7f060440;
        public static final int sdl_background_light = 0x7f060441;
        public static final int sdl_divider_dark = 0x7f060442;
        public static final int sdl_divider_light = 0x7f060443;
        public static final int sdl_pressed_dark = 0x7f060444;
        public static final int sdl_pressed_light = 0x7f060445;
        public static final int sdl_text_primary_dark = 0x7f060446;
        public static final int sdl_text_primary_light = 0x7f060447;
        public static final int sdl_text_secondary_dark = 0x7f060448;
        public static final int sdl_text_secondary_light = 0x7f060449;
        public static final int setting_header_bg_color = 0x7f06044e;
        public static final int setting_header_text_color = 0x7f06044f;
        public static final int setting_rel_press_color = 0x7f060450;
        public static final int setting_text_color_summery = 0x7f060451;
        public static final int setting_text_color_title = 0x7f060452;
        public static final int setting_view_color = 0x7f060453;
        public static final int transparent = 0x7f06046a;
        public static final int ucrop_color_black = 0x7f06046b;
        public static final int ucrop_color_toolbar_widget = 0x7f060474;
        public static final int white = 0x7f06047a;

        private color() {}
    }

    public static final class dimen {
        public static final int ad_banner_height = 0x7f070349;
        public static final int ad_margin_below = 0x7f07034a;
        public static final int ad_native_banner_height = 0x7f07034b;
        public static final int ad_native_height = 0x7f07034c;
        public static final int ad_rectangle_height = 0x7f07034d;
        public static final int ad_side_margin = 0x7f07034e;
        public static final int grid_1 = 0x7f07039a;
        public static final int grid_10 = 0x7f07039b;
        public static final int grid_11 = 0x7f07039c;
        public static final int grid_12 = 0x7f07039d;
        public static final int grid_13 = 0x7f07039e;
        public static final int grid_14 = 0x7f07039f;
        public static final int grid_15 = 0x7f0703a0;
        public static final int grid_16 = 0x7f0703a1;
        public static final int grid_17 = 0x7f0703a2;
        public static final int grid_18 = 0x7f0703a3;
        public static final int grid_2 = 0x7f0703a4;
        public static final int grid_20 = 0x7f0703a5;
        public static final int grid_26 = 0x7f0703a6;
        public static final int grid_27 = 0x7f0703a7;
        public static final int grid_28 = 0x7f0703a8;
        public static final int grid_3 = 0x7f0703a9;
        public static final int grid_4 = 0x7f0703aa;
        public static final int grid_43 = 0x7f0703ab;
        public static final int grid_44 = 0x7f0703ac;
        public static final int grid_45 = 0x7f0703ad;
        public static final int grid_46 = 0x7f0703ae;
        public static final int grid_5 = 0x7f0703af;
        public static final int grid_55 = 0x7f0703b0;
        public static final int grid_57 = 0x7f0703b1;
        public static final int grid_58 = 0x7f0703b2;
        public static final int grid_6 = 0x7f0703b3;
        public static final int grid_7 = 0x7f0703b4;
        public static final int grid_8 = 0x7f0703b5;
        public static final int grid_9 = 0x7f0703b6;
        public static final int grid_90 = 0x7f0703b7;
        public static final int index_bar_view_margin = 0x7f0703bf;
        public static final int index_bar_view_text_size = 0x7f0703c0;
        public static final int index_bar_view_width = 0x7f0703c1;
        public static final int setting_rel_height = 0x7f07063c;
        public static final int setting_text_margin_left = 0x7f07063d;
        public static final int setting_text_margin_top = 0x7f07063e;
        public static final int setting_text_size_summary = 0x7f07063f;
        public static final int setting_text_size_title = 0x7f070640;
        public static final int setting_view_height = 0x7f070641;
        public static final int ucrop_progress_size = 0x7f070657;

        private dimen() {}
    }

    public static final class drawable {
        public static final int add_con_bg = 0x7f080078;
        public static final int add_contact = 0x7f080079;
        public static final int ads = 0x7f08007c;
        public static final int back = 0x7f08007f;
        public static final int button_bg = 0x7f080088;
        public static final int button_effect = 0x7f080089;
        public static final int checkbox_button = 0x7f08008a;
        public static final int circle_bg = 0x7f08008b;
        public static final int circle_press_bg = 0x7f08008c;
        public static final int color_cursor = 0x7f08008d;
        public static final int contact_list = 0x7f0800a1;
        public static final int dialog_background = 0x7f0800ab;
        public static final int dialog_background_dark = 0x7f0800ac;
        public static final int dialog_button_normal = 0x7f0800ad;
        public static final int dialog_button_press = 0x7f0800ae;
        public static final int dialog_button_selector = 0x7f0800af;
        public static final int dialog_button_text_selector = 0x7f0800b0;
        public static final int done = 0x7f0800b1;
        public static final int dot = 0x7f0800b2;
        public static final int dot_filled = 0x7f0800b4;
        public static final int edittext_bg = 0x7f0800b5;
        public static final int edittext_bg_ = 0x7f0800b6;
        public static final int exit_ad_info = 0x7f0800b7;
        public static final int exit_ad_info_exit = 0x7f0800b8;
        public static final int exit_bg = 0x7f0800b9;
        public static final int exit_cancel_button_normal = 0x7f0800ba;
        public static final int exit_cancel_button_press = 0x7f0800bb;
        public static final int exit_cancel_button_selector = 0x7f0800bc;
        public static final int exit_continue_button_normal = 0x7f0800bd;
        public static final int exit_continue_button_press = 0x7f0800be;
        public static final int exit_continue_button_selector = 0x7f0800bf;
        public static final int exit_sample_loading = 0x7f0800c0;
        public static final int hide = 0x7f0800c3;
        public static final int home_button1 = 0x7f0800c4;
        public static final int home_button1_pressed = 0x7f0800c5;
        public static final int home_button1_selector = 0x7f0800c6;
        public static final int home_button2 = 0x7f0800c7;
        public static final int home_button2_pressed = 0x7f0800c8;
        public static final int home_button2_selector = 0x7f0800c9;
        public static final int home_button3 = 0x7f0800ca;
        public static final int home_button3_pressed = 0x7f0800cb;
        public static final int home_button3_selector = 0x7f0800cc;
        public static final int ic_action_back_dark = 0x7f0800cd;
        public static final int ic_action_back_white = 0x7f0800ce;
        public static final int ic_add = 0x7f0800cf;
        public static final int ic_backspace = 0x7f0800d1;
        public static final int ic_check = 0x7f0800d2;
        public static final int ic_check_circle_white_24dp = 0x7f0800d3;
        public static final int ic_done = 0x7f0800d6;
        public static final int ic_exit_icon = 0x7f0800d8;
        public static final int ic_exit_logo = 0x7f0800d9;
        public static final int ic_label = 0x7f0800dc;
        public static final int ic_launcher = 0x7f0800dd;
        public static final int ic_launcher_background = 0x7f0800de;
        public static final int ic_launcher_foreground = 0x7f0800df;
        public static final int ic_less = 0x7f0800e0;
        public static final int ic_search = 0x7f0800e8;
        public static final int ic_state_notify = 0x7f0800ea;
        public static final int ic_uncheck = 0x7f0800eb;
        public static final int img_back = 0x7f0800ed;
        public static final int left_arrow = 0x7f0800ee;
        public static final int lib_material_icon_feedback = 0x7f0800ef;
        public static final int lib_material_icon_rate_star = 0x7f0800f0;
        public static final int lib_material_icon_ratingbar = 0x7f0800f1;
        public static final int lib_material_icon_star_off = 0x7f0800f2;
        public static final int lib_material_icon_star_on = 0x7f0800f3;
        public static final int listview_bg = 0x7f0800f4;
        public static final int lock_screen_bg = 0x7f0800f5;
        public static final int native_ad_background = 0x7f080130;
        public static final int native_ad_text_bg = 0x7f080131;
        public static final int native_ad_text_border = 0x7f080132;
        public static final int native_install_btn_normal = 0x7f080133;
        public static final int native_install_btn_press = 0x7f080134;
        public static final int native_install_btn_selector = 0x7f080135;
        public static final int navigation_empty_icon = 0x7f080136;
        public static final int no_ads = 0x7f080137;
        public static final int oval_black = 0x7f080144;
        public static final int phone_no = 0x7f080145;
        public static final int pin_settings = 0x7f080146;
        public static final int profile = 0x7f080147;
        public static final int rating_dialog_et_background = 0x7f080148;
        public static final int red_bg = 0x7f080149;
        public static final int remove = 0x7f08014a;
        public static final int round_loading = 0x7f08014b;
        public static final int round_progress = 0x7f08014c;
        public static final int rounded_rectangle_shape = 0x7f08014d;
        public static final int sdl_background = 0x7f08014e;
        public static final int sdl_background_dark = 0x7f08014f;
        public static final int sdl_button = 0x7f080150;
        public static final int sdl_button_normal = 0x7f080151;
        public static final int sdl_button_pressed = 0x7f080152;
        public static final int sdl_list = 0x7f080154;
        public static final int sdl_list_normal = 0x7f080155;
        public static final int sdl_list_pressed = 0x7f080156;
        public static final int secured = 0x7f080158;
        public static final int set_pin = 0x7f080159;
        public static final int setting_rel_selector = 0x7f08015a;
        public static final int settings = 0x7f08015b;
        public static final int splash_ic = 0x7f08015c;
        public static final int start_button1 = 0x7f08015d;
        public static final int start_button1_pressed = 0x7f08015e;
        public static final int start_button1_selector = 0x7f08015f;
        public static final int switch_bg = 0x7f080160;
        public static final int test_custom_background = 0x7f080161;
        public static final int test_level_drawable = 0x7f080162;
        public static final int title_ic = 0x7f080163;
        public static final int title_ic_ = 0x7f080164;
        public static final int ucrop_ic_done = 0x7f08016a;
        public static final int ucrop_vector_loader = 0x7f080171;
        public static final int ucrop_vector_loader_animated = 0x7f080172;

        private drawable() {}
    }

    public static final class font {
        public static final int exit_roboto_bold = 0x7f090000;
        public static final int exit_roboto_medium = 0x7f090001;
        public static final int exit_roboto_regular = 0x7f090002;
        public static final int roboto_bold = 0x7f090003;
        public static final int roboto_medium = 0x7f090004;
        public static final int roboto_regular = 0x7f090005;

        private font() {}
    }

    public static final class id {
        public static final int CheckBox01 = 0x7f0a0004;
        public static final int Text = 0x7f0a000f;
        public static final int activity_door_god = 0x7f0a0048;
        public static final int ad_advertiser = 0x7f0a0049;
        public static final int ad_app_icon = 0x7f0a004a;
        public static final int ad_attribution = 0x7f0a004b;
        public static final int ad_body = 0x7f0a004c;
        public static final int ad_call_to_action = 0x7f0a004d;
        public static final int ad_headline = 0x7f0a004e;
        public static final int ad_layout = 0x7f0a004f;
        public static final int ad_media = 0x7f0a0050;
        public static final int ad_price = 0x7f0a0051;
        public static final int ad_stars = 0x7f0a0052;
        public static final int ad_store = 0x7f0a0053;
        public static final int ads = 0x7f0a0057;
        public static final int adsdaad = 0x7f0a0058;
        public static final int adsmultyViews = 0x7f0a0059;
        public static final int adsstatus = 0x7f0a005a;
        public static final int animation_view = 0x7f0a0062;
        public static final int auto = 0x7f0a0068;
        public static final int back = 0x7f0a006d;
        public static final int bt_feedbackSend = 0x7f0a007e;
        public static final int bt_maybeLater = 0x7f0a007f;
        public static final int btnAdd = 0x7f0a0080;
        public static final int btnRemove = 0x7f0a0081;
        public static final int btn_accept = 0x7f0a0082;
        public static final int btn_set = 0x7f0a0083;
        public static final int button = 0x7f0a0084;
        public static final int buttonImage = 0x7f0a0085;
        public static final int button_PIN1 = 0x7f0a0087;
        public static final int button_PIN2 = 0x7f0a0088;
        public static final int button_PIN3 = 0x7f0a0089;
        public static final int button_PIN4 = 0x7f0a008a;
        public static final int button_add = 0x7f0a008b;
        public static final int button_addContact = 0x7f0a008c;
        public static final int button_insecure = 0x7f0a008d;
        public static final int button_num0 = 0x7f0a008e;
        public static final int button_num1 = 0x7f0a008f;
        public static final int button_num2 = 0x7f0a0090;
        public static final int button_num3 = 0x7f0a0091;
        public static final int button_num4 = 0x7f0a0092;
        public static final int button_num5 = 0x7f0a0093;
        public static final int button_num6 = 0x7f0a0094;
        public static final int button_num7 = 0x7f0a0095;
        public static final int button_num8 = 0x7f0a0096;
        public static final int button_num9 = 0x7f0a0097;
        public static final int button_secure = 0x7f0a0098;
        public static final int cameraview = 0x7f0a009b;
        public static final int chip = 0x7f0a00a9;
        public static final int dadadada = 0x7f0a00c4;
        public static final int dialog_button = 0x7f0a00d2;
        public static final int dialog_conform_btn_no = 0x7f0a00d3;
        public static final int dialog_conform_btn_yes = 0x7f0a00d4;
        public static final int dialog_conform_button_layout = 0x7f0a00d5;
        public static final int dialog_conform_header_layout = 0x7f0a00d6;
        public static final int dialog_conform_main_layout = 0x7f0a00d7;
        public static final int dialog_conform_message_layout = 0x7f0a00d8;
        public static final int dialog_conform_txt_header = 0x7f0a00d9;
        public static final int dialog_conform_txt_message = 0x7f0a00da;
        public static final int dialog_exit_img_logo = 0x7f0a00db;
        public static final int dialog_exit_message_layout = 0x7f0a00dc;
        public static final int dialog_exit_rel_buttons = 0x7f0a00dd;
        public static final int dialog_exit_rel_cancel = 0x7f0a00de;
        public static final int dialog_exit_rel_continue = 0x7f0a00df;
        public static final int dialog_exit_rel_header = 0x7f0a00e0;
        public static final int dialog_exit_rel_main = 0x7f0a00e1;
        public static final int dialog_exit_txt_cancel = 0x7f0a00e2;
        public static final int dialog_exit_txt_continue = 0x7f0a00e3;
        public static final int dialog_exit_txt_header = 0x7f0a00e4;
        public static final int dialog_exit_txt_message = 0x7f0a00e5;
        public static final int dialog_loading_message_layout = 0x7f0a00e6;
        public static final int dialog_loading_rel_main = 0x7f0a00e7;
        public static final int dialog_loading_txt_message = 0x7f0a00e8;
        public static final int dialogueList = 0x7f0a00e9;
        public static final int dsdsds = 0x7f0a00fb;
        public static final int editDescricao = 0x7f0a0101;
        public static final int edittext_name = 0x7f0a0103;
        public static final int edt_answer = 0x7f0a0104;
        public static final int empty_view = 0x7f0a0107;
        public static final int et_feedback = 0x7f0a010d;
        public static final int front = 0x7f0a0124;
        public static final int icon = 0x7f0a013b;
        public static final int imageview_back = 0x7f0a0147;
        public static final int imageview_profilepic = 0x7f0a0148;
        public static final int indicator_dots = 0x7f0a014c;
        public static final int info_lbl_header = 0x7f0a014e;
        public static final int intru_attempt_times = 0x7f0a014f;
        public static final int intru_attempt_times_setting = 0x7f0a0150;
        public static final int intru_attempt_times_title = 0x7f0a0151;
        public static final int intru_details_content = 0x7f0a0152;
        public static final int intru_details_title = 0x7f0a0153;
        public static final int intru_enable = 0x7f0a0154;
        public static final int intru_enable_title = 0x7f0a0155;
        public static final int intru_rec_details = 0x7f0a0156;
        public static final int intru_rec_details_list = 0x7f0a0157;
        public static final int iv_photo = 0x7f0a015c;
        public static final int layout = 0x7f0a0161;
        public static final int lin_main_data = 0x7f0a0169;
        public static final int linearLayoutForm = 0x7f0a016d;
        public static final int linearlayout_contactslist = 0x7f0a016e;
        public static final int linearlayout_manage_contacts = 0x7f0a016f;
        public static final int linearlayout_pinlocksettings = 0x7f0a0170;
        public static final int linearlayout_securedcontacts = 0x7f0a0171;
        public static final int linearlayout_service = 0x7f0a0172;
        public static final int list_view = 0x7f0a0177;
        public static final int loading_view = 0x7f0a017e;
        public static final int lock_fragment_container = 0x7f0a017f;
        public static final int menu_crop = 0x7f0a019b;
        public static final int menu_loader = 0x7f0a019c;
        public static final int mobadslayout = 0x7f0a01a0;
        public static final int off = 0x7f0a01d3;
        public static final int on = 0x7f0a01d4;
        public static final int one = 0x7f0a01d6;
        public static final int pin_lock_info = 0x7f0a01f4;
        public static final int pin_lock_view = 0x7f0a01f5;
        public static final int preview_view = 0x7f0a01f9;
        public static final int privacypolicy = 0x7f0a01fa;
        public static final int rating_bar = 0x7f0a01fe;
        public static final int rating_btn_later = 0x7f0a01ff;
        public static final int rating_btn_send = 0x7f0a0200;
        public static final int redEye = 0x7f0a0204;
        public static final int relLayout3 = 0x7f0a0205;
        public static final int rel_add = 0x7f0a0206;
        public static final int rel_del = 0x7f0a0207;
        public static final int rel_dialog = 0x7f0a0208;
        public static final int rel_hint = 0x7f0a0209;
        public static final int rel_main_data = 0x7f0a020a;
        public static final int rel_security = 0x7f0a020b;
        public static final int rel_spin = 0x7f0a020c;
        public static final int rel_text = 0x7f0a020d;
        public static final int relativelayout_end = 0x7f0a020e;
        public static final int relativelayout_set_pin_app = 0x7f0a020f;
        public static final int relativelayout_set_pin_contact = 0x7f0a0210;
        public static final int relativelayout_set_security_question = 0x7f0a0211;
        public static final int relativelayout_top = 0x7f0a0212;
        public static final int rl_PIN = 0x7f0a021b;
        public static final int rl_numbers = 0x7f0a021c;
        public static final int round_progress = 0x7f0a021e;
        public static final int row_number = 0x7f0a0222;
        public static final int row_title = 0x7f0a0224;
        public static final int rowdetail = 0x7f0a0225;
        public static final int scrollView1 = 0x7f0a0230;
        public static final int search_view = 0x7f0a024e;
        public static final int seasrch = 0x7f0a0250;
        public static final int spin_que = 0x7f0a0269;
        public static final int splash_lbl_ad_loading = 0x7f0a026a;
        public static final int ssdsd = 0x7f0a0274;
        public static final int surface_view = 0x7f0a0284;
        public static final int switchAnnouncer = 0x7f0a0285;
        public static final int text = 0x7f0a0294;
        public static final int textView1 = 0x7f0a029b;
        public static final int textView_title = 0x7f0a029c;
        public static final int texture_view = 0x7f0a02a8;
        public static final int textview_fullname = 0x7f0a02a9;
        public static final int textview_service_on_off = 0x7f0a02aa;
        public static final int toolbar = 0x7f0a02b0;
        public static final int torch = 0x7f0a02b4;
        public static final int two = 0x7f0a02c9;
        public static final int txtPleaseEnterPIN = 0x7f0a02ca;
        public static final int txt_desc = 0x7f0a02cb;
        public static final int txt_forgot = 0x7f0a02cc;
        public static final int txt_statement = 0x7f0a02cd;
        public static final int txt_title = 0x7f0a02ce;
        public static final int webview = 0x7f0a02e1;
        public static final int wifi_item_cb = 0x7f0a02e4;
        public static final int wifi_item_is_connected = 0x7f0a02e5;
        public static final int wifi_item_ssid = 0x7f0a02e6;

        private id() {}
    }

    public static final class layout {
        public static final int activity_add_secured_contact = 0x7f0d001c;
        public static final int activity_app_lock = 0x7f0d001d;
        public static final int activity_contacts = 0x7f0d001e;
        public static final int activity_enroll_pin = 0x7f0d001f;
        public static final int activity_home = 0x7f0d0020;
        public static final int activity_image_picker = 0x7f0d0021;
        public static final int activity_intrusion_record_details = 0x7f0d0022;
        public static final int activity_intrusion_record_setting = 0x7f0d0023;
        public static final int activity_lock_screen = 0x7f0d0024;
        public static final int activity_pin_settings = 0x7f0d0025;
        public static final int activity_privacy_policy = 0x7f0d0026;
        public static final int activity_secured_contacts = 0x7f0d0027;
        public static final int activity_security_page = 0x7f0d0028;
        public static final int activity_splash = 0x7f0d0029;
        public static final int activity_start = 0x7f0d002a;
        public static final int admob_empty_layout = 0x7f0d002b;
        public static final int custom_dialog = 0x7f0d002e;
        public static final int custom_dialog_c = 0x7f0d002f;
        public static final int custom_toast_container = 0x7f0d0034;
        public static final int dialog_exit = 0x7f0d0045;
        public static final int dialog_loading = 0x7f0d0049;
        public static final int dialog_permissions = 0x7f0d004a;
        public static final int dialog_policy = 0x7f0d004b;
        public static final int dialog_rate = 0x7f0d004c;
        public static final int fragment_pin_lock = 0x7f0d004e;
        public static final int index_bar_view_c = 0x7f0d004f;
        public static final int index_bar_view_sc = 0x7f0d0050;
        public static final int intru_details_item = 0x7f0d0051;
        public static final int layout_delete_item = 0x7f0d0055;
        public static final int layout_native_ad = 0x7f0d0056;
        public static final int layout_number_item = 0x7f0d0057;
        public static final int lib_material_fragment_feedback = 0x7f0d0058;
        public static final int lib_material_fragment_rating = 0x7f0d0059;
        public static final int loading_empty_view = 0x7f0d005a;
        public static final int mobnative = 0x7f0d006e;
        public static final int preview_view = 0x7f0d0095;
        public static final int row_view = 0x7f0d0096;
        public static final int row_view_c = 0x7f0d0097;
        public static final int rowdetail = 0x7f0d0098;
        public static final int section_row_view = 0x7f0d00a1;
        public static final int surface_view = 0x7f0d00a8;
        public static final int test_action_chip = 0x7f0d00a9;
        public static final int texture_view = 0x7f0d00aa;
        public static final int wifi_list_item = 0x7f0d00b1;

        private layout() {}
    }

    public static final class menu {
        public static final int ucrop_menu_activity = 0x7f0f0000;

        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f100000;
        public static final int ic_launcher_foreground = 0x7f100001;
        public static final int ic_launcher_round = 0x7f100002;

        private mipmap() {}
    }

    public static final class raw {
        public static final int asl_20_full = 0x7f120000;
        public static final int asl_20_summary = 0x7f120001;
        public static final int bsd2_full = 0x7f120002;
        public static final int bsd2_summary = 0x7f120003;
        public static final int bsd3_full = 0x7f120004;
        public static final int bsd3_summary = 0x7f120005;
        public static final int ccand_30_full = 0x7f120006;
        public static final int ccand_30_summary = 0x7f120007;
        public static final int ccby_30_full = 0x7f120008;
        public static final int ccby_30_summary = 0x7f120009;
        public static final int ccbysa_30_full = 0x7f12000a;
        public static final int ccbysa_30_summary = 0x7f12000b;
        public static final int com_android_billingclient_heterodyne_info = 0x7f12000c;
        public static final int com_android_billingclient_registration_info = 0x7f12000d;
        public static final int epl_v10_full = 0x7f12000e;
        public static final int epl_v10_summary = 0x7f12000f;
        public static final int firebase_common_keep = 0x7f120010;
        public static final int gpl_20_full = 0x7f120011;
        public static final int gpl_20_summary = 0x7f120012;
        public static final int gpl_30_full = 0x7f120013;
        public static final int gpl_30_summary = 0x7f120014;
        public static final int isc_full = 0x7f120015;
        public static final int isc_summary = 0x7f120016;
        public static final int lgpl_21_full = 0x7f120017;
        public static final int lgpl_21_summary = 0x7f120018;
        public static final int lgpl_3_full = 0x7f120019;
        public static final int lgpl_3_summary = 0x7f12001a;
        public static final int mit_full = 0x7f12001b;
        public static final int mit_summary = 0x7f12001c;
        public static final int mpl_11_full = 0x7f12001d;
        public static final int mpl_11_summary = 0x7f12001e;
        public static final int mpl_20_full = 0x7f12001f;
        public static final int mpl_20_summary = 0x7f120020;
        public static final int notices = 0x7f120021;
        public static final int sil_ofl_11_full = 0x7f120022;
        public static final int sil_ofl_11_summary = 0x7f120023;

        private raw() {}
    }

    public static final class string {
        public static final int AdMob_AppId = 0x7f130000;
        public static final int AdMob_Banner = 0x7f130001;
        public static final int AdMob_Interstitial = 0x7f130002;
        public static final int AdMob_Native = 0x7f130003;
        public static final int AdMob_OpenApp = 0x7f130004;
        public static final int ad_free = 0x7f130020;
        public static final int app_name = 0x7f130022;
        public static final int chip_text = 0x7f13002e;
        public static final int dialog_action_no = 0x7f130044;
        public static final int dialog_action_yes = 0x7f130045;
        public static final int dialog_content_request_permission = 0x7f130046;
        public static final int dialog_title_warning = 0x7f130047;
        public static final int lbl_choose_from_gallery = 0x7f130053;
        public static final int lbl_header_settings = 0x7f130054;
        public static final int lbl_permission_denied = 0x7f130055;
        public static final int lbl_permission_denied_message = 0x7f130056;
        public static final int lbl_set_profile_photo = 0x7f130057;
        public static final int lbl_setting = 0x7f130058;
        public static final int lbl_take_camera_picture = 0x7f130059;
        public static final int lib_material_cancel = 0x7f13005a;
        public static final int lib_material_feedback = 0x7f13005b;
        public static final int lib_material_feedback_here = 0x7f13005c;
        public static final int lib_material_rate = 0x7f13005d;
        public static final int lib_material_rating = 0x7f13005e;
        public static final int lib_material_send = 0x7f13005f;
        public static final int lib_material_tips = 0x7f130060;
        public static final int license = 0x7f130061;
        public static final int no_lock_type_enrolled_warning = 0x7f1300ca;
        public static final int pin_lock_enroll_info_mismatch = 0x7f1300da;
        public static final int pin_lock_enroll_step1_info = 0x7f1300db;
        public static final int pin_lock_enroll_step2_info = 0x7f1300dc;
        public static final int pin_lock_enroll_toast_empty = 0x7f1300dd;
        public static final int privacy = 0x7f1300de;
        public static final int rate_us = 0x7f1300df;
        public static final int search_hint = 0x7f1300e7;
        public static final int settings_intru_rec_attempt_times_title = 0x7f1300ec;
        public static final int settings_intru_rec_detail_dialog_title = 0x7f1300ed;
        public static final int settings_intru_rec_detail_item_title = 0x7f1300ee;
        public static final int settings_intru_rec_detail_title = 0x7f1300ef;
        public static final int settings_intru_rec_enabled_subtext = 0x7f1300f0;
        public static final int settings_intru_rec_enabled_title = 0x7f1300f1;
        public static final int settings_intru_rec_title = 0x7f1300f2;
        public static final int settings_lock_type_pattern = 0x7f1300f3;
        public static final int settings_lock_type_pin = 0x7f1300f4;
        public static final int settings_lock_type_title = 0x7f1300f5;
        public static final int settings_trust_wifi = 0x7f1300f6;
        public static final int settings_trust_wifi_connected = 0x7f1300f7;
        public static final int settings_trust_wifi_not_init_info = 0x7f1300f8;
        public static final int settings_trust_wifi_select_all = 0x7f1300f9;
        public static final int settings_trust_wifi_select_reverse = 0x7f1300fa;
        public static final int settings_trust_wifi_unselect_all = 0x7f1300fb;
        public static final int share_app = 0x7f1300fc;
        public static final int toast_image_intent_null = 0x7f130100;
        public static final int ucrop_menu_crop = 0x7f130104;
        public static final int user_consent = 0x7f130106;
        public static final int version_name = 0x7f130107;

        private string() {}
    }

    public static final class style {
        public static final int AppTheme = 0x7f14000b;
        public static final int AppTheme_noaction = 0x7f14000c;
        public static final int NativeAdRatingBar = 0x7f140139;
        public static final int NewDialog = 0x7f14013a;
        public static final int SCBSwitch = 0x7f14015a;
        public static final int SDL = 0x7f14015b;
        public static final int SDL_Dark = 0x7f14015f;
        public static final int SDL_DatePicker = 0x7f140161;
        public static final int SDL_Expander = 0x7f140164;
        public static final int SDL_Layout = 0x7f140165;
        public static final int SDL_Layout_Buttons = 0x7f140166;
        public static final int SDL_Layout_Buttons_Right = 0x7f140167;
        public static final int SDL_Layout_Buttons_Stacked = 0x7f140168;
        public static final int SDL_Layout_Content = 0x7f140169;
        public static final int SDL_Layout_Custom = 0x7f14016a;
        public static final int SDL_Layout_Progress = 0x7f14016b;
        public static final int SDL_ListItem = 0x7f14016c;
        public static final int SDL_ListItemControl = 0x7f14016d;
        public static final int SDL_Progress = 0x7f14016f;
        public static final int SDL_ScrollView = 0x7f140170;
        public static final int SDL_Space = 0x7f140171;
        public static final int SDL_Space_ButtonsBottom = 0x7f140172;
        public static final int SDL_TextView = 0x7f140173;
        public static final int SDL_TextView_ListItem = 0x7f140174;
        public static final int SDL_TextView_Message = 0x7f140175;
        public static final int SDL_TextView_Message_Progress = 0x7f140176;
        public static final int SDL_TextView_MultiChoice = 0x7f140177;
        public static final int SDL_TextView_Title = 0x7f140178;
        public static final int TransparentBackground = 0x7f140308;
        public static final int TransparentBackground_Exit = 0x7f140309;
        public static final int Widget_CameraView = 0x7f140353;
        public static final int customDialogAnimation = 0x7f140484;
        public static final int lib_material_rating_style = 0x7f140485;

        private style() {}
    }

    public static final class styleable {
        public static final int CameraView_android_adjustViewBounds = 0x00000000;
        public static final int CameraView_aspectRatio = 0x00000001;
        public static final int CameraView_autoFocus = 0x00000002;
        public static final int CameraView_facing = 0x00000003;
        public static final int CameraView_flash = 0x00000004;
        public static final int[] CameraView = {0x0101011e, 0x7f040040, 0x7f040045, 0x7f0401e8, 0x7f0401ef};
        public static final int[] Lock9View = new int[0];

        private styleable() {}
    }

    public static final class xml {
        public static final int backup_rules = 0x7f160000;
        public static final int data_extraction_rules = 0x7f160001;
        public static final int file_paths = 0x7f160002;
        public static final int image_share_filepaths = 0x7f160004;

        private xml() {}
    }
}
