package com.belbelio.edu.toeiclistening;

public final class R {

    public static final class array {
        public static int languages_code = 2130903040;
        public static int languages_name = 2130903041;
        public static int quiz_entries = 2130903042;
        public static int quiz_entryValues = 2130903043;
        public static int quiz_table = 2130903044;
        public static int quiz_table_value = 2130903045;
        public static int sort_entries = 2130903046;
        public static int sort_entryValues = 2130903047;
        public static int speed_entries = 2130903048;
        public static int speed_entryValues = 2130903049;
        public static int web_textSize_entries = 2130903050;
        public static int web_textSize_entryValues = 2130903051;

        private array() {
        }
    }

    public static final class anim {
        public static int slide_in_left = 2130772004;
        public static int slide_in_right = 2130772005;
        public static int slide_out_left = 2130772006;
        public static int slide_out_right = 2130772007;

        private anim() {
        }
    }

    public static final class color {
        public static int appColor = 2131099677;
        public static int colorAccent = 2131099702;
        public static int colorPrimary = 2131099703;
        public static int colorPrimaryDark = 2131099704;
        public static int tabColor = 2131099875;
        public static int tabIndicatorColor = 2131099876;
        public static int tabSelectedTextColor = 2131099877;
        public static int tabTextColor = 2131099878;
        public static int textColorSecond = 2131099881;

        private color() {
        }
    }

