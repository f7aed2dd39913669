/*
 * Plain Org carrier without JPA mapping, plus a static lookup that turns an org type code into its
 * label.
 */
package com.melnelor.dcc.security.api.account;

/**
 * 组织机构
 */
public class OrgDTO implements Org {

    private String guid;

    private String fullName;

    private String shortName;

    /**
     * Any Integer is accepted, but only 1 and 2 have a name in getOrgTypeName.
     */
    private Integer orgType;

    /**
     * The name of an org type: 1 单位, 2 部门; any other type has none.
     */
    public static String getOrgTypeName(int orgType) {
        // The parameter is an int, so passing a null Integer from getOrgType unboxes it and throws
        // NullPointerException; getOrgTypeName(3) returns null.
        switch (orgType) {
        case 1:
            return "单位";
        case 2:
            return "部门";
        default:
            return null;
        }
    }

    @Override
    public String getGuid() {
        return guid;
    }

    @Override
    public void setGuid(String guid) {
        this.guid = guid;
    }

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
}
