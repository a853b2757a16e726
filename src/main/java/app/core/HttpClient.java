package app.core;

/**
 * Another name under which tasks reach the HTTP helpers of BaseHttpClient.
 */
public class HttpClient extends BaseHttpClient {
}
