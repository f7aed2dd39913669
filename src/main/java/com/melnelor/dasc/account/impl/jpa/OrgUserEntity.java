/*
 * JPA link row tying a user to an org by their guids. OrgUserRepo finds an org's rows, and its
 * findFirstByOrgGuidOrderBySortNoDesc picks the one with the highest sortNo. OrgSvcImpl.deleteOrg
 * removes all of an org's rows along with the org.
 */
package com.melnelor.dasc.account.impl.jpa;

import com.melnelor.bdf.framework.core.entity.GUIDBaseEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 组织机构与用户的关联，sortNo 为用户在机构中的顺序
 */
@Entity
@Table
public class OrgUserEntity extends GUIDBaseEntity {

    private static final long serialVersionUID = 1L;

    private String orgGuid;

    private String userGuid;

    private Integer sortNo;

    public String getOrgGuid() {
        return orgGuid;
    }

    public void setOrgGuid(String orgGuid) {
        this.orgGuid = orgGuid;
    }

    public String getUserGuid() {
        return userGuid;
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }
}
