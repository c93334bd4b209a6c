/*
 * Maps each color resource name to the integer ID that Android lookups such as Resources.getColor
 * and ContextCompat.getColor take, so code can name a color instead of passing a raw number. The
 * class holds only public static final int fields, so there are no methods, no changing state and
 * no call order to respect. Each value packs three parts into one int, laid out as 0xPPTTEEEE: the
 * package byte 0x7f, a type byte 0x06 that every field here shares, and a 16-bit entry index.
 * Entry indexes run from 0x0000 to 0x0178 without gaps, one per field, in the order the fields
 * appear.
 */
package com.beldario.app;

/**
 * Declared as a top-level class whose name contains a dollar sign, so Java source refers to it as
 * R$color. Being final, it cannot be subclassed. It declares no constructor, so the language
 * supplies a public no-argument one, but an instance would carry nothing, because every member is
 * static.
 */
public final class R$color {
  /**
   * Entry 0x0000 is the first index. The names are sorted by character code, so the two names that
   * start with an uppercase C come before every lowercase name. Because these fields are
   * compile-time constants, javac copies each value into every class that reads it. A changed
   * value therefore reaches callers only after those callers are recompiled.
   */
  public static final int C_00C853 = 0x7f060000;

  /**
   * Entry 0x0001. The digit '0' (0x30) sorts before the letter 'E' (0x45), which fixes the order
   * of this field and the one above.
   */
  public static final int C_EE4163 = 0x7f060001;

  /**
   * The abc_ names take entries 0x0002 through 0x001a. The low 16 bits are simply the field's
   * position in the sorted list, counted from zero, so 0x7f060002 is the third field.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f060002;

  public static final int abc_background_cache_hint_selector_material_light = 0x7f060003;

  public static final int abc_btn_colored_borderless_text_material = 0x7f060004;

  public static final int abc_btn_colored_text_material = 0x7f060005;

  public static final int abc_color_highlight_material = 0x7f060006;

  public static final int abc_decor_view_status_guard = 0x7f060007;

  public static final int abc_decor_view_status_guard_light = 0x7f060008;

  public static final int abc_hint_foreground_material_dark = 0x7f060009;

  public static final int abc_hint_foreground_material_light = 0x7f06000a;

  public static final int abc_primary_text_disable_only_material_dark = 0x7f06000b;

  public static final int abc_primary_text_disable_only_material_light = 0x7f06000c;

  public static final int abc_primary_text_material_dark = 0x7f06000d;

  public static final int abc_primary_text_material_light = 0x7f06000e;

  /**
   * A name that is a prefix of another sorts first. That is why this entry, 0x000f, comes just
   * before its _normal, _pressed and _selected variants at 0x0010 to 0x0012.
   */
  public static final int abc_search_url_text = 0x7f06000f;

  public static final int abc_search_url_text_normal = 0x7f060010;

  public static final int abc_search_url_text_pressed = 0x7f060011;

  public static final int abc_search_url_text_selected = 0x7f060012;

  public static final int abc_secondary_text_material_dark = 0x7f060013;

  public static final int abc_secondary_text_material_light = 0x7f060014;

  public static final int abc_tint_btn_checkable = 0x7f060015;

  public static final int abc_tint_default = 0x7f060016;

  public static final int abc_tint_edittext = 0x7f060017;

  public static final int abc_tint_seek_thumb = 0x7f060018;

  public static final int abc_tint_spinner = 0x7f060019;

  public static final int abc_tint_switch_track = 0x7f06001a;

  /**
   * The high byte 0x7f has its top bit clear, so every ID here is a positive int and none equals
   * 0. Android uses 0 to mean "no resource", so a zero never collides with one of these IDs.
   */
  public static final int accent_material_dark = 0x7f06001b;

  public static final int accent_material_light = 0x7f06001c;

  public static final int androidx_core_ripple_material_light = 0x7f06001d;

  public static final int androidx_core_secondary_text_default_material_light = 0x7f06001e;