    public static final class drawable {
        public static int diphthongs1 = 2131230844;
        public static int diphthongs2 = 2131230845;
        public static int diphthongs3 = 2131230846;
        public static int diphthongs4 = 2131230847;
        public static int diphthongs5 = 2131230848;
        public static int diphthongs6 = 2131230849;
        public static int diphthongs7 = 2131230850;
        public static int diphthongs8 = 2131230851;
        public static int ic_abc_24 = 2131230867;
        public static int ic_action_back_24dp = 2131230868;
        public static int ic_action_download = 2131230869;
        public static int ic_action_favorite = 2131230870;
        public static int ic_action_favorite_24dp = 2131230871;
        public static int ic_action_favorited = 2131230872;
        public static int ic_action_speak = 2131230873;
        public static int ic_action_video_24 = 2131230874;
        public static int ic_bottom_home_24dp = 2131230876;
        public static int ic_bottom_more_24dp = 2131230877;
        public static int ic_dark_mode_normal = 2131230888;
        public static int ic_dark_mode_selected = 2131230889;
        public static int ic_delete_normal = 2131230890;
        public static int ic_delete_pressed = 2131230891;
        public static int ic_delete_selector = 2131230892;
        public static int ic_done_normal = 2131230893;
        public static int ic_download_normal = 2131230894;
        public static int ic_download_pressed = 2131230895;
        public static int ic_drag_handle = 2131230897;
        public static int ic_drawer_feedback_24dp = 2131230898;
        public static int ic_drawer_more_app_24dp = 2131230899;
        public static int ic_drawer_pronunciation_24 = 2131230900;
        public static int ic_drawer_rate_24dp = 2131230901;
        public static int ic_drawer_recent_24dp = 2131230902;
        public static int ic_fab_check_24 = 2131230906;
        public static int ic_fab_favorite = 2131230907;
        public static int ic_fab_list_24 = 2131230908;
        public static int ic_fab_playlist = 2131230909;
        public static int ic_favorite_normal = 2131230910;
        public static int ic_favorite_pressed = 2131230911;
        public static int ic_favorited_normal = 2131230912;
        public static int ic_headphones_24 = 2131230913;
        public static int ic_menu_add_24dp = 2131230942;
        public static int ic_menu_dark_mode = 2131230943;
        public static int ic_menu_edit_24dp = 2131230944;
        public static int ic_menu_favorite = 2131230945;
        public static int ic_menu_favorited = 2131230946;
        public static int ic_menu_print_24dp = 2131230947;
        public static int ic_menu_purchase_24dp = 2131230948;
        public static int ic_menu_recent_24dp = 2131230949;
        public static int ic_menu_refresh_24dp = 2131230950;
        public static int ic_menu_renew_24dp = 2131230951;
        public static int ic_menu_search_24dp = 2131230952;
        public static int ic_menu_setting_24dp = 2131230953;
        public static int ic_menu_speed_24dp = 2131230954;
        public static int ic_menu_text_size_24dp = 2131230955;
        public static int ic_menu_timer_24dp = 2131230956;
        public static int ic_placeholder = 2131230962;
        public static int ic_pref_dark_mode_24dp = 2131230963;
        public static int ic_pref_data_24dp = 2131230964;
        public static int ic_pref_download_24dp = 2131230965;
        public static int ic_pref_game_24dp = 2131230966;
        public static int ic_pref_info_24dp = 2131230967;
        public static int ic_pref_media_24dp = 2131230968;
        public static int ic_pref_notifications_24dp = 2131230969;
        public static int ic_pref_screen_24 = 2131230970;
        public static int ic_pref_show_hide_24dp = 2131230971;
        public static int ic_pref_text_size_24dp = 2131230972;
        public static int ic_pref_translate_24dp = 2131230973;
        public static int ic_premium_no_ads = 2131230974;
        public static int ic_pronunciation = 2131230975;
        public static int ic_question_mark_24 = 2131230976;
        public static int ic_right_answer_24 = 2131230977;
        public static int ic_speak_normal = 2131230978;
        public static int ic_speak_selected = 2131230979;
        public static int ic_translate_24 = 2131230980;
        public static int ic_wrong_answer_24 = 2131230981;
        public static int long_vowels1 = 2131230983;
        public static int long_vowels2 = 2131230984;
        public static int long_vowels3 = 2131230985;
        public static int long_vowels4 = 2131230986;
        public static int long_vowels5 = 2131230987;
        public static int other_consonants1 = 2131231031;
        public static int other_consonants2 = 2131231032;
        public static int other_consonants3 = 2131231033;
        public static int other_consonants4 = 2131231034;
        public static int other_consonants5 = 2131231035;
        public static int other_consonants6 = 2131231036;
        public static int other_consonants7 = 2131231037;
        public static int other_consonants8 = 2131231038;
        public static int short_vowels1 = 2131231040;
        public static int short_vowels2 = 2131231041;
        public static int short_vowels3 = 2131231042;
        public static int short_vowels4 = 2131231043;
        public static int short_vowels5 = 2131231044;
        public static int short_vowels6 = 2131231045;
        public static int short_vowels7 = 2131231046;
        public static int text_selector = 2131231049;
        public static int voiced_consonants1 = 2131231052;
        public static int voiced_consonants2 = 2131231053;
        public static int voiced_consonants3 = 2131231054;
        public static int voiced_consonants4 = 2131231055;
        public static int voiced_consonants5 = 2131231056;
        public static int voiced_consonants6 = 2131231057;
        public static int voiced_consonants7 = 2131231058;
        public static int voiced_consonants8 = 2131231059;
        public static int voiceless_consonants1 = 2131231060;
        public static int voiceless_consonants2 = 2131231061;
        public static int voiceless_consonants3 = 2131231062;
        public static int voiceless_consonants4 = 2131231063;
        public static int voiceless_consonants5 = 2131231064;
        public static int voiceless_consonants6 = 2131231065;
        public static int voiceless_consonants7 = 2131231066;
        public static int voiceless_consonants8 = 2131231067;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_cateFragment_to_contentFragment = 2131296315;
        public static int action_cateFragment_to_itemsFragment = 2131296316;
        public static int action_cateFragment_to_photographsTabs = 2131296317;
        public static int action_cateFragment_to_quizFragment = 2131296318;
        public static int action_fragment_tabs_to_cateFragment = 2131296322;
        public static int action_fragment_tabs_to_itemsFragment = 2131296323;
        public static int action_fragment_tabs_to_pronunciationFragment = 2131296324;
        public static int action_fragment_tabs_to_quizFragment = 2131296325;
        public static int action_fragment_tabs_to_settingsFragment = 2131296326;
        public static int action_pronunciationFragment_to_pronunciationDetailFragment = 2131296333;
        public static int adView = 2131296337;
        public static int answerImageView = 2131296350;
        public static int answerTextView = 2131296351;
        public static int answersGroupLayout = 2131296352;
        public static int appbar = 2131296355;
        public static int bannerAd = 2131296363;
        public static int btn_photographs_showText = 2131296380;
        public static int btn_photographs_submit = 2131296381;
        public static int buttonOpenVideo = 2131296384;
        public static int buttonSpeak = 2131296390;
        public static int cateFragment = 2131296397;
        public static int container = 2131296424;
        public static int contentFragment = 2131296426;
        public static int descriptionTextView = 2131296446;
        public static int downloadButton = 2131296461;
        public static int expand_text_view = 2131296486;
        public static int fabPlaylist = 2131296489;
        public static int fabQuiz = 2131296490;
        public static int favoriteButton = 2131296492;
        public static int floatingActionButton = 2131296501;
        public static int fragment_max_player = 2131296504;
        public static int fragment_min_player = 2131296505;
        public static int fragment_tabs = 2131296506;
        public static int groupButtons = 2131296513;
        public static int illustrationImageView = 2131296533;
        public static int imageView = 2131296535;
        public static int item_delete = 2131296545;
        public static int item_update = 2131296547;
        public static int itemsFragment = 2131296548;
        public static int menu_add = 2131296588;
        public static int menu_day_night_node = 2131296589;
        public static int menu_edit = 2131296590;
        public static int menu_favorite = 2131296591;
        public static int menu_print = 2131296592;
        public static int menu_purchase = 2131296593;
        public static int menu_recent = 2131296594;
        public static int menu_refresh = 2131296595;
        public static int menu_renew = 2131296596;
        public static int menu_search = 2131296597;
        public static int menu_setting = 2131296598;
        public static int menu_settings = 2131296599;
        public static int menu_text_size = 2131296600;
        public static int menu_timer_off = 2131296601;
        public static int mobile_navigation = 2131296606;
        public static int nav_host_fragment_activity_main = 2131296639;
        public static int photographsTabs = 2131296674;
        public static int photographs_imageView = 2131296675;
        public static int photographs_radioGroup = 2131296676;
        public static int photographs_rb_radio1 = 2131296677;
        public static int photographs_rb_radio2 = 2131296678;
        public static int photographs_rb_radio3 = 2131296679;
        public static int photographs_rb_radio4 = 2131296680;
        public static int playlistRecycleView = 2131296684;
        public static int predicate_layout = 2131296688;
        public static int progressBar = 2131296692;
        public static int pronunciationDetailFragment = 2131296699;
        public static int pronunciationFragment = 2131296700;
        public static int quizCheckBox = 2131296701;
        public static int quizFragment = 2131296702;
        public static int recyclerView = 2131296706;
        public static int scrollView = 2131296725;
        public static int sectionTextView = 2131296737;
        public static int settingsFragment = 2131296744;
        public static int tabs = 2131296790;
        public static int titleTextView = 2131296828;
        public static int toolbar = 2131296831;
        public static int translateButton = 2131296842;
        public static int tv_photographs_showText = 2131296844;
        public static int view_pager = 2131296854;
        public static int webView = 2131296862;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_lesson = 2131492892;
        public static int activity_main = 2131492893;
        public static int base_item = 2131492895;
        public static int bottom_sheet_playlist = 2131492896;
        public static int bottom_sheet_translate = 2131492897;
        public static int fragment_cate = 2131492918;
        public static int fragment_content = 2131492919;
        public static int fragment_item = 2131492920;
        public static int fragment_navigation_home = 2131492923;
        public static int fragment_navigation_more = 2131492924;
        public static int fragment_photographs = 2131492925;
        public static int fragment_pronunciation = 2131492926;
        public static int fragment_pronunciation_detail = 2131492927;
        public static int fragment_quiz = 2131492928;
        public static int fragment_radio = 2131492929;
        public static int fragment_tabs = 2131492930;
        public static int pronunciation_detail_header = 2131493008;
        public static int pronunciation_item = 2131493009;
        public static int pronunciation_predicate_item = 2131493010;
        public static int quiz_item = 2131493011;
        public static int section_item = 2131493012;
        public static int section_quiz = 2131493013;
        public static int tab_photographs = 2131493019;
        public static int toolbar = 2131493035;

