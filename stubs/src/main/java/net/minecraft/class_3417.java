package net.minecraft;

/** Stand-in for Minecraft 1.20.1 sound.SoundEvents (class_3417): the vanilla sounds the mod names; sounds do nothing here, so each is keyed by its field name. */
public class class_3417 {
    public static final class_3414 field_14606 = class_3414.method_47908(new class_2960("field_14606"));
    public static final class_3414 field_14700 = class_3414.method_47908(new class_2960("field_14700"));
    public static final class_3414 field_14726 = class_3414.method_47908(new class_2960("field_14726"));
    public static final class_3414 field_14770 = class_3414.method_47908(new class_2960("field_14770"));
    public static final class_3414 field_14834 = class_3414.method_47908(new class_2960("field_14834"));
    public static final class_3414 field_14890 = class_3414.method_47908(new class_2960("field_14890"));
    public static final class_3414 field_14915 = class_3414.method_47908(new class_2960("field_14915"));
    public static final class_3414 field_14979 = class_3414.method_47908(new class_2960("field_14979"));
    public static final class_3414 field_15126 = class_3414.method_47908(new class_2960("field_15126"));
    public static final class_3414 field_15150 = class_3414.method_47908(new class_2960("field_15150"));
    public static final class_3414 field_15177 = class_3414.method_47908(new class_2960("field_15177"));
    public static final class_3414 field_15226 = class_3414.method_47908(new class_2960("field_15226"));
    public static final class_6880<class_3414> field_18311 = class_6880.method_40223(class_3414.method_47908(new class_2960("field_18311")));
    public static final class_3414 field_19197 = class_3414.method_47908(new class_2960("field_19197"));
    public static final class_3414 field_20609 = class_3414.method_47908(new class_2960("field_20609"));
    public static final class_3414 field_20669 = class_3414.method_47908(new class_2960("field_20669"));
    public static final class_3414 field_20671 = class_3414.method_47908(new class_2960("field_20671"));
    public static final class_3414 field_20677 = class_3414.method_47908(new class_2960("field_20677"));
    public static final class_3414 field_20681 = class_3414.method_47908(new class_2960("field_20681"));
    public static final class_3414 field_24062 = class_3414.method_47908(new class_2960("field_24062"));
    public static final class_3414 field_24063 = class_3414.method_47908(new class_2960("field_24063"));
    public static final class_3414 field_26960 = class_3414.method_47908(new class_2960("field_26960"));
    public static final class_3414 field_26974 = class_3414.method_47908(new class_2960("field_26974"));
    public static final class_3414 field_26977 = class_3414.method_47908(new class_2960("field_26977"));
    public static final class_3414 field_28601 = class_3414.method_47908(new class_2960("field_28601"));
}
