package app.core;

/**
 * Which of the shop's two brands this build serves: the primary one unless the site table names
 * the alternate site.
 */
public final class AppFlavor {
    public static final boolean isPrimaryBrand = !SiteNameTable.isAlternateSite;

    private AppFlavor() {
    }
}
