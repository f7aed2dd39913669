/*
 * Spring application event for a changed user; getSource returns the User given to the
 * constructor.
 */
package com.melnelor.dcc.security.api.account;

import org.springframework.context.ApplicationEvent;

/**
 * 用户修改事件，其源为保存后的用户
 */
public class UserChangedEvent extends ApplicationEvent {

    private static final long serialVersionUID = 1L;

    public UserChangedEvent(User user) {
        super(user);
    }
}
