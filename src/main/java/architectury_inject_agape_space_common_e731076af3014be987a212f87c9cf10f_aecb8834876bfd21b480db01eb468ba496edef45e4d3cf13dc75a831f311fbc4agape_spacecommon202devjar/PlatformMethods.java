/*
 * Reports which platform this build targets: getCurrentTarget returns the fixed string "fabric" on
 * every call, with no lookup or state.
 */
package architectury_inject_agape_space_common_e731076af3014be987a212f87c9cf10f_aecb8834876bfd21b480db01eb468ba496edef45e4d3cf13dc75a831f311fbc4agape_spacecommon202devjar;

public final class PlatformMethods {

    public static java.lang.String getCurrentTarget() {
        return "fabric";
    }
}
