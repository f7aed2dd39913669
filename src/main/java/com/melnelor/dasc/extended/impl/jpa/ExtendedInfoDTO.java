/*
 * Plain mutable carrier implementing ExtendedInfo, with no JPA annotations. Beyond the interface
 * it holds a guid, so a caller can name the stored record, for instance in a list for
 * ExtendedInfoDmn.deleteByGuids.
 */
package com.melnelor.dasc.extended.impl.jpa;

import java.util.Date;

/**
 * 扩展信息，guid 为其存储记录的标识
 */
public class ExtendedInfoDTO implements ExtendedInfo {

    /**
     * Not part of ExtendedInfo, so code holding only the interface cannot see it.
     */
    private String guid;

    private String fieldName;

    private String strValue;

    private Long numberValue;

    private Date dateValue;

    private String clobValue;

    /**
     * Names the subject the value belongs to. ExtendedInfoDmn.listByFieldName returns values of
     * every subject, so callers tell them apart by this field.
     */
    private String subjectIdentity;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    @Override
    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public String getStrValue() {
        return strValue;
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }

    @Override
    public Long getNumberValue() {
        return numberValue;
    }

    public void setNumberValue(Long numberValue) {
        this.numberValue = numberValue;
    }

    @Override
    public Date getDateValue() {
        return dateValue;
    }

    public void setDateValue(Date dateValue) {
        this.dateValue = dateValue;
    }

    @Override
    public String getClobValue() {
        return clobValue;
    }

    public void setClobValue(String clobValue) {
        this.clobValue = clobValue;
    }

    @Override
    public String getSubjectIdentity() {
        return subjectIdentity;
    }

    public void setSubjectIdentity(String subjectIdentity) {
        this.subjectIdentity = subjectIdentity;
    }
}
