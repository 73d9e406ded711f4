package com.norsalor.wallet;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int none = 2130772016;
        public static int slide_in_bottom = 2130772017;
        public static int slide_out_bottom = 2130772018;
        public static int slide_out_down = 2130772019;
        public static int slide_up_dialog = 2130772020;

        private anim() {
        }
    }

    public static final class array {
        public static int animation_type = 2130903040;
        public static int gender_array = 2130903041;
        public static int info_descriptions = 2130903042;
        public static int info_titles = 2130903043;
        public static int region_array = 2130903044;
        public static int rtl = 2130903045;

        private array() {
        }
    }

    public static final class attr {
        public static int piv_animationDuration = 2130969503;
        public static int piv_animationType = 2130969504;
        public static int piv_autoVisibility = 2130969505;
        public static int piv_count = 2130969506;
        public static int piv_dynamicCount = 2130969507;
        public static int piv_fadeOnIdle = 2130969508;
        public static int piv_idleDuration = 2130969509;
        public static int piv_interactiveAnimation = 2130969510;
        public static int piv_orientation = 2130969511;
        public static int piv_padding = 2130969512;
        public static int piv_radius = 2130969513;
        public static int piv_rtl_mode = 2130969514;
        public static int piv_scaleFactor = 2130969515;
        public static int piv_select = 2130969516;
        public static int piv_selectedColor = 2130969517;
        public static int piv_strokeWidth = 2130969518;
        public static int piv_unselectedColor = 2130969519;
        public static int piv_viewPager = 2130969520;
        public static int ticketBackgroundColor = 2130969835;
        public static int ticketBorderColor = 2130969836;
        public static int ticketBorderWidth = 2130969837;
        public static int ticketCornerRadius = 2130969838;
        public static int ticketCornerType = 2130969839;
        public static int ticketDividerColor = 2130969840;
        public static int ticketDividerDashGap = 2130969841;
        public static int ticketDividerDashLength = 2130969842;
        public static int ticketDividerDesign = 2130969843;
        public static int ticketDividerLocation = 2130969844;
        public static int ticketDividerPadding = 2130969845;
        public static int ticketDividerType = 2130969846;
        public static int ticketDividerWidth = 2130969847;
        public static int ticketElevation = 2130969848;
        public static int ticketOrientation = 2130969849;
        public static int ticketPunchLocation = 2130969850;
        public static int ticketPunchRadius = 2130969851;
        public static int ticketScallopPositionPercent = 2130969852;
        public static int ticketScallopRadius = 2130969853;
        public static int ticketShowBorder = 2130969854;
        public static int ticketShowDivider = 2130969855;
        public static int view = 2130969929;

        private attr() {
        }
    }

    public static final class color {
        public static int ClockGray = 2131099648;
        public static int DarkGray = 2131099649;
        public static int background_color = 2131099679;
        public static int bar_gray = 2131099684;
        public static int bar_gray2 = 2131099685;
        public static int black = 2131099686;
        public static int black_10_transparent = 2131099687;
        public static int blue_100 = 2131099688;
        public static int blue_200 = 2131099689;
        public static int blue_300 = 2131099690;
        public static int blue_400 = 2131099691;
        public static int blue_50 = 2131099692;
        public static int blue_500 = 2131099693;
        public static int blue_600 = 2131099694;
        public static int blue_700 = 2131099695;
        public static int blue_800 = 2131099696;
        public static int blue_900 = 2131099697;
        public static int bottom_nav_bar = 2131099698;
        public static int buy_now = 2131099707;
        public static int google_blue = 2131099760;
        public static int google_green = 2131099761;
        public static int google_red = 2131099762;
        public static int google_yellow = 2131099763;
        public static int gray_100 = 2131099764;
        public static int gray_200 = 2131099765;
        public static int gray_300 = 2131099766;
        public static int gray_400 = 2131099767;
        public static int gray_50 = 2131099768;
        public static int gray_500 = 2131099769;
        public static int gray_600 = 2131099770;
        public static int gray_700 = 2131099771;
        public static int gray_800 = 2131099772;
        public static int gray_900 = 2131099773;
        public static int green_100 = 2131099774;
        public static int green_200 = 2131099775;
        public static int green_300 = 2131099776;
        public static int green_400 = 2131099777;
        public static int green_50 = 2131099778;
        public static int green_500 = 2131099779;
        public static int green_600 = 2131099780;
        public static int green_700 = 2131099781;
        public static int green_800 = 2131099782;
        public static int green_900 = 2131099783;
        public static int lightGray = 2131099786;
        public static int links = 2131099787;
        public static int login_background = 2131099788;
        public static int login_button = 2131099789;
        public static int login_text = 2131099790;
        public static int matchDateTime = 2131100226;
        public static int matchTypeIcon = 2131100227;
        public static int nav_selector = 2131100447;
        public static int nav_selector_light = 2131100448;
        public static int not_registered = 2131100449;
        public static int red_100 = 2131100460;
        public static int red_200 = 2131100461;
        public static int red_300 = 2131100462;
        public static int red_400 = 2131100463;
        public static int red_50 = 2131100464;
        public static int red_500 = 2131100465;
        public static int red_600 = 2131100466;
        public static int red_700 = 2131100467;
        public static int red_800 = 2131100468;
        public static int red_900 = 2131100469;
        public static int second_color = 2131100472;
        public static int socials_unselected_color = 2131100477;
        public static int teams_first_color = 2131100484;
        public static int teams_second_color = 2131100485;
        public static int teams_third_color = 2131100486;
        public static int third_color = 2131100487;
        public static int ticket_yellow = 2131100488;
        public static int transparent = 2131100491;
        public static int turn_off = 2131100492;
        public static int unselected_color = 2131100493;
        public static int white = 2131100494;

        private color() {
        }
    }

    public static final class dimen {
        public static int fab_margin = 2131165328;
        public static int ticket_height = 2131165981;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int arena_games = 2131230840;
        public static int background_clock = 2131230843;
        public static int background_rounded_corner = 2131230844;
        public static int baseline_lock_24 = 2131230845;
        public static int baseline_person_24 = 2131230846;
        public static int button_background = 2131230856;
        public static int card_background = 2131230857;
        public static int circle_background = 2131230858;
        public static int circle_shape = 2131230859;
        public static int circle_tab_background = 2131230860;
        public static int coupon = 2131230861;
        public static int custom_edittext = 2131230862;
        public static int dialog_background = 2131230868;
        public static int edittext_background = 2131230869;
        public static int edittext_error_background = 2131230870;
        public static int fancard = 2131230871;
        public static int graylogo = 2131230872;
        public static int heart = 2131230873;
        public static int home = 2131230874;
        public static int ic_accessories = 2131230875;
        public static int ic_close = 2131230885;
        public static int ic_clothes = 2131230886;
        public static int ic_facebook = 2131230887;
        public static int ic_instagram = 2131230888;
        public static int ic_kits = 2131230890;
        public static int ic_launcher_background = 2131230891;
        public static int ic_launcher_foreground = 2131230892;
        public static int ic_shop = 2131230901;
        public static int ic_socials_selector = 2131230902;
        public static int ic_tap = 2131230903;
        public static int ic_telegram = 2131230904;
        public static int ic_tickets = 2131230905;
        public static int ic_tiktok = 2131230906;
        public static int ic_twitter = 2131230907;
        public static int ic_viber = 2131230908;
        public static int ic_website = 2131230909;
        public static int ic_youtube = 2131230910;
        public static int information_button = 2131230912;
        public static int logo = 2131230913;
        public static int logonodpi = 2131230914;
        public static int nonextgame = 2131230974;
        public static int nonextgame2 = 2131230975;
        public static int noticket = 2131230976;
        public static int notifications = 2131230989;
        public static int plus = 2131230991;
        public static int scanned_back = 2131230992;
        public static int season = 2131230993;
        public static int tabbarlogo = 2131230994;
        public static int tabbarlogoselector = 2131230995;
        public static int ticket = 2131230997;
        public static int trashcan = 2131231000;
        public static int turnoff = 2131231001;
        public static int unread_dot_bg = 2131231002;
        public static int useredit = 2131231003;
        public static int xorigos = 2131231004;

        private drawable() {
        }
    }

    public static final class id {
        public static int FirstFragment = 2131296264;
        public static int Home = 2131296265;
        public static int LazyTicketsLayout = 2131296266;
        public static int Linear_layout1 = 2131296268;
        public static int My_season = 2131296270;
        public static int My_tickets = 2131296271;
        public static int NextGameLayout = 2131296273;
        public static int Profile = 2131296274;
        public static int SecondFragment = 2131296280;
        public static int SecondFragmentaki = 2131296281;
        public static int Socials = 2131296282;
        public static int TeamFragment = 2131296285;
        public static int Tickets = 2131296286;
        public static int TicketsLayout = 2131296287;
        public static int actionCustomize = 2131296322;
        public static int action_FirstFragment_to_SecondFragment = 2131296326;
        public static int action_SecondFragment_to_FirstFragment = 2131296327;
        public static int action_SecondFragment_to_Team = 2131296328;
        public static int action_Team_to_SecondFragment = 2131296329;
        public static int action_settings = 2131296346;
        public static int activity_main = 2131296350;
        public static int add_fan_cards_button = 2131296352;
        public static int add_ticket = 2131296353;
        public static int anchoredViewId = 2131296359;
        public static int auto = 2131296368;
        public static int bar_code = 2131296372;
        public static int big_text = 2131296378;
        public static int bottomNavigationView = 2131296381;
        public static int bt_buy_now = 2131296386;
        public static int btnSave = 2131296387;
        public static int btn_save = 2131296388;
        public static int buy_tickets = 2131296390;
        public static int cbSubscribeNewsletter = 2131296395;
        public static int change_password = 2131296404;
        public static int circleImageView = 2131296408;
        public static int clear_fancards = 2131296410;
        public static int color = 2131296417;
        public static int content = 2131296422;
        public static int countdownLayout = 2131296428;
        public static int dash = 2131296435;
        public static int drop = 2131296464;
        public static int email = 2131296474;
        public static int empty_view = 2131296476;
        public static int etAddress = 2131296482;
        public static int etDOB = 2131296483;
        public static int etEmail = 2131296484;
        public static int etFirstName = 2131296485;
        public static int etHouseNo = 2131296486;
        public static int etIDNumber = 2131296487;
        public static int etLastName = 2131296488;
        public static int etMobilePhone = 2131296489;
        public static int etPostalCode = 2131296490;
        public static int etReferralCode = 2131296491;
        public static int et_confirm_password = 2131296492;
        public static int et_current_password = 2131296493;
        public static int et_new_password = 2131296494;
        public static int favoritebutton = 2131296499;
        public static int favourite_button = 2131296500;
        public static int fill = 2131296501;
        public static int flFragment = 2131296511;
        public static int fragmentHolder = 2131296515;
        public static int fragment_container = 2131296516;
        public static int fragment_container_web = 2131296518;
        public static int fullscreen_overlay = 2131296521;
        public static int fullscreen_progress_bar = 2131296522;
        public static int gridLayout = 2131296528;
        public static int horizontal = 2131296538;
        public static int ic_accessories = 2131296540;
        public static int ic_clothes = 2131296541;
        public static int ic_facebook = 2131296542;
        public static int ic_instagram = 2131296543;
        public static int ic_kits = 2131296544;
        public static int ic_shop = 2131296545;
        public static int ic_telegram = 2131296546;
        public static int ic_tickets = 2131296547;
        public static int ic_tiktok = 2131296548;
        public static int ic_twitter = 2131296549;
        public static int ic_viber = 2131296550;
        public static int ic_website = 2131296551;
        public static int ic_youtube = 2131296552;
        public static int imageView3 = 2131296559;
        public static int infoText = 2131296564;
        public static int info_description = 2131296565;
        public static int info_menu = 2131296566;
        public static int info_title = 2131296567;
        public static int iv_event_logo = 2131296572;
        public static int iv_fan_card = 2131296573;
        public static int iv_fan_card_popup = 2131296574;
        public static int iv_fancard = 2131296575;
        public static int iv_logo = 2131296576;
        public static int iv_no_upcoming_events = 2131296577;
        public static int iv_team_logo_1 = 2131296578;
        public static int iv_team_logo_2 = 2131296579;
        public static int iv_xorigos = 2131296580;
        public static int layout_accessories = 2131296585;
        public static int layout_change_password = 2131296586;
        public static int layout_clear_fancards = 2131296587;
        public static int layout_clothes = 2131296588;
        public static int layout_facebook = 2131296589;
        public static int layout_instagram = 2131296590;
        public static int layout_kits = 2131296591;
        public static int layout_no_upcoming = 2131296592;
        public static int layout_shop = 2131296593;
        public static int layout_telegram = 2131296594;
        public static int layout_tickets = 2131296595;
        public static int layout_tiktok = 2131296596;
        public static int layout_twitter = 2131296597;
        public static int layout_viber = 2131296598;
        public static int layout_website = 2131296599;
        public static int layout_youtube = 2131296600;
        public static int llGrades = 2131296609;
        public static int llHeader = 2131296610;
        public static int llPersonalDetails = 2131296611;
        public static int llPrevSeasons = 2131296612;
        public static int llProfileTile = 2131296613;
        public static int ll_Referral = 2131296614;
        public static int ll_my_points = 2131296615;
        public static int ll_noseasons = 2131296616;
        public static int ll_notickets = 2131296617;
        public static int ll_prev_seasons = 2131296618;
        public static int loadingOverlay = 2131296619;
        public static int loading_image = 2131296620;
        public static int log_out_button = 2131296622;
        public static int loginButton = 2131296623;
        public static int loginText = 2131296624;
        public static int logo_layout = 2131296625;
        public static int loyalty_card_content = 2131296626;
        public static int loyalty_card_view = 2131296627;
        public static int matchDateTime = 2131296632;
        public static int matchDateTimeLayout = 2131296633;
        public static int matchType = 2131296634;
        public static int matchTypeIcon = 2131296635;
        public static int mySeasonFragment = 2131296693;
        public static int myTicketsFragment = 2131296694;
        public static int nav_graph = 2131296696;
        public static int nav_host_fragment_content_main = 2131296698;
        public static int nextGame = 2131296709;
        public static int no_tickets = 2131296712;
        public static int no_upcoming_events = 2131296713;
        public static int none = 2131296714;
        public static int normal = 2131296715;
        public static int notification_date_time = 2131296718;
        public static int notification_description = 2131296719;
        public static int notification_title = 2131296722;
        public static int notifications_menu = 2131296723;
        public static int off = 2131296724;
        public static int on = 2131296725;
        public static int option3 = 2131296741;
        public static int pageIndicatorView = 2131296746;
        public static int password = 2131296752;
        public static int point_row = 2131296759;
        public static int prev_season_row = 2131296763;
        public static int price_holder2 = 2131296764;
        public static int profileFragment = 2131296765;
        public static int progressBar = 2131296766;
        public static int pulsator = 2131296769;
        public static int punch = 2131296770;
        public static int qrImage = 2131296771;
        public static int qr_code = 2131296772;
        public static int recycler_view = 2131296776;
        public static int rounded = 2131296783;
        public static int save_button_layout = 2131296786;
        public static int scale = 2131296790;
        public static int scale_down = 2131296791;
        public static int scallop = 2131296792;
        public static int scanned = 2131296793;
        public static int scrollViewContent = 2131296799;
        public static int scrollViewGrades = 2131296800;
        public static int scrollViewPersonalDetails = 2131296801;
        public static int scrollViewPrevSeasons = 2131296802;
        public static int season_view = 2131296814;
        public static int slide = 2131296827;
        public static int spinnerGender = 2131296837;
        public static int swap = 2131296859;
        public static int swipeRefreshLayout = 2131296860;
        public static int swipeRefreshLayout2 = 2131296861;
        public static int swipeRefreshLayout3 = 2131296862;
        public static int switchPushNotifications = 2131296863;
        public static int tabDetails = 2131296864;
        public static int tabGrades = 2131296865;
        public static int tabLayout = 2131296866;
        public static int tap_icon = 2131296881;
        public static int team1Logo = 2131296882;
        public static int team2Logo = 2131296883;
        public static int teamsLayout = 2131296884;
        public static int thinWorm = 2131296901;
        public static int ticketFragment = 2131296902;
        public static int ticketView = 2131296903;
        public static int tl_my_tickets = 2131296908;
        public static int toolbar = 2131296910;
        public static int tr_row = 2131296914;
        public static int trashcan = 2131296925;
        public static int tvDaysBottom = 2131296927;
        public static int tvDaysTop = 2131296928;
        public static int tvHoursBottom = 2131296929;
        public static int tvHoursTop = 2131296930;
        public static int tvInstruction = 2131296931;
        public static int tvLogo = 2131296932;
        public static int tvMinutesBottom = 2131296933;
        public static int tvMinutesTop = 2131296934;
        public static int tvName = 2131296935;
        public static int tvProfileLayer = 2131296936;
        public static int tvProfileTitle = 2131296937;
        public static int tvSecondsBottom = 2131296938;
        public static int tvSecondsTop = 2131296939;
        public static int tv_accessories = 2131296940;
        public static int tv_barcode_label = 2131296941;
        public static int tv_barcode_number = 2131296942;
        public static int tv_below_table = 2131296943;
        public static int tv_clothes = 2131296944;
        public static int tv_cso_label = 2131296945;
        public static int tv_cso_value = 2131296946;
        public static int tv_date = 2131296947;
        public static int tv_details = 2131296948;
        public static int tv_expire = 2131296949;
        public static int tv_facebook = 2131296950;
        public static int tv_full_name = 2131296951;
        public static int tv_gate = 2131296952;
        public static int tv_gate_label = 2131296953;
        public static int tv_gate_value = 2131296954;
        public static int tv_instagram = 2131296955;
        public static int tv_kits = 2131296956;
        public static int tv_loyaltyname = 2131296957;
        public static int tv_name = 2131296958;
        public static int tv_noseasons_main = 2131296959;
        public static int tv_noseasons_sub = 2131296960;
        public static int tv_orientation_label = 2131296961;
        public static int tv_orientation_value = 2131296962;
        public static int tv_points = 2131296963;
        public static int tv_row_label = 2131296964;
        public static int tv_row_value = 2131296965;
        public static int tv_seat1 = 2131296966;
        public static int tv_seat2 = 2131296967;
        public static int tv_seat_info = 2131296968;
        public static int tv_seat_label = 2131296969;
        public static int tv_seat_value = 2131296970;
        public static int tv_shop = 2131296971;
        public static int tv_stand_label = 2131296972;
        public static int tv_stand_value = 2131296973;
        public static int tv_surname = 2131296974;
        public static int tv_telegram = 2131296975;
        public static int tv_ticket_type = 2131296976;
        public static int tv_tickets = 2131296977;
        public static int tv_tiktok = 2131296978;
        public static int tv_time = 2131296979;
        public static int tv_twitter = 2131296980;
        public static int tv_type_value = 2131296981;
        public static int tv_viber = 2131296982;
        public static int tv_website = 2131296983;
        public static int tv_youtube = 2131296984;
        public static int unread_dot = 2131296988;
        public static int vertical = 2131296991;
        public static int viewPager = 2131296993;
        public static int vsText = 2131297002;
        public static int webview = 2131297003;
        public static int worm = 2131297008;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131492892;
        public static int activity_splash = 2131492893;
        public static int activity_update = 2131492894;
        public static int content_main = 2131492895;
        public static int fan_card_popup = 2131492912;
        public static int fragment_change_password = 2131492913;
        public static int fragment_fan_card_image = 2131492914;
        public static int fragment_first = 2131492915;
        public static int fragment_home = 2131492916;
        public static int fragment_info_menu = 2131492917;
        public static int fragment_loyalty = 2131492918;
        public static int fragment_my = 2131492919;
        public static int fragment_my_season = 2131492920;
        public static int fragment_my_tickets = 2131492921;
        public static int fragment_notifications_menu = 2131492922;
        public static int fragment_profile = 2131492923;
        public static int fragment_second = 2131492924;
        public static int fragment_socials = 2131492925;
        public static int fragment_ticket = 2131492926;
        public static int fragment_tickets_pager = 2131492927;
        public static int fragment_webview = 2131492928;
        public static int full_screen_dialog = 2131492929;
        public static int item_info = 2131492932;
        public static int item_notification = 2131492933;
        public static int points_row = 2131492991;
        public static int prev_seasons_row = 2131492992;
        public static int surname_fragment = 2131492997;
        public static int ticket_row = 2131492998;

        private layout() {
        }
    }

    public static final class menu {
        public static int bottom_nav_menu = 2131623936;
        public static int menu_customize = 2131623937;
        public static int menu_main = 2131623938;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_round = 2131689473;
        public static int logo = 2131689474;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int nav_graph = 2131755008;

        private navigation() {
        }
    }

    public static final class string {
        public static int Cancel = 2131951616;
        public static int Email = 2131951617;
        public static int EnterYourFirstName = 2131951618;
        public static int FirstName = 2131951619;
        public static int Home = 2131951620;
        public static int LastName = 2131951621;
        public static int Log_out = 2131951622;
        public static int Login = 2131951623;
        public static int Male = 2131951624;
        public static int NextGame = 2131951625;
        public static int No = 2131951626;
        public static int Not_register = 2131951627;
        public static int Notifications = 2131951628;
        public static int Password = 2131951629;
        public static int PrevSeasons = 2131951630;
        public static int Previous = 2131951631;
        public static int Profile = 2131951632;
        public static int ReferralCode = 2131951633;
        public static int Register = 2131951634;
        public static int Season = 2131951635;
        public static int Team = 2131951636;
        public static int Tickets = 2131951637;
        public static int Url = 2131951638;
        public static int Username = 2131951639;
        public static int VS = 2131951640;
        public static int Wallet = 2131951641;
        public static int Welcome = 2131951642;
        public static int Yes = 2131951643;
        public static int accessories = 2131951671;
        public static int add_fan_cards = 2131951672;
        public static int add_ticket = 2131951673;
        public static int address = 2131951674;
        public static int already_import_ticket = 2131951675;
        public static int already_import_ticket_in_wallet = 2131951676;
        public static int animation_type = 2131951678;
        public static int app_name = 2131951679;
        public static int are_you_sure = 2131951682;
        public static int are_you_sure_you_want_to_clear_fan_cards = 2131951683;
        public static int are_you_sure_you_want_to_log_out = 2131951684;
        public static int auto_visibility = 2131951685;
        public static int barcode = 2131951686;
        public static int buy_tickets = 2131951693;
        public static int buy_tickets_label = 2131951694;
        public static int buy_your_first = 2131951695;
        public static int change_password = 2131951703;
        public static int clear = 2131951707;
        public static int clear_fan_cards = 2131951708;
        public static int clothes = 2131951710;
        public static int compatible_app = 2131951712;
        public static int confirm_delete_ticket = 2131951713;
        public static int consent = 2131951714;
        public static int country_of_team = 2131951715;
        public static int cso_no = 2131951716;
        public static int cso_number = 2131951717;
        public static int current_password = 2131951718;
        public static int customize = 2131951719;
        public static int data = 2131951720;
        public static int date_of_birth = 2131951721;
        public static int days = 2131951722;
        public static int delete = 2131951724;
        public static int delete_ticket = 2131951725;
        public static int do_you_want_override = 2131951727;
        public static int email_address = 2131951728;
        public static int enter_fan_card = 2131951729;
        public static int enter_ticket_link = 2131951730;
        public static int enter_valid_link = 2131951731;
        public static int enter_your_address = 2131951732;
        public static int enter_your_date_of_birth = 2131951733;
        public static int enter_your_email_address = 2131951734;
        public static int enter_your_house_number = 2131951735;
        public static int enter_your_id_number = 2131951736;
        public static int enter_your_last_name = 2131951737;
        public static int enter_your_mobile_number = 2131951738;
        public static int enter_your_postal_code = 2131951739;
        public static int error = 2131951740;
        public static int error_message = 2131951743;
        public static int expiration = 2131951744;
        public static int facebook = 2131951748;
        public static int fade_on_idle = 2131951749;
        public static int failed_import_ticket = 2131951750;
        public static int fan_card_cleared = 2131951751;
        public static int fan_card_number = 2131951752;
        public static int fan_card_saved = 2131951753;
        public static int fancard_consent = 2131951754;
        public static int fancardsetting = 2131951755;
        public static int favorite = 2131951756;
        public static int for_user_1 = 2131951758;
        public static int gate = 2131951759;
        public static int gate_with_space = 2131951760;
        public static int gcm_defaultSenderId = 2131951761;
        public static int gender = 2131951762;
        public static int get_ready_for_the_match = 2131951763;
        public static int google_api_key = 2131951764;
        public static int google_app_id = 2131951765;
        public static int google_crash_reporting_api_key = 2131951766;
        public static int google_storage_bucket = 2131951767;
        public static int hello_blank_fragment = 2131951768;
        public static int help = 2131951769;
        public static int home = 2131951771;
        public static int hours = 2131951772;
        public static int house_no = 2131951773;
        public static int i_wish_to_receive_push_notifications = 2131951774;
        public static int i_wish_to_subscribe_to_the_newsletter_for_general_purposes = 2131951775;
        public static int id_number = 2131951777;
        public static int incorrect_current_password = 2131951778;
        public static int instagram = 2131951779;
        public static int interactive_animation = 2131951780;
        public static int invalid_email = 2131951781;
        public static int invalid_email_message = 2131951782;
        public static int invalid_fan_card_number = 2131951783;
        public static int invalid_link = 2131951784;
        public static int kits = 2131951786;
        public static int links = 2131951796;
        public static int loading = 2131951797;
        public static int minutes = 2131951836;
        public static int missing_data = 2131951837;
        public static int missing_fields = 2131951838;
        public static int missing_fields_message = 2131951839;
        public static int mobile_phone = 2131951840;
        public static int new_password = 2131951905;
        public static int no_internet = 2131951906;
        public static int no_internet_connection = 2131951907;
        public static int no_points = 2131951908;
        public static int no_tickets = 2131951909;
        public static int no_upcoming_events = 2131951910;
        public static int ok = 2131951911;
        public static int orientation = 2131951912;
        public static int password_conditions = 2131951913;
        public static int password_not_criteria = 2131951914;
        public static int password_successfull = 2131951915;
        public static int passwords_not_match = 2131951917;
        public static int please_enter_ticket_link = 2131951922;
        public static int please_update_the_app = 2131951923;
        public static int points = 2131951924;
        public static int postal_code = 2131951925;
        public static int profile_saved = 2131951926;
        public static int project_id = 2131951927;
        public static int rank = 2131951928;
        public static int right_to_left_mode = 2131951929;
        public static int row = 2131951930;
        public static int save = 2131951931;
        public static int scanned = 2131951932;
        public static int seat = 2131951937;
        public static int seconds = 2131951938;
        public static int shop = 2131951939;
        public static int sold_out = 2131951942;
        public static int stand = 2131951943;
        public static int submit = 2131951945;
        public static int success_import_ticket = 2131951946;
        public static int success_import_ticket_in_wallet = 2131951947;
        public static int success_update_ticket = 2131951948;
        public static int success_update_ticket_in_wallet = 2131951949;
        public static int team1logourl = 2131951950;
        public static int telegram = 2131951951;
        public static int there_are_no_favorite_seasons = 2131951952;
        public static int there_are_no_seasons = 2131951953;
        public static int tickets = 2131951954;
        public static int tiktok = 2131951955;
        public static int total = 2131951956;
        public static int total_tickets = 2131951957;
        public static int twitter = 2131951958;
        public static int type = 2131951959;
        public static int unfavorite = 2131951960;
        public static int verify_new_password = 2131951961;
        public static int version = 2131951962;
        public static int viber = 2131951963;
        public static int website = 2131951964;
        public static int wrong_credentials = 2131951965;
        public static int wrong_credentials_check = 2131951966;
        public static int xcom = 2131951967;
        public static int yes_override = 2131951968;
        public static int you_already_fan_card = 2131951969;
        public static int youtube = 2131951970;

        private string() {
        }
    }

    public static final class style {
        public static int Base = 2132017163;
        public static int BaseToolbar = 2132017441;
        public static int Base_Theme_ArenaWallet = 2132017242;
        public static int BottomNavigationViewStyle = 2132017442;
        public static int CustomDialogTheme = 2132017446;
        public static int CustomToolbar = 2132017447;
        public static int CustomToolbarTitle = 2132017448;
        public static int DialogAnimation = 2132017449;
        public static int FullScreenDialogToolbar = 2132017450;
        public static int TabLayoutStyle = 2132017564;
        public static int Theme_ArenaWallet = 2132017707;
        public static int Theme_RemoveSplashScreenTheme = 2132017791;
        public static int ToolbarTextAppearance = 2132017906;
        public static int fab_3_rounded = 2132018291;

        private style() {
        }
    }

    public static final class styleable {
        public static int PageIndicatorView_piv_animationDuration = 0;
        public static int PageIndicatorView_piv_animationType = 1;
        public static int PageIndicatorView_piv_autoVisibility = 2;
        public static int PageIndicatorView_piv_count = 3;
        public static int PageIndicatorView_piv_dynamicCount = 4;
        public static int PageIndicatorView_piv_fadeOnIdle = 5;
        public static int PageIndicatorView_piv_idleDuration = 6;
        public static int PageIndicatorView_piv_interactiveAnimation = 7;
        public static int PageIndicatorView_piv_orientation = 8;
        public static int PageIndicatorView_piv_padding = 9;
        public static int PageIndicatorView_piv_radius = 10;
        public static int PageIndicatorView_piv_rtl_mode = 11;
        public static int PageIndicatorView_piv_scaleFactor = 12;
        public static int PageIndicatorView_piv_select = 13;
        public static int PageIndicatorView_piv_selectedColor = 14;
        public static int PageIndicatorView_piv_strokeWidth = 15;
        public static int PageIndicatorView_piv_unselectedColor = 16;
        public static int PageIndicatorView_piv_viewPager = 17;
        public static int TicketView_android_elevation = 0;
        public static int TicketView_ticketBackgroundColor = 1;
        public static int TicketView_ticketBorderColor = 2;
        public static int TicketView_ticketBorderWidth = 3;
        public static int TicketView_ticketCornerRadius = 4;
        public static int TicketView_ticketCornerType = 5;
        public static int TicketView_ticketDividerColor = 6;
        public static int TicketView_ticketDividerDashGap = 7;
        public static int TicketView_ticketDividerDashLength = 8;
        public static int TicketView_ticketDividerDesign = 9;
        public static int TicketView_ticketDividerLocation = 10;
        public static int TicketView_ticketDividerPadding = 11;
        public static int TicketView_ticketDividerType = 12;
        public static int TicketView_ticketDividerWidth = 13;
        public static int TicketView_ticketElevation = 14;
        public static int TicketView_ticketOrientation = 15;
        public static int TicketView_ticketPunchLocation = 16;
        public static int TicketView_ticketPunchRadius = 17;
        public static int TicketView_ticketScallopPositionPercent = 18;
        public static int TicketView_ticketScallopRadius = 19;
        public static int TicketView_ticketShowBorder = 20;
        public static int TicketView_ticketShowDivider = 21;
        public static int TicketView_view = 22;
        public static int[] PageIndicatorView = new int[]{R.attr.piv_animationDuration, R.attr.piv_animationType, R.attr.piv_autoVisibility, R.attr.piv_count, R.attr.piv_dynamicCount, R.attr.piv_fadeOnIdle, R.attr.piv_idleDuration, R.attr.piv_interactiveAnimation, R.attr.piv_orientation, R.attr.piv_padding, R.attr.piv_radius, R.attr.piv_rtl_mode, R.attr.piv_scaleFactor, R.attr.piv_select, R.attr.piv_selectedColor, R.attr.piv_strokeWidth, R.attr.piv_unselectedColor, R.attr.piv_viewPager};
        public static int[] TicketView = new int[]{android.R.attr.elevation, R.attr.ticketBackgroundColor, R.attr.ticketBorderColor, R.attr.ticketBorderWidth, R.attr.ticketCornerRadius, R.attr.ticketCornerType, R.attr.ticketDividerColor, R.attr.ticketDividerDashGap, R.attr.ticketDividerDashLength, R.attr.ticketDividerDesign, R.attr.ticketDividerLocation, R.attr.ticketDividerPadding, R.attr.ticketDividerType, R.attr.ticketDividerWidth, R.attr.ticketElevation, R.attr.ticketOrientation, R.attr.ticketPunchLocation, R.attr.ticketPunchRadius, R.attr.ticketScallopPositionPercent, R.attr.ticketScallopRadius, R.attr.ticketShowBorder, R.attr.ticketShowDivider, R.attr.view};

        private styleable() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;

        private xml() {
        }
    }
}
