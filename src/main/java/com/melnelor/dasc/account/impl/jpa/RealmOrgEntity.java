/*
 * JPA link row tying an org to a realm by their guids. OrgSvcImpl.addOrg saves one when given a
 * non-blank realm guid, and deleteOrg removes every row holding the org's guid.
 */
package com.melnelor.dasc.account.impl.jpa;

import com.melnelor.bdf.framework.core.entity.GUIDBaseEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 域与组织机构的关联
 */
@Entity
@Table
public class RealmOrgEntity extends GUIDBaseEntity {

    private static final long serialVersionUID = 1L;

    private String realmGuid;

    private String orgGuid;

    public String getRealmGuid() {
        return realmGuid;
    }

    public void setRealmGuid(String realmGuid) {
        this.realmGuid = realmGuid;
    }

    public String getOrgGuid() {
        return orgGuid;
    }

    public void setOrgGuid(String orgGuid) {
        this.orgGuid = orgGuid;
    }
}
