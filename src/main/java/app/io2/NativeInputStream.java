package app.io2;

import java.io.InputStream;
import java.util.Objects;

import app.strings.TextDecoder;

import app.natives.bridge.AssetProvider;

/**
 * An {@link InputStream} over an asset opened through {@link AssetProvider}.
 */
public final class NativeInputStream extends InputStream {
    /**
     * The length of the asset in bytes.
     */
    private int          mLength = 0;

    /**
     * The native asset handle.
     */
    private byte[] mNativeParams;

    /**
     * The current {@link #mark(int)} position. The default position is {@code 0}.
     */
    private int mMarkPos = 0;

    /**
     * The current reading position. The default position is {@code 0}.
     */
    private int mCurPos = 0;

    /**
     * Opens the asset at {@code path}. If it cannot be opened, the stream
     * stays closed.
     *
     * @param path
     *         The path of the native asset.
     */
    public NativeInputStream(final String path) {
        // A null handle marks the stream closed. Every method except close, finalize and
        // markSupported then throws IllegalStateException.
        mNativeParams = AssetProvider.openAsset(path);
        if (mNativeParams == null) { // asset does not exist
            return;
        }
        mLength       = AssetProvider.getLength(mNativeParams);
    }

    /**
     * Raises {@link IllegalStateException} if the stream has been closed.
     */
    private void checkNotClosed() {
        if (mNativeParams == null) {
            throw new IllegalStateException(TextDecoder.decode( "jkih"));
        }
    }

    /**
     * Returns the number of bytes left after the current position.
     *
     * @throws IllegalStateException
     *         If the asset does not exist or is closed.
     */
    @Override
    public final int available() {
        checkNotClosed();
        // Computed from the length taken at open and the tracked position, with no native call.
        return (mLength - mCurPos);
    }

    /**
     * Closes this NativeInputStream.
     */
    @Override
    public final void close() {
        if (mNativeParams == null) {
            return;
        }
        AssetProvider.closeAsset(mNativeParams);
        mNativeParams = null;
    }

    /**
     * Closes the stream when it is garbage-collected.
     */
    @Override
    protected void finalize() {
        // close returns early on a null handle, so an already closed stream is not closed again
        // here.
        close();
    }

    /**
     * Remembers the current position so that a later call to {@link #reset()}
     * goes back to it. The limit is ignored.
     *
     * @throws IllegalStateException
     *         If the asset is closed.
     */
    @Override
    public final void mark(final int param) {
        checkNotClosed();
        // Only the position is recorded; the native side is moved in reset.
        mMarkPos = mCurPos;
    }

    /**
     * Returns always true: {@link #mark(int)} and {@link #reset()} are supported.
     */
    @Override
    public final boolean markSupported() {
        return true;
    }

    /**
     * Reads the next byte from the stream, if available.
     *
     * @return The next byte as a value between 0 and 255, or -1 at the end of
     *         the stream.
     * @throws IllegalStateException
     *         If the asset does not exist or is closed.
     */
    @Override
    public final int read() {
        checkNotClosed();

        // Goes through read(byte[], int, int) so clamping and position updates happen in one
        // place.
        byte[] buffer = new byte[1];
        final int length  = read(buffer, 0, 1);
        if (length == -1) {
            return -1;
        }
        // The mask gives 0..255: byte 0xFF would otherwise be -1 and read as end of stream.
        return buffer[0] & 0xFF;
    }


    /**
     * Reads bytes from the stream into {@code buffer}.
     *
     * @param buffer
     *         Byte buffer to read bytes into.
     * @return Number of bytes read. Returns -1 if there are no more bytes to be
     *         read.
     */
    @Override
    public final int read(byte[] buffer) {
        return read(buffer, 0, buffer.length);
    }

    /**
     * Reads up to {@code count} bytes into {@code buffer} starting at
     * {@code offset}.
     *
     * @param buffer
     *         Byte buffer to read bytes into.
     * @param offset
     *         Offset in the buffer at which to store the bytes.
     * @param count
     *         Number of bytes to read.
     * @return Number of bytes read. Returns -1 if there are no more bytes to be
     *         read.
     * @throws NullPointerException
     *         If {@code buffer} is null.
     * @throws IllegalStateException
     *         If the asset does not exist or is closed.
     */
    @Override
    public final int read(byte[] buffer, int offset, final int count) {
        checkNotClosed();
        Objects.requireNonNull(buffer, TextDecoder.decode( "jkij"));

        int length;
        // Clamp to the bytes left: with mLength 10, mCurPos 8 and count 5, length becomes 2.
        if (mCurPos + count > mLength) {
            length = mLength - mCurPos;
        } else {
            length = count;
        }

        // -1 whenever the clamped length is not positive: at end of stream, and also when count is
        // 0.
        if ((length <= 0)) {
            return -1;
        }

        int result = AssetProvider.readAsset(mNativeParams, mCurPos, buffer, offset, length);
        // Advance by what the native read reports, which may be less than length.
        mCurPos += result;
        return result;
    }

    /**
     * Resets the current position to the position set by {@link #mark(int)},
     * unless the native seek fails.
     *
     * @throws IllegalStateException
     *         If the asset does not exist or is closed.
     */
    @Override
    public final void reset() {
        checkNotClosed();
        // On a failed seek mCurPos is left as it was.
        if (AssetProvider.seek(mNativeParams, mMarkPos) == -1) {
            return;
        }
        mCurPos = mMarkPos;
    }

    /**
     * Skips over {@code byteCount} bytes, at most up to the end of the stream.
     *
     * @param byteCount
     *         Number of bytes to skip.
     * @return Number of bytes skipped, or -1 if the native seek fails.
     * @throws IllegalStateException
     *         If the asset does not exist or is closed.
     */
    @Override
    public final long skip(long byteCount) {
        checkNotClosed();

        // Clamp to the end: mLength 10, mCurPos 7 and byteCount 5 skip 3 bytes and leave mCurPos
        // at 10.
        if (mCurPos + byteCount > mLength) {
            byteCount = mLength - mCurPos;
            mCurPos = mLength;
        } else {
            mCurPos += byteCount;
        }

        if (AssetProvider.seek(mNativeParams, mCurPos) == -1) {
            return -1;
        }
        return byteCount;
    }
}
