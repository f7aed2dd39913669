/*
 * Spring application event for a newly added user; getSource returns the User given to the
 * constructor.
 */
package com.melnelor.dcc.security.api.account;

import org.springframework.context.ApplicationEvent;

/**
 * 用户新增事件，其源为保存后的用户
 */
public class UserAddedEvent extends ApplicationEvent {

    private static final long serialVersionUID = 1L;

    public UserAddedEvent(User user) {
        super(user);
    }
}
