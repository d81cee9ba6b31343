package com.syravia.sgcs;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int button_shape_corner = 0x7f010000;

    public static final int cf_splash_black = 0x7f010001;

    public static final int cf_splash_health_notice = 0x7f010002;

    public static final int cf_splash_next = 0x7f010003;

    public static final int content_share_corner = 0x7f010004;

    public static final int icon = 0x7f010005;

    public static final int icon_accept = 0x7f010006;

    public static final int icon_backg = 0x7f010007;

    public static final int icon_bg = 0x7f010008;

    public static final int icon_content = 0x7f010009;

    public static final int icon_refuse = 0x7f01000a;

    public static final int icon_title = 0x7f01000b;

    public static final int qk_game_load01 = 0x7f01000c;

    public static final int qk_game_load02 = 0x7f01000d;

    public static final int qk_game_load03 = 0x7f01000e;

    public static final int qk_game_load04 = 0x7f01000f;

    public static final int qk_game_load05 = 0x7f010010;

    public static final int qk_game_load06 = 0x7f010011;

    public static final int qk_game_load07 = 0x7f010012;

    public static final int qk_game_load08 = 0x7f010013;

    public static final int qk_game_loadbg = 0x7f010014;

    public static final int qk_game_loading = 0x7f010015;

    public static final int shape_corner = 0x7f010016;

    public static final int unity_static_splash = 0x7f010017;

    private drawable() {}
  }

  public static final class id {
    public static final int agree_btn = 0x7f020000;

    public static final int agreedContent_TextView = 0x7f020001;

    public static final int bottom_linearlayout = 0x7f020002;

    public static final int content_TextView = 0x7f020003;

    public static final int policy_relativeLayout = 0x7f020004;

    public static final int qk_img_loading = 0x7f020005;

    public static final int refuse_btn = 0x7f020006;

    public static final int title_TextView = 0x7f020007;

    public static final int title_layout = 0x7f020008;

    public static final int title_textView = 0x7f020009;

    public static final int unitySurfaceView = 0x7f02000a;

    private id() {}
  }

  public static final class layout {
    public static final int hint_layout = 0x7f030000;

    public static final int privacy_terms = 0x7f030001;

    public static final int qk_game_view_loading = 0x7f030002;

    private layout() {}
  }

  public static final class mipmap {
    public static final int app_icon = 0x7f040000;

    public static final int app_icon_round = 0x7f040001;

    private mipmap() {}
  }

  public static final class string {
    public static final int AUTH_REQUIRE_TITLE = 0x7f050000;

    public static final int CHOOSE_IMAGE = 0x7f050001;

    public static final int DOWNLOAD_STARTED = 0x7f050002;

    public static final int EXTERNAL_WRITE_PERMISSION_LACK = 0x7f050003;

    public static final int FreeformWindowOrientation_landscape = 0x7f050004;

    public static final int FreeformWindowOrientation_portrait = 0x7f050005;

    public static final int FreeformWindowSize_maximize = 0x7f050006;

    public static final int FreeformWindowSize_phone = 0x7f050007;

    public static final int FreeformWindowSize_tablet = 0x7f050008;

    public static final int INVALID_URL = 0x7f050009;

    public static final int LOADING = 0x7f05000a;

    public static final int PASSWORD = 0x7f05000b;

    public static final int SAVE_IMAGE = 0x7f05000c;

    public static final int USERNAME = 0x7f05000d;

    public static final int app_name = 0x7f05000e;

    public static final int game_view_content_description = 0x7f05000f;

    public static final int mi_app_name = 0x7f050010;

    public static final int quick_product_code_1083 = 0x7f050011;

    public static final int quick_product_code_1091 = 0x7f050012;

    public static final int quick_product_code_150001 = 0x7f050013;

    public static final int quick_product_code_154001 = 0x7f050014;

    public static final int quick_product_code_156001 = 0x7f050015;

    public static final int quick_product_code_17001 = 0x7f050016;

    public static final int quick_product_code_18001 = 0x7f050017;

    public static final int quick_product_code_19001 = 0x7f050018;

    public static final int quick_product_code_29001 = 0x7f050019;

    public static final int quick_product_code_3 = 0x7f05001a;

    public static final int quick_product_code_35001 = 0x7f05001b;

    public static final int quick_product_code_36001 = 0x7f05001c;

    public static final int quick_product_code_37001 = 0x7f05001d;

    public static final int quick_product_code_38001 = 0x7f05001e;

    public static final int quick_product_code_39001 = 0x7f05001f;

    public static final int quick_product_code_43001 = 0x7f050020;

    public static final int quick_product_code_46001 = 0x7f050021;

    public static final int quick_product_code_49001 = 0x7f050022;

    public static final int quick_product_code_50001 = 0x7f050023;

    public static final int quick_product_code_5001 = 0x7f050024;

    public static final int quick_product_code_51001 = 0x7f050025;

    public static final int quick_product_code_5201 = 0x7f050026;

    public static final int quick_product_code_5401 = 0x7f050027;

    public static final int quick_product_code_61001 = 0x7f050028;

    public static final int quick_product_code_7101 = 0x7f050029;

    public static final int quick_product_code_77001 = 0x7f05002a;

    public static final int quick_product_code_9001 = 0x7f05002b;

    public static final int quick_product_code_95001 = 0x7f05002c;

    public static final int quick_product_key_1083 = 0x7f05002d;

    public static final int quick_product_key_1091 = 0x7f05002e;

    public static final int quick_product_key_150001 = 0x7f05002f;

    public static final int quick_product_key_154001 = 0x7f050030;

    public static final int quick_product_key_156001 = 0x7f050031;

    public static final int quick_product_key_17001 = 0x7f050032;

    public static final int quick_product_key_18001 = 0x7f050033;

    public static final int quick_product_key_19001 = 0x7f050034;

    public static final int quick_product_key_29001 = 0x7f050035;

    public static final int quick_product_key_3 = 0x7f050036;

    public static final int quick_product_key_35001 = 0x7f050037;

    public static final int quick_product_key_36001 = 0x7f050038;

    public static final int quick_product_key_37001 = 0x7f050039;

    public static final int quick_product_key_38001 = 0x7f05003a;

    public static final int quick_product_key_39001 = 0x7f05003b;

    public static final int quick_product_key_43001 = 0x7f05003c;

    public static final int quick_product_key_46001 = 0x7f05003d;

    public static final int quick_product_key_49001 = 0x7f05003e;

    public static final int quick_product_key_50001 = 0x7f05003f;

    public static final int quick_product_key_5001 = 0x7f050040;

    public static final int quick_product_key_51001 = 0x7f050041;

    public static final int quick_product_key_5201 = 0x7f050042;

    public static final int quick_product_key_5401 = 0x7f050043;

    public static final int quick_product_key_61001 = 0x7f050044;

    public static final int quick_product_key_7101 = 0x7f050045;

    public static final int quick_product_key_77001 = 0x7f050046;

    public static final int quick_product_key_9001 = 0x7f050047;

    public static final int quick_product_key_95001 = 0x7f050048;

    private string() {}
  }

  public static final class style {
    public static final int BaseUnityTheme = 0x7f060000;

    public static final int UnityThemeSelector = 0x7f060001;

    public static final int UnityThemeSelector_Translucent = 0x7f060002;

    public static final int qk_game_style_loading = 0x7f060003;

    private style() {}
  }

  public static final class xml {
    public static final int cf_file_paths = 0x7f070000;

    private xml() {}
  }
}
