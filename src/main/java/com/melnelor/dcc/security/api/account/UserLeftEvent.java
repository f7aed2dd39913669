/*
 * Spring application event whose source is the User passed to the constructor.
 */
package com.melnelor.dcc.security.api.account;

import org.springframework.context.ApplicationEvent;

/**
 * 用户挂起事件，其源为保存后的用户
 */
public class UserLeftEvent extends ApplicationEvent {

    private static final long serialVersionUID = 1L;

    public UserLeftEvent(User user) {
        super(user);
    }
}
