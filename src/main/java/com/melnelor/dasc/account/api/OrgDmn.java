package com.melnelor.dasc.account.api;

import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dasc.account.impl.jpa.OrgEntity;
import com.melnelor.dcc.security.api.account.Org;
import com.melnelor.dcc.security.auth.api.CurrentAction;

/**
 * 组织机构
 */
public interface OrgDmn extends GenericDmn<OrgEntity, Integer> {

    /**
     * 获取机构的上级机构，无上级时为 null
     */
    Org getParentByGuid(String guid);

    /**
     * Updates the stored org from the given one; what it leaves null keeps its stored value. A
     * non-null parentGuid moves the org under that parent.
     */
    Org modify(Org org, CurrentAction currentAction, String parentGuid);
}
