/*
 * JPA entity storing one extended-info value for a subject, with its guid from GUIDBaseEntity.
 * ExtendedInfoRepo reads it and returns it typed as the ExtendedInfo interface.
 * ExtendedInfoDmnImpl reaches it through that repository.
 */
package com.melnelor.dasc.extended.impl.jpa;

import com.melnelor.bdf.framework.core.entity.GUIDBaseEntity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Lob;
import javax.persistence.Table;

/**
 * 扩展信息实体
 */
@Entity
@Table
public class ExtendedInfoEntity extends GUIDBaseEntity implements ExtendedInfo {

    private static final long serialVersionUID = 1L;

    private String fieldName;

    private String strValue;

    /**
     * Holds whole numbers only, since a Long has no fraction.
     */
    private Long numberValue;

    private Date dateValue;

    @Lob
    private String clobValue;

    /**
     * A plain string with no JPA relation.
     */
    private String subjectIdentity;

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
