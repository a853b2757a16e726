package app.core;

/**
 * Virtual view templates handed to the Tangram engine. The pages use native cells only, so the
 * template set is empty.
 */
public final class TangramTemplates {
    public static final byte[] VIRTUAL_VIEW = new byte[0];

    private TangramTemplates() {
    }
}
