package com.melnelor.dasc.account.api;

import com.melnelor.dcc.security.api.account.Org;
import com.melnelor.dcc.security.auth.api.CurrentAction;

/**
 * 组织机构服务
 */
public interface OrgSvc {

    /**
     * Stores the org under the parent and links it to the realm when one is given.
     *
     * @return the stored org
     */
    Org addOrg(String realmGuid, String parentGuid, Org org);

    /**
     * Removes the org with its realm and member links.
     */
    void deleteOrg(String orgGuid, CurrentAction currentAction);
}
