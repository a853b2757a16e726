package app.core;

/**
 * Parsing of the home tabs; its callback is told when the tab infos are parsed.
 */
public final class TabParseHelper {
    private TabParseHelper() {
    }

    /**
     * Receiver of parsed tab infos.
     */
    public interface Callback {
    }
}
