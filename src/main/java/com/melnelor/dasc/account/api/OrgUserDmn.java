package com.melnelor.dasc.account.api;

import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dasc.account.impl.jpa.OrgUserEntity;
import com.melnelor.dcc.security.api.account.OrgUser;
import com.melnelor.dcc.security.api.account.OrgUserDTO;
import com.melnelor.dcc.security.api.account.User;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

/**
 * Domain access for organization-user links. Each OrgUser record links one user to one
 * organization.
 */
public interface OrgUserDmn extends GenericDmn<OrgUserEntity, Integer> {
    /**
     * Prepares the data for editing users of the given organization.
     * AccountSvc.orgUserModifyPrepare has the same shape.
     */
    public String prepare(String orgGuid);

    /**
     * org 级联保存
     * @param orgUser
     * @return
     */
    OrgUser add(OrgUser orgUser);

    /**
     * Updates an existing organization-user link and returns the updated record.
     */
    OrgUser modify(OrgUser orgUser);

    /**
     * <pre>获取组织下的所有人员</pre>
     *
     * @param orgGuid 组织的guid
     * @return
     */
    List<OrgUser> listByOrgGuid(String orgGuid);

    /**
     * <pre>获取组织下的所有人员</pre>
     *
     * @param orgGuids 组织的guid列表
     * @return
     */
    List<OrgUser> listByOrgGuids(List<String> orgGuids);

    /**
     * 同上，但只返回组织的主营员工信息，过滤掉合作的其他部门的信息
     * @param orgGuids
     * @param sort
     * @return
     */
    List<OrgUser> listByOrgGuids(List<String> orgGuids, Sort sort);

    /**
     * 列出所有组织、指定用户状态的orguser记录。不去重。
     * @param orgGuids
     * @param userStates
     * @return
     */
    List<OrgUser> listByOrgGuidsAndUserStates(List<String> orgGuids, List<Integer> userStates);

    /**
     * 同上，但是有排序
     * @param orgGuids
     * @param userStates
     * @param sort
     * @return
     */
    List<OrgUser> listByOrgGuidsAndUserStates(List<String> orgGuids, List<Integer> userStates, Sort sort);

    /**
     * <pre>获取人员的所有组织关系</pre>
     *
     * @param userGuid 用户guid
     * @return
     */
    <T extends OrgUser> List<T> listByUserGuid(String userGuid);

    /**
     * 调整组织向上排序
     *
     * @param orgUserGuid
     */
    void upStationSort(String orgUserGuid);

    /**
     * 调整组织向下排序
     *
     * @param orgUserGuid
     */
    void downStationSort(String orgUserGuid);

    /**
     * 判断是否已经存在
     *
     * @param orgUser
     * @return
     */
    boolean exists(OrgUser orgUser);

    /**
     * Paged lookup of organization members who are available for a station. onlyOnDuty and
     * userStates narrow the result, and realmGuid limits it to one realm.
     */
    Page<OrgUserDTO> pageStationAvailableUserMembers(Pageable pageable, String orgGuid, String keyword, Boolean onlyOnDuty, List<Integer> userStates, String realmGuid);

    /**
     * Counts link records for this organization and user. A value above 1 means the pair is
     * duplicated; getOrgUsers returns every such record.
     */
    long count(String orgGuid, String userGuid);

    /**
     * Sets or clears the charge leader flag for the user identified by guid within the given
     * organization.
     */
    boolean setManager(String orgGuid, String guid, boolean isChargeLeader);

    /**
     * Resolves the User on an organization-user link, given the link's own guid.
     */
    User getUserOfOrgUser(String orgUserGuid);

    /**
     * Returns a single link for the organization and user pair. getOrgUsers returns all matching
     * links.
     */
    OrgUser getOrgUser(String orgGuid, String userGuid);

    List<OrgUser> getOrgUsers(String orgGuid, String userGuid);

    /**
     * Updates an organization-user link; the signature has the same shape as modify.
     */
    OrgUser updateOrgUser(OrgUser orgUser);

    /**
     * 从指定部门删除用户
     *
     * @param orgGuid  部门guid
     * @param userGuid 用户guid
     */
    void deleteByOrgGuidAndUserGuid(String orgGuid, String userGuid);

    /**
     * <pre>列出该组织中所有的用户guid</pre>
     *
     * @param orgGuid
     * @return
     */
    List<String> listUserGuidsByOrgGuid(String orgGuid);

    /**
     * Returns a raw List. The element type is not fixed by this signature.
     */
    List listOrgNormalUserExts(List<String> orgGuids);

    /**
     * Users of the given organizations. The list variant is listUsersByOrgGuidIn, and this variant
     * returns one page of them.
     */
    Page<User> pageUsersByOrgGuidIn(Pageable pageRequest, List<String> orgGuids);

    List<User> listUsersByOrgGuidIn(List<String> orgGuids);

    /**
     * 列出多个部门中所有的状态特定的用户列表，按部门、orguser排序
     *
     * @param orgGuidList
     * @param userStates
     * @return
     */
    List<User> listUsersByOrgGuidAndUserStateWithSort(List<String> orgGuidList, List<Integer> userStates);

    // 使用`User`，这个类型映射关系保持1-1
    OrgUserDTO convertOrgUser2DTO(OrgUser orgUser);

    /**
     * Converts a list of links. Each element maps one to one to a DTO, the same as the single-item
     * overload.
     */
    List<OrgUserDTO> convertOrgUser2DTO(List<OrgUser> orgUsers);
}
