package com.calbevik.common;

public final class R {
    private R() {
    }

    public static final class animator {
        private animator() {
        }

        public static final int press_zoom = 2130837537;
    }

    public static final class attr {
        private attr() {
        }

        public static final int roundRadius = 2130969743;
    }

    public static final class color {
        private color() {
        }

        public static final int teal_200 = 2131100387;
    }

    public static final class dimen {
        public static final int base_dp_20 = 2131165301;
        public static final int base_dp_56 = 2131165302;
        public static final int base_dp_8 = 2131165303;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int add_time_bg = 2131230805;
        public static final int add_word_dialog_bg = 2131230806;
        public static final int anim_voice_play = 2131230811;
        public static final int bg_password_box = 2131230913;
        public static final int btn_bg_blue = 2131230918;
        public static final int btn_bg_red = 2131230919;
        public static final int btn_buy_vip_bg = 2131230920;
        public static final int btn_buy_vip_bg2 = 2131230921;
        public static final int btn_buy_vip_bg_2 = 2131230922;
        public static final int btn_pricacy_policy_enter_bg = 2131230927;
        public static final int btn_public_bg = 2131230928;
        public static final int btn_public_bg_1 = 2131230929;
        public static final int btn_public_bg_2 = 2131230930;
        public static final int btn_search_bg = 2131230935;
        public static final int btn_send_normal_ai_bg = 2131230936;
        public static final int btn_send_press_ai_bg = 2131230937;
        public static final int btn_set_bg = 2131230938;
        public static final int btn_vip_ali_check_bg = 2131230939;
        public static final int btn_vip_ali_normal_bg = 2131230940;
        public static final int btn_vip_wechart_check_bg = 2131230941;
        public static final int btn_vip_wechart_normal_bg = 2131230942;
        public static final int content_bg = 2131230951;
        public static final int denglu_btn_bg = 2131230960;
        public static final int denglu_dialog_bg_1 = 2131230961;
        public static final int dialog_edit_bg = 2131230967;
        public static final int dialog_upate_bg = 2131230969;
        public static final int dialog_upate_bg_1 = 2131230970;
        public static final int dislike_icon = 2131230971;
        public static final int edittext_bg = 2131230972;
        public static final int edt_ai_bg = 2131230973;
        public static final int icon_speak_voice_bg = 2131231089;
        public static final int icon_user_photo_bg = 2131231090;
        public static final int inputed_bg_password_box = 2131231091;
        public static final int item_vip_check_bg = 2131231095;
        public static final int item_vip_normal_bg = 2131231096;
        public static final int item_word_check_bg = 2131231097;
        public static final int item_word_normal_bg = 2131231098;
        public static final int little_icon_vip_item = 2131231357;
        public static final int ll_pay_bg = 2131231360;
        public static final int login_bg = 2131231363;
        public static final int mediation_btn_bg_creative = 2131231383;
        public static final int mobile_edittext_bg = 2131231386;
        public static final int pg = 2131231417;
        public static final int pricacy_policy_title_bg = 2131231419;
        public static final int public_fff_fff_10_bg = 2131231483;
        public static final int public_fff_fff_12_bg = 2131231484;
        public static final int public_fff_fff_165_bg = 2131231485;
        public static final int public_fff_fff_16_bg = 2131231486;
        public static final int shape_bbb = 2131231512;
        public static final int shape_bor = 2131231513;
        public static final int shape_btn_1 = 2131231514;
        public static final int shape_btn_2 = 2131231515;
        public static final int shape_btn_3 = 2131231516;
        public static final int shape_hong = 2131231518;
        public static final int shape_jj = 2131231519;
        public static final int shape_l = 2131231520;
        public static final int shape_vbip = 2131231521;
        public static final int shape_vip_bg = 2131231522;
        public static final int shape_vip_text = 2131231523;
        public static final int shape_www = 2131231524;
        public static final int splash_bg_custom_skip_view = 2131231540;
        public static final int tt_ad_cover_btn_begin_bg = 2131231553;
        public static final int tv_news_gray_bg = 2131231731;
        public static final int tv_news_orange_bg = 2131231732;
        public static final int tv_news_red_bg = 2131231733;
        public static final int tv_word_bg = 2131231734;
        public static final int unlock_ad_bg = 2131231735;
        public static final int vip_activity_bg = 2131231737;
        public static final int vip_activity_bg_1 = 2131231738;
        public static final int vip_item_bg = 2131231742;
        public static final int vip_top_select_bg = 2131231747;
        public static final int vip_top_select_left_bg = 2131231748;
        public static final int web_ad_time_bg = 2131231750;
        public static final int word_bg = 2131231759;
        public static final int word_btn_buy_bg = 2131231760;
        public static final int word_buy_text_bg = 2131231761;
        public static final int word_buy_text_uncheck_bg = 2131231762;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ad_contentPanel = 2131361889;
        public static final int ad_title_creative_btn_layout = 2131361897;
        public static final int app_info = 2131361925;
        public static final int app_logo = 2131361927;
        public static final int app_name = 2131361928;
        public static final int author_name = 2131361938;
        public static final int banner = 2131361945;
        public static final int btn_buy_vip = 2131361986;
        public static final int btn_cancel = 2131361987;
        public static final int btn_listitem_creative = 2131361989;
        public static final int btn_listitem_remove = 2131361990;
        public static final int btn_listitem_stop = 2131361991;
        public static final int btn_open_ad = 2131361993;
        public static final int btn_search = 2131361995;
        public static final int btn_send_ai_message = 2131361999;
        public static final int btn_submit = 2131362000;
        public static final int btn_update = 2131362001;
        public static final int developer_test = 2131362093;
        public static final int edt_ai = 2131362122;
        public static final int edt_content = 2131362123;
        public static final int edt_password = 2131362127;
        public static final int edt_search = 2131362128;
        public static final int edt_title = 2131362129;
        public static final int et_phone_number = 2131362139;
        public static final int et_sms_code = 2131362140;
        public static final int fl_content = 2131362213;
        public static final int fl_ddd = 2131362214;
        public static final int function_test = 2131362223;
        public static final int hsv_url = 2131362249;
        public static final int icon = 2131362250;
        public static final int icon_source_layout = 2131362253;
        public static final int img_back = 2131362297;
        public static final int img_back_1 = 2131362298;
        public static final int img_close = 2131362299;
        public static final int img_close_dialog = 2131362300;
        public static final int img_new_type = 2131362304;
        public static final int img_privacy = 2131362306;
        public static final int img_progress = 2131362307;
        public static final int img_tq = 2131362309;
        public static final int ivFree = 2131362333;
        public static final int ivVip = 2131362342;
        public static final int iv_ali_pay = 2131362344;
        public static final int iv_back = 2131362346;
        public static final int iv_close = 2131362347;
        public static final int iv_email_copy = 2131362349;
        public static final int iv_exit = 2131362350;
        public static final int iv_icon = 2131362351;
        public static final int iv_icon_ali = 2131362352;
        public static final int iv_icon_wechat = 2131362353;
        public static final int iv_jb = 2131362354;
        public static final int iv_leave = 2131362355;
        public static final int iv_listitem_dislike = 2131362356;
        public static final int iv_listitem_dislike_layout = 2131362357;
        public static final int iv_listitem_icon = 2131362359;
        public static final int iv_listitem_image = 2131362360;
        public static final int iv_listitem_image1 = 2131362361;
        public static final int iv_listitem_image2 = 2131362362;
        public static final int iv_listitem_image3 = 2131362363;
        public static final int iv_listitem_video = 2131362364;
        public static final int iv_phone_copy = 2131362365;
        public static final int iv_pic = 2131362366;
        public static final int iv_qq_login = 2131362372;
        public static final int iv_sskf = 2131362373;
        public static final int iv_voice_speak = 2131362374;
        public static final int iv_wechat_pay = 2131362375;
        public static final int iv_wx_login = 2131362376;
        public static final int layout_image_group = 2131363052;
        public static final int layout_title = 2131363056;
        public static final int ll_ali_pay = 2131363120;
        public static final int ll_back = 2131363121;
        public static final int ll_corner = 2131363123;
        public static final int ll_item_bg = 2131363125;
        public static final int ll_login = 2131363127;
        public static final int ll_login_qq = 2131363128;
        public static final int ll_seconds = 2131363131;
        public static final int ll_show_ad_count = 2131363132;
        public static final int ll_title_bg = 2131363134;
        public static final int ll_wechat_pay = 2131363139;
        public static final int ll_word_item = 2131363140;
        public static final int ll_wx_pay = 2131363141;
        public static final int logo_area = 2131363151;
        public static final int native_ad_close = 2131363218;
        public static final int native_ad_content_image_area = 2131363219;
        public static final int native_ad_desc = 2131363220;
        public static final int native_ad_from = 2131363221;
        public static final int native_ad_image = 2131363222;
        public static final int native_ad_install_btn = 2131363223;
        public static final int native_ad_logo_container = 2131363224;
        public static final int native_ad_shake_view_container = 2131363225;
        public static final int native_ad_slide_view_container = 2131363226;
        public static final int native_ad_title = 2131363227;
        public static final int native_self_adlogo = 2131363229;
        public static final int package_size = 2131363278;
        public static final int permission_test = 2131363295;
        public static final int permissions_content = 2131363296;
        public static final int permissions_url = 2131363297;
        public static final int privacy_agreement = 2131363310;
        public static final int privacy_test = 2131363311;
        public static final int progressBar1 = 2131363315;
        public static final int reg_url = 2131363357;
        public static final int rl_ad_root = 2131363400;
        public static final int rv_disaccount = 2131363415;
        public static final int rv_list = 2131363416;
        public static final int rv_list_news = 2131363417;
        public static final int rv_word_list = 2131363418;
        public static final int six_info = 2131363455;
        public static final int toastText = 2131363562;
        public static final int tt_ad_logo = 2131363585;
        public static final int tv_1 = 2131363708;
        public static final int tv_2 = 2131363709;
        public static final int tv_3 = 2131363710;
        public static final int tv_4 = 2131363711;
        public static final int tv_5 = 2131363712;
        public static final int tv_add_word = 2131363713;
        public static final int tv_add_word_dialog = 2131363714;
        public static final int tv_agree = 2131363715;
        public static final int tv_ai_content = 2131363716;
        public static final int tv_buy = 2131363724;
        public static final int tv_buy_word = 2131363725;
        public static final int tv_confirm = 2131363726;
        public static final int tv_content = 2131363727;
        public static final int tv_description = 2131363731;
        public static final int tv_dialog_cancel = 2131363732;
        public static final int tv_dialog_cancle = 2131363733;
        public static final int tv_dialog_content = 2131363734;
        public static final int tv_dialog_enter = 2131363735;
        public static final int tv_dialog_title = 2131363736;
        public static final int tv_disagree = 2131363737;
        public static final int tv_enter = 2131363740;
        public static final int tv_get_code = 2131363742;
        public static final int tv_hot = 2131363744;
        public static final int tv_is_vip = 2131363745;
        public static final int tv_listitem_ad_desc = 2131363746;
        public static final int tv_listitem_ad_source = 2131363747;
        public static final int tv_listitem_ad_title = 2131363748;
        public static final int tv_login = 2131363749;
        public static final int tv_m = 2131363750;
        public static final int tv_message = 2131363752;
        public static final int tv_more_text = 2131363754;
        public static final int tv_ms = 2131363755;
        public static final int tv_new_price = 2131363756;
        public static final int tv_old_price = 2131363757;
        public static final int tv_position = 2131363760;
        public static final int tv_price = 2131363761;
        public static final int tv_progress_content = 2131363763;
        public static final int tv_progress_title = 2131363764;
        public static final int tv_qq_login = 2131363766;
        public static final int tv_reward_number = 2131363767;
        public static final int tv_right = 2131363768;
        public static final int tv_s = 2131363769;
        public static final int tv_seconds = 2131363770;
        public static final int tv_show_word_remind = 2131363772;
        public static final int tv_source_desc_layout = 2131363774;
        public static final int tv_text = 2131363776;
        public static final int tv_text_ali = 2131363777;
        public static final int tv_text_wechat = 2131363778;
        public static final int tv_time = 2131363779;
        public static final int tv_title = 2131363780;
        public static final int tv_tourist_login = 2131363782;
        public static final int tv_update = 2131363783;
        public static final int tv_user_content = 2131363784;
        public static final int tv_vip_data = 2131363785;
        public static final int tv_vip_name = 2131363786;
        public static final int tv_wechart_login = 2131363787;
        public static final int tv_word = 2131363788;
        public static final int version_name = 2131363812;
        public static final int version_test = 2131363813;
        public static final int webview1 = 2131363838;
        public static final int wv_content = 2131363849;
        public static final int wv_goods_content = 2131363850;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_aiactivity = 2131558432;
        public static final int activity_reward_web_ad = 2131558451;
        public static final int activity_rtext_web = 2131558453;
        public static final int activity_search_web_layout = 2131558454;
        public static final int activity_splash_ad_show = 2131558460;
        public static final int activity_splash_web_ad = 2131558461;
        public static final int activity_vip = 2131558466;
        public static final int activity_web = 2131558468;
        public static final int activity_words_layout = 2131558470;
        public static final int dialog_ad_video = 2131558495;
        public static final int dialog_buy_word_count = 2131558496;
        public static final int dialog_disaccount = 2131558500;
        public static final int dialog_eidt_layout = 2131558501;
        public static final int dialog_interstital_ad_layout = 2131558503;
        public static final int dialog_login_layout = 2131558506;
        public static final int dialog_open_vip_layout = 2131558507;
        public static final int dialog_password_layout = 2131558508;
        public static final int dialog_privacy_policy_layout = 2131558509;
        public static final int dialog_progress_layout = 2131558510;
        public static final int dialog_public_text_layout = 2131558511;
        public static final int dialog_retent = 2131558513;
        public static final int dialog_reward = 2131558514;
        public static final int dialog_reward_web_ad_layout = 2131558515;
        public static final int dialog_unlock_ad_layout = 2131558522;
        public static final int dialog_update_layout = 2131558523;
        public static final int dialog_welcome_layout = 2131558524;
        public static final int en_floating_view = 2131558527;
        public static final int item_ai_layout = 2131558556;
        public static final int item_ai_user_layout = 2131558557;
        public static final int item_news_layout = 2131558568;
        public static final int item_vip_layout = 2131558578;
        public static final int item_vip_layout_1 = 2131558579;
        public static final int item_vip_tq_layout = 2131558583;
        public static final int item_word_layout = 2131558584;
        public static final int layout_content = 2131558773;
        public static final int layout_dialog_mobile = 2131558775;
        public static final int layout_header_ai = 2131558791;
        public static final int layout_native_self_mix = 2131558794;
        public static final int layout_toast = 2131558806;
        public static final int layout_word_product_item = 2131558807;
        public static final int login_fragment = 2131558809;
        public static final int mediation_listitem_ad_download_btn_layout = 2131558828;
        public static final int mediation_listitem_ad_group_pic = 2131558829;
        public static final int mediation_listitem_ad_icon_source_layout = 2131558830;
        public static final int mediation_listitem_ad_large_pic = 2131558831;
        public static final int mediation_listitem_ad_large_video = 2131558832;
        public static final int mediation_listitem_ad_small_pic = 2131558833;
        public static final int mediation_listitem_ad_title_creative_btn_layout = 2131558834;
        public static final int mediation_listitem_ad_vertical_pic = 2131558835;
        public static final int public_title = 2131558905;
        public static final int title_layout = 2131558927;
        public static final int top_notice_layout = 2131558928;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ad_close = 2131689472;
        public static final int boyfriend_small_bg_1 = 2131689473;
        public static final int boyfriend_small_bg_14 = 2131689474;
        public static final int close_ad_bg = 2131689475;
        public static final int dialog_reward = 2131689476;
        public static final int girlfriend_small_bg_12 = 2131689477;
        public static final int girlfriend_small_bg_2 = 2131689478;
        public static final int girlfriend_small_bg_7 = 2131689479;
        public static final int ic_adviceo_1 = 2131689480;
        public static final int ic_adviceo_2 = 2131689481;
        public static final int ic_voice_gif_1 = 2131689483;
        public static final int ic_voice_gif_2 = 2131689484;
        public static final int ic_voice_gif_3 = 2131689485;
        public static final int ic_voice_gif_4 = 2131689486;
        public static final int icon_ai_bg = 2131689490;
        public static final int icon_ai_bottom = 2131689491;
        public static final int icon_ai_photo_bg = 2131689492;
        public static final int icon_ali_black_and_white = 2131689500;
        public static final int icon_ali_colorful = 2131689501;
        public static final int icon_ali_pay_new = 2131689502;
        public static final int icon_book = 2131689506;
        public static final int icon_check_privacy_bg = 2131689509;
        public static final int icon_close_dialog = 2131689510;
        public static final int icon_close_login_bg = 2131689511;
        public static final int icon_content_sskf = 2131689512;
        public static final int icon_copy = 2131689513;
        public static final int icon_delete = 2131689514;
        public static final int icon_dialog_vip_not_show = 2131689517;
        public static final int icon_dialog_vip_show = 2131689518;
        public static final int icon_disaccount_close = 2131689521;
        public static final int icon_disaccount_text = 2131689522;
        public static final int icon_disaccount_text_2 = 2131689523;
        public static final int icon_fragment_qq_login = 2131689535;
        public static final int icon_fragment_wx_login = 2131689536;
        public static final int icon_gengxin = 2131689537;
        public static final int icon_go = 2131689538;
        public static final int icon_hyd = 2131689587;
        public static final int icon_hyxq = 2131689589;
        public static final int icon_jxgm = 2131689597;
        public static final int icon_llgm = 2131689611;
        public static final int icon_login_bg = 2131689614;
        public static final int icon_logo_bg = 2131689622;
        public static final int icon_mmm = 2131689643;
        public static final int icon_news_1_bg = 2131689644;
        public static final int icon_news_2_bg = 2131689645;
        public static final int icon_normal_privacy_bg = 2131689648;
        public static final int icon_normal_privacy_bg_new = 2131689649;
        public static final int icon_open_vip_bg = 2131689650;
        public static final int icon_pri = 2131689666;
        public static final int icon_progress_bg = 2131689667;
        public static final int icon_qq_bg = 2131689668;
        public static final int icon_refresh = 2131689669;
        public static final int icon_rm = 2131689685;
        public static final int icon_select_privacy_bg_new = 2131689689;
        public static final int icon_serach_bg = 2131689690;
        public static final int icon_shzs = 2131689691;
        public static final int icon_speak_voice = 2131689702;
        public static final int icon_speak_voice_bg = 2131689703;
        public static final int icon_splash = 2131689704;
        public static final int icon_sr_set1bg = 2131689708;
        public static final int icon_to_vip_bg = 2131689720;
        public static final int icon_touming = 2131689721;
        public static final int icon_unlock_bg = 2131689722;
        public static final int icon_update_bg = 2131689723;
        public static final int icon_v_dialog = 2131689725;
        public static final int icon_vip_aii = 2131689745;
        public static final int icon_vip_ali_pay_bg = 2131689746;
        public static final int icon_vip_center = 2131689754;
        public static final int icon_vip_description_text = 2131689757;
        public static final int icon_vip_dia_4 = 2131689758;
        public static final int icon_vip_pay_noselect = 2131689759;
        public static final int icon_vip_pay_select = 2131689760;
        public static final int icon_vivivi = 2131689766;
        public static final int icon_wechat_black_and_white = 2131689767;
        public static final int icon_wechat_colorful = 2131689768;
        public static final int icon_wechat_pay_new = 2131689769;
        public static final int icon_wehcart_pay_bg = 2131689770;
        public static final int icon_weichart_bg = 2131689771;
        public static final int icon_yjjb = 2131689772;
        public static final int icon_zunxiang_1 = 2131689773;
        public static final int img_back_black_bg = 2131689775;
        public static final int img_back_white_bg = 2131689776;
        public static final int ionc_vip_vip = 2131689782;
        public static final int login_fragment_bg = 2131689790;
        public static final int mobile_bg = 2131689791;
        public static final int plash_ad_bg = 2131689792;
        public static final int title_buy_count = 2131689795;
        public static final int vip_3 = 2131689809;
        public static final int vip_activity_bg_2 = 2131689810;
        public static final int vip_banner_bottom = 2131689811;
        public static final int vip_disaccount_bottom = 2131689812;
        public static final int vip_icon_banner_1 = 2131689813;
        public static final int vip_icon_banner_2 = 2131689814;
        public static final int vip_icon_banner_3 = 2131689815;
        public static final int vip_icon_banner_4 = 2131689816;
        public static final int voice_status_2 = 2131689817;
        public static final int word_buy_pic_1 = 2131689819;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int aliyun_device_key = 2131886111;
        public static final int app_id = 2131886113;
        public static final int bei_an = 2131886121;
        public static final int company = 2131886141;
        public static final int csj_app_id = 2131886150;
        public static final int email = 2131886151;
        public static final int get_code = 2131886209;
        public static final int get_code_countdown = 2131886210;
        public static final int my_app_name = 2131886346;
        public static final int privacy_url = 2131886353;
        public static final int qq_id = 2131886430;
        public static final int taku_app_id = 2131886438;
        public static final int taku_app_key = 2131886439;
        public static final int umeng_key = 2131886614;
        public static final int user_agreement_url = 2131886615;
        public static final int vip_url = 2131886616;
        public static final int wx_app_id = 2131886617;
        public static final int wx_app_key = 2131886618;

        private string() {
        }
    }

    public static final class style {
        public static final int LoginFullScreenDialog = 2131951956;
        public static final int Theme_NewBrain = 2131952289;
        public static final int mydialog = 2131952763;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CircleImage_roundRadius = 0;
        public static final int[] CircleImage = {R.attr.roundRadius};

        private styleable() {
        }
    }
}
