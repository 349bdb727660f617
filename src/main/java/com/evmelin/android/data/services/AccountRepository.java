package com.evmelin.android.data.services;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import accounts.AccountProvider;

import app.model8.OnCallRequest;

import com.evmelin.android.data.domain.user.OnCallStatus;
import com.evmelin.android.ui.common.models.UserAccount;
import com.evmelin.api.v2.resources.User;

/**
 * Every account signed in on this device (the accounts list), kept in [preferences] under one
 * entry: each account's stored sign-in (user id, tokens, region) and what the list shows of its
 * user. The app's current account (app.links.SessionProvider) is one of them; an app that has a
 * current account but an empty list (signed in before the list was kept) lists that one.
 */
public class AccountRepository {

    static final String KEY_ACCOUNTS = "accounts_list";

    private final SharedPreferences preferences;
    private final app.links.AccountRepository sessionProvider;
    private final app.actions.Context2 clientConfig;

    /**
     * [sessionProvider] holds the app's current sign-in (and refreshes its tokens); [clientConfig]
     * is the sign-in client the accounts' API clients refresh tokens with.
     */
    public AccountRepository(SharedPreferences preferences, app.links.AccountRepository sessionProvider,
            app.actions.Context2 clientConfig) {
        this.preferences = preferences;
        this.sessionProvider = sessionProvider;
        this.clientConfig = clientConfig;
    }

    /** The app's sign-in store (current account, tokens). */
    public app.links.AccountRepository getSessionStore() {
        return sessionProvider;
    }

    public app.actions.Context2 getClientConfig() {
        return clientConfig;
    }

    /** The stored accounts, in the order they were added. */
    public List<UserAccount> getAccounts() {
        List<UserAccount> accounts = read();
        if (accounts.isEmpty()) {
            OnCallRequest current = sessionProvider.getAccount();
            if (!current.isIncomplete()) {
                accounts.add(UserAccount.of(current));
                write(accounts);
            }
        }
        return accounts;
    }

    /** The stored account of the user [userId]; null when none is stored. */
    @Nullable
    public UserAccount findAccount(String userId) {
        for (UserAccount account : getAccounts()) {
            if (userId != null && userId.equals(account.getUserId())) {
                return account;
            }
        }
        return null;
    }

    public boolean hasAccount(UserAccount account) {
        return getAccounts().contains(account);
    }

    /** Stores [account] after the others; an account already stored is replaced. */
    public void addAccount(UserAccount account) {
        List<UserAccount> accounts = getAccounts();
        int index = accounts.indexOf(account);
        if (index >= 0) {
            accounts.set(index, account);
        } else {
            accounts.add(account);
        }
        write(accounts);
    }

    /** Stores the freshly loaded details of [user]'s account: name, email, avatar and on-call status. */
    public void updateUser(User user, OnCallStatus onCallStatus) {
        List<UserAccount> accounts = getAccounts();
        for (int i = 0; i < accounts.size(); i++) {
            UserAccount account = accounts.get(i);
            if (user.getId() != null && user.getId().equals(account.getUserId())) {
                accounts.set(i, new UserAccount.Builder(account)
                        .setName(user.getName())
                        .setEmail(user.getEmail())
                        .setAvatarUrl(user.getAvatarUrl())
                        .setOnCallStatus(onCallStatus)
                        .build());
            }
        }
        write(accounts);
    }

    /** Forgets the accounts of the user [userId]. */
    public void removeAccount(String userId) {
        List<UserAccount> accounts = getAccounts();
        List<UserAccount> kept = new ArrayList<>();
        for (UserAccount account : accounts) {
            if (userId == null || !userId.equals(account.getUserId())) {
                kept.add(account);
            }
        }
        write(kept);
    }

    private List<UserAccount> read() {
        List<UserAccount> accounts = new ArrayList<>();
        String stored = preferences.getString(KEY_ACCOUNTS, null);
        if (stored == null) {
            return accounts;
        }
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                accounts.add(fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            app.util.LogRouter.logError(e);
        }
        return accounts;
    }

    private void write(List<UserAccount> accounts) {
        JSONArray array = new JSONArray();
        try {
            for (UserAccount account : accounts) {
                array.put(toJson(account));
            }
        } catch (JSONException e) {
            app.util.LogRouter.logError(e);
            return;
        }
        preferences.edit().putString(KEY_ACCOUNTS, array.toString()).apply();
    }

    private static JSONObject toJson(UserAccount account) throws JSONException {
        OnCallRequest request = account.getRequest();
        JSONObject json = new JSONObject();
        json.put("userId", account.getUserId());
        json.put("name", account.getName());
        json.put("email", account.getEmail());
        json.put("avatarUrl", account.getAvatarUrl());
        json.put("onCall", account.getOnCallStatus().name());
        json.put("requestName", request.getName());
        json.put("notes", request.getNotes());
        json.put("accessToken", request.getEndTime());
        json.put("refreshToken", request.getReason());
        json.put("code", request.getCode());
        if (request.getContact() != null) {
            json.put("regionId", request.getContact().getId());
            json.put("regionDomain", request.getContact().getDomain());
        }
        return json;
    }

    private static UserAccount fromJson(JSONObject json) {
        OnCallRequest.OnCallRequestBuilder request = new OnCallRequest.OnCallRequestBuilder()
                .setShiftId(json.optString("userId", null))
                .setName(json.optString("requestName", null))
                .setNotes(json.optString("notes", null))
                .setEndTime(json.optString("accessToken", null))
                .setReason(json.optString("refreshToken", null))
                .setCode(json.optString("code", null));
        String regionId = json.optString("regionId", null);
        String regionDomain = json.optString("regionDomain", null);
        if (regionId != null && regionDomain != null) {
            request.setContact(new AccountProvider(regionId, regionDomain, null));
        }
        return new UserAccount.Builder(request.build())
                .setName(json.optString("name", null))
                .setEmail(json.optString("email", null))
                .setAvatarUrl(json.optString("avatarUrl", null))
                .setOnCallStatus(OnCallStatus.valueOf(json.optString("onCall", OnCallStatus.UNKNOWN.name())))
                .build();
    }
}
