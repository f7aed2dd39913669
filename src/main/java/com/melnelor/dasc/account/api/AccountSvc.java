package com.melnelor.dasc.account.api;

import com.alibaba.fastjson2.JSONObject;
import com.melnelor.bdf.base.common.exception.BusinessException;
import com.melnelor.dasc.account.impl.jpa.OrgUserEntity;
import com.melnelor.dasc.account.impl.jpa.UserWithSecretKey;
import com.melnelor.dasc.extended.impl.jpa.ExtendedInfo;
import com.melnelor.dasc.extended.impl.jpa.ExtendedInfoDTO;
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

import org.springframework.data.domain.Page;

/**
 * Account service contract covering realms, organizations, users, station roles, passwords and
 * user secret keys. Most operations come in two forms, with and without a CurrentAction; the form
 * that takes a CurrentAction receives the acting user's context, and the other form does not.
 */
public interface AccountSvc {

    /**
     * 保存领域
     *
     * @param currentAction
     * @param realmDTO
     * @return
     */
    RealmDTO saveRealm(CurrentAction currentAction, RealmDTO realmDTO);

    /**
     * 删除领域
     *
     * @param currentAction
     * @param realmGuids
     */
    void deleteRealmByGuid(CurrentAction currentAction, List<String> realmGuids);

    /**
     * 获取领域下的单位或部门列表。不包含裸奔员工。
     *
     * @param realmGuid
     * @param type      1-[单位]; 2-[部门]. 参见 Org.unitType
     * @return
     */
    List<OrgDTO> listOrgsByRealm(String realmGuid, int type);

    /**
     * 获取领域下的单位列表。不包含裸奔员工。单位中包含的部门列表不是领域里的。
     * @param realmGuid
     * @return
     */
    List<OrgDTO> listUnitOfRealmByGuid(String realmGuid);

    /**
     * 用户登录密码是否过期
     *
     * @param loginName 用户登录名
     * @return 密码已过期返回true, 否则返回false
     */
    boolean isLoginPasswordExpiredByUserLoginName(String loginName);

    /**
     * 用户登录密码是否过期
     *
     * @param userGuid 用户的ID
     * @return 密码已过期返回true, 否则返回false
     */
    boolean isLoginPasswordExpiredByUserGuid(String userGuid);

    /**
     * 用户登录密码即将过期提醒。
     *
     * @return 密码没有过期返回提醒内容, 否则返回null
     */
    String getUserExpiredNotification(String loginName);

    /**
     * 找到用户，正在办理的工作列表，用作显示
     * 这个方法供批量查询用户时使用
     *
     * @param userGuid 用户guid
     * @return 用户，正在办理的委托工作的文字说明
     */
    UserDetailDTO getUserDetail(String userGuid);

    /**
     * 组合搜索出用户列表。用于组件。
     *
     * @param currentAction
     * @param userState
     * @param roleGuid      可以用角色权限过滤用户
     * @param keyword       搜索关键字
     * @return
     */
    List<User> listSearchUsers(CurrentAction currentAction, Integer userState, Integer type, String keyword, List<String> orgIds, Collection<String> roleGuid);

    /**
     * Paged form of listSearchUsers with the same filters. pageNo and pageSize select the slice.
     */
    Page<User> pageSearchUsers(CurrentAction currentAction ,int pageNo, int pageSize, Integer userState, Integer type, String keyword, List<String>orgIds, Collection<String> roleGuid);
    /**
     * Lists the users of one organization whose state equals the given state, restricted to the
     * given user types.
     */
    List<User> listUserByOrgAndUserState(String orgGuid, int state,List<Integer>userTypes);

    /**
     * 根据组织(树)id和用户状态获取所有用户
     *
     * @param ids       组织ids
     * @param userState 用户状态
     * @param recursive 是否递归
     * @return 用户集合
     */
    List<String> listUserGuidsByOrgIds(Collection<Integer> ids, int userState, boolean recursive);

    /**
     * 根据组织(树)id和用户状态获取所有用户
     *
     * @param ids       id数组
     * @param userState 用户状态
     * @param recursive 是否递归
     * @return 用户集合
     */
    List<User> listUsersByOrg(Collection<Integer> ids, int userState, boolean recursive);

    /**
     * 根据组织(树)guids获取所有用户。不去重。
     *
     * @param orgGuids 组织guids
     * @return
     */
    List<User> listUsersByOrgGuids(List<String> orgGuids);

