/*
 * Sends every GET through one shared async-http client, prefixing the path with the
 * appcontrol.server system property, or ServerConfig.BASE_URL when that property is unset.
 */
package net.dorvatix.appcontrol.Server;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class Server {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void get(String path, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(System.getProperty("appcontrol.server", ServerConfig.BASE_URL) + path, params, responseHandler);
    }
}
