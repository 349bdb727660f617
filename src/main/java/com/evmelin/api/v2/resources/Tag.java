package com.evmelin.api.v2.resources;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A tag (a label that teams, users and escalation policies can carry). Two tags are equal when
 * their ids are, so a tag keeps its place in a selection after being read again.
 */
public class Tag extends Resource implements Parcelable {

    private final String label;

    protected Tag(final Builder builder) {
        super(builder);
        this.label = builder.label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Tag)) {
            return false;
        }
        return Objects.equals(getId(), ((Tag) obj).getId());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written in the order CREATOR reads back: id, type, summary, self, html url, label.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(getId());
        dest.writeString(getType());
        dest.writeString(getSummary());
        dest.writeString(getSelf());
        dest.writeString(getHtmlUrl());
        dest.writeString(label);
    }

    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(final Parcel source) {
            final Builder builder = new Builder()
                    .setId(source.readString())
                    .setType(source.readString())
                    .setSummary(source.readString())
                    .setSelf(source.readString())
                    .setHtmlUrl(source.readString());
            return builder.setLabel(source.readString()).build();
        }

        @Override
        public Tag[] newArray(final int size) {
            return new Tag[size];
        }
    };

    public static class Builder extends Resource.Builder<Builder> {
        private String label;

        public Builder setLabel(final String label) {
            this.label = label;
            return this;
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        public Tag build() {
            return new Tag(this);
        }
    }
}
