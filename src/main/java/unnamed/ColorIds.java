/*
 * Holds integer identifiers for named colour resources, so code can refer to a colour by constant
 * rather than by a literal number. The class has only these fields and no methods or state. Each
 * field is static final with a constant initializer, so each is a compile-time constant that can
 * be used wherever Java needs one, such as a switch case label. Many names come in dark and light
 * pairs, and the values rise in declaration order but are not contiguous. No id can be derived
 * from another by arithmetic.
 */
package unnamed;

public final class ColorIds {
	/**
	 * The abc_ entries, together with accent_material_dark and accent_material_light, run without
	 * gaps from 2131034115 to 2131034141.
	 */
	public static final int abc_background_cache_hint_selector_material_dark = 2131034115;
	public static final int abc_background_cache_hint_selector_material_light = 2131034116;
	public static final int abc_btn_colored_borderless_text_material = 2131034117;
	public static final int abc_btn_colored_text_material = 2131034118;
	public static final int abc_color_highlight_material = 2131034119;
	public static final int abc_decor_view_status_guard = 2131034120;
	public static final int abc_decor_view_status_guard_light = 2131034121;
	public static final int abc_hint_foreground_material_dark = 2131034122;
	public static final int abc_hint_foreground_material_light = 2131034123;
	public static final int abc_primary_text_disable_only_material_dark = 2131034124;
	public static final int abc_primary_text_disable_only_material_light = 2131034125;
	public static final int abc_primary_text_material_dark = 2131034126;
	public static final int abc_primary_text_material_light = 2131034127;
	public static final int abc_search_url_text = 2131034128;
	public static final int abc_search_url_text_normal = 2131034129;
	public static final int abc_search_url_text_pressed = 2131034130;
	public static final int abc_search_url_text_selected = 2131034131;
	public static final int abc_secondary_text_material_dark = 2131034132;
	public static final int abc_secondary_text_material_light = 2131034133;
	public static final int abc_tint_btn_checkable = 2131034134;
	public static final int abc_tint_default = 2131034135;
	public static final int abc_tint_edittext = 2131034136;
	public static final int abc_tint_seek_thumb = 2131034137;
	public static final int abc_tint_spinner = 2131034138;
	public static final int abc_tint_switch_track = 2131034139;
	public static final int accent_material_dark = 2131034140;
	public static final int accent_material_light = 2131034141;
	/**
	 * Here the sequence skips a value: 2131034141 is followed by 2131034143.
	 */
	public static final int androidx_core_ripple_material_light = 2131034143;
	public static final int androidx_core_secondary_text_default_material_light = 2131034144;
	/**
	 * Another gap starts here: after 2131034144 the next value is 2131034151.
	 */
	public static final int background_floating_material_dark = 2131034151;
	public static final int background_floating_material_light = 2131034152;
	public static final int background_material_dark = 2131034153;
	public static final int background_material_light = 2131034154;
	public static final int bright_foreground_disabled_material_dark = 2131034160;
	public static final int bright_foreground_disabled_material_light = 2131034161;
	public static final int bright_foreground_inverse_material_dark = 2131034162;
	public static final int bright_foreground_inverse_material_light = 2131034163;
	public static final int bright_foreground_material_dark = 2131034164;
	public static final int bright_foreground_material_light = 2131034165;
	public static final int button_material_dark = 2131034166;
	public static final int button_material_light = 2131034167;
	/**
	 * The values jump from 2131034167 to 2131034236 at this entry, so neighbouring names are not
	 * neighbouring ids.
	 */
	public static final int dim_foreground_disabled_material_dark = 2131034236;
	public static final int dim_foreground_disabled_material_light = 2131034237;
	public static final int dim_foreground_material_dark = 2131034238;
	public static final int dim_foreground_material_light = 2131034239;
	public static final int error_color_material_dark = 2131034241;
	public static final int error_color_material_light = 2131034242;
	public static final int foreground_material_dark = 2131034243;
	public static final int foreground_material_light = 2131034244;
	public static final int highlighted_text_material_dark = 2131034246;
	public static final int highlighted_text_material_light = 2131034247;
	/**
	 * The material_ palette entries form one contiguous run from 2131034251 to 2131034262.
	 */
	public static final int material_blue_grey_800 = 2131034251;
	public static final int material_blue_grey_900 = 2131034252;
	public static final int material_blue_grey_950 = 2131034253;
	public static final int material_deep_teal_200 = 2131034254;
	public static final int material_deep_teal_500 = 2131034255;
	public static final int material_grey_100 = 2131034256;
	public static final int material_grey_300 = 2131034257;
	public static final int material_grey_50 = 2131034258;
	public static final int material_grey_600 = 2131034259;
	public static final int material_grey_800 = 2131034260;
	public static final int material_grey_850 = 2131034261;
	public static final int material_grey_900 = 2131034262;
	/**
	 * The notification entries start a new range at 2131034325, after a gap following 2131034262.
	 */
	public static final int notification_action_color_filter = 2131034325;
	public static final int notification_icon_bg_color = 2131034326;
	public static final int primary_dark_material_dark = 2131034330;
	public static final int primary_dark_material_light = 2131034331;
	public static final int primary_material_dark = 2131034332;
	public static final int primary_material_light = 2131034333;
	public static final int primary_text_default_material_dark = 2131034334;
	public static final int primary_text_default_material_light = 2131034335;
	public static final int primary_text_disabled_material_dark = 2131034336;
	public static final int primary_text_disabled_material_light = 2131034337;
	public static final int ripple_material_dark = 2131034339;
	public static final int ripple_material_light = 2131034340;
	public static final int secondary_text_default_material_dark = 2131034342;
	public static final int secondary_text_default_material_light = 2131034343;
	public static final int secondary_text_disabled_material_dark = 2131034344;
	public static final int secondary_text_disabled_material_light = 2131034345;
	public static final int switch_thumb_disabled_material_dark = 2131034349;
	public static final int switch_thumb_disabled_material_light = 2131034350;
	public static final int switch_thumb_material_dark = 2131034351;
	public static final int switch_thumb_material_light = 2131034352;
	public static final int switch_thumb_normal_material_dark = 2131034353;
	public static final int switch_thumb_normal_material_light = 2131034354;
	/**
	 * The tooltip pair closes the class with the highest values, 2131034370 and 2131034371.
	 */
	public static final int tooltip_background_dark = 2131034370;
	public static final int tooltip_background_light = 2131034371;
}
