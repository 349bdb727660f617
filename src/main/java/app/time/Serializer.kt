/*
 * Stores DataStore preferences as a binary stream and reads them back. writeTo emits a four-byte
 * entry count and then, for each entry, a one-byte type tag, the key name and the value; readFrom
 * consumes exactly that layout, choosing the key type from the tag. Both rely on the shared tag
 * constants, so they must stay in step. For example, one string entry "a" to "b" takes 11 bytes: 4
 * for the count, 1 for the tag, 3 for the name (a two-byte length plus one byte) and 3 for the
 * value.
 */
package app.time

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.byteArrayPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Reads and writes a DataStore's [Preferences]: the entry count, then each entry as a type tag, its
 * name and its value. A file that can't be read as such is reported as corrupt, so DataStore can
 * replace it.
 */
class Serializer : androidx.datastore.core.Serializer<Preferences> {

    /**
     * DataStore returns this empty set of preferences when no file has been written yet.
     */
    override val defaultValue: Preferences = emptyPreferences()

    override suspend fun readFrom(input: InputStream): Preferences {
        val data = DataInputStream(input)
        val prefs: MutablePreferences = mutablePreferencesOf()
        try {
            val count = data.readInt()
            // A negative count can only come from damaged data; zero is valid and yields empty
            // preferences.
            if (count < 0) throw CorruptionException("negative entry count $count")
            repeat(count) {
                val tag = data.readByte().toInt()
                // readUTF reads a two-byte length and then that many bytes of modified UTF-8,
                // matching writeUTF on the write side.
                val name = data.readUTF()
                when (tag) {
                    TAG_BOOLEAN -> prefs[booleanPreferencesKey(name)] = data.readBoolean()
                    TAG_INT -> prefs[intPreferencesKey(name)] = data.readInt()
                    TAG_LONG -> prefs[longPreferencesKey(name)] = data.readLong()
                    TAG_FLOAT -> prefs[floatPreferencesKey(name)] = data.readFloat()
                    TAG_DOUBLE -> prefs[doublePreferencesKey(name)] = data.readDouble()
                    TAG_STRING -> prefs[stringPreferencesKey(name)] = data.readUTF()
                    // A set is its element count followed by each string, and any repeated strings
                    // collapse into one in toSet.
                    TAG_STRING_SET -> prefs[stringSetPreferencesKey(name)] =
                        (0 until data.readInt()).map { data.readUTF() }.toSet()
                    // A byte array is its length followed by exactly that many bytes, read with
                    // readFully so that a short stream ends in EOFException.
                    TAG_BYTES -> prefs[byteArrayPreferencesKey(name)] =
                        ByteArray(data.readInt()).also { data.readFully(it) }
                    else -> throw CorruptionException("unknown type tag $tag for $name")
                }
            }
        } catch (e: EOFException) {
            // Only running out of input is turned into corruption here; other IOExceptions pass
            // through unchanged.
            throw CorruptionException("truncated preferences file", e)
        }
        // Returns a read-only copy of the entries gathered.
        return prefs.toPreferences()
    }

    override suspend fun writeTo(t: Preferences, output: OutputStream) {
        val data = DataOutputStream(output)
        val entries = t.asMap()
        // The count is written first because readFrom needs it before reading any entry.
        data.writeInt(entries.size)
        for ((key, value) in entries) {
            when (value) {
                is Boolean -> { data.writeByte(TAG_BOOLEAN); data.writeUTF(key.name); data.writeBoolean(value) }
                is Int -> { data.writeByte(TAG_INT); data.writeUTF(key.name); data.writeInt(value) }
                is Long -> { data.writeByte(TAG_LONG); data.writeUTF(key.name); data.writeLong(value) }
                is Float -> { data.writeByte(TAG_FLOAT); data.writeUTF(key.name); data.writeFloat(value) }
                is Double -> { data.writeByte(TAG_DOUBLE); data.writeUTF(key.name); data.writeDouble(value) }
                is String -> { data.writeByte(TAG_STRING); data.writeUTF(key.name); data.writeUTF(value) }
                is Set<*> -> {
                    // Preferences hold only string sets, so each element is cast to String.
                    data.writeByte(TAG_STRING_SET); data.writeUTF(key.name); data.writeInt(value.size)
                    value.forEach { data.writeUTF(it as String) }
                }
                is ByteArray -> {
                    data.writeByte(TAG_BYTES); data.writeUTF(key.name); data.writeInt(value.size); data.write(value)
                }
                else -> throw IOException("unsupported preference type ${value.javaClass.name} for ${key.name}")
            }
        }
        // Flushes without closing, because the output stream belongs to DataStore.
        data.flush()
    }

    private companion object {
        /**
         * These values are written into stored data, so renumbering one makes existing data
         * unreadable or misread.
         */
        const val TAG_BOOLEAN = 1
        const val TAG_INT = 2
        const val TAG_LONG = 3
        const val TAG_FLOAT = 4
        const val TAG_DOUBLE = 5
        const val TAG_STRING = 6
        const val TAG_STRING_SET = 7
        const val TAG_BYTES = 8
    }
}
