/*
 * Domain service for RealmEntity with Integer ids. It hands RealmRepo and the display name 域 to
 * the GenericDmnImpl base it extends.
 */
package com.melnelor.dasc.account.impl;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.bdf.springboot.domain.springdata.GenericDmnImpl;
import com.melnelor.dasc.account.api.RealmDmn;
import com.melnelor.dasc.account.impl.jpa.RealmEntity;
import com.melnelor.dasc.account.impl.jpa.RealmRepo;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class RealmDmnImpl extends GenericDmnImpl<RealmEntity, Integer> implements RealmDmn {

    @Resource
    RealmRepo realmRepo;

    @Override
    public String getEntityName() {
        return "域";
    }

    @Override
    public GuidCrudRepository getRepository() {
        return realmRepo;
    }
}
