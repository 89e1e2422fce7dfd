/*
 * Groups integer identifiers by Android resource kind in nested holder classes, so code names a
 * resource as AppResources.kind.name and passes the int to Android calls that take a resource id.
 * CarouselImageAdapter, for example, passes id.imageViewCarousel to findViewById and
 * layout.item_carousel_image to LayoutInflater.inflate. Every field is public static int but not
 * final, so any code can reassign one at runtime. Because they are not compile-time constants,
 * they cannot be used as switch case labels. The outer class and every holder have only private
 * constructors, so nothing is instantiated and only the static fields are read.
 */
package com.obretro.letknow;

/**
 * Final with a private constructor, so it acts only as a namespace for the nested holders and
 * cannot be subclassed or created from outside.
 */
public final class AppResources {
    /**
     * Nothing inside the class calls this constructor, so no instance of AppResources exists.
     */
    private AppResources() {
        // private constructor
    }

    /**
     * Lowercase holder names match Android resource kinds, so a reference such as
     * AppResources.anim.shake reads the same way as the platform's generated resource class.
     */
    public static final class anim {
        public static int cycle_5 = 2130771992;
        public static int shake = 2130772013;

        private anim() {}
    }

    /**
     * Each int here is a resource id, not a packed ARGB colour. It must be resolved, for example
     * with ContextCompat.getColor, before being used as a colour, or the id's digits would be read
     * as the colour value.
     */
    public static final class color {
        public static int black = 2131034145;
        public static int button_bg_color = 2131034152;
        public static int card_bg_color = 2131034157;
        public static int drawable_tint = 2131034210;
        public static int fab_color = 2131034213;
        public static int hint_color = 2131034218;
        /**
         * The same name also appears in drawable, and ic_launcher_foreground appears in both
         * drawable and mipmap. The holder class decides which value is meant, so these are
         * distinct ints.
         */
        public static int ic_launcher_background = 2131034219;
        public static int red = 2131034891;
        public static int theme_color = 2131034904;
        public static int white = 2131034909;

        private color() {}
    }

    /**
     * The int is an id, not a size. Resources.getDimension or getDimensionPixelSize turns it into
     * pixels for the current display, so the same id yields different pixel counts on different
     * screens.
     */
    public static final class dimen {
        public static int text_size_extra_large = 2131100443;
        public static int text_size_large = 2131100444;
        public static int text_size_normal = 2131100445;
        public static int text_size_small = 2131100446;

        private dimen() {}
    }

    /**
     * Any of these ids can be given to ImageView.setImageResource or to Glide's load, which then
     * reads the resource itself rather than a URL.
     */
    public static final class drawable {
        public static int baseline_account_circle_24 = 2131165306;
        public static int baseline_arrow_back_24 = 2131165307;
        public static int baseline_arrow_right_alt_24 = 2131165308;
        public static int baseline_attachment_24 = 2131165309;
        public static int baseline_calendar_month_24 = 2131165310;
        public static int baseline_close_24 = 2131165311;
        public static int baseline_delete_24 = 2131165312;
        public static int baseline_email_24 = 2131165313;
        public static int baseline_file_upload_24 = 2131165314;
        public static int baseline_keyboard_backspace_24 = 2131165315;
        public static int baseline_location_pin_24 = 2131165316;
        public static int baseline_lock_open_24 = 2131165317;
        public static int baseline_person_24 = 2131165318;
        public static int baseline_phone_24 = 2131165319;
        public static int baseline_power_settings_new_24 = 2131165320;
        public static int baseline_verified_user_24 = 2131165321;
        public static int bg_image = 2131165322;
        public static int bib_dis = 2131165323;
        public static int bug = 2131165332;
        public static int caplet_logo_blue = 2131165333;
        public static int caplet_logo_white = 2131165334;
        /**
         * drawable.delete and id.delete share a name but live in different holders and carry
         * different values. Code that picks the wrong holder still compiles and only fails at
         * runtime.
         */
        public static int delete = 2131165335;
        public static int document = 2131165341;
        public static int epharma_logo_white = 2131165342;
        public static int ic_baseline_keyboard_arrow_down_24 = 2131165344;
        public static int ic_launcher_background = 2131165354;
        public static int ic_launcher_foreground = 2131165355;
        public static int login_background = 2131165365;
        public static int login_shape = 2131165366;
        public static int logo = 2131165367;
        public static int logout_gradient = 2131165368;
        public static int main_bg = 2131165380;
        public static int product_logo_black = 2131165448;
        public static int register_shape = 2131165449;
        public static int transparent_logo = 2131165453;

        private drawable() {}
    }

    /**
     * Typeface ids. ResourcesCompat.getFont resolves one into a Typeface before it can be applied
     * to a TextView.
     */
    public static final class font {
        public static int gilroy_bold = 2131230720;
        public static int gilroy_medium = 2131230721;

        private font() {}
    }

