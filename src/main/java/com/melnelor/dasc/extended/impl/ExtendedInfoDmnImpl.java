/*
 * Domain service for extended info. It hands ExtendedInfoRepo and the display name 扩展信息 to the
 * GenericDmnImpl base and forwards the two extra operations.
 */
package com.melnelor.dasc.extended.impl;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.bdf.springboot.domain.springdata.GenericDmnImpl;
import com.melnelor.dasc.extended.api.ExtendedInfoDmn;
import com.melnelor.dasc.extended.impl.jpa.ExtendedInfo;
import com.melnelor.dasc.extended.impl.jpa.ExtendedInfoEntity;
import com.melnelor.dasc.extended.impl.jpa.ExtendedInfoRepo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ExtendedInfoDmnImpl extends GenericDmnImpl<ExtendedInfoEntity, Integer> implements ExtendedInfoDmn {

    @Resource
    ExtendedInfoRepo extendedInfoRepo;

    @Override
    public String getEntityName() {
        return "扩展信息";
    }

    @Override
    public GuidCrudRepository getRepository() {
        return extendedInfoRepo;
    }

    @Override
    public List<ExtendedInfo> listByFieldName(String fieldName) {
        // There is no subject filter: every subject's record with that field name is returned.
        return extendedInfoRepo.findByFieldName(fieldName);
    }

    @Override
    public void deleteByGuids(List<String> guids) {
        // Loads the records through the base class's findByGuids first, since deleteAll takes
        // entities rather than guids.
        extendedInfoRepo.deleteAll(findByGuids(guids));
    }
}
