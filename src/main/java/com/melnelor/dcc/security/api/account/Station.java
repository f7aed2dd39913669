/*
 * Getter-only contract tying a user to a role within an organization, with a sort number.
 */
package com.melnelor.dcc.security.api.account;

/**
 * 岗位：机构中的用户所担任的角色
 */
public interface Station {

    String getRoleGuid();

    String getOrgGuid();

    Integer getSortNo();

    String getUserGuid();
}
