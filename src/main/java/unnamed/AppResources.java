/*
 * Gathers fixed integer constants into nested holder classes, one per category named on each
 * class, so other code can refer to them by name instead of raw value. Only Styleable has
 * structure: two int arrays paired with index constants that give positions within those arrays,
 * filled once by a static initializer. Everything else is a plain compile-time constant with no
 * shared state and no required order of use.
 */
package unnamed;

public final class AppResources {

    /**
     * Each index constant names a position in the array whose name it starts with. It is not a
     * value of its own.
     */
    public static final class Styleable {

        /**
         * Six entries, so valid FontFamily_ indices run 0 to 5, each used exactly once. The index
         * constants below are listed by name, not by index, so read their values rather than their
         * order in the source.
         */
        public static final int[] FontFamily;
        public static final int FontFamily_fontProviderAuthority = 0;
        /**
         * Example: fontProviderCerts is 3, so FontFamily[3] yields the fourth value, 2130772329.
         */
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        /**
         * Three entries, indices 0 to 2, each used once by the FontFamilyFont_ constants below.
         */
        public static final int[] FontFamilyFont;
        public static final int FontFamilyFont_font = 1;
        /**
         * fontStyle is index 0, so it selects FontFamilyFont[0], 2130772332, even though it is
         * declared after font.
         */
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;

        static {
            // The arrays are assigned here, once, when Styleable is initialized. The index
            // constants above are compile-time constants, so reading them alone does not trigger
            // that initialization.
            FontFamily = new int[]{2130772326, 2130772327, 2130772328, 2130772329, 2130772330, 2130772331};
            FontFamilyFont = new int[]{2130772332, 2130772333, 2130772334};
        }
    }

    public static final class IntegerRes {

        public static final int status_bar_notification_info_overflow = 2131296326;
    }

    public static final class Layout {

        public static final int notification_action = 2130968825;
        public static final int notification_action_tombstone = 2130968826;
        public static final int notification_template_custom_big = 2130968833;
        public static final int notification_template_icon_group = 2130968834;
        public static final int notification_template_part_chronometer = 2130968838;
        public static final int notification_template_part_time = 2130968839;
    }

    public static final class StringRes {

        public static final int status_bar_notification_info_maxnum = 2131558415;
    }

    /**
     * Values are unique but not ordered by number. The names form two alphabetical runs, the
     * second starting at async, so look entries up by name rather than by position.
     */
    public static final class Id {

        public static final int action_container = 2131756016;
        public static final int action_divider = 2131756022;
        public static final int action_image = 2131756017;
        public static final int action_text = 2131756018;
        public static final int actions = 2131756030;
        public static final int chronometer = 2131756027;
        public static final int icon = 2131755234;
        public static final int icon_group = 2131756031;
        public static final int info = 2131755212;
        public static final int line1 = 2131755021;
        public static final int line3 = 2131755022;
        public static final int notification_background = 2131756028;
        public static final int notification_main_column = 2131756024;
        public static final int notification_main_column_container = 2131756023;
        public static final int right_icon = 2131756029;
        public static final int right_side = 2131756025;
        public static final int text = 2131755030;
        public static final int text2 = 2131755031;
        public static final int time = 2131756026;
        public static final int title = 2131755034;
        public static final int async = 2131755105;
        public static final int blocking = 2131755106;
        public static final int forever = 2131755107;
        public static final int italic = 2131755108;
        public static final int normal = 2131755059;
    }

    /**
     * Values mostly rise in name order, but the two notification_template_ entries break the run,
     * so no value can be inferred from its neighbours.
     */
    public static final class Drawable2 {

        public static final int notification_action_background = 2130837841;
        public static final int notification_bg = 2130837842;
        public static final int notification_bg_low = 2130837843;
        public static final int notification_bg_low_normal = 2130837844;
        public static final int notification_bg_low_pressed = 2130837845;
        public static final int notification_bg_normal = 2130837846;
        public static final int notification_bg_normal_pressed = 2130837847;
        public static final int notification_icon_background = 2130837849;
        public static final int notification_template_icon_bg = 2130837908;
        public static final int notification_template_icon_low_bg = 2130837909;
        public static final int notification_tile_bg = 2130837850;
        public static final int notify_panel_notification_icon_bg = 2130837851;
    }

    public static final class Dimen {

        public static final int compat_button_inset_horizontal_material = 2131361976;
        public static final int compat_button_inset_vertical_material = 2131361977;
        public static final int compat_button_padding_horizontal_material = 2131361978;
        public static final int compat_button_padding_vertical_material = 2131361979;
        public static final int compat_control_corner_material = 2131361980;
        public static final int notification_action_icon_size = 2131362065;
        public static final int notification_action_text_size = 2131362066;
        public static final int notification_big_circle_margin = 2131362067;
        /**
         * This entry, along with main_column_padding_top, media_narrow_margin and
         * right_side_padding_top, sits in a lower number range than the other notification_
         * dimensions.
         */
        public static final int notification_content_margin_start = 2131361848;
        public static final int notification_large_icon_height = 2131362068;
        public static final int notification_large_icon_width = 2131362069;
        public static final int notification_main_column_padding_top = 2131361849;
        public static final int notification_media_narrow_margin = 2131361850;
        public static final int notification_right_icon_size = 2131362070;
        public static final int notification_right_side_padding_top = 2131361846;
        public static final int notification_small_icon_background_padding = 2131362071;
        public static final int notification_small_icon_size_as_large = 2131362072;
        public static final int notification_subtext_size = 2131362073;
        public static final int notification_top_pad = 2131362074;
        public static final int notification_top_pad_large_text = 2131362075;
    }

    public static final class Color {

        public static final int notification_action_color_filter = 2131623936;
        public static final int notification_icon_bg_color = 2131624118;
        public static final int ripple_material_light = 2131624144;
        public static final int secondary_text_default_material_light = 2131624147;
    }
}
