package app.core;

/**
 * The options of one report configuration (NetworkConfig.options). The configurations carry it
 * along; no option in it is read.
 */
public final class ConfigValue {
}
