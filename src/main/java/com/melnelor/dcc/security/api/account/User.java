/*
 * Contract for a user account: identity, login and signing credentials, contact fields, state,
 * lock flag and realm. Only guid, both passwords, icon, state, lock flag, login fail count and
 * realm have setters here, so code holding just a User can change only those. The fail count can
 * be set but not read through this interface.
 */
package com.melnelor.dcc.security.api.account;

/**
 * 用户
 */
public interface User {

    String getGuid();

    void setGuid(String guid);

    Integer getId();

    String getLoginName();

    String getUserName();

    String getLoginPwd();

    void setLoginPwd(String loginPwd);

    String getSignPwd();

    void setSignPwd(String signPwd);

    String getEmail();

    String getMobilephone();

    String getPostcode();

    String getRemark();

    String getIconUrl();

    void setIconUrl(String iconUrl);

    /**
     * 1 正常, 2 挂起, 3 离职, 4 退休, 5 转出, 6 无效（不在有效期内）
     */
    Integer getState();

    void setState(Integer state);

    Integer getUserType();

    Boolean getIsLocked();

    void setIsLocked(Boolean isLocked);

    void setLoginFailCount(Integer loginFailCount);

    String getRealmGuid();

    void setRealmGuid(String realmGuid);
}