  /**
   * The seven aura_ names sit together at entries 0x001f through 0x0025, because they share a
   * prefix and differ only after the underscore.
   */
  public static final int aura_aqua = 0x7f06001f;

  public static final int aura_blue = 0x7f060020;

  public static final int aura_default = 0x7f060021;

  public static final int aura_fuchsia = 0x7f060022;

  public static final int aura_green = 0x7f060023;

  public static final int aura_red = 0x7f060024;

  public static final int aura_yellow = 0x7f060025;

  public static final int background_floating_material_dark = 0x7f060026;

  public static final int background_floating_material_light = 0x7f060027;

  public static final int background_material_dark = 0x7f060028;

  public static final int background_material_light = 0x7f060029;

  /**
   * Passing an ID to a Resources lookup only works if the ID has an entry in the resource table
   * packaged with the app. An ID with no such entry makes the lookup throw
   * Resources.NotFoundException rather than return a default color.
   */
  public static final int bg_content = 0x7f06002a;

  public static final int bg_head = 0x7f06002b;

  public static final int black = 0x7f06002c;

  public static final int blue_dark = 0x7f06002d;

  public static final int blue_light = 0x7f06002e;

  public static final int blue_middle = 0x7f06002f;

  public static final int blue_slate_dark = 0x7f060030;

  public static final int blue_slate_light = 0x7f060031;

  public static final int blue_slate_middle = 0x7f060032;

  /**
   * The three translucent entries run plain, _dark, then _most (0x0033 to 0x0035). The bare name
   * sorts before any suffix, and 'd' comes before 'm'.
   */
  public static final int blue_slate_translucent = 0x7f060033;

  public static final int blue_slate_translucent_dark = 0x7f060034;

  public static final int blue_slate_translucent_most = 0x7f060035;

  public static final int bottom_container_bg = 0x7f060036;

  public static final int bright_foreground_disabled_material_dark = 0x7f060037;

  public static final int bright_foreground_disabled_material_light = 0x7f060038;

  public static final int bright_foreground_inverse_material_dark = 0x7f060039;

  public static final int bright_foreground_inverse_material_light = 0x7f06003a;

  public static final int bright_foreground_material_dark = 0x7f06003b;

  public static final int bright_foreground_material_light = 0x7f06003c;

  public static final int button_material_dark = 0x7f06003d;

  public static final int button_material_light = 0x7f06003e;

  public static final int cardview_dark_background = 0x7f06003f;

  public static final int cardview_light_background = 0x7f060040;

  public static final int cardview_shadow_end_color = 0x7f060041;

  public static final int cardview_shadow_start_color = 0x7f060042;

  public static final int checkbox_themeable_attribute_color = 0x7f060043;

  public static final int collect_bottom_color = 0x7f060044;

  /**
   * This field follows collect_bottom_color even though uppercase sorts early. The names first
   * differ at their fourth character, where 'l' (0x6c) sorts before 'o' (0x6f), so the later
   * uppercase 'A' never takes part in the comparison.
   */
  public static final int colorAccent = 0x7f060045;

  public static final int colorPrimary = 0x7f060046;

  public static final int colorPrimaryDark = 0x7f060047;

  public static final int daypickerview_invalid_day_background = 0x7f060048;

  public static final int daypickerview_normal_day = 0x7f060049;

  public static final int daypickerview_selected_day_background = 0x7f06004a;

  public static final int daypickerview_selected_day_text = 0x7f06004b;

  public static final int design_bottom_navigation_shadow_color = 0x7f06004c;

  public static final int design_box_stroke_color = 0x7f06004d;

  /**
   * The design_dark_ names at 0x004e to 0x005a come before the design_default_ names at 0x005b to
   * 0x0067, because at their eighth character 'a' sorts before 'e'.
   */
  public static final int design_dark_default_color_background = 0x7f06004e;

  public static final int design_dark_default_color_error = 0x7f06004f;

  public static final int design_dark_default_color_on_background = 0x7f060050;

  public static final int design_dark_default_color_on_error = 0x7f060051;