    /**
     * Paged form of listUsersByOrgGuids over the same organization guids.
     */
    Page<User> pageUsersByOrgGuids(int pageNo, int pageSize, List<String> orgGuids);

    /**
     * 调整部门工位向上排序
     *
     * @param orgGuid
     * @param currentAction
     */
    void changeOrgSortUp(String orgGuid, CurrentAction currentAction);

    /**
     * 调整部门工位向下排序
     *
     * @param orgGuid
     * @param currentAction
     */
    void changeOrgSortDown(String orgGuid, CurrentAction currentAction);

    /**
     * Organizations the user belongs to, looked up by numeric user id. listOrgsByUserGuid is the
     * same lookup by user guid.
     */
    List<Org> listOrgsByUserId(Integer userId);

    /**
     * Same lookup as listOrgsByUserId, keyed by user guid instead of numeric id.
     */
    List<Org> listOrgsByUserGuid(String userGuid);

    /**
     * 获取部门的主责人。如果部门主干是工位，那么向上追溯部门责任人。
     *
     * @param orgGuid
     * @return
     */
    UserDTO getChargeLeader(String orgGuid);

    /**
     * 用户负责哪些部门
     *
     * @param guid 负责人
     * @return 部门单位列表
     */
    List<Org> listChargeOrgs(String guid);

    /**
     * 获取用户的单位列表，按领域过滤
     *
     * @param userId    用户id
     * @param realmGuid 领域guid
     * @return
     */
    List<Org> listUserUnit(Integer userId, String realmGuid);

    /**
     * 获取用户的单位、部门列表。从JWT获取领域guid最安全
     *
     * @param userId
     * @param realmGuid
     * @return
     */
    List<Org> listUserOrg(Integer userId, String realmGuid);

    /**
     * 获取用户的所在单位列表，按领域过滤 使用半角逗号，分隔名称列表
     *
     * @param userId
     * @param realmGuid
     * @return
     */
    String getUserUnitNames(Integer userId, String realmGuid);

    /**
     * 获取用户的单位名，按领域过滤 使用半角逗号，分隔名称列表
     *
     * @param userId
     * @param realmGuid
     * @return
     */
    String getUserUnitsName(Integer userId, String realmGuid);

    /**
     * 获取用户的第一部门
     *
     * @param userId  用户id
     * @param orgId   父部门id
     * @return
     */
    List<Org> listUserFirstUnitInUnit(Integer userId, Integer orgId);

    /**
     * 获取用户的直属单位
     *
     * @param userId  用户id
     * @param orgId   父部门id
     * @return
     */
    List<Org> listUserDirectUnitInUnit(Integer userId, Integer orgId);

    /**
     * 获取用户的单位或部门列表。单位优先。
     *
     * @param userGuid
     * @return
     */
    List<Org> listUserUnit(String userGuid);

    /**
     * 获取用户的第一个单位或部门。与listUserUnit()不同，使用负责人身份。供代办人使用。
     *
     * @param userId
     * @return
     */
    Org getUserUnit(Integer userId);

    /**
     * 获取用户的第一个单位或部门。单位优先。
     *
     * @param userGuid
     * @return
     */
    Org getUserUnit(String userGuid);


    /**
     * 查询所有单位（包括外单位）部门树
     *
     * @param rootGuid
     * @param level
     * @return
     */
    List<TreeNodeDTO> listExtOrgTree(String rootGuid, Collection orgTypes, int level);

    /**
     * 根据角色获取部门列表
     *
     * @param roleGuids 角色
     * @param orgTypes  部门类型
     * @return
     */
    List<Org> listOrgByRoles(Collection<String> roleGuids, List<Integer> orgTypes);

    /**
     * 根据角色和用户获取指定类型部门列表
     *
     * @param roleGuids 角色
     * @param userId    用户
     * @param orgTypes  部门类型
     * @return
     */
    List<Org> listOrgByRolesAndUserId(List<String> roleGuids, Integer userId, List<Integer> orgTypes);

    /**
     * 根据部门类型、角色、用户查找有权限的部门
     *
     * @param roleGuids 角色
     * @param userGuid  用户
     * @param orgTypes  部门类型
     * @return
     */
    List<Org> listOrgByRolesAndUserGuid(List<String> roleGuids, String userGuid, List<Integer> orgTypes);

