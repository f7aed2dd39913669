/*
 * Spring application event for a transferred user; its source is the User passed in.
 */
package com.melnelor.dcc.security.api.account;

import org.springframework.context.ApplicationEvent;

/**
 * 用户调动事件，其源为保存后的用户
 */
public class UserTransferredEvent extends ApplicationEvent {

    private static final long serialVersionUID = 1L;

    public UserTransferredEvent(User user) {
        super(user);
    }
}