  public static final int design_dark_default_color_on_primary = 0x7f060052;

  public static final int design_dark_default_color_on_secondary = 0x7f060053;

  public static final int design_dark_default_color_on_surface = 0x7f060054;

  public static final int design_dark_default_color_primary = 0x7f060055;

  public static final int design_dark_default_color_primary_dark = 0x7f060056;

  public static final int design_dark_default_color_primary_variant = 0x7f060057;

  public static final int design_dark_default_color_secondary = 0x7f060058;

  public static final int design_dark_default_color_secondary_variant = 0x7f060059;

  public static final int design_dark_default_color_surface = 0x7f06005a;

  public static final int design_default_color_background = 0x7f06005b;

  public static final int design_default_color_error = 0x7f06005c;

  public static final int design_default_color_on_background = 0x7f06005d;

  public static final int design_default_color_on_error = 0x7f06005e;

  public static final int design_default_color_on_primary = 0x7f06005f;

  public static final int design_default_color_on_secondary = 0x7f060060;

  public static final int design_default_color_on_surface = 0x7f060061;

  public static final int design_default_color_primary = 0x7f060062;

  public static final int design_default_color_primary_dark = 0x7f060063;

  public static final int design_default_color_primary_variant = 0x7f060064;

  public static final int design_default_color_secondary = 0x7f060065;

  public static final int design_default_color_secondary_variant = 0x7f060066;

  public static final int design_default_color_surface = 0x7f060067;

  public static final int design_error = 0x7f060068;

  public static final int design_fab_shadow_end_color = 0x7f060069;

  public static final int design_fab_shadow_mid_color = 0x7f06006a;

  public static final int design_fab_shadow_start_color = 0x7f06006b;

  public static final int design_fab_stroke_end_inner_color = 0x7f06006c;

  public static final int design_fab_stroke_end_outer_color = 0x7f06006d;

  public static final int design_fab_stroke_top_inner_color = 0x7f06006e;

  public static final int design_fab_stroke_top_outer_color = 0x7f06006f;

  public static final int design_icon_tint = 0x7f060070;

  public static final int design_snackbar_background_color = 0x7f060071;

  public static final int dim_foreground_disabled_material_dark = 0x7f060072;

  public static final int dim_foreground_disabled_material_light = 0x7f060073;

  public static final int dim_foreground_material_dark = 0x7f060074;

  public static final int dim_foreground_material_light = 0x7f060075;

  public static final int divider = 0x7f060076;

  /**
   * Numeric suffixes are compared as text, not as numbers. So gray_1, gray_10 and gray_7 take
   * entries 0x0077, 0x0078 and 0x0079 in that order, and the 10 lands between 1 and 7.
   */
  public static final int emui_color_gray_1 = 0x7f060077;

  public static final int emui_color_gray_10 = 0x7f060078;

  public static final int emui_color_gray_7 = 0x7f060079;

  public static final int error_color_material_dark = 0x7f06007a;

  public static final int error_color_material_light = 0x7f06007b;

  public static final int face_home_agreement_color = 0x7f06007c;

  /**
   * Many face_liveness_ names come as a triple: the bare name, then _black, then _custom. The bare
   * name sorts first as a prefix, and 'b' comes before 'c', so the three always hold consecutive
   * entries, here 0x007d to 0x007f.
   */
  public static final int face_liveness_initial_border = 0x7f06007d;

  public static final int face_liveness_initial_border_black = 0x7f06007e;

  public static final int face_liveness_initial_border_custom = 0x7f06007f;

  public static final int face_liveness_progress_border = 0x7f060080;

  public static final int face_liveness_progress_border_black = 0x7f060081;

  public static final int face_liveness_progress_border_custom = 0x7f060082;

  /**
   * This pair has no _black or _custom variant, so entries 0x0083 and 0x0084 break the triple
   * pattern. Do not assume every face_liveness_ name has three variants.
   */
  public static final int face_liveness_recognition_failed = 0x7f060083;

  public static final int face_liveness_recognition_failed_title = 0x7f060084;

