/*
 * JPA entity for an org. Because it implements Org, OrgSvcImpl.addOrg can return the saved entity
 * directly; the guid getter and setter that Org requires come from GUIDBaseEntity. parentGuid,
 * which Org lacks, ties an org to its parent by guid and is set by addOrg from its argument.
 */
package com.melnelor.dasc.account.impl.jpa;

import com.melnelor.bdf.framework.core.entity.GUIDBaseEntity;
import com.melnelor.dcc.security.api.account.Org;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 组织机构实体
 */
@Entity
@Table
public class OrgEntity extends GUIDBaseEntity implements Org {

    private static final long serialVersionUID = 1L;

    private String fullName;

    private String shortName;

    /**
     * Uses the same codes as Org.getOrgType and OrgDTO.getOrgTypeName.
     */
    private Integer orgType;

    private String parentGuid;

    @Override
    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public Integer getOrgType() {
        return orgType;
    }

    public void setOrgType(Integer orgType) {
        this.orgType = orgType;
    }

    public String getParentGuid() {
        return parentGuid;
    }

    public void setParentGuid(String parentGuid) {
        this.parentGuid = parentGuid;
    }
}