        private layout() {
        }
    }

    public static final class menu {
        public static int action = 2131558400;
        public static int cate_menu = 2131558401;
        public static int content_menu = 2131558402;
        public static int home_menu = 2131558403;
        public static int quiz_menu = 2131558404;
        public static int radio_menu = 2131558405;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int mobile_navigation = 2131689472;

        private navigation() {
        }
    }

    public static final class string {
        public static int again = 2131886157;
        public static int app_name = 2131886159;
        public static int app_title_bar = 2131886160;
        public static int banner_ad_unit = 2131886168;
        public static int cancel_timer_button_label = 2131886182;
        public static int compare = 2131886209;
        public static int copy = 2131886210;
        public static int countdown_notification_text = 2131886212;
        public static int countdown_notification_title = 2131886213;
        public static int delete = 2131886249;
        public static int delete_audio_message = 2131886250;
        public static int edit_dialog_store = 2131886257;
        public static int favorite_item_not_found = 2131886276;
        public static int gcm_defaultSenderId = 2131886277;
        public static int google_api_key = 2131886278;
        public static int google_app_id = 2131886279;
        public static int google_crash_reporting_api_key = 2131886280;
        public static int google_storage_bucket = 2131886281;
        public static int hint_title_definition_store = 2131886283;
        public static int hint_title_dialog_store = 2131886284;
        public static int hours_label = 2131886285;
        public static int install = 2131886289;
        public static int interstitial_ad_unit = 2131886293;
        public static int menu_Sort = 2131886322;
        public static int menu_add = 2131886323;
        public static int menu_delete = 2131886324;
        public static int menu_edit = 2131886325;
        public static int menu_newQuiz = 2131886326;
        public static int menu_nightMode = 2131886327;
        public static int menu_print = 2131886328;
        public static int menu_purchase = 2131886329;
        public static int menu_quizSettings = 2131886330;
        public static int menu_recent = 2131886331;
        public static int menu_refresh = 2131886332;
        public static int menu_search = 2131886333;
        public static int menu_setting = 2131886334;
        public static int menu_sleepTimer = 2131886335;
        public static int menu_speed = 2131886336;
        public static int menu_textSize = 2131886337;
        public static int message_dialog_test = 2131886338;
        public static int minutes_label = 2131886339;
        public static int move_file_message = 2131886340;
        public static int network_pull_message = 2131886382;
        public static int no_connection_message = 2131886383;
        public static int no_thanks = 2131886384;
        public static int not_enough_message = 2131886385;
        public static int open_ad_unit = 2131886406;
        public static int paused_music_notification_text = 2131886412;
        public static int paused_music_notification_title = 2131886413;
        public static int pref_allowCache_summary = 2131886414;
        public static int pref_allowCache_title = 2131886415;
        public static int pref_allowScreen_summary = 2131886416;
        public static int pref_allowScreen_title = 2131886417;
        public static int pref_cachePath_summary = 2131886418;
        public static int pref_cachePath_title = 2131886419;
        public static int pref_cache_header = 2131886420;
        public static int pref_clearCache_confirm = 2131886421;
        public static int pref_clearCache_summary = 2131886422;
        public static int pref_clearCache_title = 2131886423;
        public static int pref_definition_header = 2131886424;
        public static int pref_definition_summary = 2131886425;
        public static int pref_definition_title = 2131886426;
        public static int pref_header_data = 2131886427;
        public static int pref_mediaControl_title = 2131886428;
        public static int pref_nightMode_summary = 2131886429;
        public static int pref_nightMode_title = 2131886430;
        public static int pref_nightTheme_header = 2131886431;
        public static int pref_player_autostart_summary = 2131886432;
        public static int pref_player_autostart_title = 2131886433;
        public static int pref_quiz_questions_header = 2131886434;
        public static int pref_quiz_summary = 2131886435;
        public static int pref_quiz_title = 2131886436;
        public static int pref_resetDatabase_confirm = 2131886437;
        public static int pref_resetDatabase_summary = 2131886438;
        public static int pref_resetDatabase_title = 2131886439;
        public static int pref_screen_header = 2131886440;
        public static int pref_sortType_header = 2131886441;
        public static int pref_sortType_summary = 2131886442;
        public static int pref_sortType_title = 2131886443;
        public static int pref_translate_header = 2131886444;
        public static int pref_translate_summary = 2131886445;
        public static int pref_translate_title = 2131886446;
        public static int pref_version_header = 2131886447;
        public static int pref_version_summary = 2131886448;
        public static int pref_version_title = 2131886449;
        public static int pref_web_textSize_header = 2131886450;
        public static int pref_web_textSize_summary = 2131886451;
        public static int pref_web_textSize_title = 2131886452;
        public static int pref_wifiOnly_summary = 2131886453;
        public static int pref_wifiOnly_title = 2131886454;
        public static int print_message = 2131886456;
        public static int project_id = 2131886458;
        public static int save = 2131886469;
        public static int save_dialog_store = 2131886470;
        public static int search_hint = 2131886472;
        public static int start_timer_button_label = 2131886476;
        public static int stop_timer_button_label = 2131886478;
        public static int sure = 2131886481;
        public static int tab_more = 2131886484;
        public static int tab_programs = 2131886485;
        public static int timer_cancelled = 2131886499;
        public static int timer_started = 2131886500;
        public static int title_dialog_test = 2131886501;
        public static int title_not_enough = 2131886502;
        public static int title_pronunciation = 2131886503;
        public static int title_quiz = 2131886504;
        public static int title_settings = 2131886505;
        public static int title_your_vocabulary = 2131886506;
        public static int touch_mean_message = 2131886509;
        public static int touch_phrase_audio_message = 2131886510;
        public static int touch_to_detail_message = 2131886511;
        public static int touch_word_audio_message = 2131886512;
        public static int wifi_only_message = 2131886516;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131951624;
        public static int Theme_AppSplash = 2131952075;
        public static int Theme_AppTheme_AppBarOverlay = 2131952076;
        public static int Theme_AppTheme_PopupOverlay = 2131952077;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082690;
        public static int root_preferences = 2132082693;
        public static int searchable = 2132082694;

        private xml() {
        }
    }

    private R() {
    }
}
