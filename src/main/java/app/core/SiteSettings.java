/*
 * Process-wide settings kept in public static fields that any code may read or assign; the texts
 * start as empty strings and enabled, active and visible start false.
 */
package app.core;

import java.util.HashMap;

public final class SiteSettings {

    /**
     * Process-wide mutable state with no synchronization. Both value and textById stay null until
     * assigned.
     */
    public static boolean enabled;
    public static boolean active;
    public static String name = "";
    public static String value;
    public static String title = "";
    public static String label = "";
    public static boolean visible;
    public static String text = "";
    public static String description = "";
    public static HashMap<Integer, String> textById;
    /**
     * These four are copied from SiteNameTable once, when this class is initialized, so later
     * changes to SiteNameTable's fields do not reach them.
     */
    public static boolean grsDomainEnabled = SiteNameTable.useRouteQuery;
    public static boolean grsApiEnabled = SiteNameTable.forceRouteQuery;
    public static boolean useSiteAddress = SiteNameTable.useGlobalDomain;
    public static boolean useAltAgreementTypes = SiteNameTable.isAlternateSite;
}
