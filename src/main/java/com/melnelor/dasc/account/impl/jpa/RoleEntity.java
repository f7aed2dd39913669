/*
 * JPA entity for a role, exposed through the Role interface. It belongs to a realm through
 * realmGuid and may sit under another role through parentGuid. Both are plain guid strings with no
 * JPA relation, so loading a role does not load its realm or parent. roleType and mutexType are
 * bare Integer codes that this class neither names nor checks.
 */
package com.melnelor.dasc.account.impl.jpa;

import com.melnelor.bdf.framework.core.entity.GUIDBaseEntity;
import com.melnelor.dcc.security.api.authorization.Role;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 角色实体
 */
@Entity
@Table
public class RoleEntity extends GUIDBaseEntity implements Role {

    private static final long serialVersionUID = 1L;

    private String roleName;

    private String realmGuid;

    private Integer roleType;

    private String parentGuid;

    private Integer mutexType;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRealmGuid() {
        return realmGuid;
    }

    public void setRealmGuid(String realmGuid) {
        this.realmGuid = realmGuid;
    }

    public Integer getRoleType() {
        return roleType;
    }

    public void setRoleType(Integer roleType) {
        this.roleType = roleType;
    }

    public String getParentGuid() {
        return parentGuid;
    }

    public void setParentGuid(String parentGuid) {
        this.parentGuid = parentGuid;
    }

    public Integer getMutexType() {
        return mutexType;
    }

    public void setMutexType(Integer mutexType) {
        this.mutexType = mutexType;
    }
}
