/*
 * Keeps orgs in orgRepo through the generic base class and adds two org operations: reading an
 * org's direct parent, and merging a partial org into the stored one.
 */
package com.melnelor.dasc.account.impl;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.bdf.springboot.domain.springdata.GenericDmnImpl;
import com.melnelor.dasc.account.api.OrgDmn;
import com.melnelor.dasc.account.impl.jpa.OrgEntity;
import com.melnelor.dasc.account.impl.jpa.OrgRepo;
import com.melnelor.dasc.util.BeanUtil;
import com.melnelor.dcc.security.api.account.Org;
import com.melnelor.dcc.security.auth.api.CurrentAction;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class OrgDmnImpl extends GenericDmnImpl<OrgEntity, Integer> implements OrgDmn {

    @Resource
    OrgRepo orgRepo;

    @Override
    public String getEntityName() {
        return "机构";
    }

    @Override
    public GuidCrudRepository getRepository() {
        return orgRepo;
    }

    @Override
    public Org getParentByGuid(String guid) {
        OrgEntity org = getByGuid(guid);
        // Climbs one level only; a missing org or a null parentGuid gives null.
        return (org == null) || (org.getParentGuid() == null) ? null : getByGuid(org.getParentGuid());
    }

    @Override
    public Org modify(Org org, CurrentAction currentAction, String parentGuid) {
        OrgEntity stored = loadByGuid(org.getGuid());
        BeanUtil.copyNonNullProperties(org, stored);
        if (parentGuid != null) {
            // Set after the copy, so a non-null parentGuid wins over any parentGuid the copy
            // wrote.
            stored.setParentGuid(parentGuid);
        }
        return save(stored);
    }
}
