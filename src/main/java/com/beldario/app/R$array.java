/*
 * Maps each array resource name to a fixed integer ID that Android resource lookups use. Each ID
 * only names the array. The contents, length and element kind live in the resource itself, not in
 * this class.
 */
package com.beldario.app;

public final class R$array {
  /**
   * The type byte 0x03 marks array resources. The ID says nothing about what the array holds. The
   * caller picks how to read it, for example as a string array or a typed array.
   */
  public static final int account_setting_data = 0x7f030000;

  public static final int agreement_subtitles = 0x7f030001;

  public static final int agreement_subtitles2 = 0x7f030002;

  public static final int agreement_titles = 0x7f030003;

  public static final int agreement_titles2 = 0x7f030004;

  public static final int appeal_data = 0x7f030005;

  public static final int chat_maps = 0x7f030006;

  public static final int choose_camera_data = 0x7f030007;

  public static final int choose_time_data = 0x7f030008;

  public static final int home_top_img_titles = 0x7f030009;

  public static final int home_top_txt_titles = 0x7f03000a;

  public static final int join_subtitles = 0x7f03000b;

  public static final int join_titles = 0x7f03000c;

  public static final int listening_test_titles = 0x7f03000d;

  public static final int main_titles = 0x7f03000e;

  public static final int mine_health_condition = 0x7f03000f;

  public static final int mine_health_condition_disinfect = 0x7f030010;

  public static final int mine_health_condition_nucleic = 0x7f030011;

  public static final int mine_health_condition_vaccine = 0x7f030012;

  public static final int mine_health_tem = 0x7f030013;

  public static final int mine_home_titles = 0x7f030014;

  public static final int mine_itinerary_titles = 0x7f030015;

  public static final int mine_tool_titles = 0x7f030016;

  public static final int mine_violation_titles = 0x7f030017;

  /**
   * Names sort character by character, so order_setting_steps gets 0x18, just ahead of
   * order_setting_titles at 0x19. Likewise, register_steps at 0x25 sits between register_sfz_data
   * at 0x24 and register_sybx_data at 0x26. The values are compile-time constants, so callers
   * inline them.
   */
  public static final int order_setting_steps = 0x7f030018;

  public static final int order_setting_titles = 0x7f030019;

  public static final int permission_setting_img_titles = 0x7f03001a;

  public static final int permission_setting_subtitles = 0x7f03001b;

  public static final int permission_setting_titles = 0x7f03001c;

  public static final int privacy_setting_data = 0x7f03001d;

  public static final int problem_common_img = 0x7f03001e;

  public static final int problem_common_text = 0x7f03001f;

  public static final int problem_report_titles = 0x7f030020;

  public static final int rank_titles = 0x7f030021;

  public static final int register_jqbx_data = 0x7f030022;

  public static final int register_jsz_data = 0x7f030023;

  public static final int register_sfz_data = 0x7f030024;

  public static final int register_steps = 0x7f030025;

  public static final int register_sybx_data = 0x7f030026;

  public static final int register_there_data = 0x7f030027;

  public static final int register_xsz_data = 0x7f030028;

  public static final int reward_titles = 0x7f030029;

  public static final int service_points_titles = 0x7f03002a;

  public static final int setting_data = 0x7f03002b;

  public static final int system_permission_setting_subtitles = 0x7f03002c;

  public static final int system_permission_setting_titles = 0x7f03002d;

  /**
   * This last index is 0x2e (46), so there are 47 consecutive entries.
   */
  public static final int turnovers_sort = 0x7f03002e;
}
