/*
 * Carries out part of AccountSvc over two injected stores: users go through userDmn and org
 * membership rows through orgUserRepo. addUser and modifyUser both pass the given user through
 * encryptPwds before it is written, so its passwords reach userDmn encrypted. addUser first
 * refuses a login name that is taken, and modifyUser lays the given non-null values over a copy of
 * the stored user. addUsersToOrg numbers each new member after the highest sortNo already in the
 * org, and departUser hands straight to userDmn.depart. No field is written after injection.
 */
package com.melnelor.dasc.account.impl;

import com.alibaba.fastjson2.JSONObject;
import com.melnelor.bdf.base.common.exception.BusinessException;
import com.melnelor.bdf.base.common.helper.BeanHelper;
import com.melnelor.bdf.base.common.helper.EncryptHelper;
import com.melnelor.dasc.account.api.AccountSvc;
import com.melnelor.dasc.account.api.OrgRole;
import com.melnelor.dasc.account.api.UserDmn;
import com.melnelor.dasc.account.impl.jpa.OrgUserEntity;
import com.melnelor.dasc.account.impl.jpa.OrgUserRepo;
import com.melnelor.dasc.account.impl.jpa.UserWithSecretKey;
import com.melnelor.dasc.extended.impl.jpa.ExtendedInfo;
import com.melnelor.dasc.extended.impl.jpa.ExtendedInfoDTO;
import com.melnelor.dasc.util.BeanUtil;
import com.melnelor.dcc.security.api.TreeNodeDTO;
import com.melnelor.dcc.security.api.account.BaseUserWithAgentAndNotification;
import com.melnelor.dcc.security.api.account.Org;
import com.melnelor.dcc.security.api.account.OrgDTO;
import com.melnelor.dcc.security.api.account.OrgUser;
import com.melnelor.dcc.security.api.account.PwdChangeDTO;
import com.melnelor.dcc.security.api.account.SimpleUserDTO;
import com.melnelor.dcc.security.api.account.User;
import com.melnelor.dcc.security.api.account.UserDTO;
import com.melnelor.dcc.security.api.account.UserDetailDTO;
import com.melnelor.dcc.security.api.account.UserSecretKey;
import com.melnelor.dcc.security.api.authorization.RealmDTO;
import com.melnelor.dcc.security.api.authorization.Role;
import com.melnelor.dcc.security.api.authorization.RoleDTO;
import com.melnelor.dcc.security.auth.api.CurrentAction;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.data.domain.Page;
import org.springframework.stereotype.Service;

/**
 * Only the members that the program calls are carried out: adding, modifying and departing a
 * user, and adding users to an org. The others throw UnsupportedOperationException.
 */
@Service
public class AccountSvcImpl implements AccountSvc {

    /**
     * User store: the login-name lookup, reads by guid, add, modify and depart all go through it.
     */
    @Resource
    UserDmn userDmn;

    /**
     * Membership rows that join an org guid to a user guid with a sortNo; only addUsersToOrg reads
     * and writes them.
     */
    @Resource
    OrgUserRepo orgUserRepo;

    /**
     * Passwords given in plain text are stored encrypted, as UserDmnImpl.changeLoginPwd stores them.
     */
    private static void encryptPwds(User user) {
        // Both passwords are replaced in place on the caller's object, so after addUser or
        // modifyUser the given User holds the encrypted values.
        user.setLoginPwd(EncryptHelper.encrypt(user.getLoginPwd()));
        user.setSignPwd(EncryptHelper.encrypt(user.getSignPwd()));
    }

    /**
     * Users are keyed by login name, so a login name that another user has is refused.
     */
    @Override
    public User addUser(User user, CurrentAction currentAction) {
        // Runs before encryptPwds, so a refused user leaves the caller's object with its passwords
        // as given. Example: a second add of login name "zhang" throws BusinessException with
        // "zhang" as the message argument, and nothing is saved.
        if (userDmn.existsByLoginName(user.getLoginName())) {
            throw new BusinessException("登录名[{0}]已存在", new Object[] { user.getLoginName() });
        }
        encryptPwds(user);
        // Returns what userDmn.add gives back, not the argument.
        return userDmn.add(user);
    }