    /**
     * 返回用户有权限的单位名称列表
     *
     * @param userId    用户id
     * @param realmGuid 领域guid
     * @return
     * @deprecated 改为listUserUnit
     */
    @Deprecated
    List<Org> listOrgList(Integer userId, String realmGuid);

    /**
     * 返回下属工委的直接下属单位（和部门）列表
     *
     * @param userId    用户id
     * @param orgId     部门id
     * @param realmGuid 领域guid
     * @return
     */
    List<Org> listUserUnitInUnit(Integer userId, Integer orgId, String realmGuid);

    /**
     * 可以加入某个组织的用户。
     *
     * @param orgId
     * @param userState
     * @param excludeUserGuids 排除一部分用户。一般就是已经加入的用户。
     * @param realmGuid        领域隔离，调用方应该提供依据。
     * @return
     */
    Page<UserDTO> pageUsersCanAddToOrg(Integer orgId, Integer userState, Set<String> excludeUserGuids, String keyword, String realmGuid, String type);

    /**
     * 准备好正确的org和user组合，按需要创建组织编辑对话框的需要
     *
     * @param orgGuid
     */
    String orgUserModifyPrepare(String orgGuid);

    /**
     * 把用户从组织中移除
     *
     * @param orgUserGuids
     * @param currentAction
     */
    void deleteOrgUsers(Collection<String> orgUserGuids, CurrentAction currentAction);

    /**
     * 添加用户到unit或dept
     *
     * @param orgGuid
     * @param userGuid
     * @return
     */
    OrgUser addUserToOrg(String orgGuid, String userGuid);

    /**
     * <pre>把用户添加到某个单位或部门</pre>
     * - 用户添加到新单位或部门默认加入到末尾
     *
     * @param orgUser
     * @return
     */
    OrgUser addUserToOrg(OrgUser orgUser);

    /**
     * - 把用户加入到某个单位或部门成为用户的组成员。
     * - 如果加入的是部门，自动加入上级所有父单位。
     *
     * @param orgGuid
     * @param userGuid
     * @param isChargeLeader
     * @return
     */
    OrgUser addUserToOrg(String orgGuid, String userGuid, boolean isChargeLeader);

    /**
     * <pre>把用户添加到某个单位或部门</pre>
     * - 用户添加到新单位或部门默认加入到末尾
     *
     * @param orgUserEntity
     * @return
     */
    OrgUser addUserToOrg(OrgUserEntity orgUserEntity);


    /**
     * Adds several users to one organization in a single call. The type argument is passed
     * alongside the user guids; the other addUsersToOrg overloads take no type.
     */
    void addUsersToOrg(String orgGuid, List<String> userGuid, Integer type);

    /**
     * <pre>添加多个用户到部门</pre>
     * - 已加入部门的用户会自动跳过
     * - 用户添加到新单位或部门默认加入到末尾
     *
     * @param orgGuid
     * @param userGuidList
     */
    void addUsersToOrg(String orgGuid, List<String> userGuidList);

    /**
     * <pre>添加多个用户到部门</pre>
     * - 已加入部门的用户会自动跳过
     * - 用户添加到新单位或部门默认加入到末尾
     *
     * @param orgGuid
     * @param userGuidList
     */
    void addUsersToOrg(String orgGuid, List<String> userGuidList, CurrentAction currentAction);

    /**
     * 从某个部门中删除用户
     *
     * @param guid
     * @param userGuid
     */
    void deleteUsersFromOrg(String guid, List<String> userGuid);

    /**
     * 删除用户所有组织关系
     *
     * @param userGuid
     */
    void deleteUserFromOrgs(String userGuid);

    /**
     * 用户自主注册。补充了更多约束的正确性检查。
     *
     * @param user
     * @return
     * @throws BusinessException
     */
    User registerUser(User user) throws BusinessException;

    /**
     * Adds a user without a CurrentAction. The overload addUser(User, CurrentAction) is the form
     * that receives the acting user's context.
     */
    User addUser(User userDTO);

    /**
     * 以下保留，之前的代码预留；
     *
     * @param user
     * @return
     */
    boolean modifyUser(User user);

    /**
     * Saves a user. Whether this inserts or updates is not fixed by the signature, unlike addUser
     * and modifyUser.
     */
    User saveUser(User user);

    /**
     * 设置一个用户为离岗状态。如果用户已经离岗，保持状态不变。无提示
     *
     * @param userGuid
     */
    User departUser(String userGuid);