    /**
     * View ids for findViewById and view binding. findViewById returns null when the inflated
     * layout has no view with that id, so each lookup depends on the id existing in the layout
     * being searched.
     */
    public static final class id {
        public static int activity_login_btn_login = 2131296327;
        public static int actvLanguage = 2131296328;
        public static int actvParent = 2131296329;
        public static int actvSubCat = 2131296330;
        public static int addDoc = 2131296332;
        public static int addSubCat = 2131296333;
        public static int btnNext = 2131296365;
        public static int btnPrevious = 2131296366;
        public static int btnRegister = 2131296367;
        public static int cvDoc = 2131296410;
        public static int cvHome = 2131296411;
        public static int cvProfile = 2131296412;
        public static int cvSubCat = 2131296413;
        /**
         * This delete is a view id, which DocumentsAdapter reaches as binding.delete, and is
         * separate from drawable.delete.
         */
        public static int delete = 2131296419;
        public static int etCatDesc = 2131296460;
        public static int etCatName = 2131296461;
        public static int etConfirmPassword = 2131296462;
        public static int etFileDesc = 2131296463;
        public static int etFileName = 2131296464;
        public static int etFirstName = 2131296465;
        public static int etLastName = 2131296466;
        public static int etLoginId = 2131296467;
        public static int etPassword = 2131296468;
        public static int etPhoneNumber = 2131296469;
        public static int etUserName = 2131296470;
        public static int fab = 2131296474;
        public static int fabLayout = 2131296475;
        public static int fullscreenImageView = 2131296493;
        public static int imageView = 2131296520;
        public static int imageViewCarousel = 2131296521;
        public static int ivArrow = 2131296532;
        public static int ivBack = 2131296533;
        public static int ivBidDis = 2131296534;
        public static int ivClose = 2131296535;
        public static int ivDocument = 2131296536;
        public static int ivLogOut = 2131296537;
        public static int ivProfile = 2131296538;
        public static int ivUpload = 2131296539;
        public static int llContactDetails = 2131296553;
        public static int llDelete = 2131296554;
        public static int llLoginCredential = 2131296555;
        public static int llPersonalDetails = 2131296556;
        public static int llRoot = 2131296557;
        public static int main = 2131296559;
        public static int mbtnSubmit = 2131296586;
        public static int progressBar = 2131296685;
        public static int rvDocuments = 2131296704;
        public static int rvSubject = 2131296705;
        public static int tilCategory = 2131296799;
        public static int tvAttached = 2131296821;
        public static int tvCancel = 2131296822;
        public static int tvContact = 2131296823;
        public static int tvDesc = 2131296824;
        public static int tvDoc = 2131296825;
        public static int tvDocCount = 2131296826;
        public static int tvDocumentName = 2131296827;
        public static int tvErrorHeader = 2131296828;
        public static int tvGreetings = 2131296829;
        public static int tvMessage = 2131296830;
        public static int tvName = 2131296831;
        public static int tvNegative = 2131296832;
        public static int tvNo = 2131296833;
        public static int tvPositive = 2131296834;
        public static int tvSize = 2131296835;
        public static int tvSubCat = 2131296836;
        public static int tvSubCatCount = 2131296837;
        public static int tvSubjectName = 2131296838;
        public static int tvTitle = 2131296839;
        public static int tvUserName = 2131296840;
        public static int tvYes = 2131296841;
        public static int vpAdsCarousel = 2131296857;
        public static int webView = 2131296858;

        private id() {}
    }

    /**
     * Passed to LayoutInflater.inflate or Activity.setContentView. The ids found inside each
     * layout come from the id holder above.
     */
    public static final class layout {
        public static int activity_crash = 2131492892;
        public static int activity_dashboard = 2131492893;
        public static int activity_login = 2131492894;
        public static int activity_register = 2131492896;
        public static int activity_sub_cat = 2131492897;
        public static int activity_subject = 2131492898;
        public static int activity_view_doc = 2131492899;
        public static int add_category_layout = 2131492900;
        public static int dialog_fullscreen_image = 2131492917;
        public static int documents_item = 2131492918;
        public static int edit_category_layout = 2131492919;
        public static int expandable_fab = 2131492920;
        public static int fragment_blank = 2131492921;
        public static int item_carousel_image = 2131492924;
        public static int logout_layout = 2131492926;
        public static int spinner_item = 2131492990;
        public static int subject_item = 2131492991;
        /**
         * layout.upload_doc and string.upload_doc share a name but are separate ids of different
         * kinds, so passing one where the other is expected compiles but loads the wrong resource.
         */
        public static int upload_doc = 2131492993;
        public static int warning_layout = 2131492994;

        private layout() {}
    }

    /**
     * Launcher icon ids kept in the mipmap kind. They are separate from the drawable entries with
     * matching names.
     */
    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;

        private mipmap() {}
    }

    /**
     * These ids are not the text itself. TextView.setText(int) and Context.getString look the text
     * up, while String.valueOf on one of these fields would display its digits.
     */
    public static final class string {
        public static int app_name = 2131820572;
        public static int browse_file = 2131820580;
        public static int cancel = 2131820588;
        public static int cat_delete_message = 2131820589;
        public static int copyright_text = 2131820597;
        public static int doc_upload_message = 2131820600;
        public static int hello_blank_fragment = 2131820612;
        public static int logout_message = 2131820618;
        public static int ok = 2131820778;
        public static int upload_doc = 2131820811;
        public static int version = 2131820812;
        public static int warning = 2131820813;

        private string() {}
    }

    /**
     * Style and theme ids, applied through Activity.setTheme, a view's style attribute or a dialog
     * constructor that takes a theme id.
     */
    public static final class style {
        public static int Base_Theme_LetKnow = 2131886169;
        public static int CustomEditText = 2131886371;
        public static int DialogMaximized = 2131886372;
        public static int MySpinnerStyle = 2131886398;
        public static int Theme_LetKnow = 2131886640;
        public static int Theme_PdfView_SelectedTheme = 2131886720;
        public static int ToolbarTitleStyle = 2131886836;
        public static int TransParentProgressDialog = 2131886837;
        public static int fab_3_rounded = 2131887222;
        public static int login_cart_style = 2131887223;

        private style() {}
    }

    /**
     * Ids for raw XML resources. Each holds an int id that a caller uses to look up the XML
     * content, not the content itself.
     */
    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;
        public static int file_paths = 2132017154;

        private xml() {}
    }
}
