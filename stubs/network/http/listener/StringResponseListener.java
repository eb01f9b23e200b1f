// Replacement for the network.http client library, which no registry serves: receives a fetched
// body as text, or the error, on the main thread.
package network.http.listener;

import network.http.error.RequestError;

public interface StringResponseListener {

    void onResponse(String response);

    void onError(RequestError error);
}
