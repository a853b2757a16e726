package app.core;

/**
 * Display switches shared by the review views. useAltColors selects the alternative grey for the
 * "show more / show less" text of a review.
 */
public final class UiSettings {
    public static boolean useAltColors;

    private UiSettings() {
    }
}
