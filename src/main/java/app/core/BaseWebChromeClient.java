package app.core;

import android.webkit.WebChromeClient;

/**
 * Base of the app's web chrome clients: the platform's client, whose nested CustomViewCallback and
 * FileChooserParams types the subclasses use.
 */
public class BaseWebChromeClient extends WebChromeClient {
}
