/*
 * JPA entity that ties a user to an organisation and a role with a sort number, read through the
 * Station interface and filled through setters. All four columns are declared non-null, and
 * getSortNo supplies a default when the field is still null.
 */
package com.melnelor.dasc.account.impl.jpa;

import com.melnelor.bdf.framework.core.entity.GUIDBaseEntity;
import com.melnelor.dcc.security.api.account.Station;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 岗位实体
 */
@Entity
@Table
public class StationEntity extends GUIDBaseEntity implements Station {

    private static final long serialVersionUID = 1613122964631793334L;

    @Column(nullable = false)
    protected String orgGuid;

    @Column(nullable = false)
    protected Integer sortNo;

    @Column(nullable = false)
    protected String userGuid;

    @Column(nullable = false)
    protected String roleGuid;

    @Override
    public String getRoleGuid() {
        return roleGuid;
    }

    public void setRoleGuid(String roleGuid) {
        this.roleGuid = roleGuid;
    }

    @Override
    public String getOrgGuid() {
        return orgGuid;
    }

    public void setOrgGuid(String orgGuid) {
        this.orgGuid = orgGuid;
    }

    @Override
    public Integer getSortNo() {
        // A null sortNo is replaced by 9999 and written back into the field, so later reads and
        // any save of this instance see 9999, not null.
        sortNo = sortNo == null ? 9999 : sortNo;
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    @Override
    public String getUserGuid() {
        return userGuid;
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }
}
