/*
 * Wraps one contact method immutably: the Builder holds the value until build(), whose private
 * constructor copies it after the base Wrapper constructor runs.
 */
package com.evmelin.api.v2.wrappers;

import com.evmelin.api.v2.resources.ContactMethod;

public final class ContactMethodWrapper extends Wrapper {
    private final ContactMethod contactMethod;

    public ContactMethod getContactMethod() {
        return contactMethod;
    }

    private ContactMethodWrapper(Builder builder) {
        super(builder);
        this.contactMethod = builder.contactMethod;
    }

    public static class Builder extends Wrapper.Builder<Builder> {

        private ContactMethod contactMethod;

        public Builder setContactMethod(ContactMethod contactMethod) {
            this.contactMethod = contactMethod;
            return this;
        }

        /**
         * Returns this builder so the base builder's type parameter resolves to this concrete
         * Builder in chained calls.
         */
        @Override
        protected Builder getThis() {
            return this;
        }

        public ContactMethodWrapper build() {
            return new ContactMethodWrapper(this);
        }
    }
}
