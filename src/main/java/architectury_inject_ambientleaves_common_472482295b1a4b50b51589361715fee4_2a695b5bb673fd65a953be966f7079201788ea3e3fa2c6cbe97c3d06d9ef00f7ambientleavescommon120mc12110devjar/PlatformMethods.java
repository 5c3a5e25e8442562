/*
 * Reports the loader this build targets as a fixed string, "neoforge", on every call.
 */
package architectury_inject_ambientleaves_common_472482295b1a4b50b51589361715fee4_2a695b5bb673fd65a953be966f7079201788ea3e3fa2c6cbe97c3d06d9ef00f7ambientleavescommon120mc12110devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "neoforge";
    }
}
