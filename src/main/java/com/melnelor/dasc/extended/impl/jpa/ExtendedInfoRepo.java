/*
 * findByFieldName is a derived query returning every subject's rows for a field name, typed as
 * ExtendedInfo.
 */
package com.melnelor.dasc.extended.impl.jpa;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;

import java.util.List;

/**
 * 扩展信息 repo
 */
public interface ExtendedInfoRepo extends GuidCrudRepository<ExtendedInfoEntity, Integer> {

    List<ExtendedInfo> findByFieldName(String fieldName);
}
