package com.facebook.ads;

public final class R {

    public static final class attr {
        public static final int adSize = 2130903075;
        public static final int adSizes = 2130903076;
        public static final int adUnitId = 2130903077;
        public static final int fastScrollEnabled = 2130903249;
        public static final int fastScrollHorizontalThumbDrawable = 2130903250;
        public static final int fastScrollHorizontalTrackDrawable = 2130903251;
        public static final int fastScrollVerticalThumbDrawable = 2130903252;
        public static final int fastScrollVerticalTrackDrawable = 2130903253;
        public static final int font = 2130903255;
        public static final int fontProviderAuthority = 2130903258;
        public static final int fontProviderCerts = 2130903259;
        public static final int fontProviderFetchStrategy = 2130903260;
        public static final int fontProviderFetchTimeout = 2130903261;
        public static final int fontProviderPackage = 2130903262;
        public static final int fontProviderQuery = 2130903263;
        public static final int fontStyle = 2130903264;
        public static final int fontWeight = 2130903265;
        public static final int layoutManager = 2130903303;
        public static final int reverseLayout = 2130903443;
        public static final int spanCount = 2130903466;
        public static final int stackFromEnd = 2130903472;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034220;
        public static final int notification_icon_bg_color = 2131034221;
        public static final int notification_material_background_media_default_color = 2131034222;
        public static final int primary_text_default_material_dark = 2131034227;
        public static final int ripple_material_light = 2131034234;
        public static final int secondary_text_default_material_dark = 2131034235;
        public static final int secondary_text_default_material_light = 2131034236;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099744;
        public static final int compat_button_inset_vertical_material = 2131099745;
        public static final int compat_button_padding_horizontal_material = 2131099746;
        public static final int compat_button_padding_vertical_material = 2131099747;
        public static final int compat_control_corner_material = 2131099748;
        public static final int fastscroll_default_thickness = 2131099789;
        public static final int fastscroll_margin = 2131099790;
        public static final int fastscroll_minimum_range = 2131099791;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099799;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131099800;
        public static final int item_touch_helper_swipe_escape_velocity = 2131099801;
        public static final int notification_action_icon_size = 2131099809;
        public static final int notification_action_text_size = 2131099810;
        public static final int notification_big_circle_margin = 2131099811;
        public static final int notification_content_margin_start = 2131099812;
        public static final int notification_large_icon_height = 2131099813;
        public static final int notification_large_icon_width = 2131099814;
        public static final int notification_main_column_padding_top = 2131099815;
        public static final int notification_media_narrow_margin = 2131099816;
        public static final int notification_right_icon_size = 2131099817;
        public static final int notification_right_side_padding_top = 2131099818;
        public static final int notification_small_icon_background_padding = 2131099819;
        public static final int notification_small_icon_size_as_large = 2131099820;
        public static final int notification_subtext_size = 2131099821;
        public static final int notification_top_pad = 2131099822;
        public static final int notification_top_pad_large_text = 2131099823;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165646;
        public static final int notification_bg = 2131165647;
        public static final int notification_bg_low = 2131165648;
        public static final int notification_bg_low_normal = 2131165649;
        public static final int notification_bg_low_pressed = 2131165650;
        public static final int notification_bg_normal = 2131165651;
        public static final int notification_bg_normal_pressed = 2131165652;
        public static final int notification_icon_background = 2131165653;
        public static final int notification_template_icon_bg = 2131165654;
        public static final int notification_template_icon_low_bg = 2131165655;
        public static final int notification_tile_bg = 2131165656;
        public static final int notify_panel_notification_icon_bg = 2131165657;
    }

