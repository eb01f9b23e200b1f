// Replacement for the network.http client library, which no registry serves: the error that a
// failed request reports.
package network.http.error;

public class RequestError extends Exception {

    public RequestError(String message) {
        super(message);
    }
}
