package app.core;

/**
 * What an outer module adds to the web screens' JS bridge: its action handler and its JS method
 * object.
 */
public interface JsBridgeProvider {
    JsAction getHandler();

    Object getJsMethod();
}
