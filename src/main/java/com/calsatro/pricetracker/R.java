package com.calsatro.pricetracker;

public final class R {
    private R() {}

    public static final class color {
        public static int accent = 2131034137;
        public static int black = 2131034146;
        public static int card_background = 2131034155;
        public static int card_elevation = 2131034156;
        public static int item_recent_bg = 2131034220;
        public static int offer_badge = 2131034874;
        public static int offer_card_background = 2131034875;
        public static int price_strikethrough = 2131034876;
        public static int primary = 2131034877;
        public static int primary_dark = 2131034878;
        public static int profit_positive = 2131034887;
        public static int text_primary = 2131034900;
        public static int text_secondary = 2131034901;
        public static int white = 2131034904;

        private color() {}
    }

    public static final class drawable {
        public static int bg_dialog_rounded = 2131165305;
        public static int bg_offer_chip = 2131165306;

        private drawable() {}
    }

    public static final class id {
        public static int btn_add_new_price = 2131230820;
        public static int btn_cancel = 2131230821;
        public static int btn_last_scanned = 2131230822;
        public static int btn_save = 2131230823;
        public static int btn_scan = 2131230824;
        public static int btn_scan_another = 2131230825;
        public static int card_date = 2131230830;
        public static int card_edit = 2131230831;
        public static int card_location = 2131230832;
        public static int card_offer_badge = 2131230833;
        public static int card_pcs_and_rate = 2131230834;
        public static int card_price_sar = 2131230835;
        public static int card_selling_profit = 2131230836;
        public static int card_unique_id = 2131230837;
        public static int card_vat = 2131230838;
        public static int dialog_cancel = 2131230889;
        public static int dialog_expanded_image = 2131230890;
        public static int dialog_overlay = 2131230891;
        public static int dialog_recent_list = 2131230892;
        public static int et_location = 2131230921;
        public static int et_normal_selling = 2131230922;
        public static int et_num_pcs = 2131230923;
        public static int et_our_selling = 2131230924;
        public static int et_price_sar = 2131230925;
        public static int focus_line = 2131230945;
        public static int history_section = 2131230961;
        public static int img_product_top = 2131230973;
        public static int item_recent_barcode = 2131230982;
        public static int item_recent_name = 2131230983;
        public static int location_layout = 2131230998;
        public static int preview_view = 2131231114;
        public static int product_info_section = 2131231115;
        public static int product_info_section_top = 2131231116;
        public static int recycler_entries = 2131231122;
        public static int scan_section = 2131231135;
        public static int switch_offer = 2131231193;
        public static int switch_vat = 2131231194;
        public static int tv_barcode = 2131231241;
        public static int tv_no_entries = 2131231242;
        public static int tv_per_piece_rate = 2131231243;
        public static int tv_product_mrp_top = 2131231244;
        public static int tv_product_name = 2131231245;
        public static int tv_product_name_top = 2131231246;
        public static int tv_product_price = 2131231247;
        public static int tv_product_price_top = 2131231248;
        public static int tv_profit_per_piece = 2131231249;

        private id() {}
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int activity_new_entry = 2131427357;
        public static int activity_scan = 2131427358;
        public static int dialog_image_expand = 2131427375;
        public static int dialog_last_scanned = 2131427376;
        public static int item_price_card = 2131427377;
        public static int item_recent_scan = 2131427378;

        private layout() {}
    }

    public static final class string {
        public static int add_new_location = 2131623963;
        public static int add_new_price = 2131623964;
        public static int app_name = 2131623966;
        public static int back = 2131623968;
        public static int cancel = 2131623975;
        public static int date_created = 2131623998;
        public static int edit = 2131623999;
        public static int is_offer = 2131624007;
        public static int last_scanned = 2131624009;
        public static int loading_product = 2131624010;
        public static int location = 2131624011;
        public static int no_entries = 2131624112;
        public static int no_recent_scans = 2131624113;
        public static int normal_selling_price = 2131624114;
        public static int number_of_pcs = 2131624115;
        public static int our_selling_price = 2131624116;
        public static int per_piece_rate = 2131624122;
        public static int point_camera = 2131624123;
        public static int price_from_api = 2131624124;
        public static int price_sar = 2131624125;
        public static int product_from_api = 2131624126;
        public static int product_history = 2131624127;
        public static int product_unavailable = 2131624128;
        public static int profit_per_piece = 2131624129;
        public static int save = 2131624130;
        public static int scan_another = 2131624131;
        public static int scan_barcode = 2131624132;
        public static int vat_15_included = 2131624140;

        private string() {}
    }

    public static final class style {
        public static int Theme_WholesalePriceTracker = 2131690097;

        private style() {}
    }
}
