/*
 * Holds an optional account name that is set through Builder and compared by value: equals and
 * hashCode look only at that name, and toBundle copies it into a Bundle. DEFAULT is built from an
 * empty Builder, so its name is null and its Bundle is empty.
 */
package app.signin2;

import android.os.Bundle;

import app.strings.TextDecoder;

public class AccountInfo implements com.google.android.gms.common.api.a_2.d_2 {

    private final String accountName;
    public static final AccountInfo DEFAULT = builder().build();

    AccountInfo(String accountName, AccountInfoMarker marker) {
        this.accountName = accountName;
    }

    public static Builder builder() {
        return new Builder(null);
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        String name = this.accountName;
        // A null name adds no key at all, so a reader of the Bundle sees the key only when a name
        // was set.
        if (name != null) {
            bundle.putString(TextDecoder.decode("jO4g"), name);
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AccountInfo) {
            return ObjectUtils.equal(this.accountName, ((AccountInfo) obj).accountName);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hash(this.accountName);
    }

    public static class Builder {
        private String accountName;

        Builder(AccountInfoBuilderMarker marker) {
        }

        public AccountInfo build() {
            return new AccountInfo(this.accountName, null);
        }

        public Builder setAccountName(String accountName) {
            this.accountName = accountName;
            return this;
        }
    }
}
