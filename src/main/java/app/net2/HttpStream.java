package app.net2;

import Cj.B_2;

import mj.D_2;

/**
 * For read and write HTTP requests and responses over a stream.
 *
 */
public interface HttpStream {
	void flush();

	void writeRequest(mj.B_2 request);

	B_2 openStream(mj.B_2 req, long linkIndex);

	Cj.D_2 readResponse(D_2 response);

	/**
	 * The chunked flag picks the builder mode on each call.
	 */
	D_2.a_2 newBodyBuilder(boolean chunked);

	rj.f_2 getProgressListener();

	void finish();

	/**
	 * Takes the response rather than the request, and returns a long count.
	 */
	long getBytesWritten(D_2 response);

	void cancel();

}