  public static final int face_liveness_result_bg = 0x7f060085;

  public static final int face_liveness_result_bg_black = 0x7f060086;

  public static final int face_liveness_result_bg_custom = 0x7f060087;

  public static final int face_liveness_result_recollect_bg = 0x7f060088;

  public static final int face_liveness_result_recollect_bg_black = 0x7f060089;

  public static final int face_liveness_result_recollect_bg_custom = 0x7f06008a;

  public static final int face_liveness_result_recollect_pressed_bg = 0x7f06008b;

  public static final int face_liveness_result_recollect_pressed_bg_black = 0x7f06008c;

  public static final int face_liveness_result_recollect_pressed_bg_custom = 0x7f06008d;

  public static final int face_liveness_result_recollect_text = 0x7f06008e;

  public static final int face_liveness_result_recollect_text_black = 0x7f06008f;

  public static final int face_liveness_result_recollect_text_custom = 0x7f060090;

  public static final int face_liveness_result_return_bg = 0x7f060091;

  public static final int face_liveness_result_return_bg_black = 0x7f060092;

  public static final int face_liveness_result_return_bg_custom = 0x7f060093;

  public static final int face_liveness_result_return_pressed_bg = 0x7f060094;

  public static final int face_liveness_result_return_pressed_bg_black = 0x7f060095;

  public static final int face_liveness_result_return_pressed_bg_custom = 0x7f060096;

  public static final int face_liveness_result_return_text = 0x7f060097;

  public static final int face_liveness_result_return_text_black = 0x7f060098;

  public static final int face_liveness_result_return_text_custom = 0x7f060099;

  public static final int face_liveness_result_score_text = 0x7f06009a;

  public static final int face_liveness_result_score_text_black = 0x7f06009b;

  public static final int face_liveness_result_score_text_custom = 0x7f06009c;

  public static final int face_liveness_result_small_title_text = 0x7f06009d;

  public static final int face_liveness_result_small_title_text_black = 0x7f06009e;

  public static final int face_liveness_result_small_title_text_custom = 0x7f06009f;

  public static final int face_liveness_result_title_text = 0x7f0600a0;

  public static final int face_liveness_result_title_text_black = 0x7f0600a1;

  public static final int face_liveness_result_title_text_custom = 0x7f0600a2;

  public static final int face_liveness_timeout_dialog_bg = 0x7f0600a3;

  public static final int face_liveness_timeout_dialog_bg_black = 0x7f0600a4;

  public static final int face_liveness_timeout_dialog_bg_custom = 0x7f0600a5;

  public static final int face_liveness_timeout_dialog_recollect_bg = 0x7f0600a6;

  public static final int face_liveness_timeout_dialog_recollect_bg_black = 0x7f0600a7;

  public static final int face_liveness_timeout_dialog_recollect_bg_custom = 0x7f0600a8;

  public static final int face_liveness_timeout_dialog_recollect_press_bg = 0x7f0600a9;

  public static final int face_liveness_timeout_dialog_recollect_press_bg_black = 0x7f0600aa;

  public static final int face_liveness_timeout_dialog_recollect_press_bg_custom = 0x7f0600ab;

  public static final int face_liveness_timeout_dialog_recollect_text = 0x7f0600ac;

  public static final int face_liveness_timeout_dialog_recollect_text_black = 0x7f0600ad;

  public static final int face_liveness_timeout_dialog_recollect_text_custom = 0x7f0600ae;

  public static final int face_liveness_timeout_dialog_return_bg = 0x7f0600af;

  public static final int face_liveness_timeout_dialog_return_bg_black = 0x7f0600b0;

  public static final int face_liveness_timeout_dialog_return_bg_custom = 0x7f0600b1;

  public static final int face_liveness_timeout_dialog_return_press_bg = 0x7f0600b2;

  public static final int face_liveness_timeout_dialog_return_press_bg_black = 0x7f0600b3;

  public static final int face_liveness_timeout_dialog_return_press_bg_custom = 0x7f0600b4;

