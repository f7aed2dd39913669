/*
 * Implemented by OrgEntity and OrgDTO; the guid can be read and written, while the names and type
 * can only be read.
 */
package com.melnelor.dcc.security.api.account;

/**
 * 组织机构
 */
public interface Org {

    String getGuid();

    void setGuid(String guid);

    String getFullName();

    String getShortName();

    /**
     * 1-[单位]; 2-[部门]
     */
    Integer getOrgType();
}
