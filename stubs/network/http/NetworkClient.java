// Replacement for the network.http client library, which no registry serves: a real HTTP GET off
// the main thread, answered on the main thread. The system property network.http.base (such as
// http://127.0.0.1:8080), when set, replaces the scheme and host of every requested URL.
package network.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import network.http.error.RequestError;
import network.http.listener.StringResponseListener;

public class NetworkClient {
    private final String url;

    private NetworkClient(String url) {
        this.url = url;
    }

    public static Builder request(String url) {
        return new Builder(url);
    }

    public static class Builder {
        private final String url;

        Builder(String url) {
            this.url = url;
        }

        public NetworkClient build() {
            return new NetworkClient(url);
        }
    }

    public void fetchAsString(final StringResponseListener listener) {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = get(target(url));
                    mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(body);
                        }
                    });
                } catch (Exception e) {
                    final RequestError error = e instanceof RequestError
                            ? (RequestError) e : new RequestError(url + ": " + e);
                    mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(error);
                        }
                    });
                }
            }
        }).start();
    }

    static String target(String url) {
        String base = System.getProperty("network.http.base");
        if (base == null || base.isEmpty()) {
            return url;
        }
        URI uri = URI.create(url);
        String path = uri.getRawPath() == null ? "" : uri.getRawPath();
        String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
        return base.replaceAll("/+$", "") + path + query;
    }

    private static String get(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new RequestError("HTTP " + status + " " + connection.getResponseMessage()
                        + " for " + address);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } finally {
            connection.disconnect();
        }
    }
}
