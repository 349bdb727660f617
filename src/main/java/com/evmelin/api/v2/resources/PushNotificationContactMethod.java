package com.evmelin.api.v2.resources;

import org.joda.time.DateTime;

/**
 * A contact method that reaches the user through push notifications on one device; the address is
 * the device's push token and {@link #getCreatedAt()} when the device was registered.
 */
public class PushNotificationContactMethod extends ContactMethod {

    private final DateTime createdAt;

    protected PushNotificationContactMethod(final Builder builder) {
        super(builder, builder.label, builder.address);
        this.createdAt = builder.createdAt;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public static class Builder extends Resource.Builder<PushNotificationContactMethod.Builder> {
        private String label;
        private String address;
        private DateTime createdAt;

        public PushNotificationContactMethod.Builder setLabel(final String label) {
            this.label = label;
            return this;
        }

        public PushNotificationContactMethod.Builder setAddress(final String address) {
            this.address = address;
            return this;
        }

        public PushNotificationContactMethod.Builder setCreatedAt(final DateTime createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        @Override
        protected PushNotificationContactMethod.Builder getThis() {
            return this;
        }

        public PushNotificationContactMethod build() {
            return new PushNotificationContactMethod(this);
        }
    }

    /**
     * A reference to a push notification contact method: only its id and summary.
     */
    public static class Reference extends Resource {

        protected Reference(final Builder builder) {
            super(builder);
        }

        public static class Builder extends Resource.Builder<Reference.Builder> {
            @Override
            protected Reference.Builder getThis() {
                return this;
            }

            public Reference build() {
                return new Reference(this);
            }
        }
    }
}
