/*
 * Observer that is told which user was selected, together with an optional token.
 */
package app.users.callbacks;

import app.presenter3.Observer;

import com.evmelin.api.v2.resources.User;

public interface UserCallback extends Observer {
    void onUserSelected(User user, String optionalToken);
}
