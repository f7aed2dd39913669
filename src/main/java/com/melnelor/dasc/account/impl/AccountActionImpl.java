/*
 * Of the account actions it implements, addOrg saves a new organization through orgSvc and, when a
 * CurrentAction is given, writes a readable summary of that organization into it as the action's
 * result. orgTypeAndParentOrgToString builds the tail of that summary from orgDmn's parent lookup,
 * and realmDmn supplies the realm name shown in the middle.
 */
package com.melnelor.dasc.account.impl;

import com.melnelor.dasc.account.api.AccountAction;
import com.melnelor.dasc.account.api.OrgDmn;
import com.melnelor.dasc.account.api.OrgSvc;
import com.melnelor.dasc.account.api.RealmDmn;
import com.melnelor.dasc.util.BeanUtil;
import com.melnelor.dcc.security.api.account.BaseUserWithAgentAndNotification;
import com.melnelor.dcc.security.api.account.Org;
import com.melnelor.dcc.security.api.account.OrgDTO;
import com.melnelor.dcc.security.api.account.PwdChangeDTO;
import com.melnelor.dcc.security.api.account.User;
import com.melnelor.dcc.security.api.account.UserDTO;
import com.melnelor.dcc.security.auth.api.CurrentAction;

import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AccountActionImpl
    implements AccountAction {
    @Autowired
    private OrgDmn orgDmn;

    @Autowired
    private OrgSvc orgSvc;

    @Autowired
    private RealmDmn realmDmn;

    @Override
    public void changeOrgSortUp(String orgGuid, CurrentAction currentAction) {

    }

    @Override
    public void changeOrgSortDown(String orgGuid, CurrentAction currentAction) {

    }

    @Override
    public void deleteOrgUsers(Collection<String> guids, CurrentAction currentAction) {

    }

    @Override
    public void addUsersToOrg(String orgGuid, List<String> userGuids, CurrentAction currentAction) {

    }

    /**
     * Builds the suffix for the addOrg summary from the readable name of the organization's type,
     * then the parent's short name if orgDmn finds a parent. For type name T and parent short name
     * P it returns ",机构类型[T],上级机构[P]"; when the parent lookup gives null it returns only
     * ",机构类型[T]". The leading comma lets it follow the realm part directly.
     */
    private String orgTypeAndParentOrgToString(Org org) {
        //机构类型
        String orgType = OrgDTO.getOrgTypeName(org.getOrgType());
        //上级机构
        Org parentOrg = orgDmn.getParentByGuid(org.getGuid());
        if (parentOrg != null) {
            String parentOrgShortName = parentOrg.getShortName();
            return ",机构类型[" + orgType + "],上级机构[" + parentOrgShortName + "]";
        } else {
            return ",机构类型[" + orgType + "]";
        }
    }

    /**
     * Returns the organization that orgSvc hands back, so callers see the stored values, including
     * the guid. currentAction may be null, in which case no summary is built.
     */
    @Override
    public Org addOrg(String realmGuid, String parentGuid, Org org, CurrentAction currentAction) {
        // Reassigned before the summary is built so the guid, names and properties in it come from
        // the stored organization rather than from the argument.
        org = orgSvc.addOrg(realmGuid, parentGuid, org);
        if (currentAction != null) {
            StringBuffer result = new StringBuffer();
            String orgTypeOrgName = orgTypeAndParentOrgToString(org);
            //机构名称[uuid],基本属性[XXX{xxx},YYY{yyy}],机构类型[],上级机构[]
            result.append("[").append(org.getFullName()).append("]:标识").append("[")
                .append(org.getGuid()).append("],")
                .append(BeanUtil.toChangeString(org, "3")).append(",所属域[")
                .append(realmDmn.getByGuid(realmGuid).getName()).append("]").append(orgTypeOrgName);

            // The summary leaves this method only as the action's result; the returned Org does
            // not carry it.
            currentAction.setResult(result.toString());

        }
        return org;
    }

    @Override
    public BaseUserWithAgentAndNotification getCurrentUserWithNotification(CurrentAction currentAction) {
        return null;
    }

    @Override
    public User addUser(User user, CurrentAction currentAction) {
        return null;
    }

    @Override
    public Boolean modifyUser(User user, CurrentAction currentAction) {
        return null;
    }

    @Override
    public Boolean changePwd(PwdChangeDTO pwdChange, boolean isCheckOldPWD, CurrentAction currentAction) {
        return null;
    }

    @Override
    public void hangupUser(List<String> guids, CurrentAction currentAction) {

    }

    @Override
    public void dimissionUser(List<String> guids, CurrentAction currentAction) {

    }

    @Override
    public void recoverUser(List<String> guids, CurrentAction currentAction) {

    }

    @Override
    public void hangupOrg(List<String> guids, CurrentAction currentAction) {

    }

    @Override
    public void recoverOrg(List<String> guids, CurrentAction currentAction) {

    }

    @Override
    public void deleteOrg(List<String> guids, CurrentAction currentAction) {

    }

    @Override
    public Boolean decryptPwdAndChangePwd(PwdChangeDTO pwdChange, boolean isCheckOldPWD, CurrentAction currentAction)
        throws Exception {
        return null;
    }

    @Override
    public User decryptAndAddUser(UserDTO user, CurrentAction currentAction) throws Exception {
        return null;
    }
}