    /**
     * The given user may carry only some properties: what it leaves null keeps its stored value,
     * and the field checks see the stored user with the given values on it.
     */
    @Override
    public Boolean modifyUser(User user, CurrentAction currentAction) {
        // Encrypting before the merge means the passwords copied onto merged are already
        // encrypted; if this ran after the copy, merged would keep the plain values.
        encryptPwds(user);
        // Starting from the stored user means userDmn.modify receives a full record even when the
        // caller sent only a guid and one changed field.
        UserDTO merged = BeanHelper.copyProperties(userDmn.getUserByGuid(user.getGuid()), UserDTO.class);
        // Example: the stored user has loginName "li" and mobilephone "111"; a given user with
        // only the guid and mobilephone "222" yields merged with loginName "li" and mobilephone
        // "222".
        BeanUtil.copyNonNullProperties(user, merged);
        userDmn.modify(merged);
        // Always answers true; a failure can show only as an exception from the calls above.
        return true;
    }

    /**
     * A user already in the org is skipped; a new one goes to the end of the org's order.
     */
    @Override
    public void addUsersToOrg(String orgGuid, List<String> userGuidList, CurrentAction currentAction) {
        // Each guid is handled on its own: an empty list saves nothing, and an exception part way
        // leaves the saves already issued for earlier guids.
        for (String userGuid : userGuidList) {
            if (!orgUserRepo.existsByOrgGuidAndUserGuid(orgGuid, userGuid)) {
                // Looked up again for each new user, so users added in one call get consecutive
                // numbers as long as each save is visible to the next lookup.
                OrgUserEntity last = orgUserRepo.findFirstByOrgGuidOrderBySortNoDesc(orgGuid);
                OrgUserEntity orgUser = new OrgUserEntity();
                orgUser.setOrgGuid(orgGuid);
                orgUser.setUserGuid(userGuid);
                // An org with no members starts at 1; otherwise the new row follows the highest
                // sortNo. Example: members numbered 1, 2 and 5 give the next user 6, not 3, so
                // gaps are not filled.
                orgUser.setSortNo(last == null ? 1 : last.getSortNo() + 1);
                orgUserRepo.save(orgUser);
            }
        }
    }

    @Override
    public User departUser(String userGuid) {
        // Result and failures are those of userDmn.depart; the departUser overloads taking a list,
        // further down, throw instead.
        return userDmn.depart(userGuid);
    }

