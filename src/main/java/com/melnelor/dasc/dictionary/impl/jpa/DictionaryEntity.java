/*
 * JPA entity for one dictionary item. Items sharing a type form one dictionary, which
 * DictionaryRepo.findByType and DictionaryUtil.getDictionaryByType fetch as a whole.
 */
package com.melnelor.dasc.dictionary.impl.jpa;

import com.melnelor.bdf.framework.core.entity.GUIDBaseEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 字典项：type 为字典类型，mark 为取值，name 为显示名
 */
@Entity
@Table
public class DictionaryEntity extends GUIDBaseEntity {

    private static final long serialVersionUID = 1L;

    private String type;

    /**
     * mark and name are free strings; the entity sets no length or uniqueness on them.
     */
    private String mark;

    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
