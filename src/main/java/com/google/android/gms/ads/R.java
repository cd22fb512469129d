package com.google.android.gms.ads;

public final class R {
  private R() {}
  
  public static final class attr {
    public static final int adSize = 2130837538;
    
    public static final int adSizes = 2130837539;
    
    public static final int adUnitId = 2130837540;
    
    public static final int buttonSize = 2130837561;
    
    public static final int circleCrop = 2130837568;
    
    public static final int colorScheme = 2130837581;
    
    public static final int imageAspectRatio = 2130837615;
    
    public static final int imageAspectRatioAdjust = 2130837616;
    
    public static final int scopeUris = 2130837656;
    
    private attr() {}
  }
  
  public static final class color {
    public static final int common_action_bar_splitter = 2130968604;
    
    public static final int common_google_signin_btn_text_dark = 2130968605;
    
    public static final int common_google_signin_btn_text_dark_default = 2130968606;
    
    public static final int common_google_signin_btn_text_dark_disabled = 2130968607;
    
    public static final int common_google_signin_btn_text_dark_focused = 2130968608;
    
    public static final int common_google_signin_btn_text_dark_pressed = 2130968609;
    
    public static final int common_google_signin_btn_text_light = 2130968610;
    
    public static final int common_google_signin_btn_text_light_default = 2130968611;
    
    public static final int common_google_signin_btn_text_light_disabled = 2130968612;
    
    public static final int common_google_signin_btn_text_light_focused = 2130968613;
    
    public static final int common_google_signin_btn_text_light_pressed = 2130968614;
    
    public static final int common_plus_signin_btn_text_dark = 2130968615;
    
    public static final int common_plus_signin_btn_text_dark_default = 2130968616;
    
    public static final int common_plus_signin_btn_text_dark_disabled = 2130968617;
    
    public static final int common_plus_signin_btn_text_dark_focused = 2130968618;
    
    public static final int common_plus_signin_btn_text_dark_pressed = 2130968619;
    
    public static final int common_plus_signin_btn_text_light = 2130968620;
    
    public static final int common_plus_signin_btn_text_light_default = 2130968621;
    
    public static final int common_plus_signin_btn_text_light_disabled = 2130968622;
    
    public static final int common_plus_signin_btn_text_light_focused = 2130968623;
    
    public static final int common_plus_signin_btn_text_light_pressed = 2130968624;
    
    private color() {}
  }
  
  public static final class drawable {
    public static final int common_full_open_on_phone = 2131099710;
    
    public static final int common_google_signin_btn_icon_dark = 2131099711;
    
    public static final int common_google_signin_btn_icon_dark_disabled = 2131099712;
    
    public static final int common_google_signin_btn_icon_dark_focused = 2131099713;
    
    public static final int common_google_signin_btn_icon_dark_normal = 2131099714;
    
    public static final int common_google_signin_btn_icon_dark_pressed = 2131099715;
    
    public static final int common_google_signin_btn_icon_light = 2131099716;
    
    public static final int common_google_signin_btn_icon_light_disabled = 2131099717;
    
    public static final int common_google_signin_btn_icon_light_focused = 2131099718;
    
    public static final int common_google_signin_btn_icon_light_normal = 2131099719;
    
    public static final int common_google_signin_btn_icon_light_pressed = 2131099720;
    
    public static final int common_google_signin_btn_text_dark = 2131099721;
    
    public static final int common_google_signin_btn_text_dark_disabled = 2131099722;
    
    public static final int common_google_signin_btn_text_dark_focused = 2131099723;
    
    public static final int common_google_signin_btn_text_dark_normal = 2131099724;
    
    public static final int common_google_signin_btn_text_dark_pressed = 2131099725;
    
    public static final int common_google_signin_btn_text_light = 2131099726;
    
    public static final int common_google_signin_btn_text_light_disabled = 2131099727;
    
    public static final int common_google_signin_btn_text_light_focused = 2131099728;
    
    public static final int common_google_signin_btn_text_light_normal = 2131099729;
    
    public static final int common_google_signin_btn_text_light_pressed = 2131099730;
    
    public static final int common_ic_googleplayservices = 2131099731;
    
    public static final int common_plus_signin_btn_icon_dark = 2131099732;
    
    public static final int common_plus_signin_btn_icon_dark_disabled = 2131099733;
    
    public static final int common_plus_signin_btn_icon_dark_focused = 2131099734;
    
    public static final int common_plus_signin_btn_icon_dark_normal = 2131099735;
    
    public static final int common_plus_signin_btn_icon_dark_pressed = 2131099736;
    
    public static final int common_plus_signin_btn_icon_light = 2131099737;
    
    public static final int common_plus_signin_btn_icon_light_disabled = 2131099738;
    
    public static final int common_plus_signin_btn_icon_light_focused = 2131099739;
    
    public static final int common_plus_signin_btn_icon_light_normal = 2131099740;
    
    public static final int common_plus_signin_btn_icon_light_pressed = 2131099741;
    
    public static final int common_plus_signin_btn_text_dark = 2131099742;
    
    public static final int common_plus_signin_btn_text_dark_disabled = 2131099743;
    
    public static final int common_plus_signin_btn_text_dark_focused = 2131099744;
    
