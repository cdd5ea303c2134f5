/*
 * Holds a fixed table of int constants, each a named identifier for one string entry, which other
 * code can pass around in place of the text. Nothing is instantiated and no state changes at run
 * time; the values are only read, so callers need no set-up and no call order.
 */
package com.cocosw.bottomsheet;

/**
 * Being final and holding only static members, the class is used only through its constants, for
 * example R$string.bs_more, never through an object.
 */
public final class R$string
{
    
    /**
     * The private constructor stops code outside the class from creating an instance; together
     * with final, nothing can subclass or construct it elsewhere.
     */
    private R$string() {
    }
    
    /**
     * Each field is static final with a constant initializer, so Java inlines its value into any
     * class that reads it when that class is compiled; changing a number here does not reach
     * already-compiled readers until they are rebuilt too.
     */
    public static final int abc_action_bar_home_description = 0x7f0f01d8;	// string.abc_action_bar_home_description
    public static final int abc_action_bar_up_description = 0x7f0f01d9;	// string.abc_action_bar_up_description
    /**
     * From abc_action_bar_home_description through abc_toolbar_collapse_description the values run
     * consecutively: 0x7f0f01d8 plus 38 steps gives 0x7f0f01fe, matching the 39 fields in that
     * run.
     */
    public static final int abc_action_menu_overflow_description = 0x7f0f01da;	// string.abc_action_menu_overflow_description
    public static final int abc_action_mode_done = 0x7f0f01db;	// string.abc_action_mode_done
    public static final int abc_activity_chooser_view_see_all = 0x7f0f01dc;	// string.abc_activity_chooser_view_see_all
    public static final int abc_activitychooserview_choose_application = 0x7f0f01dd;	// string.abc_activitychooserview_choose_application
    public static final int abc_capital_off = 0x7f0f01de;	// string.abc_capital_off
    public static final int abc_capital_on = 0x7f0f01df;	// string.abc_capital_on
    public static final int abc_font_family_body_1_material = 0x7f0f01e0;	// string.abc_font_family_body_1_material
    public static final int abc_font_family_body_2_material = 0x7f0f01e1;	// string.abc_font_family_body_2_material
    public static final int abc_font_family_button_material = 0x7f0f01e2;	// string.abc_font_family_button_material
    public static final int abc_font_family_caption_material = 0x7f0f01e3;	// string.abc_font_family_caption_material
    public static final int abc_font_family_display_1_material = 0x7f0f01e4;	// string.abc_font_family_display_1_material
    public static final int abc_font_family_display_2_material = 0x7f0f01e5;	// string.abc_font_family_display_2_material
    public static final int abc_font_family_display_3_material = 0x7f0f01e6;	// string.abc_font_family_display_3_material
    public static final int abc_font_family_display_4_material = 0x7f0f01e7;	// string.abc_font_family_display_4_material
    public static final int abc_font_family_headline_material = 0x7f0f01e8;	// string.abc_font_family_headline_material
    public static final int abc_font_family_menu_material = 0x7f0f01e9;	// string.abc_font_family_menu_material
    public static final int abc_font_family_subhead_material = 0x7f0f01ea;	// string.abc_font_family_subhead_material
    public static final int abc_font_family_title_material = 0x7f0f01eb;	// string.abc_font_family_title_material
    /**
     * No two constants here share a value, so a value can be mapped back to exactly one field
     * name, which a lookup table built from these fields would rely on.
     */
    public static final int abc_menu_alt_shortcut_label = 0x7f0f01ec;	// string.abc_menu_alt_shortcut_label
    public static final int abc_menu_ctrl_shortcut_label = 0x7f0f01ed;	// string.abc_menu_ctrl_shortcut_label
    public static final int abc_menu_delete_shortcut_label = 0x7f0f01ee;	// string.abc_menu_delete_shortcut_label
    public static final int abc_menu_enter_shortcut_label = 0x7f0f01ef;	// string.abc_menu_enter_shortcut_label
    public static final int abc_menu_function_shortcut_label = 0x7f0f01f0;	// string.abc_menu_function_shortcut_label
    public static final int abc_menu_meta_shortcut_label = 0x7f0f01f1;	// string.abc_menu_meta_shortcut_label
    public static final int abc_menu_shift_shortcut_label = 0x7f0f01f2;	// string.abc_menu_shift_shortcut_label
    public static final int abc_menu_space_shortcut_label = 0x7f0f01f3;	// string.abc_menu_space_shortcut_label
    public static final int abc_menu_sym_shortcut_label = 0x7f0f01f4;	// string.abc_menu_sym_shortcut_label
    public static final int abc_prepend_shortcut_label = 0x7f0f01f5;	// string.abc_prepend_shortcut_label
    public static final int abc_search_hint = 0x7f0f01f6;	// string.abc_search_hint
    public static final int abc_searchview_description_clear = 0x7f0f01f7;	// string.abc_searchview_description_clear
    public static final int abc_searchview_description_query = 0x7f0f01f8;	// string.abc_searchview_description_query
    public static final int abc_searchview_description_search = 0x7f0f01f9;	// string.abc_searchview_description_search
    public static final int abc_searchview_description_submit = 0x7f0f01fa;	// string.abc_searchview_description_submit
    public static final int abc_searchview_description_voice = 0x7f0f01fb;	// string.abc_searchview_description_voice
    public static final int abc_shareactionprovider_share_with = 0x7f0f01fc;	// string.abc_shareactionprovider_share_with
    public static final int abc_shareactionprovider_share_with_application = 0x7f0f01fd;	// string.abc_shareactionprovider_share_with_application
    public static final int abc_toolbar_collapse_description = 0x7f0f01fe;	// string.abc_toolbar_collapse_description
    /**
     * The values still ascend here but are no longer consecutive: 0x7f0f01fe plus one is
     * 0x7f0f01ff, not 0x7f0f025b, so code must never derive one identifier from another by adding
     * an offset.
     */
    public static final int bs_more = 0x7f0f025b;	// string.bs_more
    /**
     * These last two fields follow the same pattern as the rest; read them by name like every
     * other constant, not by position or arithmetic.
     */
    public static final int search_menu_title = 0x7f0f05d8;	// string.search_menu_title
    public static final int status_bar_notification_info_overflow = 0x7f0f068d;	// string.status_bar_notification_info_overflow
}
