/*
 * Wraps a single note: Builder.setNote stores it, and build() copies it into a final field through
 * the private constructor.
 */
package com.evmelin.api.v2.wrappers;

import com.evmelin.api.v2.resources.Note;

public final class NoteWrapper extends Wrapper {

    private final Note note;

    public Note getNote() {
        return note;
    }

    private NoteWrapper(Builder builder) {
        super(builder);
        this.note = builder.note;
    }

    public static class Builder extends Wrapper.Builder<Builder> {

        private Note note;

        public Builder setNote(Note note) {
            this.note = note;
            return this;
        }

        /**
         * Returns this builder so base-builder chains keep the concrete Builder type.
         */
        @Override
        protected Builder getThis() {
            return this;
        }

        public NoteWrapper build() {
            return new NoteWrapper(this);
        }
    }
}
