/*
 * Creates and removes orgs along with their links. addOrg copies the incoming Org onto a new
 * OrgEntity and saves it through OrgDmn. If the realm guid is not blank, it also saves a
 * RealmOrgEntity that points at the saved org. deleteOrg clears the org's realm links and user
 * links before it deletes the org itself.
 */
package com.melnelor.dasc.account.impl;

import com.melnelor.bdf.base.common.helper.BeanHelper;
import com.melnelor.bdf.util.base.StringUtil;
import com.melnelor.dasc.account.api.OrgDmn;
import com.melnelor.dasc.account.api.OrgSvc;
import com.melnelor.dasc.account.impl.jpa.OrgEntity;
import com.melnelor.dasc.account.impl.jpa.OrgUserRepo;
import com.melnelor.dasc.account.impl.jpa.RealmOrgEntity;
import com.melnelor.dasc.account.impl.jpa.RealmOrgRepo;
import com.melnelor.dcc.security.api.account.Org;
import com.melnelor.dcc.security.auth.api.CurrentAction;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class OrgSvcImpl implements OrgSvc {

    @Resource
    OrgDmn orgDmn;

    @Resource
    RealmOrgRepo realmOrgRepo;

    @Resource
    OrgUserRepo orgUserRepo;

    @Override
    public Org addOrg(String realmGuid, String parentGuid, Org org) {
        OrgEntity entity = BeanHelper.copyProperties(org, OrgEntity.class);
        // Org has no parent guid, so the argument sets it after the copy and replaces any value
        // the copy brought in.
        entity.setParentGuid(parentGuid);
        OrgEntity stored = orgDmn.save(entity);
        if (StringUtil.isNotBlank(realmGuid)) {
            RealmOrgEntity realmOrg = new RealmOrgEntity();
            realmOrg.setRealmGuid(realmGuid);
            // The guid comes from the entity that save returned, not from the input Org.
            realmOrg.setOrgGuid(stored.getGuid());
            realmOrgRepo.save(realmOrg);
        }
        return stored;
    }

    @Override
    public void deleteOrg(String orgGuid, CurrentAction currentAction) {
        realmOrgRepo.deleteAll(realmOrgRepo.findByOrgGuid(orgGuid));
        orgUserRepo.deleteAll(orgUserRepo.findByOrgGuid(orgGuid));
        orgDmn.delete(orgDmn.getByGuid(orgGuid));
    }
}
