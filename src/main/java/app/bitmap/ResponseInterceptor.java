package app.bitmap;

import mj.B_2;
import mj.D_2;

/**
 * An interceptor for HTTP responses.
 */
public interface ResponseInterceptor {
	/**
	 * Takes a B_2 and returns the D_2 that the caller should use in its place.
	 */
	D_2 intercept(B_2 req);
}
