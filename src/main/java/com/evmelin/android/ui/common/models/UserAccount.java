package com.evmelin.android.ui.common.models;

import java.util.Objects;

import accounts.AccountProvider;

import app.model8.OnCallRequest;

import com.evmelin.android.data.domain.user.OnCallStatus;

/**
 * One account of the accounts list: the stored sign-in (app.model8.OnCallRequest: the user id,
 * tokens and region the API is called with) and what the list shows of its user (name, email,
 * avatar, on-call status), which is loaded after the sign-in. Two accounts are the same account
 * when they have the same user in the same region.
 */
public final class UserAccount {
    private final OnCallRequest request;
    private final String userId;
    private final String name;
    private final String email;
    private final String avatarUrl;
    private final OnCallStatus onCallStatus;

    private UserAccount(Builder builder) {
        this.request = builder.request;
        this.userId = builder.userId;
        this.name = builder.name;
        this.email = builder.email;
        this.avatarUrl = builder.avatarUrl;
        this.onCallStatus = builder.onCallStatus;
    }

    /** The account of a stored sign-in, before its user's details are loaded. */
    public static UserAccount of(OnCallRequest request) {
        return new Builder(request).build();
    }

    /** The stored sign-in, with this account's user id. */
    public OnCallRequest getRequest() {
        return new OnCallRequest.OnCallRequestBuilder(request).setShiftId(userId).build();
    }

    public String getUserId() {
        return userId;
    }

    /** The domain of the account's region (null when the sign-in has no region). */
    public String getSubdomain() {
        AccountProvider provider = request.getContact();
        return provider == null ? null : provider.subdomain();
    }

    /** The id of the account's region (null when the sign-in has no region). */
    public String getRegion() {
        AccountProvider provider = request.getContact();
        return provider == null ? null : provider.getId();
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public OnCallStatus getOnCallStatus() {
        return onCallStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserAccount)) return false;
        UserAccount other = (UserAccount) o;
        return Objects.equals(userId, other.userId) && Objects.equals(getSubdomain(), other.getSubdomain());
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, getSubdomain());
    }

    public static final class Builder {
        private final OnCallRequest request;
        private String userId;
        private String name;
        private String email;
        private String avatarUrl;
        private OnCallStatus onCallStatus = OnCallStatus.UNKNOWN;

        public Builder(OnCallRequest request) {
            this.request = request;
            this.userId = request.getShiftId();
        }

        /** Starts from [account]: every field as it has it. */
        public Builder(UserAccount account) {
            this.request = account.request;
            this.userId = account.userId;
            this.name = account.name;
            this.email = account.email;
            this.avatarUrl = account.avatarUrl;
            this.onCallStatus = account.onCallStatus;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
            return this;
        }

        public Builder setOnCallStatus(OnCallStatus onCallStatus) {
            this.onCallStatus = onCallStatus;
            return this;
        }

        public UserAccount build() {
            return new UserAccount(this);
        }
    }
}
