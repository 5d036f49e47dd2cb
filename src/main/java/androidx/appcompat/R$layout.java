/*
 * Defines named int constants in a final class that other classes cannot instantiate, so other
 * code refers to them by name. The constants come in two declaration styles. Fields initialized
 * where they are declared are compile-time constants, so javac copies their values into any class
 * that reads them. Fields assigned in the static block are read from this class at run time, and
 * the first such read triggers its initialization.
 */
package androidx.appcompat;

/**
 * No two fields share a value. Together, 2131492864 through 2131492891 form one unbroken run of 28
 * values spread across both declaration styles, and the remaining values lie above that run.
 */
public final class R$layout
{
    /**
     * Because this initializer is a constant expression, a caller compiled against it keeps
     * 2131492865 even after the value changes here, until that caller is itself recompiled.
     */
    public static final int abc_action_bar_up_container = 2131492865;
    public static final int abc_action_mode_bar = 2131492868;
    public static final int abc_alert_dialog_button_bar_material = 2131492872;
    public static final int abc_alert_dialog_material = 2131492873;
    public static final int abc_alert_dialog_title_material = 2131492874;
    public static final int abc_screen_content_include = 2131492884;
    public static final int abc_select_dialog_material = 2131492890;
    public static final int notification_action = 2131493067;
    public static final int notification_action_tombstone = 2131493068;
    public static final int notification_template_custom_big = 2131493069;
    public static final int notification_template_icon_group = 2131493070;
    public static final int notification_template_part_chronometer = 2131493071;
    public static final int notification_template_part_time = 2131493072;
    public static final int select_dialog_item_material = 2131493516;
    public static final int select_dialog_multichoice_material = 2131493517;
    public static final int select_dialog_singlechoice_material = 2131493518;
    /**
     * Blank finals like this one must be assigned exactly once, in the static block below. Java
     * rejects the class if any of them is left unassigned or assigned twice.
     */
    public static final int abc_action_bar_title_item;
    public static final int abc_action_menu_item_layout;
    public static final int abc_action_menu_layout;
    public static final int abc_action_mode_close_item_material;
    public static final int abc_activity_chooser_view;
    public static final int abc_activity_chooser_view_list_item;
    public static final int abc_cascading_menu_item_layout;
    public static final int abc_dialog_title_material;
    public static final int abc_expanded_menu_layout;
    public static final int abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio;
    public static final int abc_popup_menu_header_item_layout;
    public static final int abc_popup_menu_item_layout;
    public static final int abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar;
    public static final int abc_search_dropdown_item_icons_2line;
    public static final int abc_search_view;
    public static final int abc_tooltip;
    public static final int support_simple_spinner_dropdown_item;
    
    static {
        // Values assigned here interleave with the declared constants: 2131492864 here,
        // abc_action_bar_up_container at 2131492865, then 2131492866 below. A new value must
        // therefore avoid both groups.
        abc_action_bar_title_item = 2131492864;
        abc_action_menu_item_layout = 2131492866;
        abc_action_menu_layout = 2131492867;
        abc_action_mode_close_item_material = 2131492869;
        abc_activity_chooser_view = 2131492870;
        abc_activity_chooser_view_list_item = 2131492871;
        abc_cascading_menu_item_layout = 2131492875;
        abc_dialog_title_material = 2131492876;
        abc_expanded_menu_layout = 2131492877;
        abc_list_menu_item_checkbox = 2131492878;
        abc_list_menu_item_icon = 2131492879;
        abc_list_menu_item_layout = 2131492880;
        abc_list_menu_item_radio = 2131492881;
        abc_popup_menu_header_item_layout = 2131492882;
        abc_popup_menu_item_layout = 2131492883;
        abc_screen_simple = 2131492885;
        abc_screen_simple_overlay_action_mode = 2131492886;
        abc_screen_toolbar = 2131492887;
        abc_search_dropdown_item_icons_2line = 2131492888;
        abc_search_view = 2131492889;
        abc_tooltip = 2131492891;
        // This value sits above select_dialog_singlechoice_material's 2131493518, outside the run
        // that ends at 2131492891.
        support_simple_spinner_dropdown_item = 2131493522;
    }

    /**
     * The private constructor keeps other classes from creating instances, leaving only the static
     * fields to use.
     */
    private R$layout() {}
}
