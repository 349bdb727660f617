/*
 * Builds a Retrofit client of the v2 or the mobile API for one stored account, and maps a user and
 * an on-call flag to an on-call status. Both create methods call build and differ only in the API
 * interface and the decoded accept header they pass. build reads everything else from the
 * account's request and from the repository's session store and client config.
 */
package com.evmelin.android.utils;

import java.util.Collections;
import java.util.List;

import app.auth.flow.AuthInterceptor;
import app.auth.flow.TokenRefreshAuthenticator;
import app.model8.OnCallRequest;
import app.strings.TextDecoder;
import app.util.ApiHelper;

import com.evmelin.android.data.domain.user.OnCallStatus;
import com.evmelin.android.data.services.AccountRepository;
import com.evmelin.android.data.services.CurrentUserManager;
import com.evmelin.android.ui.common.models.UserAccount;
import com.evmelin.api.v2.api.retrofit.DefaultGsonProvider;
import com.evmelin.api.v2.api.retrofit.DefaultMoshiProvider;
import com.evmelin.api.v2.api.retrofit.clients.PagerDutyRetrofitClientFactory;
import com.evmelin.api.v2.resources.User;

import io.reactivex.schedulers.Schedulers;
import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The API clients of one stored account (the accounts list calls the API as each of its
 * accounts, not only as the current one), built as app.util.ApiHelper builds the current
 * account's: the account's region and tokens, its token refresh through the app's sign-in store.
 */
public final class PagerDutyFactory {

    private PagerDutyFactory() {
    }

    /** On call when the user has on-call entries now. */
    public static OnCallStatus getOnCallStatus(User user, boolean hasOnCalls) {
        // A null user is off call even when hasOnCalls is true: (null, true) gives OFF_CALL.
        return user != null && hasOnCalls ? OnCallStatus.ON_CALL : OnCallStatus.OFF_CALL;
    }

    public static com.evmelin.api.v2.PagerDuty createApi(UserAccount account, AccountRepository accounts,
            CurrentUserManager currentUserManager) {
        // The accept header is decoded by TextDecoder on each call; the mobile client passes its
        // own encoded value.
        return build(com.evmelin.api.v2.PagerDuty.class, account, accounts, TextDecoder.decode("jQDS7"));
    }

    public static com.evmelin.api.mobile.PagerDuty createMobileApi(UserAccount account, AccountRepository accounts,
            CurrentUserManager currentUserManager) {
        return build(com.evmelin.api.mobile.PagerDuty.class, account, accounts, TextDecoder.decode("jQDmf"));
    }

    private static <T> T build(Class<T> api, UserAccount account, AccountRepository accounts, String acceptHeader) {
        OnCallRequest request = account.getRequest();
        String userId = request.getShiftId();
        // Every request carries this auth interceptor, built from the request's shift id, its end
        // time and the repository's session store.
        List<Interceptor> interceptors = Collections.singletonList(
                new AuthInterceptor(userId, request.getEndTime(), accounts.getSessionStore()));
        // Without a shift id the client uses OkHttp's Authenticator.NONE, so a 401 answer is
        // handed back as it is instead of being retried after a token refresh.
        Authenticator authenticator = userId == null ? Authenticator.NONE
                : new TokenRefreshAuthenticator(userId, accounts.getSessionStore(), accounts.getSessionStore(),
                        accounts.getClientConfig(), null);
        // The base URL comes from the request's notes, its contact's domain (null when there is no
        // contact) and its name.
        String baseUrl = ApiHelper.INSTANCE.buildApiUrl(request.getNotes(),
                request.getContact() == null ? null : request.getContact().getDomain(), request.getName());
        // Logging is off and calls are scheduled on the io scheduler; each call builds a new
        // factory and client.
        return new PagerDutyRetrofitClientFactory(new DefaultMoshiProvider(), new DefaultGsonProvider(), acceptHeader)
                .build(api, baseUrl, HttpLoggingInterceptor.Level.NONE, authenticator, interceptors,
                        Collections.<Interceptor>emptyList(), Schedulers.io());
    }
}
