package app.io;

import java.io.Closeable;

import kotlin.ExceptionsKt;

/**
 * Utilities for closeables.
 */
public abstract class Closeables {
	/**
	 * Closes the given {@link Closeable} unless it is null. When {@code exceptionToRethrow} is
	 * not null, a failure while closing is handed to {@code ExceptionsKt.addSuppressed} together with it instead of
	 * being thrown.
	 *
	 * @param closeable          the {@code Closeable} object to be closed, or null, in which case this
	 *                           method does nothing
	 * @param exceptionToRethrow exception already pending, or null
	 */
	public static final void closeSuppressed(Closeable closeable,
	                                              Throwable exceptionToRethrow) {
		try {
			if (closeable == null) {
				return;
			}
			// With no pending exception, a close failure propagates to the caller unchanged.
			if (exceptionToRethrow == null) {
				closeable.close();
				return;
			}
			try {
				closeable.close();
			} catch (Throwable e) {
				// The close failure is passed to addSuppressed with the pending exception instead of being
				// thrown.
				ExceptionsKt.addSuppressed(exceptionToRethrow, e);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// Throws the given exception without declaring checked exceptions.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Erasure turns the cast into a no-op, so checked exceptions escape without a throws
		// clause. The return type lets callers write "throw rethrow(t)".
		throw (T) thrown;
	}
}
