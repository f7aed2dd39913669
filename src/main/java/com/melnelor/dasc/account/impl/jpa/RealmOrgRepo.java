/*
 * Repository of realm-org links; findByOrgGuid is a derived query that gives an empty list for an
 * unlinked org.
 */
package com.melnelor.dasc.account.impl.jpa;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;

import java.util.List;

/**
 * 域与组织机构关联 repo
 */
public interface RealmOrgRepo extends GuidCrudRepository<RealmOrgEntity, Integer> {

    List<RealmOrgEntity> findByOrgGuid(String orgGuid);
}
