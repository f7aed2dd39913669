/*
 * Looks users up by login name and saves them, returning the saved User.
 */
package com.melnelor.dasc.account.api;

import com.melnelor.dcc.security.api.account.User;

public interface UserCache {
    User getByLoginName(String loginName);

    User save(User user);
}
