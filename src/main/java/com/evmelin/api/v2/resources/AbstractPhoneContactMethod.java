package com.evmelin.api.v2.resources;

import java.util.Objects;

/**
 * A contact method reached through a phone number (voice calls or SMS): the address is the
 * national number and {@link #getCountryCode()} its calling code. Two are equal when they are of
 * the same kind with the same id, label, address and calling code.
 */
public abstract class AbstractPhoneContactMethod extends ContactMethod {

    private final Integer countryCode;

    protected AbstractPhoneContactMethod(final Builder<?> builder) {
        super(builder, builder.label, builder.address);
        this.countryCode = builder.countryCode;
    }

    public Integer getCountryCode() {
        return countryCode;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        final AbstractPhoneContactMethod that = (AbstractPhoneContactMethod) other;
        return Objects.equals(getId(), that.getId())
                && Objects.equals(getLabel(), that.getLabel())
                && Objects.equals(getAddress(), that.getAddress())
                && Objects.equals(countryCode, that.countryCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getClass(), getId(), getLabel(), getAddress(), countryCode);
    }

    public abstract static class Builder<T extends Builder<T>> extends Resource.Builder<T> {
        private String label;
        private String address;
        private Integer countryCode;

        public T setLabel(final String label) {
            this.label = label;
            return getThis();
        }

        public T setAddress(final String address) {
            this.address = address;
            return getThis();
        }

        public T setCountryCode(final Integer countryCode) {
            this.countryCode = countryCode;
            return getThis();
        }
    }
}
