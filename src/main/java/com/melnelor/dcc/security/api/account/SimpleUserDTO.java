/*
 * Carries only a user's guid, login name and user name, none of UserEntity's password, contact or
 * state fields, and implements no interface.
 */
package com.melnelor.dcc.security.api.account;

/**
 * 用户简要信息
 */
public class SimpleUserDTO {

    private String guid;

    private String loginName;

    private String userName;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
