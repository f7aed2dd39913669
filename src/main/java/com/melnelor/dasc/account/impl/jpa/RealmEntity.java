/*
 * JPA entity for a realm, holding only a name besides the guid from GUIDBaseEntity; RealmDmnImpl
 * reaches it through RealmRepo.
 */
package com.melnelor.dasc.account.impl.jpa;

import com.melnelor.bdf.framework.core.entity.GUIDBaseEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 域实体
 */
@Entity
@Table
public class RealmEntity extends GUIDBaseEntity {

    private static final long serialVersionUID = 1L;

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
