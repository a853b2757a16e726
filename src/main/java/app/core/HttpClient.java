package app.core;

/**
 * Another name under which tasks reach the HTTP helpers of HttpClient2.
 */
public class HttpClient extends HttpClient2 {
}
