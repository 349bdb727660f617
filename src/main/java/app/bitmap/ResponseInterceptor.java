package app.bitmap;

import okhttp3.Request;
import okhttp3.Response;

/**
 * An interceptor for HTTP responses.
 */
public interface ResponseInterceptor {
	/**
	 * Takes a Request and returns the Response that the caller should use in its place.
	 */
	Response intercept(Request req);
}