    public static final class id {
        public static final int action0 = 2131296414;
        public static final int action_container = 2131296426;
        public static final int action_divider = 2131296428;
        public static final int action_image = 2131296429;
        public static final int action_text = 2131296436;
        public static final int actions = 2131296437;
        public static final int async = 2131296483;
        public static final int auto = 2131296484;
        public static final int blocking = 2131296488;
        public static final int button = 2131296492;
        public static final int cancel_action = 2131296496;
        public static final int center = 2131296505;
        public static final int chronometer = 2131296511;
        public static final int end_padder = 2131296546;
        public static final int forever = 2131296562;
        public static final int icon = 2131296574;
        public static final int icon_group = 2131296575;
        public static final int info = 2131296660;
        public static final int italic = 2131296662;
        public static final int item_touch_helper_previous_elevation = 2131296663;
        public static final int line1 = 2131296667;
        public static final int line3 = 2131296668;
        public static final int media_actions = 2131296677;
        public static final int none = 2131296725;
        public static final int normal = 2131296726;
        public static final int notification_background = 2131296727;
        public static final int notification_main_column = 2131296728;
        public static final int notification_main_column_container = 2131296729;
        public static final int radio = 2131296744;
        public static final int right_icon = 2131296762;
        public static final int right_side = 2131296763;
        public static final int standard = 2131296801;
        public static final int status_bar_latest_event_content = 2131296803;
        public static final int text = 2131296811;
        public static final int text2 = 2131296812;
        public static final int time = 2131296818;
        public static final int title = 2131296819;
        public static final int toolbar = 2131296824;
        public static final int wrap_content = 2131296927;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int google_play_services_version = 2131361799;
        public static final int status_bar_notification_info_maxnum = 2131361805;
    }

    public static final class layout {
        public static final int notification_action = 2131493064;
        public static final int notification_action_tombstone = 2131493065;
        public static final int notification_media_action = 2131493066;
        public static final int notification_media_cancel_action = 2131493067;
        public static final int notification_template_big_media = 2131493068;
        public static final int notification_template_big_media_custom = 2131493069;
        public static final int notification_template_big_media_narrow = 2131493070;
        public static final int notification_template_big_media_narrow_custom = 2131493071;
        public static final int notification_template_custom_big = 2131493072;
        public static final int notification_template_icon_group = 2131493073;
        public static final int notification_template_lines_media = 2131493074;
        public static final int notification_template_media = 2131493075;
        public static final int notification_template_media_custom = 2131493076;
        public static final int notification_template_part_chronometer = 2131493077;
        public static final int notification_template_part_time = 2131493078;
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131623996;
        public static final int s1 = 2131624040;
        public static final int s2 = 2131624041;
        public static final int s3 = 2131624042;
        public static final int s4 = 2131624043;
        public static final int s5 = 2131624044;
        public static final int s6 = 2131624045;
        public static final int status_bar_notification_info_overflow = 2131624051;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131689730;
        public static final int TextAppearance_Compat_Notification_Info = 2131689731;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131689732;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689733;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131689734;
        public static final int TextAppearance_Compat_Notification_Media = 2131689735;
        public static final int TextAppearance_Compat_Notification_Time = 2131689736;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131689737;
        public static final int TextAppearance_Compat_Notification_Title = 2131689738;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131689739;
        public static final int Theme_IAPTheme = 2131689780;
        public static final int Widget_Compat_NotificationActionContainer = 2131689872;
        public static final int Widget_Compat_NotificationActionText = 2131689873;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = new int[]{attr.adSize, attr.adSizes, attr.adUnitId};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] FontFamily = new int[]{attr.fontProviderAuthority, attr.fontProviderCerts, attr.fontProviderFetchStrategy, attr.fontProviderFetchTimeout, attr.fontProviderPackage, attr.fontProviderQuery};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, attr.font, attr.fontStyle, attr.fontWeight};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] RecyclerView = new int[]{16842948, 16842993, attr.fastScrollEnabled, attr.fastScrollHorizontalThumbDrawable, attr.fastScrollHorizontalTrackDrawable, attr.fastScrollVerticalThumbDrawable, attr.fastScrollVerticalTrackDrawable, attr.layoutManager, attr.reverseLayout, attr.spanCount, attr.stackFromEnd};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
    }

}
