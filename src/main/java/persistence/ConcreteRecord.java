/*
 * Holds an immutable record of an id, a CacheHandle and an EventPayload, and rejects a null handle
 * or payload at construction with a NullPointerException. equals accepts any BusinessServiceState
 * with the same id and an equal handle and payload, and hashCode mixes the same three values.
 */
package persistence;

import model.CacheHandle;
import model.EventPayload;

import app.strings.TextDecoder;

final class ConcreteRecord extends BusinessServiceState {
    private final EventPayload data;

    private final CacheHandle handle;

    private final long id;

    ConcreteRecord(long id, CacheHandle handle, EventPayload data) {
        this.id = id;
        // The handle is checked first, so passing null for both reports the handle failure rather
        // than the payload one.
        if (handle != null) {
            this.handle = handle;
            if (data != null) {
                this.data = data;
                return;
            }
            throw new NullPointerException(TextDecoder.decode("j7ch9"));
        }
        throw new NullPointerException(TextDecoder.decode("j7chb"));
    }

    @Override
    public EventPayload getData() {
        return this.data;
    }

    @Override
    public CacheHandle getHandle() {
        return this.handle;
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this)
            return true;
        if (object instanceof BusinessServiceState) {
            BusinessServiceState other = (BusinessServiceState) object;
            // handle and data are dereferenced without null checks because the constructor rejects
            // null for both.
            if (this.id == other.getId() && this.handle.equals(other.getHandle()) && this.data.equals(other.getData()))
                return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        long id = this.id;
        // Folds the id to 32 bits and mixes it with a constant and a multiply, then XORs in the
        // handle hash, multiplies again and XORs in the payload hash.
        return (this.handle.hashCode() ^ ((int) (id ^ id >>> 32L) ^ 0xF4243) * 1000003) * 1000003 ^ this.data.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(TextDecoder.decode("j7ch3"));
        stringBuilder.append(this.id);
        stringBuilder.append(TextDecoder.decode("j7chG"));
        stringBuilder.append(this.handle);
        stringBuilder.append(TextDecoder.decode("j7chM"));
        stringBuilder.append(this.data);
        stringBuilder.append(TextDecoder.decode("j7chI"));
        return stringBuilder.toString();
    }
}