    /**
     * 设置一个用户为退休状态。如果用户已经退休，保持状态不变。无提示
     *
     * @param userGuid
     */
    User retireUser(String userGuid);

    /**
     * 恢复员工的状态。
     *
     * @param userGuid
     */
    User recoverUserAndSyncToLdap(String userGuid);

    /**
     * 人员在从岗位上离开时使用。如果工位数量为0，设置为离岗状态。
     *
     * @param orgUserGuid
     * @param userGuid
     * @param roleGuids
     */
    void deleteStationRoles(String orgUserGuid, String userGuid, List<String> roleGuids);

    /**
     * 人员从岗位列表中移除。如果工位数量为0，设置为离岗状态。
     *
     * @param orgUserGuid
     * @param roleGuids
     */
    void deleteStationRoles(String orgUserGuid, List<String> roleGuids);

    /**
     * 跨单位调动时执行的方法
     *
     * @param userGuid
     */
    void transferInUser(CurrentAction currentAction, String userGuid, String orgGuid, List<String> roleGuids);

    /**
     * 跨单位调动时执行的方法
     *
     * @param userGuid
     */
    User transferOutUser(String userGuid);

    /**
     * 调动一个用户到另外一个单位。
     * - 待调动的用户在目标单位已经入职，不能调动。
     * - 用户转移到新单位后工位数量为0，变成裸员工。重新为裸员工指定工位，可能需要更改裸员工padding值。
     *
     * @param orgUserGuid
     */
    void transferOutUser(CurrentAction currentAction, String orgUserGuid);

    /**
     * 人员入职或调岗。如果已经入职，更改调岗排序号。
     *
     * @param orgUserGuid
     * @param userGuid
     * @param roleGuid
     */
    void addUserToStationRole(String orgUserGuid, String userGuid, String roleGuid);

    /**
     * 获取人员担任的岗位列表
     *
     * @param orgUserGuid
     * @param userGuid
     * @return
     */
    List<Role> listStationRolesByOrgUser(String orgUserGuid, String userGuid);

    /**
     * 给人员调动岗位。
     *
     * @param orgUserGuid
     * @param userGuid
     * @param roleGuids
     */
    void addStationRole(String orgUserGuid, String userGuid, List<String> roleGuids);

    /**
     * 准备用户可以调动到的工位
     *
     * @param pageNo
     * @param pageSize
     * @param orgUserGuid
     * @param userGuid
     * @param name
     * @param realmGuid
     * @return
     */
    Page<Role> prepareUserAvailableStationRoles(Integer pageNo, Integer pageSize, String orgUserGuid, String userGuid, String name, String realmGuid);

    /**
     * 获取未预置认证码的用户列表
     *
     * @return
     */
    List<SimpleUserDTO> listUsersWhitOutSendingAuthCode();

    /**
     * 分页获取未预置认证码的用户列表
     *
     * @param pageNo
     * @param pageSize
     * @param name
     * @return
     */
    Page<SimpleUserDTO> prepareUsersWithOutSendingAuthCode(Integer pageNo, Integer pageSize, String name, String realmGuid);


    /**
     * 建议用户禁用验证码认证
     *
     * @param guids
     */
    void disableAuthCode(List<String> guids);

    /**
     * 建议用户启用用验证码认证
     *
     * @param guids
     */
    void enableAuthCode(List<String> guids);

    /**
     * 验证用户以前有没有发送过登录验证码
     *
     * @param loginName
     * @return false-已发送过, true-未发送过
     */
    boolean ifNotSendLoginAuthcodeByLoginName(String loginName);

    /**
     * 发送登录验证码
     *
     * @param authCode
     * @param loginName
     * @return
     */
    boolean sendAuthcodeByLoginName(String loginName, String authCode);

    /**
     * 根据单位或部门id查询拥有的角色列表
     *
     * @param orgIds
     * @return
     */
    List<Role> listRoleOfOrgByOrgId(Collection<Integer> orgIds);

    /**
     * Same query as listRoleOfOrgByOrgId, keyed by organization guids instead of numeric ids.
     */
    List<Role> listRoleOfOrg(Collection<String> orgGuids);

    /**
     * 根据id获取TreeNode树列表，用于前端的懒加载
     *
     * @param orgId
     * @return
     */
    List<TreeNodeDTO> listLazyTreeByOrgId(int orgId);


