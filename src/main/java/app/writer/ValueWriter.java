/*
 * Declares a writer that takes each value together with a FragmentFactory descriptor and an int
 * index, with one method per primitive type plus String. Objects and elements are written through
 * an accompanying BooleanResultResolverBase. openReader returns a CacheState2 for a descriptor and
 * index, and flush takes only the descriptor.
 */
package app.writer;

import fragment.FragmentFactory;
import strategy.BooleanResultResolverBase;

public interface ValueWriter {

    void writeDouble(FragmentFactory descriptor, int index, double value);

    CacheState2 openReader(FragmentFactory descriptor, int index);

    void writeObject(FragmentFactory descriptor, int index, BooleanResultResolverBase strategy, Object value);

    void flush(FragmentFactory descriptor);

    void writeByte(FragmentFactory descriptor, int index, byte value);

    void writeElement(FragmentFactory descriptor, int index, BooleanResultResolverBase strategy, Object value);

    void writeChar(FragmentFactory descriptor, int index, char value);

    void writeFloat(FragmentFactory descriptor, int index, float value);

    void writeShort(FragmentFactory descriptor, int index, short value);

    void writeInt(FragmentFactory descriptor, int index, int value);

    void writeBoolean(FragmentFactory descriptor, int index, boolean value);

    void writeLong(FragmentFactory descriptor, int index, long value);

    void writeString(FragmentFactory descriptor, int index, String value);

}
