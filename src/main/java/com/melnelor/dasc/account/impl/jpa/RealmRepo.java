package com.melnelor.dasc.account.impl.jpa;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;

/**
 * 域 repo
 */
public interface RealmRepo extends GuidCrudRepository<RealmEntity, Integer> {
}
