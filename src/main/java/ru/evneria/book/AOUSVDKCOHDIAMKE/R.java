package ru.evneria.book.AOUSVDKCOHDIAMKE;

public final class R {
    public static final class string {
        public static final int accept = 2131165214;
        public static final int app_name = 2131165215;
        public static final int auth_google_play_services_client_facebook_display_name = 2131165216;
        public static final int auth_google_play_services_client_google_display_name = 2131165217;
        public static final int book_about_info = 2131165218;
        public static final int book_author = 2131165219;
        public static final int book_config = 2131165220;
        public static final int book_config_save = 2131165221;
        public static final int book_contents = 2131165222;
        public static final int book_count_finish = 2131165223;
        public static final int book_count_process = 2131165224;
        public static final int book_end = 2131165225;
        public static final int book_name = 2131165226;
        public static final int book_series = 2131165227;
        public static final int change_loading = 2131165228;
        public static final int common_android_wear_notification_needs_update_text = 2131165184;
        public static final int common_android_wear_update_text = 2131165185;
        public static final int common_android_wear_update_title = 2131165186;
        public static final int common_google_play_services_api_unavailable_text = 2131165187;
        public static final int common_google_play_services_enable_button = 2131165188;
        public static final int common_google_play_services_enable_text = 2131165189;
        public static final int common_google_play_services_enable_title = 2131165190;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131165191;
        public static final int common_google_play_services_install_button = 2131165192;
        public static final int common_google_play_services_install_text_phone = 2131165193;
        public static final int common_google_play_services_install_text_tablet = 2131165194;
        public static final int common_google_play_services_install_title = 2131165195;
        public static final int common_google_play_services_invalid_account_text = 2131165196;
        public static final int common_google_play_services_invalid_account_title = 2131165197;
        public static final int common_google_play_services_needs_enabling_title = 2131165198;
        public static final int common_google_play_services_network_error_text = 2131165199;
        public static final int common_google_play_services_network_error_title = 2131165200;
        public static final int common_google_play_services_notification_needs_update_title = 2131165201;
        public static final int common_google_play_services_notification_ticker = 2131165202;
        public static final int common_google_play_services_sign_in_failed_text = 2131165203;
        public static final int common_google_play_services_sign_in_failed_title = 2131165204;
        public static final int common_google_play_services_unknown_issue = 2131165205;
        public static final int common_google_play_services_unsupported_text = 2131165206;
        public static final int common_google_play_services_unsupported_title = 2131165207;
        public static final int common_google_play_services_update_button = 2131165208;
        public static final int common_google_play_services_update_text = 2131165209;
        public static final int common_google_play_services_update_title = 2131165210;
        public static final int common_google_play_services_updating_text = 2131165211;
        public static final int common_google_play_services_updating_title = 2131165212;
        public static final int common_open_on_phone = 2131165213;
        public static final int create_calendar_message = 2131165229;
        public static final int create_calendar_title = 2131165230;
        public static final int decline = 2131165231;
        public static final int load_book = 2131165232;
        public static final int loading = 2131165233;
        public static final int publish = 2131165234;
        public static final int publish_name = 2131165235;
        public static final int store_picture_message = 2131165236;
        public static final int store_picture_title = 2131165237;
    }

    public static final class raw {
        public static final int gtm_analytics = 2131099648;
        public static final int part1 = 2131099649;
        public static final int part10 = 2131099650;
        public static final int part11 = 2131099651;
        public static final int part12 = 2131099652;
        public static final int part13 = 2131099653;
        public static final int part14 = 2131099654;
        public static final int part15 = 2131099655;
        public static final int part16 = 2131099656;
        public static final int part17 = 2131099657;
        public static final int part18 = 2131099658;
        public static final int part19 = 2131099659;
        public static final int part2 = 2131099660;
        public static final int part20 = 2131099661;
        public static final int part21 = 2131099662;
        public static final int part22 = 2131099663;
        public static final int part23 = 2131099664;
        public static final int part24 = 2131099665;
        public static final int part25 = 2131099666;
        public static final int part26 = 2131099667;
        public static final int part27 = 2131099668;
        public static final int part28 = 2131099669;
        public static final int part29 = 2131099670;
        public static final int part3 = 2131099671;
        public static final int part30 = 2131099672;
        public static final int part31 = 2131099673;
        public static final int part32 = 2131099674;
        public static final int part33 = 2131099675;
        public static final int part34 = 2131099676;
        public static final int part35 = 2131099677;
        public static final int part36 = 2131099678;
        public static final int part37 = 2131099679;
        public static final int part38 = 2131099680;
        public static final int part39 = 2131099681;
        public static final int part4 = 2131099682;
        public static final int part40 = 2131099683;
        public static final int part41 = 2131099684;
        public static final int part42 = 2131099685;
        public static final int part43 = 2131099686;
        public static final int part44 = 2131099687;
        public static final int part45 = 2131099688;
        public static final int part46 = 2131099689;
        public static final int part47 = 2131099690;
        public static final int part48 = 2131099691;
        public static final int part49 = 2131099692;
        public static final int part5 = 2131099693;
        public static final int part6 = 2131099694;
        public static final int part7 = 2131099695;
        public static final int part8 = 2131099696;
        public static final int part9 = 2131099697;
    }

