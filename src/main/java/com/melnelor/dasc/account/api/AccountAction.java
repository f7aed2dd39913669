/*
 * Declares account operations on orgs, org membership and users, each taking a CurrentAction as
 * its last argument. Only the two decrypting operations declare a checked exception.
 */
package com.melnelor.dasc.account.api;

import com.melnelor.dcc.security.api.account.BaseUserWithAgentAndNotification;
import com.melnelor.dcc.security.api.account.Org;
import com.melnelor.dcc.security.api.account.PwdChangeDTO;
import com.melnelor.dcc.security.api.account.User;
import com.melnelor.dcc.security.api.account.UserDTO;
import com.melnelor.dcc.security.auth.api.CurrentAction;

import java.util.Collection;
import java.util.List;

/**
 * 账户操作：记录操作结果的账户服务
 */
public interface AccountAction {

    void changeOrgSortUp(String orgGuid, CurrentAction currentAction);

    void changeOrgSortDown(String orgGuid, CurrentAction currentAction);

    /**
     * Takes its guids as a Collection, while the other batch operations here take a List.
     */
    void deleteOrgUsers(Collection<String> guids, CurrentAction currentAction);

    void addUsersToOrg(String orgGuid, List<String> userGuids, CurrentAction currentAction);

    /**
     * 新增机构，并将操作结果记入 currentAction
     */
    Org addOrg(String realmGuid, String parentGuid, Org org, CurrentAction currentAction);

    BaseUserWithAgentAndNotification getCurrentUserWithNotification(CurrentAction currentAction);

    /**
     * Takes a User, where decryptAndAddUser takes a UserDTO; both return the stored User.
     */
    User addUser(User user, CurrentAction currentAction);

    Boolean modifyUser(User user, CurrentAction currentAction);

    /**
     * Returns a Boolean object rather than a primitive, as modifyUser does.
     */
    Boolean changePwd(PwdChangeDTO pwdChange, boolean isCheckOldPWD, CurrentAction currentAction);

    void hangupUser(List<String> guids, CurrentAction currentAction);

    void dimissionUser(List<String> guids, CurrentAction currentAction);

    void recoverUser(List<String> guids, CurrentAction currentAction);

    void hangupOrg(List<String> guids, CurrentAction currentAction);

    void recoverOrg(List<String> guids, CurrentAction currentAction);

    void deleteOrg(List<String> guids, CurrentAction currentAction);

    /**
     * Declared to throw Exception, unlike changePwd, so each caller must catch or rethrow it to
     * compile.
     */
    Boolean decryptPwdAndChangePwd(PwdChangeDTO pwdChange, boolean isCheckOldPWD, CurrentAction currentAction)
        throws Exception;

    User decryptAndAddUser(UserDTO user, CurrentAction currentAction) throws Exception;
}