  public static final int face_liveness_timeout_dialog_return_text = 0x7f0600b5;

  public static final int face_liveness_timeout_dialog_return_text_black = 0x7f0600b6;

  public static final int face_liveness_timeout_dialog_return_text_custom = 0x7f0600b7;

  public static final int face_liveness_timeout_dialog_title_text = 0x7f0600b8;

  public static final int face_liveness_timeout_dialog_title_text_black = 0x7f0600b9;

  public static final int face_liveness_timeout_dialog_title_text_custom = 0x7f0600ba;

  public static final int face_liveness_tips_small_text = 0x7f0600bb;

  /**
   * This name, ending in "text2", sits between tips_small_text and tips_small_text_black (0x00bb,
   * 0x00bc, 0x00bd). The digit '2' (0x32) sorts before the underscore (0x5f), so the suffixed
   * variants follow it.
   */
  public static final int face_liveness_tips_small_text2 = 0x7f0600bc;

  public static final int face_liveness_tips_small_text_black = 0x7f0600bd;

  public static final int face_liveness_tips_small_text_custom = 0x7f0600be;

  public static final int face_liveness_tips_text = 0x7f0600bf;

  public static final int face_liveness_tips_text_black = 0x7f0600c0;

  public static final int face_liveness_tips_text_custom = 0x7f0600c1;

  public static final int face_liveness_verify_bg = 0x7f0600c2;

  public static final int face_liveness_verify_bg_black = 0x7f0600c3;

  public static final int face_liveness_verify_bg_custom = 0x7f0600c4;

  /**
   * Entry 0x00c5 is 197 in decimal, which makes this the 198th field. Checking any field this way
   * (index = position minus one) confirms that the values have no gaps.
   */
  public static final int foreground_material_dark = 0x7f0600c5;

  public static final int foreground_material_light = 0x7f0600c6;

  public static final int gray = 0x7f0600c7;

  public static final int gray_dark = 0x7f0600c8;

  public static final int gray_light = 0x7f0600c9;

  public static final int gray_middle = 0x7f0600ca;

  public static final int green = 0x7f0600cb;

  public static final int green_translucent = 0x7f0600cc;

  public static final int highlighted_text_material_dark = 0x7f0600cd;

  public static final int highlighted_text_material_light = 0x7f0600ce;

  public static final int material_blue_grey_800 = 0x7f0600cf;

  public static final int material_blue_grey_900 = 0x7f0600d0;

  public static final int material_blue_grey_950 = 0x7f0600d1;

  public static final int material_cursor_color = 0x7f0600d2;

  public static final int material_deep_teal_200 = 0x7f0600d3;

  public static final int material_deep_teal_500 = 0x7f0600d4;

  /**
   * Text order again puts grey_100, grey_300 and grey_50 at 0x00d5, 0x00d6 and 0x00d7. The name
   * with 50 follows the one with 300 because '5' sorts after '3'.
   */
  public static final int material_grey_100 = 0x7f0600d5;

  public static final int material_grey_300 = 0x7f0600d6;

  public static final int material_grey_50 = 0x7f0600d7;

  public static final int material_grey_600 = 0x7f0600d8;

  public static final int material_grey_800 = 0x7f0600d9;

  public static final int material_grey_850 = 0x7f0600da;

  public static final int material_grey_900 = 0x7f0600db;

  /**
   * For the material_on_ names, within each of background, primary and surface, the entries run
   * disabled, emphasis_high_type, emphasis_medium. The letter 'd' sorts before 'e', and "high"
   * sorts before "medium".
   */
  public static final int material_on_background_disabled = 0x7f0600dc;

  public static final int material_on_background_emphasis_high_type = 0x7f0600dd;

  public static final int material_on_background_emphasis_medium = 0x7f0600de;

  public static final int material_on_primary_disabled = 0x7f0600df;

  public static final int material_on_primary_emphasis_high_type = 0x7f0600e0;

  public static final int material_on_primary_emphasis_medium = 0x7f0600e1;

  public static final int material_on_surface_disabled = 0x7f0600e2;