    public static final int common_plus_signin_btn_text_dark_normal = 2131099745;
    
    public static final int common_plus_signin_btn_text_dark_pressed = 2131099746;
    
    public static final int common_plus_signin_btn_text_light = 2131099747;
    
    public static final int common_plus_signin_btn_text_light_disabled = 2131099748;
    
    public static final int common_plus_signin_btn_text_light_focused = 2131099749;
    
    public static final int common_plus_signin_btn_text_light_normal = 2131099750;
    
    public static final int common_plus_signin_btn_text_light_pressed = 2131099751;
    
    public static final int ic_plusone_medium_off_client = 2131099753;
    
    public static final int ic_plusone_small_off_client = 2131099754;
    
    public static final int ic_plusone_standard_off_client = 2131099755;
    
    public static final int ic_plusone_tall_off_client = 2131099756;
    
    private drawable() {}
  }
  
  public static final class id {
    public static final int adjust_height = 2131165200;
    
    public static final int adjust_width = 2131165201;
    
    public static final int auto = 2131165204;
    
    public static final int dark = 2131165214;
    
    public static final int icon_only = 2131165226;
    
    public static final int light = 2131165230;
    
    public static final int none = 2131165239;
    
    public static final int normal = 2131165240;
    
    public static final int standard = 2131165266;
    
    public static final int wide = 2131165279;
    
    public static final int wrap_content = 2131165281;
    
    private id() {}
  }
  
  public static final class integer {
    public static final int google_play_services_version = 2131230724;
    
    private integer() {}
  }
  
  public static final class raw {
    public static final int gtm_analytics = 2131427328;
    
    private raw() {}
  }
  
  public static final class string {
    public static final int accept = 2131492881;
    
    public static final int auth_google_play_services_client_facebook_display_name = 2131492885;
    
    public static final int auth_google_play_services_client_google_display_name = 2131492886;
    
    public static final int common_google_play_services_api_unavailable_text = 2131492887;
    
    public static final int common_google_play_services_enable_button = 2131492888;
    
    public static final int common_google_play_services_enable_text = 2131492889;
    
    public static final int common_google_play_services_enable_title = 2131492890;
    
    public static final int common_google_play_services_install_button = 2131492891;
    
    public static final int common_google_play_services_install_text_phone = 2131492892;
    
    public static final int common_google_play_services_install_text_tablet = 2131492893;
    
    public static final int common_google_play_services_install_title = 2131492894;
    
    public static final int common_google_play_services_invalid_account_text = 2131492895;
    
    public static final int common_google_play_services_invalid_account_title = 2131492896;
    
    public static final int common_google_play_services_network_error_text = 2131492897;
    
    public static final int common_google_play_services_network_error_title = 2131492898;
    
    public static final int common_google_play_services_notification_ticker = 2131492899;
    
    public static final int common_google_play_services_restricted_profile_text = 2131492900;
    
    public static final int common_google_play_services_restricted_profile_title = 2131492901;
    
    public static final int common_google_play_services_sign_in_failed_text = 2131492902;
    
    public static final int common_google_play_services_sign_in_failed_title = 2131492903;
    
    public static final int common_google_play_services_unknown_issue = 2131492904;
    
    public static final int common_google_play_services_unsupported_text = 2131492905;
    
    public static final int common_google_play_services_unsupported_title = 2131492906;
    
    public static final int common_google_play_services_update_button = 2131492907;
    
    public static final int common_google_play_services_update_text = 2131492908;
    
    public static final int common_google_play_services_update_title = 2131492909;
    
    public static final int common_google_play_services_updating_text = 2131492910;
    
    public static final int common_google_play_services_updating_title = 2131492911;
    
    public static final int common_google_play_services_wear_update_text = 2131492912;
    
    public static final int common_open_on_phone = 2131492913;
    
    public static final int common_signin_button_text = 2131492914;
    
    public static final int common_signin_button_text_long = 2131492915;
    
    public static final int create_calendar_message = 2131492916;
    
    public static final int create_calendar_title = 2131492917;
    
    public static final int decline = 2131492918;
    
    public static final int store_picture_message = 2131492926;
    
    public static final int store_picture_title = 2131492927;
    
    private string() {}
  }
  
  public static final class style {
    public static final int Theme_IAPTheme = 2131558632;
    
    private style() {}
  }
  
  public static final class styleable {
    public static final int[] AdsAttrs = { 2130837538, 2130837539, 2130837540 };
    
    public static final int[] LoadingImageView = { 2130837568, 2130837615, 2130837616 };
    
    public static final int[] SignInButton = { 2130837561, 2130837581, 2130837656 };
    
    public static final int AdsAttrs_adSize = 0;
    
    public static final int AdsAttrs_adSizes = 1;
    
    public static final int AdsAttrs_adUnitId = 2;
    
    public static final int LoadingImageView_circleCrop = 0;
    
    public static final int LoadingImageView_imageAspectRatio = 1;
    
    public static final int LoadingImageView_imageAspectRatioAdjust = 2;
    
    public static final int SignInButton_buttonSize = 0;
    
    public static final int SignInButton_colorScheme = 1;
    
    public static final int SignInButton_scopeUris = 2;
    
    private styleable() {}
  }
}