    /**
     * 通过组织ID和人员类型获取人员列表
     *
     * @param orgId 组织ID
     * @param type  人员类型
     * @return 人员列表
     */
    List<User> listNormalUsersByOrgIdAndType(Integer orgId, Integer type);

    /**
     * 以组织树为范围，取出所有用户，去重
     *
     * @param orgIds
     * @return
     */
    List<User> listNormalUsersByOrgIdsRecursive(List<Integer> orgIds);

    /**
     * Lists normal users of exactly the given organizations. The Recursive variant covers the
     * whole organization subtree and removes duplicates.
     */
    List<User> listNormalUsersByOrgIds(Collection<Integer> orgIds);

    /**
     * 用户所在的单位
     *
     * @param userId
     * @return
     */
    List<Org> listUserUnits(Integer userId);

    /**
     * 通过用户ID获取部门或组织列表
     *
     * @param userId 用户ID
     * @param type   部门或组织
     * @return 组织列表
     */
    List<Org> listOrgsByUser(Integer userId, List<Integer> type);

    /**
     * Same as listOrgsByUser(Integer, List), keyed by user guid instead of numeric id.
     */
    List<Org> listOrgsByUser(String userGuid, List<Integer> type);

    /**
     * Roles attached to a single organization, given by its guid.
     */
    List<Role> listRolesByOrg(String orgGuid);

    /**
     * 准备组织可以添加的角色
     *
     * @param pageNo
     * @param pageSize
     * @param orgGuid
     * @param name
     * @return
     */
    Page<Role> prepareRolesCanAddToOrg(Integer pageNo, Integer pageSize, String orgGuid, String name);

    /**
     * 给组织添加岗位角色
     *
     * @param orgGuid
     * @param roleIds
     * @return
     */
    List<OrgRole> addStationRolesToOrg(String orgGuid, List<String> roleIds);

    /**
     * Removes station roles from an organization. This is the inverse of addStationRolesToOrg.
     */
    void deleteStationRolesFromOrg(String orgGuid, List<String> roleIds);

    /**
     * Moves an organization's role one position up in that organization's ordering.
     * chanegOrgRoleSortNoDown moves it one position down.
     */
    void chanegOrgRoleSortNoUp(String orgGuid, String roleId);

    void chanegOrgRoleSortNoDown(String orgGuid, String roleId);


    /**
     * 查找用户管辖的区企业列表
     *
     * @param guid
     * @return
     */
    List<OrgDTO> listRegionalDepartmentOfUser(String guid);

    /**
     * 修改密码
     *
     * @param passwordChange 修改资料
     * @return 是否成功
     */
    boolean changePwd(PwdChangeDTO passwordChange, boolean forceModify);

    /**
     * 验证用户修改密码的合法性
     *
     * @param guid
     * @param password
     * @param qqLevel
     * @param isRandom
     */
    void checkPwdByStrategy(String guid, String password, int qqLevel, boolean isRandom);

    /**
     * Checks the password against the complexity rules alone. checkPwdByStrategy additionally
     * takes the user, a level and whether the password was randomly generated.
     */
    void checkPasswordComplexity(String password);

    /**
     * 调阅当前用户时的正确步骤：
     * 1. 补充缺失项：通知提示、代理提示
     * 2. 检查登录密码合规性
     *
     * @param action
     * @return
     */
    BaseUserWithAgentAndNotification getCurrentUserWithNotification(final CurrentAction action);

    /*判断公共角色权限是否存在*/
    Boolean checkUserPublicRoleAuthority(String name);

    /**
     * 调阅印章用。
     *
     * @param userGuid
     * @return
     */
    List<OrgDTO> listOrgsByUserGuidContainOrgRelationship(String userGuid);

    /**
     * 添加用户
     *
     * @param user
     * @param currentAction
     * @return
     */
    User addUser(User user, CurrentAction currentAction);

    /**
     * Processes a self-registration submitted through registerUser. ifSendEmail decides whether a
     * mail is sent as part of the audit.
     */
    void auditRegistration(UserDTO userDTO, CurrentAction currentAction, boolean ifSendEmail);

    /**
     * Modifies a user with the acting user's context. This variant returns Boolean, while
     * modifyUser(User) returns boolean.
     */
    Boolean modifyUser(User userDTO, CurrentAction currentAction);