  public static final int material_on_surface_emphasis_high_type = 0x7f0600e3;

  public static final int material_on_surface_emphasis_medium = 0x7f0600e4;

  public static final int material_on_surface_stroke = 0x7f0600e5;

  public static final int material_slider_active_tick_marks_color = 0x7f0600e6;

  public static final int material_slider_active_track_color = 0x7f0600e7;

  public static final int material_slider_halo_color = 0x7f0600e8;

  public static final int material_slider_inactive_tick_marks_color = 0x7f0600e9;

  public static final int material_slider_inactive_track_color = 0x7f0600ea;

  public static final int material_slider_thumb_color = 0x7f0600eb;

  public static final int material_timepicker_button_background = 0x7f0600ec;

  public static final int material_timepicker_button_stroke = 0x7f0600ed;

  public static final int material_timepicker_clock_text_color = 0x7f0600ee;

  public static final int material_timepicker_clockface = 0x7f0600ef;

  public static final int material_timepicker_modebutton_tint = 0x7f0600f0;

  public static final int mtrl_bottom_nav_colored_item_tint = 0x7f0600f1;

  public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f0600f2;

  public static final int mtrl_bottom_nav_item_tint = 0x7f0600f3;

  public static final int mtrl_bottom_nav_ripple_color = 0x7f0600f4;

  public static final int mtrl_btn_bg_color_selector = 0x7f0600f5;

  public static final int mtrl_btn_ripple_color = 0x7f0600f6;

  public static final int mtrl_btn_stroke_color_selector = 0x7f0600f7;

  public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f0600f8;

  public static final int mtrl_btn_text_btn_ripple_color = 0x7f0600f9;

  public static final int mtrl_btn_text_color_disabled = 0x7f0600fa;

  public static final int mtrl_btn_text_color_selector = 0x7f0600fb;

  public static final int mtrl_btn_transparent_bg_color = 0x7f0600fc;

  public static final int mtrl_calendar_item_stroke_color = 0x7f0600fd;

  /**
   * Entry 0x00fe is 254. Two fields later the index crosses into a second byte.
   */
  public static final int mtrl_calendar_selected_range = 0x7f0600fe;

  public static final int mtrl_card_view_foreground = 0x7f0600ff;

  /**
   * Entry 0x0100 is 256, the first index above one byte. The entry field is 16 bits wide, so it
   * holds up to 65,536 entries before it would spill into the type byte.
   */
  public static final int mtrl_card_view_ripple = 0x7f060100;

  public static final int mtrl_chip_background_color = 0x7f060101;

  public static final int mtrl_chip_close_icon_tint = 0x7f060102;

  public static final int mtrl_chip_surface_color = 0x7f060103;

  public static final int mtrl_chip_text_color = 0x7f060104;

  public static final int mtrl_choice_chip_background_color = 0x7f060105;

  /**
   * The names mtrl_chip_ and mtrl_choice_chip_ first differ at their eighth character, where 'i'
   * sorts before 'o'. So the four chip entries come before the three choice_chip entries (0x0101
   * to 0x0107).
   */
  public static final int mtrl_choice_chip_ripple_color = 0x7f060106;

  public static final int mtrl_choice_chip_text_color = 0x7f060107;

  public static final int mtrl_error = 0x7f060108;

  public static final int mtrl_fab_bg_color_selector = 0x7f060109;

  public static final int mtrl_fab_icon_text_color_selector = 0x7f06010a;

  public static final int mtrl_fab_ripple_color = 0x7f06010b;

  public static final int mtrl_filled_background_color = 0x7f06010c;

  public static final int mtrl_filled_icon_tint = 0x7f06010d;

  public static final int mtrl_filled_stroke_color = 0x7f06010e;

  public static final int mtrl_indicator_text_color = 0x7f06010f;

  public static final int mtrl_navigation_item_background_color = 0x7f060110;

  public static final int mtrl_navigation_item_icon_tint = 0x7f060111;

  public static final int mtrl_navigation_item_text_color = 0x7f060112;

