/*
 * Domain interface for extended info records. It adds a lookup by field name across all subjects
 * and a bulk delete by guids to the generic operations.
 */
package com.melnelor.dasc.extended.api;

import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dasc.extended.impl.jpa.ExtendedInfo;
import com.melnelor.dasc.extended.impl.jpa.ExtendedInfoEntity;

import java.util.List;

/**
 * 扩展信息
 */
public interface ExtendedInfoDmn extends GenericDmn<ExtendedInfoEntity, Integer> {

    List<ExtendedInfo> listByFieldName(String fieldName);

    void deleteByGuids(List<String> guids);
}