    @Override
    public RealmDTO saveRealm(CurrentAction currentAction, RealmDTO realmDTO) {
        // Realm saving and deletion throw whatever realmDTO or guid list is passed.
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteRealmByGuid(CurrentAction currentAction, List<String> realmGuids) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<OrgDTO> listOrgsByRealm(String realmGuid, int type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<OrgDTO> listUnitOfRealmByGuid(String realmGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isLoginPasswordExpiredByUserLoginName(String loginName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isLoginPasswordExpiredByUserGuid(String userGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getUserExpiredNotification(String loginName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public UserDetailDTO getUserDetail(String userGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<User> listSearchUsers(CurrentAction currentAction, Integer userState, Integer type, String keyword, List<String> orgIds, Collection<String> roleGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Page<User> pageSearchUsers(CurrentAction currentAction, int pageNo, int pageSize, Integer userState, Integer type, String keyword, List<String> orgIds, Collection<String> roleGuid) {
        // A zero or negative page size throws the same exception as a valid one.
        throw new UnsupportedOperationException();
    }

    @Override
    public List<User> listUserByOrgAndUserState(String orgGuid, int state, List<Integer> userTypes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<String> listUserGuidsByOrgIds(Collection<Integer> ids, int userState, boolean recursive) {
        // The only reads of org members in this class are the two repository queries inside
        // addUsersToOrg.
        throw new UnsupportedOperationException();
    }

    @Override
    public List<User> listUsersByOrg(Collection<Integer> ids, int userState, boolean recursive) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<User> listUsersByOrgGuids(List<String> orgGuids) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Page<User> pageUsersByOrgGuids(int pageNo, int pageSize, List<String> orgGuids) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void changeOrgSortUp(String orgGuid, CurrentAction currentAction) {
        // Org sort moves throw; the only sortNo this class writes is the one addUsersToOrg gives a
        // new member row.
        throw new UnsupportedOperationException();
    }

    @Override
    public void changeOrgSortDown(String orgGuid, CurrentAction currentAction) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Org> listOrgsByUserId(Integer userId) {
        // Lookups by Integer id and by guid behave alike: neither reaches userDmn or orgUserRepo.
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Org> listOrgsByUserGuid(String userGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public UserDTO getChargeLeader(String orgGuid) {
        // Rows saved by this class carry only orgGuid, userGuid and sortNo, and no charge-leader
        // flag is set on them.
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Org> listChargeOrgs(String guid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Org> listUserUnit(Integer userId, String realmGuid) {
        // Realm-scoped unit and org lookups throw whatever realmGuid is given; this class holds no
        // realm data.
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Org> listUserOrg(Integer userId, String realmGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getUserUnitNames(Integer userId, String realmGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getUserUnitsName(Integer userId, String realmGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Org> listUserFirstUnitInUnit(Integer userId, Integer orgId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Org> listUserDirectUnitInUnit(Integer userId, Integer orgId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Org> listUserUnit(String userGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Org getUserUnit(Integer userId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Org getUserUnit(String userGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<TreeNodeDTO> listExtOrgTree(String rootGuid, Collection orgTypes, int level) {
        // orgTypes is a raw Collection, so any element type compiles at the call site; the call
        // throws whatever it contains.
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Org> listOrgByRoles(Collection<String> roleGuids, List<Integer> orgTypes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Org> listOrgByRolesAndUserId(List<String> roleGuids, Integer userId, List<Integer> orgTypes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Org> listOrgByRolesAndUserGuid(List<String> roleGuids, String userGuid, List<Integer> orgTypes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Org> listOrgList(Integer userId, String realmGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Org> listUserUnitInUnit(Integer userId, Integer orgId, String realmGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Page<UserDTO> pageUsersCanAddToOrg(Integer orgId, Integer userState, Set<String> excludeUserGuids, String keyword, String realmGuid, String type) {
        // To add users while skipping existing members, addUsersToOrg with a CurrentAction already
        // skips any guid found in the org.
        throw new UnsupportedOperationException();
    }

    @Override
    public String orgUserModifyPrepare(String orgGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteOrgUsers(Collection<String> orgUserGuids, CurrentAction currentAction) {
        // No method in this class removes an OrgUserEntity row; membership rows are only created,
        // by addUsersToOrg.
        throw new UnsupportedOperationException();
    }

    @Override
    public OrgUser addUserToOrg(String orgGuid, String userGuid) {
        // All four addUserToOrg forms throw; a single user can be added by passing a one-element
        // list to the CurrentAction form of addUsersToOrg, which returns no OrgUser.
        throw new UnsupportedOperationException();
    }

    @Override
    public OrgUser addUserToOrg(OrgUser orgUser) {
        throw new UnsupportedOperationException();
    }

    @Override
    public OrgUser addUserToOrg(String orgGuid, String userGuid, boolean isChargeLeader) {
        throw new UnsupportedOperationException();
    }

    @Override
    public OrgUser addUserToOrg(OrgUserEntity orgUserEntity) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addUsersToOrg(String orgGuid, List<String> userGuid, Integer type) {
        // Overload choice by argument types decides what runs: passing a CurrentAction reaches the
        // method that saves rows, while passing an Integer type, or nothing, throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public void addUsersToOrg(String orgGuid, List<String> userGuidList) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteUsersFromOrg(String guid, List<String> userGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteUserFromOrgs(String userGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public User registerUser(User user) throws BusinessException {
        // Declared to throw BusinessException, but the UnsupportedOperationException it throws is
        // unchecked and not a BusinessException, so a catch for BusinessException does not see it.
        throw new UnsupportedOperationException();
    }

    @Override
    public User addUser(User userDTO) {
        // Without a CurrentAction, addUser throws before any login-name check or encryption; the
        // two-argument addUser above is the path that stores a user.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean modifyUser(User user) {
        // Returns a primitive boolean, unlike the Boolean of modifyUser(User, CurrentAction); this
        // one throws, while the other always answers true.
        throw new UnsupportedOperationException();
    }

    @Override
    public User saveUser(User user) {
        throw new UnsupportedOperationException();
    }

    @Override
    public User retireUser(String userGuid) {
        // Retiring and recovering by a single guid throw; of the user state changes, only
        // departUser(String) reaches userDmn.
        throw new UnsupportedOperationException();
    }

    @Override
    public User recoverUserAndSyncToLdap(String userGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteStationRoles(String orgUserGuid, String userGuid, List<String> roleGuids) {
        // The station-role calls throw whatever orgUserGuid and role guid lists are given; this
        // class stores no station roles.
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteStationRoles(String orgUserGuid, List<String> roleGuids) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void transferInUser(CurrentAction currentAction, String userGuid, String orgGuid, List<String> roleGuids) {
        // Transfers throw for every guid; membership changes here only through addUsersToOrg.
        throw new UnsupportedOperationException();
    }

    @Override
    public User transferOutUser(String userGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void transferOutUser(CurrentAction currentAction, String orgUserGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addUserToStationRole(String orgUserGuid, String userGuid, String roleGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Role> listStationRolesByOrgUser(String orgUserGuid, String userGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addStationRole(String orgUserGuid, String userGuid, List<String> roleGuids) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Page<Role> prepareUserAvailableStationRoles(Integer pageNo, Integer pageSize, String orgUserGuid, String userGuid, String name, String realmGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<SimpleUserDTO> listUsersWhitOutSendingAuthCode() {
        // Auth-code listing, paging, enabling, disabling and sending all throw, so neither
        // ifNotSendLoginAuthcodeByLoginName nor sendAuthcodeByLoginName produces a boolean here.
        throw new UnsupportedOperationException();
    }

    @Override
    public Page<SimpleUserDTO> prepareUsersWithOutSendingAuthCode(Integer pageNo, Integer pageSize, String name, String realmGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void disableAuthCode(List<String> guids) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void enableAuthCode(List<String> guids) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean ifNotSendLoginAuthcodeByLoginName(String loginName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean sendAuthcodeByLoginName(String loginName, String authCode) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Role> listRoleOfOrgByOrgId(Collection<Integer> orgIds) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Role> listRoleOfOrg(Collection<String> orgGuids) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<TreeNodeDTO> listLazyTreeByOrgId(int orgId) {
        // orgId is a primitive int, so null cannot arrive; every value throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public List<User> listNormalUsersByOrgIdAndType(Integer orgId, Integer type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<User> listNormalUsersByOrgIdsRecursive(List<Integer> orgIds) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<User> listNormalUsersByOrgIds(Collection<Integer> orgIds) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Org> listUserUnits(Integer userId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Org> listOrgsByUser(Integer userId, List<Integer> type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Org> listOrgsByUser(String userGuid, List<Integer> type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Role> listRolesByOrg(String orgGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Page<Role> prepareRolesCanAddToOrg(Integer pageNo, Integer pageSize, String orgGuid, String name) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<OrgRole> addStationRolesToOrg(String orgGuid, List<String> roleIds) {
        // The result type OrgRole declares no members; the call throws before any list is built.
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteStationRolesFromOrg(String orgGuid, List<String> roleIds) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void chanegOrgRoleSortNoUp(String orgGuid, String roleId) {
        // Role order within an org is never written; moves up and down both throw.
        throw new UnsupportedOperationException();
    }

    @Override
    public void chanegOrgRoleSortNoDown(String orgGuid, String roleId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<OrgDTO> listRegionalDepartmentOfUser(String guid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean changePwd(PwdChangeDTO passwordChange, boolean forceModify) {
        // Both changePwd overloads throw, so modifyUser with a non-null loginPwd is the only path
        // here that writes a new, encrypted password.
        throw new UnsupportedOperationException();
    }

    @Override
    public void checkPwdByStrategy(String guid, String password, int qqLevel, boolean isRandom) {
        // No password strategy or complexity check runs in this class: addUser and modifyUser
        // encrypt whatever password they receive, without calling these.
        throw new UnsupportedOperationException();
    }

    @Override
    public void checkPasswordComplexity(String password) {
        throw new UnsupportedOperationException();
    }

    @Override
    public BaseUserWithAgentAndNotification getCurrentUserWithNotification(final CurrentAction action) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Boolean checkUserPublicRoleAuthority(String name) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<OrgDTO> listOrgsByUserGuidContainOrgRelationship(String userGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void auditRegistration(UserDTO userDTO, CurrentAction currentAction, boolean ifSendEmail) {
        // The call throws whatever ifSendEmail is; no email is sent from this class.
        throw new UnsupportedOperationException();
    }

    @Override
    public Boolean changePwd(PwdChangeDTO passwordChange, boolean forceModify, CurrentAction currentAction) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void hangUser(CurrentAction currentAction, List<String> userGuids) {
        // Every state change that takes a list throws, with or without a CurrentAction: hang,
        // depart, retire and recover.
        throw new UnsupportedOperationException();
    }

    @Override
    public void hangUser(List<String> userGuids) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void departUser(CurrentAction currentAction, List<String> userGuids) {
        // To depart several users, call departUser(String) once per guid.
        throw new UnsupportedOperationException();
    }

    @Override
    public void departUser(List<String> userGuids) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void retireUser(CurrentAction currentAction, List<String> userGuids) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void retireUser(List<String> userGuids) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void recoverUser(CurrentAction currentAction, List<String> userGuids) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void recoverUser(List<String> userGuids) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void hangOrg(CurrentAction currentAction, List<String> orgGuids) {
        // The CurrentAction comes first in hangOrg but last in recoverOrg and deleteOrg; all three
        // throw.
        throw new UnsupportedOperationException();
    }

    @Override
    public void recoverOrg(List<String> orgGuids, CurrentAction action) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteOrg(List<String> orgGuids, CurrentAction action) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String prepareSecretKeys() {
        // Secret-key handling throws in every form, from preparing keys to the listing, add,
        // modify, delete and single reads that follow.
        throw new UnsupportedOperationException();
    }

    @Override
    public UserWithSecretKey getUserWithSecretByLoginName(String loginName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<ExtendedInfo> listUserSecretKeys(String userGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addUserSecretKeys(String userGuid, ExtendedInfoDTO secret) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void modifyUserSecretKeys(String guid, ExtendedInfoDTO secret) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteUserSecretKeys(Collection<String> guids) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ExtendedInfoDTO getUserSecretKey(String guid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<ExtendedInfo> listCurrentUserSecretKeys(String userGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<UserSecretKey> listUserSecretKeysByUserGuid(String userGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public PwdChangeDTO decryptPwd(PwdChangeDTO passwordChange) throws Exception {
        // Both decryptPwd overloads declare Exception yet throw only the unchecked
        // UnsupportedOperationException; callers still have to handle Exception to compile.
        throw new UnsupportedOperationException();
    }

    @Override
    public UserDTO decryptPwd(UserDTO user) throws Exception {
        throw new UnsupportedOperationException();
    }

    @Override
    public Boolean decryptPwdAndChangePwd(PwdChangeDTO passwordChangeCmd, boolean forceChange, CurrentAction currentAction) throws Exception {
        // The decrypting variants throw, so addUser and modifyUser encrypt whatever they receive
        // as it stands.
        throw new UnsupportedOperationException();
    }

    @Override
    public User decryptAndAddUser(UserDTO user, CurrentAction currentAction) throws Exception {
        throw new UnsupportedOperationException();
    }

    @Override
    public void activateRegistration(String userGuid) {
        // Activation, by registration or by user, throws for every guid.
        throw new UnsupportedOperationException();
    }

    @Override
    public User activateUser(String userGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public User getUserByLoginNameWithStrategy(String loginName) {
        // Strategy-based lookups throw, whatever keyword or ignoreCase value is passed.
        throw new UnsupportedOperationException();
    }

    @Override
    public User getUserFuzzilyWithStrategy(String keyword, Boolean ignoreCase) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void validateUserIdentity(User user) {
        throw new UnsupportedOperationException();
    }

    @Override
    public UserDTO getUserWithEmail(String email) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String ccbNotice(String loginName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteUsersOfOrg(String orgGuid, List<String> userGuids) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<OrgDTO> getAllOrgs(Collection<Integer> ids) {
        // Org reads by a set of ids throw whatever the collection holds, an empty one included.
        throw new UnsupportedOperationException();
    }

    @Override
    public List<UserDTO> getUsersByOrg(Integer orgId, int userState) {
        // userState is a primitive int here but an Integer in getUsersByOrgId; both calls throw.
        throw new UnsupportedOperationException();
    }

    @Override
    public List<UserDTO> getUsersByOrgId(Integer id, Integer userState) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Page<UserDTO> searchUser(int pageNo, int pageSize, Integer userState, String keyword, Collection<String> roleGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean forceChangePwd(PwdChangeDTO pwdChangeDto) {
        // Both forceChangePwd overloads throw, whatever repairLdap is.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean forceChangePwd(PwdChangeDTO pwdChangeDto, boolean repairLdap) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<OrgDTO> getOrgsByUserId(int userId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean updateOrg(OrgDTO org, String... fields) {
        // fields is varargs, so a call with no field names passes an empty array; stored orgs are
        // updated through OrgDmnImpl.modify instead.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean deleteOrgByGuid(String orgGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void hangOrgById(int orgId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public UserDTO addUser(UserDTO user, String loginName) {
        // This form takes the login name apart from the user and throws; the
        // User-with-CurrentAction form reads the login name from the user itself.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean existByLoginName(String loginName) {
        // Throws rather than answering; addUser with a CurrentAction asks
        // userDmn.existsByLoginName directly.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean existsMobilephone(String mobilephone) {
        // Mobile-phone uniqueness is not checked in this class, here or in addUser.
        throw new UnsupportedOperationException();
    }

    @Override
    public List<RoleDTO> getPostOfUserByGuid(String userGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<RoleDTO> getPostOfUserByLoginName(String loginName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<UserDTO> getUsers(Collection userGuids) {
        // userGuids is a raw Collection, so no element type is enforced.
        throw new UnsupportedOperationException();
    }

    @Override
    public OrgDTO getMainBureau(Collection<Integer> orgIds) {
        throw new UnsupportedOperationException();
    }

    @Override
    public User invalidateUser(String userGuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void validateUserExpiration() {
        // Takes no arguments, so it throws on every call.
        throw new UnsupportedOperationException();
    }

    @Override
    public JSONObject prepareChangePwd() {
        // Throws instead of building the fastjson2 JSONObject named in its signature.
        throw new UnsupportedOperationException();
    }
}
