/*
 * Spring application event for a user's departure; its source is the User passed in.
 */
package com.melnelor.dcc.security.api.account;

import org.springframework.context.ApplicationEvent;

/**
 * 用户离职事件，其源为保存后的用户
 */
public class UserDepartedEvent extends ApplicationEvent {

    private static final long serialVersionUID = 1L;

    public UserDepartedEvent(User user) {
        super(user);
    }
}