    /**
     * Changes a password with the acting user's context. This variant returns Boolean, while
     * changePwd(PwdChangeDTO, boolean) returns boolean.
     */
    Boolean changePwd(PwdChangeDTO passwordChange, boolean forceModify, CurrentAction currentAction);

    /**
     * Batch state changes. Each operation comes as a pair, with and without a CurrentAction, and
     * applies to every guid in the list.
     */
    void hangUser(CurrentAction currentAction, List<String> userGuids);

    void hangUser(List<String> userGuids);

    void departUser(CurrentAction currentAction, List<String> userGuids);

    void departUser(List<String> userGuids);

    void retireUser(CurrentAction currentAction, List<String> userGuids);

    void retireUser(List<String> userGuids);

    void recoverUser(CurrentAction currentAction, List<String> userGuids);

    void recoverUser(List<String> userGuids);

    /**
     * Batch organization operations over lists of guids. hangOrg takes CurrentAction first, while
     * recoverOrg and deleteOrg take it last.
     */
    void hangOrg(CurrentAction currentAction, List<String> orgGuids);

    void recoverOrg(List<String> orgGuids, CurrentAction action);

    void deleteOrg(List<String> orgGuids, CurrentAction action);

    /**
     * Secret key operations for users. These keys are stored as ExtendedInfo records and exchanged
     * as ExtendedInfoDTO.
     */
    String prepareSecretKeys();

    /**
     * 根据登录名查询用户信息
     *
     * @param loginName
     * @return
     */
    UserWithSecretKey getUserWithSecretByLoginName(String loginName);


    List<ExtendedInfo> listUserSecretKeys(String userGuid);

    void addUserSecretKeys(String userGuid, ExtendedInfoDTO secret);

    void modifyUserSecretKeys(String guid, ExtendedInfoDTO secret);

    void deleteUserSecretKeys(Collection<String> guids);

    ExtendedInfoDTO getUserSecretKey(String guid);


    List<ExtendedInfo> listCurrentUserSecretKeys(String userGuid);

    List<UserSecretKey> listUserSecretKeysByUserGuid(String userGuid);

    /**
     * 根据编码模式解密密码
     *
     * @param passwordChange
     * @return
     */
    PwdChangeDTO decryptPwd(PwdChangeDTO passwordChange) throws Exception;


    /**
     * 根据编码模式解密用户密码
     *
     * @param user
     * @return
     */
    UserDTO decryptPwd(UserDTO user) throws Exception;

    /**
     * 解密密码后修改密码
     *
     * @param passwordChangeCmd
     * @return
     */
    Boolean decryptPwdAndChangePwd(PwdChangeDTO passwordChangeCmd, boolean forceChange, CurrentAction currentAction) throws Exception;

    /**
     * 解密密码后添加用户
     *
     * @param user
     * @param currentAction
     */
    User decryptAndAddUser(UserDTO user, CurrentAction currentAction) throws Exception;

    /**
     * 激活自注册用户并发送邮件
     *
     * @param userGuid
     */
    void activateRegistration(String userGuid);

    /**
     * 激活用户为正常状态
     *
     * @param userGuid
     */
    User activateUser(String userGuid);

    /**
     * 根据配置获取用户
     *
     * @param loginName
     * @return
     */
    User getUserByLoginNameWithStrategy(String loginName);

    /**
     * 根据配置，查询候选人
     *
     * @param keyword
     * @return
     */
    User getUserFuzzilyWithStrategy(String keyword,Boolean ignoreCase);

    /**
     * Checks the user's identity data and returns nothing. It is a void method, so a failed check
     * can only be signalled by an exception.
     */
    void validateUserIdentity(User user);

    UserDTO getUserWithEmail(String email);

    String ccbNotice(String loginName);

    /**
     * 概示：从组织结构中移除用户列表。
     * <p>
     * 详述：从组织guid结构中移除用户guid列表。如果列表用户没有父组织，状态变为待启用。如果没有孩子节点还把员工移除，是特意那么做的，这是一个用户管理动作涉及组织的例子。具体参见保存用户的版本。
     *
     * @param orgGuid   组织的guid。
     * @param userGuids 用户的guid列表。
     */
    void deleteUsersOfOrg(String orgGuid, List<String> userGuids);

    /**
     * 据组织ID列表，获取有效的组织列表。
     *
     * @param ids 组织ids
     * @return 组织列表
     */
    List<OrgDTO> getAllOrgs(Collection<Integer> ids);

