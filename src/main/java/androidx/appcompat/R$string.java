/*
 * Defines named int constants in a final, non-instantiable class, split the same way between
 * declaration-time constants and blank finals filled in by a static block. Callers inline the
 * first group when compiled. They read the second group at run time, which initializes this class
 * on first access. No two fields share a value.
 */
package androidx.appcompat;

/**
 * The values 2131755009 through 2131755047 form one unbroken run of 39 values: 25 declared with
 * initializers and 14 assigned in the static block. Two further constants lie well above that run.
 */
public final class R$string
{
    /**
     * As a constant expression, 2131755009 is copied into callers at compile time. Editing it here
     * does not reach callers that are not recompiled.
     */
    public static final int abc_action_bar_home_description = 2131755009;
    public static final int abc_action_menu_overflow_description = 2131755011;
    public static final int abc_action_mode_done = 2131755012;
    public static final int abc_capital_off = 2131755015;
    public static final int abc_capital_on = 2131755016;
    public static final int abc_font_family_body_1_material = 2131755017;
    public static final int abc_font_family_body_2_material = 2131755018;
    public static final int abc_font_family_button_material = 2131755019;
    public static final int abc_font_family_caption_material = 2131755020;
    public static final int abc_font_family_display_1_material = 2131755021;
    public static final int abc_font_family_display_2_material = 2131755022;
    public static final int abc_font_family_display_3_material = 2131755023;
    public static final int abc_font_family_display_4_material = 2131755024;
    public static final int abc_font_family_headline_material = 2131755025;
    public static final int abc_font_family_menu_material = 2131755026;
    public static final int abc_font_family_subhead_material = 2131755027;
    public static final int abc_font_family_title_material = 2131755028;
    public static final int abc_search_hint = 2131755039;
    public static final int abc_searchview_description_clear = 2131755040;
    public static final int abc_searchview_description_query = 2131755041;
    public static final int abc_searchview_description_submit = 2131755043;
    public static final int abc_searchview_description_voice = 2131755044;
    public static final int abc_shareactionprovider_share_with = 2131755045;
    public static final int abc_shareactionprovider_share_with_application = 2131755046;
    public static final int abc_toolbar_collapse_description = 2131755047;
    /**
     * This constant and the next, 2131756632 and 2131756677, fall outside the contiguous run, so
     * they are not neighbours of the abc_ values.
     */
    public static final int search_menu_title = 2131756632;
    public static final int status_bar_notification_info_overflow = 2131756677;
    /**
     * Each of these blank finals gets its only assignment in the static block below. Java refuses
     * to compile the class if one is missed.
     */
    public static final int abc_action_bar_up_description;
    public static final int abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application;
    public static final int abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label;
    public static final int abc_searchview_description_search;
    
    static {
        // Assigned values fill the gaps left by the declared constants: 2131755010 sits between
        // abc_action_bar_home_description at 2131755009 and abc_action_menu_overflow_description
        // at 2131755011.
        abc_action_bar_up_description = 2131755010;
        abc_activity_chooser_view_see_all = 2131755013;
        abc_activitychooserview_choose_application = 2131755014;
        abc_menu_alt_shortcut_label = 2131755029;
        abc_menu_ctrl_shortcut_label = 2131755030;
        abc_menu_delete_shortcut_label = 2131755031;
        abc_menu_enter_shortcut_label = 2131755032;
        abc_menu_function_shortcut_label = 2131755033;
        abc_menu_meta_shortcut_label = 2131755034;
        abc_menu_shift_shortcut_label = 2131755035;
        abc_menu_space_shortcut_label = 2131755036;
        abc_menu_sym_shortcut_label = 2131755037;
        abc_prepend_shortcut_label = 2131755038;
        // The value 2131755042 closes the last gap, between abc_searchview_description_query at
        // 2131755041 and abc_searchview_description_submit at 2131755043.
        abc_searchview_description_search = 2131755042;
    }

    /**
     * The private constructor keeps other classes from instantiating this holder of static
     * constants.
     */
    private R$string() {}
}
