package com.melnelor.dasc.account.impl.jpa;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;

/**
 * 组织机构 repo
 */
public interface OrgRepo extends GuidCrudRepository<OrgEntity, Integer> {
}
