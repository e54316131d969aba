package com.sylatra.books.AOTPDEUBUEEBWOFWU;

public final class R {
    public static final class anim {
        public static final int fade_in=0x7f040000;
        public static final int go_next_in=0x7f040001;
        public static final int go_next_out=0x7f040002;
        public static final int go_prev_in=0x7f040003;
        public static final int go_prev_out=0x7f040004;
    }
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int circleCrop=0x7f010005;
        public static final int imageAspectRatio=0x7f010004;
        public static final int imageAspectRatioAdjust=0x7f010003;
    }
    public static final class color {
        public static final int background_my=0x7f080000;
        public static final int divider=0x7f080001;
        public static final int header=0x7f080002;
        public static final int logo=0x7f080003;
        public static final int menu_color=0x7f080004;
        public static final int publish_name=0x7f080005;
        public static final int text=0x7f080006;
    }
    public static final class dimen {
        public static final int author=0x7f090000;
        public static final int info_load=0x7f090001;
        public static final int infoapp=0x7f090002;
        public static final int list_header=0x7f090003;
        public static final int load=0x7f090004;
        public static final int menu_size=0x7f090005;
        public static final int publish_name=0x7f090006;
        public static final int version=0x7f090007;
    }
    public static final class drawable {
        public static final int ad1=0x7f020000;
        public static final int common_full_open_on_phone=0x7f020001;
        public static final int common_ic_googleplayservices=0x7f020002;
        public static final int cover=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int pagebg=0x7f020005;
        public static final int sylatra=0x7f020006;
    }
    public static final class id {
        public static final int ImageView=0x7f0c0019;
        public static final int ImageView1=0x7f0c001a;
        public static final int ImageViewAds=0x7f0c0005;
        public static final int Item=0x7f0c001e;
        public static final int LayoutPage=0x7f0c0018;
        public static final int RelativeLayout1=0x7f0c0017;
        public static final int Sub_item=0x7f0c001f;
        public static final int TextView0=0x7f0c0026;
        public static final int TextViewAboutInfo=0x7f0c000b;
        public static final int TextViewBookAuthor=0x7f0c0007;
        public static final int TextViewBookName=0x7f0c0008;
        public static final int TextViewConfigTitle=0x7f0c0012;
        public static final int TextViewContentsTitle=0x7f0c0015;
        public static final int TextViewDesc=0x7f0c0010;
        public static final int TextViewInfo=0x7f0c001c;
        public static final int TextViewInfoLoad=0x7f0c0024;
        public static final int TextViewLoad=0x7f0c0022;
        public static final int TextViewPage=0x7f0c001b;
        public static final int TextViewPhone=0x7f0c0011;
        public static final int TextViewPublish=0x7f0c000a;
        public static final int TextViewPublishName=0x7f0c0021;
        public static final int TextViewSeries=0x7f0c0009;
        public static final int TextViewTime=0x7f0c001d;
        public static final int about=0x7f0c0003;
        public static final int adjust_height=0x7f0c0000;
        public static final int adjust_width=0x7f0c0001;
        public static final int ads=0x7f0c000f;
        public static final int config=0x7f0c000d;
        public static final int configsave=0x7f0c0014;
        public static final int contents=0x7f0c000e;
        public static final int descView=0x7f0c0006;
        public static final int imgView=0x7f0c0004;
        public static final int listViewConfig=0x7f0c0013;
        public static final int listViewContents=0x7f0c0016;
        public static final int load=0x7f0c0020;
        public static final int loadfirst=0x7f0c0025;
        public static final int none=0x7f0c0002;
        public static final int pager=0x7f0c0027;
        public static final int progressBar=0x7f0c0023;
        public static final int tableRow1=0x7f0c000c;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f0a0000;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int ads=0x7f030001;
        public static final int config=0x7f030002;
        public static final int contents=0x7f030003;
        public static final int fragment=0x7f030004;
        public static final int list_item_config=0x7f030005;
        public static final int list_item_contents=0x7f030006;
        public static final int load=0x7f030007;
        public static final int loadfirst=0x7f030008;
        public static final int pageshow=0x7f030009;
    }
    public static final class raw {
        public static final int gtm_analytics=0x7f060000;
        public static final int part1=0x7f060001;
        public static final int part10=0x7f060002;
        public static final int part11=0x7f060003;
        public static final int part12=0x7f060004;
        public static final int part13=0x7f060005;
        public static final int part14=0x7f060006;
        public static final int part15=0x7f060007;
        public static final int part16=0x7f060008;
        public static final int part17=0x7f060009;
        public static final int part18=0x7f06000a;
        public static final int part19=0x7f06000b;
        public static final int part2=0x7f06000c;
        public static final int part20=0x7f06000d;
        public static final int part21=0x7f06000e;
        public static final int part3=0x7f06000f;
        public static final int part4=0x7f060010;
        public static final int part5=0x7f060011;
        public static final int part6=0x7f060012;
        public static final int part7=0x7f060013;
        public static final int part8=0x7f060014;
        public static final int part9=0x7f060015;
    }
    public static final class string {
        public static final int accept=0x7f07001e;
        public static final int app_name=0x7f07001f;
        public static final int auth_google_play_services_client_facebook_display_name=0x7f070020;
        public static final int auth_google_play_services_client_google_display_name=0x7f070021;
        public static final int book_about_info=0x7f070022;
        public static final int book_author=0x7f070023;
        public static final int book_config=0x7f070024;
        public static final int book_config_save=0x7f070025;
        public static final int book_contents=0x7f070026;
        public static final int book_count_finish=0x7f070027;
        public static final int book_count_process=0x7f070028;
        public static final int book_end=0x7f070029;
        public static final int book_name=0x7f07002a;
        public static final int book_series=0x7f07002b;
        public static final int change_loading=0x7f07002c;
        public static final int common_android_wear_notification_needs_update_text=0x7f070000;
        public static final int common_android_wear_update_text=0x7f070001;
        public static final int common_android_wear_update_title=0x7f070002;
        public static final int common_google_play_services_api_unavailable_text=0x7f070003;
        public static final int common_google_play_services_enable_button=0x7f070004;
        public static final int common_google_play_services_enable_text=0x7f070005;
        public static final int common_google_play_services_enable_title=0x7f070006;
        public static final int common_google_play_services_error_notification_requested_by_msg=0x7f070007;
        public static final int common_google_play_services_install_button=0x7f070008;
        public static final int common_google_play_services_install_text_phone=0x7f070009;
        public static final int common_google_play_services_install_text_tablet=0x7f07000a;
        public static final int common_google_play_services_install_title=0x7f07000b;
        public static final int common_google_play_services_invalid_account_text=0x7f07000c;
        public static final int common_google_play_services_invalid_account_title=0x7f07000d;
        public static final int common_google_play_services_needs_enabling_title=0x7f07000e;
        public static final int common_google_play_services_network_error_text=0x7f07000f;
        public static final int common_google_play_services_network_error_title=0x7f070010;
        public static final int common_google_play_services_notification_needs_update_title=0x7f070011;
        public static final int common_google_play_services_notification_ticker=0x7f070012;
        public static final int common_google_play_services_sign_in_failed_text=0x7f070013;
        public static final int common_google_play_services_sign_in_failed_title=0x7f070014;
        public static final int common_google_play_services_unknown_issue=0x7f070015;
        public static final int common_google_play_services_unsupported_text=0x7f070016;
        public static final int common_google_play_services_unsupported_title=0x7f070017;
        public static final int common_google_play_services_update_button=0x7f070018;
        public static final int common_google_play_services_update_text=0x7f070019;
        public static final int common_google_play_services_update_title=0x7f07001a;
        public static final int common_google_play_services_updating_text=0x7f07001b;
        public static final int common_google_play_services_updating_title=0x7f07001c;
        public static final int common_open_on_phone=0x7f07001d;
        public static final int create_calendar_message=0x7f07002d;
        public static final int create_calendar_title=0x7f07002e;
        public static final int decline=0x7f07002f;
        public static final int load_book=0x7f070030;
        public static final int loading=0x7f070031;
        public static final int publish=0x7f070032;
        public static final int publish_name=0x7f070033;
        public static final int store_picture_message=0x7f070034;
        public static final int store_picture_title=0x7f070035;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0b0000;
        public static final int AppTheme=0x7f0b0001;
        public static final int Theme_IAPTheme=0x7f0b0002;
    }
    public static final class styleable {
        public static final int[] AdsAttrs={ 0x7f010000, 0x7f010001, 0x7f010002 };
        public static final int AdsAttrs_adSize=0;
        public static final int AdsAttrs_adSizes=1;
        public static final int AdsAttrs_adUnitId=2;
        public static final int[] LoadingImageView={ 0x7f010003, 0x7f010004, 0x7f010005 };
        public static final int LoadingImageView_circleCrop=2;
        public static final int LoadingImageView_imageAspectRatio=1;
        public static final int LoadingImageView_imageAspectRatioAdjust=0;
    }
    public static final class xml {
        public static final int bookparts=0x7f050000;
        public static final int confbook=0x7f050001;
    }
}