  public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f060113;

  public static final int mtrl_on_surface_ripple_color = 0x7f060114;

  public static final int mtrl_outlined_icon_tint = 0x7f060115;

  public static final int mtrl_outlined_stroke_color = 0x7f060116;

  public static final int mtrl_popupmenu_overlay_color = 0x7f060117;

  public static final int mtrl_scrim_color = 0x7f060118;

  public static final int mtrl_tabs_colored_ripple_color = 0x7f060119;

  public static final int mtrl_tabs_icon_color_selector = 0x7f06011a;

  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f06011b;

  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f06011c;

  public static final int mtrl_tabs_ripple_color = 0x7f06011d;

  public static final int mtrl_text_btn_text_color_selector = 0x7f06011e;

  /**
   * The textinput_ names come after text_btn_ (0x011e) because the underscore (0x5f) sorts before
   * 'i' (0x69). Inside the group, default, disabled, filled, focused and hovered follow letter
   * order.
   */
  public static final int mtrl_textinput_default_box_stroke_color = 0x7f06011f;

  public static final int mtrl_textinput_disabled_color = 0x7f060120;

  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060121;

  public static final int mtrl_textinput_focused_box_stroke_color = 0x7f060122;

  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f060123;

  public static final int notification_action_color_filter = 0x7f060124;

  public static final int notification_icon_bg_color = 0x7f060125;

  public static final int orange_dark = 0x7f060126;

  public static final int orange_light = 0x7f060127;

  public static final int orange_middle = 0x7f060128;

  public static final int orange_translucent = 0x7f060129;

  public static final int orange_translucent_dark = 0x7f06012a;

  public static final int orange_translucent_most = 0x7f06012b;

  /**
   * This field comes before pickerview_bg_topbar because the uppercase 'C' (0x43) sorts before the
   * underscore (0x5f). Mixed case is kept exactly as written, and the sort compares character
   * codes, not letters ignoring case.
   */
  public static final int pickerview_bgColor_default = 0x7f06012c;

  public static final int pickerview_bgColor_overlay = 0x7f06012d;

  public static final int pickerview_bg_topbar = 0x7f06012e;

  public static final int pickerview_timebtn_nor = 0x7f06012f;

  public static final int pickerview_timebtn_pre = 0x7f060130;

  public static final int pickerview_topbar_title = 0x7f060131;

  public static final int pickerview_wheelview_textcolor_center = 0x7f060132;

  public static final int pickerview_wheelview_textcolor_divider = 0x7f060133;

  public static final int pickerview_wheelview_textcolor_out = 0x7f060134;

  public static final int primary_dark_material_dark = 0x7f060135;

  public static final int primary_dark_material_light = 0x7f060136;

  public static final int primary_material_dark = 0x7f060137;

  public static final int primary_material_light = 0x7f060138;

  public static final int primary_text_default_material_dark = 0x7f060139;

  public static final int primary_text_default_material_light = 0x7f06013a;

  public static final int primary_text_disabled_material_dark = 0x7f06013b;

  public static final int primary_text_disabled_material_light = 0x7f06013c;

  /**
   * The bare name purple takes 0x013d, ahead of purple_200, purple_500 and purple_700. The last of
   * these is followed by purple_translucent at 0x0141, since digits sort before letters.
   */
  public static final int purple = 0x7f06013d;

  public static final int purple_200 = 0x7f06013e;

  public static final int purple_500 = 0x7f06013f;

  public static final int purple_700 = 0x7f060140;

  public static final int purple_translucent = 0x7f060141;

  public static final int radiobutton_themeable_attribute_color = 0x7f060142;

  public static final int recollect_bck = 0x7f060143;

  public static final int return_stroke = 0x7f060144;

  public static final int ripple_material_dark = 0x7f060145;

  public static final int ripple_material_light = 0x7f060146;

  public static final int secondary_text_default_material_dark = 0x7f060147;

  public static final int secondary_text_default_material_light = 0x7f060148;

