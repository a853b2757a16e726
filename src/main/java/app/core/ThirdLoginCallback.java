package app.core;

/**
 * The helper LoginManager gives the third-party login when the mixed web bridge is on.
 */
public interface ThirdLoginCallback extends ThirdLoginHelper {
}