    public static final class drawable {
        public static final int ad1 = 2130837504;
        public static final int common_full_open_on_phone = 2130837505;
        public static final int common_ic_googleplayservices = 2130837506;
        public static final int cover = 2130837507;
        public static final int ic_launcher = 2130837508;
        public static final int libdb = 2130837509;
        public static final int pagebg = 2130837510;
    }

    public static final class id {
        public static final int ImageView = 2131492889;
        public static final int ImageView1 = 2131492890;
        public static final int ImageViewAds = 2131492869;
        public static final int Item = 2131492894;
        public static final int LayoutPage = 2131492888;
        public static final int RelativeLayout1 = 2131492887;
        public static final int Sub_item = 2131492895;
        public static final int TextView0 = 2131492902;
        public static final int TextViewAboutInfo = 2131492875;
        public static final int TextViewBookAuthor = 2131492871;
        public static final int TextViewBookName = 2131492872;
        public static final int TextViewConfigTitle = 2131492882;
        public static final int TextViewContentsTitle = 2131492885;
        public static final int TextViewDesc = 2131492880;
        public static final int TextViewInfo = 2131492892;
        public static final int TextViewInfoLoad = 2131492900;
        public static final int TextViewLoad = 2131492898;
        public static final int TextViewPage = 2131492891;
        public static final int TextViewPhone = 2131492881;
        public static final int TextViewPublish = 2131492874;
        public static final int TextViewPublishName = 2131492897;
        public static final int TextViewSeries = 2131492873;
        public static final int TextViewTime = 2131492893;
        public static final int about = 2131492867;
        public static final int adjust_height = 2131492864;
        public static final int adjust_width = 2131492865;
        public static final int ads = 2131492879;
        public static final int config = 2131492877;
        public static final int configsave = 2131492884;
        public static final int contents = 2131492878;
        public static final int descView = 2131492870;
        public static final int imgView = 2131492868;
        public static final int listViewConfig = 2131492883;
        public static final int listViewContents = 2131492886;
        public static final int load = 2131492896;
        public static final int loadfirst = 2131492901;
        public static final int none = 2131492866;
        public static final int pager = 2131492903;
        public static final int progressBar = 2131492899;
        public static final int tableRow1 = 2131492876;
    }

    public static final class layout {
        public static final int about = 2130903040;
        public static final int ads = 2130903041;
        public static final int config = 2130903042;
        public static final int contents = 2130903043;
        public static final int fragment = 2130903044;
        public static final int list_item_config = 2130903045;
        public static final int list_item_contents = 2130903046;
        public static final int load = 2130903047;
        public static final int loadfirst = 2130903048;
        public static final int pageshow = 2130903049;
    }

    public static final class dimen {
        public static final int author = 2131296256;
        public static final int info_load = 2131296257;
        public static final int infoapp = 2131296258;
        public static final int list_header = 2131296259;
        public static final int load = 2131296260;
        public static final int menu_size = 2131296261;
        public static final int publish_name = 2131296262;
        public static final int version = 2131296263;
    }

    public static final class color {
        public static final int background_my = 2131230720;
        public static final int divider = 2131230721;
        public static final int header = 2131230722;
        public static final int logo = 2131230723;
        public static final int menu_color = 2131230724;
        public static final int publish_name = 2131230725;
        public static final int text = 2131230726;
    }

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int circleCrop = 2130771973;
        public static final int imageAspectRatio = 2130771972;
        public static final int imageAspectRatioAdjust = 2130771971;
    }

    public static final class anim {
        public static final int fade_in = 2130968576;
        public static final int go_next_in = 2130968577;
        public static final int go_next_out = 2130968578;
        public static final int go_prev_in = 2130968579;
        public static final int go_prev_out = 2130968580;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131427328;
        public static final int AppTheme = 2131427329;
        public static final int Theme_IAPTheme = 2131427330;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] AdsAttrs = {2130771968, 2130771969, 2130771970};
        public static final int[] LoadingImageView = {2130771971, 2130771972, 2130771973};
    }

    public static final class xml {
        public static final int bookparts = 2131034112;
        public static final int confbook = 2131034113;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131361792;
    }
}