  public static final int secondary_text_disabled_material_dark = 0x7f060149;

  public static final int secondary_text_disabled_material_light = 0x7f06014a;

  /**
   * The selector_ names take entries 0x014b through 0x0154. Their order (btn, date, tab, text)
   * comes from letters alone, not from any grouping of what the colors are for.
   */
  public static final int selector_btn_common = 0x7f06014b;

  public static final int selector_btn_confirm = 0x7f06014c;

  public static final int selector_date_common = 0x7f06014d;

  public static final int selector_tab_common = 0x7f06014e;

  public static final int selector_tab_normal = 0x7f06014f;

  public static final int selector_text_common = 0x7f060150;

  public static final int selector_text_normal = 0x7f060151;

  public static final int selector_text_order = 0x7f060152;

  public static final int selector_text_record = 0x7f060153;

  public static final int selector_text_swipe = 0x7f060154;

  public static final int style_color = 0x7f060155;

  public static final int switch_thumb_disabled_material_dark = 0x7f060156;

  public static final int switch_thumb_disabled_material_light = 0x7f060157;

  public static final int switch_thumb_material_dark = 0x7f060158;

  public static final int switch_thumb_material_light = 0x7f060159;

  public static final int switch_thumb_normal_material_dark = 0x7f06015a;

  public static final int switch_thumb_normal_material_light = 0x7f06015b;

  /**
   * The names teal_200 and teal_700 come before test_mtrl_calendar_day because, at their third
   * character, 'a' sorts before 's'.
   */
  public static final int teal_200 = 0x7f06015c;

  public static final int teal_700 = 0x7f06015d;

  public static final int test_mtrl_calendar_day = 0x7f06015e;

  public static final int test_mtrl_calendar_day_selected = 0x7f06015f;

  public static final int timeout_pic_bck = 0x7f060160;

  public static final int tooltip_background_dark = 0x7f060161;

  public static final int tooltip_background_light = 0x7f060162;

  /**
   * The order translucent, translucent_dark, translucent_most, then transparent (0x0163 to 0x0166)
   * holds because "transl" sorts before "transp": 'l' comes before 'p'.
   */
  public static final int translucent = 0x7f060163;

  public static final int translucent_dark = 0x7f060164;

  public static final int translucent_most = 0x7f060165;

  public static final int transparent = 0x7f060166;

  public static final int upush_notification_content_color = 0x7f060167;

  public static final int upush_notification_title_color = 0x7f060168;

  /**
   * The verify_ names run background, black_txt, bottom_color, result_txt, text_color_black. At
   * their second differing character, 'a' before 'l' before 'o' puts the three b-words in that
   * order.
   */
  public static final int verify_background = 0x7f060169;

  public static final int verify_black_txt = 0x7f06016a;

  public static final int verify_bottom_color = 0x7f06016b;

  public static final int verify_result_txt = 0x7f06016c;

  public static final int verify_text_color_black = 0x7f06016d;

  public static final int viewfinder_corner = 0x7f06016e;

  public static final int viewfinder_frame = 0x7f06016f;

  public static final int viewfinder_laser = 0x7f060170;

  public static final int viewfinder_mask = 0x7f060171;

  public static final int viewfinder_text_color = 0x7f060172;

  /**
   * The names white, yellow and yellow_light fall late only because 'w' and 'y' are near the end
   * of the alphabet. Their entries, 0x0173 to 0x0175, carry no other meaning.
   */
  public static final int white = 0x7f060173;

  public static final int yellow = 0x7f060174;

  public static final int yellow_light = 0x7f060175;

  public static final int yellow_translucent = 0x7f060176;

  public static final int zxl_capture_navigation_bar_color = 0x7f060177;

  /**
   * This is the last entry, 0x0178, which is 376, so the class holds 377 IDs counted from zero.
   * Adding a name that sorts before another shifts every later index by one. Do not hold on to
   * these values across resource changes by saving them or comparing them with values taken from
   * another resource set.
   */
  public static final int zxl_capture_status_bar_color = 0x7f060178;
}
