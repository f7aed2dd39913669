/*
 * Spring application event for a retired user; getSource returns that User.
 */
package com.melnelor.dcc.security.api.account;

import org.springframework.context.ApplicationEvent;

/**
 * 用户退休事件，其源为保存后的用户
 */
public class UserRetiredEvent extends ApplicationEvent {

    private static final long serialVersionUID = 1L;

    public UserRetiredEvent(User user) {
        super(user);
    }
}
