/*
 * Contract for role-membership records, where each RoleMemberEntity ties a role guid to a member
 * guid with an integer member type and a sort number. Writes add or remove members per role or per
 * member. Reads filter by role, member, member type or role type. Ordering goes through
 * SortModifier and the sort-number methods.
 */
package com.melnelor.dasc.account.api;

import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dasc.SortModifier;
import com.melnelor.dasc.account.impl.jpa.RoleMemberEntity;
import com.melnelor.dcc.security.api.account.User;
import com.melnelor.dcc.security.api.authorization.Role;
import com.melnelor.dcc.security.api.authorization.RoleMember;

import java.util.Collection;
import java.util.List;

/**
 * Entities are keyed by Integer, and SortModifier supplies ordering operations over the same
 * entity type.
 */
public interface RoleMemberDmn extends GenericDmn<RoleMemberEntity, Integer>, SortModifier<RoleMemberEntity> {

    /**
     * 验证角色成员的类型合法性
     *
     * @param memberType
     */
    public void checkMemberType(Integer memberType);

    /**
     * 添加角色成员
     */
    public RoleMember add(String roleGuid, String memberGuid, int memberType, int sortNo);

    /**
     * 添加角色成员
     */
    public RoleMember add(String roleGuid, String memberGuid, int memberType);

    /**
     * 从角色中删除成员
     *
     * @param roleGuid    角色id
     * @param memberGuids 成员编号
     */
    public void  deleteMembersFromRole(String roleGuid, Collection<String> memberGuids);

    /**
     * 获取角色成员类型列表
     */
    List<RoleMember> getMembersByType(String roleGuid, Integer memberType);

    /**
     * 获取角色任意类型成员列表
     */
    List<RoleMember> getMembers(String roleGuid);

    /**
     * 获取角色互斥角色的所有成员
     */
    List<RoleMember> getMutexMembersByType(String roleGuid, int memberType, int mutexType, Boolean needAllMembers);

    /**
     * 从多个角色下取出所有某个类型的成员列表。
     *
     * @param roleGuids
     * @param memberType
     * @param ofRoleTypes 0表示程序代码自定义，例如对应角色ROLE_ADMIN等；1表示公共角色；2表示业务角色。3表示岗位、能力角色。
     * @return
     */
    List<RoleMember> getMembersByType(Collection<String> roleGuids, Integer memberType, Collection<Integer> ofRoleTypes);

    /**
     * 已知memberType, roleGuid明确，返回roleMember对象。
     *
     * @param roleGuid
     * @param memberType
     * @param memberGuid
     * @return
     */
    RoleMemberEntity getByRoleAndMember(String roleGuid, Integer memberType, String memberGuid);

    /**
     * 已知memberType, memberGuid明确，返回roleMember对象
     *
     * @param memberType
     * @param memberGuid
     * @return
     */
    List<RoleMember> getByRolesAndMember(Collection<String> roles, Integer memberType, String memberGuid);

    /**
     * 批量移除用户拥有的角色
     *
     * @param roles    角色
     * @param memberGuid 用户id
     */
    void deleteRolesFromMember(Collection<String> roles, String memberGuid);

    /**
     * 根据用户在角色中的类型修改顺序
     *
     * @param roleGuid   角色id
     * @param memberType 成员类型
     */
    void changeMemberSort(String roleGuid, Integer memberType);

    /**
     * 修改角色成员的排序
     */
    void changeMemberSort(String roleGuid, Integer memberType, String memberType1, Integer onlyReturnUser);

    Collection<Integer> getTypes(Collection<Integer> roleType);

    /**
     * Takes the same role and member-type pair as the four-argument add, which has a sortNo
     * parameter that the three-argument add lacks.
     */
    Integer genSortNo(String roleGuid, Integer memberType);

    /**
     * The argument order is role, member, type, unlike getByRoleAndMember, which takes role, type,
     * member.
     */
    RoleMemberEntity getEntity(String roleGuid, String memberGuid, Integer memberType);

    List<Role> getRoleOfMember(List<String> memberGuids, List<Integer> roleTypes);

    List<String> getRolesHasMember();

    int countByRoleGuid(String roleGuid);

    boolean existsByMemberGuid(String guid);

    List<RoleMember> getByMemberGuid(String guid);

    List<User> getUserByRoleMutexNot(List<Integer> roleTypes);

    /**
     * Removes by member guid across all roles, in contrast to deleteRolesFromMember, which limits
     * removal to the given roles.
     */
    void deleteByMembereGuid(String userGuid);

    Collection<RoleMember> getByMemberGuidIn(Collection<String> memberGuids);

    /**
     * Takes the same two guids in the opposite order from existsByMemberGuidAndRoleGuid below,
     * which returns a boxed Boolean; both parameters are Strings, so swapping them compiles
     * without complaint.
     */
    boolean existsByRoleGuidAndMemberGuid(String roleGuid, String memberGuid);

    /**
     * The return type is a raw List, so the element type is not declared and callers must cast
     * each element; the same holds for findMemberRolesByRoleGuidInAndRoleTypeIn and
     * findByRoleGuidInAndMemberType.
     */
    List findUsersByRoleGuidIn(Collection<String> roleGuids);

    List findMemberRolesByRoleGuidInAndRoleTypeIn(Collection<String> roleGuids, Collection<Integer> roleTypes);

    RoleMemberEntity loadByRoleGuidAndMemberGuid(String roleGuid, String memberGuid);

    List findByRoleGuidInAndMemberType(Collection<String> mutexRole, Integer memberType);

    /**
     * Returns user guids rather than RoleMember records, filtered by user state across the roles
     * passed as mutexRole.
     */
    List<String> listUserGuidsByRoleGuidsAndUserStates(Collection<String> mutexRole, Collection<Integer> userStates);

    Boolean existsByMemberGuidAndRoleGuid(String userGuid, String roleGuid);
}