    /**
     * 根据组织ID列表及用户状态，获取所有有效用户guid（无重复）
     *
     * @param orgId     部门或组织id
     * @param userState 用户状态 null表示所有状态
     * @return 用户guid列表
     */
    List<UserDTO> getUsersByOrg(Integer orgId, int userState);

    /**
     * Same as getUsersByOrg, except userState is an Integer here and may be null.
     */
    List<UserDTO> getUsersByOrgId(Integer id, Integer userState);

    /**
     * Paged user search filtered by state, keyword and roles. Unlike pageSearchUsers, it takes no
     * CurrentAction and no organization filter.
     */
    Page<UserDTO> searchUser(int pageNo, int pageSize, Integer userState, String keyword, Collection<String> roleGuid);

    /**
     * 强制修改密码，此方法只是为了适配旧版本修改密码功能，不建议使用，因为使用该方法无法校验密码是否是随机生成
     *
     * @param pwdChangeDto 密码修改信息
     * @return 操作结果
     */
    boolean forceChangePwd(PwdChangeDTO pwdChangeDto);

    /**
     * 强制修改密码，此方法只是为了适配旧版本修改密码功能，不建议使用，因为使用该方法无法校验密码是否是随机生成
     *
     * @param pwdChangeDto 密码修改信息
     * @param repairLdap   是否修复ldap
     * @return 操作结果
     */
    boolean forceChangePwd(PwdChangeDTO pwdChangeDto, boolean repairLdap);

    /**
     * 根据用户id获取部门列表
     *
     * @param userId 用户id
     * @return
     */
    List<OrgDTO> getOrgsByUserId(int userId);

    /**
     * 根据住的名称更新部门状态
     *
     * @param org    部门信息
     * @param fields
     * @return boolean 部门更新结果
     */
    boolean updateOrg(OrgDTO org, String... fields);

    /**
     * 根据部门guid删除部门
     *
     * @param orgGuid 部门guid
     * @return boolean 部门删除结果
     */
    boolean deleteOrgByGuid(String orgGuid);

    /**
     * 根据部门id获取部门及下级部门挂起
     *
     * @param orgId 部门id
     */
    void hangOrgById(int orgId);

    /**
     * 添加员工
     *
     * @param user      添加信息
     * @param loginName 当前操作员工登录名
     * @return 员工信息
     */
    @Deprecated
    UserDTO addUser(UserDTO user, String loginName);

    /**
     * 校验登录名是否存在，如果是新增员工传入员工登录名，如果是编辑员工传入员工guid
     *
     * @param loginName 用户登录名
     * @return 存在返回true, 不存在返回false
     */
    boolean existByLoginName(String loginName);

    /**
     * 根据手机号判断手机号是否存在
     *
     * @param mobilephone 手机号
     */
    boolean existsMobilephone(String mobilephone);

    /**
     * Post (station) roles of a user, looked up by user guid. getPostOfUserByLoginName is the same
     * lookup by login name.
     */
    List<RoleDTO> getPostOfUserByGuid(String userGuid);

    List<RoleDTO> getPostOfUserByLoginName(String loginName);

    /**
     * 根据guid列表获取用户
     *
     * @param userGuids 用户guid集合
     * @return
     */
    List<UserDTO> getUsers(Collection userGuids);

    /**
     * 获取用户所属主管局
     *
     * @param orgIds
     * @return
     */
    OrgDTO getMainBureau(Collection<Integer> orgIds);

    /**
     * 作废用户
     *
     * @param userGuid
     * @return
     */
    User invalidateUser(String userGuid);

    /**
     * 验证用户是否过期，并发通知
     */
    void validateUserExpiration();

    /**
     * 校验用户更新密码的请求是否合法
     *
     */
    JSONObject prepareChangePwd();

    /**
     * 单位的`QUERY_LEVEL_WORK`可以列出3种具有权限的部门：
     * 1. 跨单位工作时，可能需要搜索卡片权限可以跨单位
     * 2. 与XX交互，因为是跨单位搜索
     * 3. 自己的上级领导单位。这可能是独立的单位，也可能是根单位池
     * 方法：
     * 1. 如果搜索的是单位，那么由其领导自决需要的层级
     * 这里定了一个规则，单位搜索结果的层级一般是2或一个。
     * 2. 如果搜索的是部门，那么从下至上追溯3-5层。
     */
    int QUERY_LEVEL_SELF = 1;
}
