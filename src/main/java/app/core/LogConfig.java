package app.core;

/**
 * Where log files go when they are not written to the directory the logger was given.
 */
public final class LogConfig {
    private final String directory;

    public LogConfig(String directory) {
        this.directory = directory;
    }

    public String getDirectory() {
        return directory;
    }
}
