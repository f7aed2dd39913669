package com.melnelor.dasc.account.api;

import com.melnelor.bdf.base.common.tree.Tree;
import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dasc.account.impl.jpa.RoleEntity;
import com.melnelor.dcc.security.api.authorization.Role;
import com.melnelor.dcc.security.api.authorization.RoleDTO;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;

public interface RoleDmn extends GenericDmn<RoleEntity, Integer> {

    /**
     * 当前登录用户可以访问到的所有角色和公共角色
     *
     * @return
     */
    List<Role> listAll();


    /**
     * 角色树
     *
     * @return
     */
    Tree<Role, String> treeAll();

    /**
     * Prepares the data needed to edit the role with the given guid. The result is a raw Map.
     */
    Map prepareModify(String guid);

    /**
     * Prepares the data for adding a role under parentGuid in the given realm, limited to the
     * given role types.
     */
    Map prepareAdd(String parentGuid, String realmGuid, List<Integer> roleTypes);

    /**
     * Persists a new role.
     */
    Role add(Role role);

    /**
     * 该角色脚本下要复制一个新的同角色，计算新的名称。某些场景希望复制别的文件夹角色，因此参数中有parent。
     * @param parent
     * @return
     */
    String genDuplicatedRoleName(Role parent);


    /**
     * Copies a role under the given name. genDuplicatedRoleName can produce a name for this.
     */
    Role clone(Role role, final String name);

    /**
     * Updates an existing role.
     */
    Role modify(Role role);

    /**
     * 单位使用的角色列表
     *
     * @param orgGuid
     * @return
     */
    List<Role> listAvailableRolesByOrg(String orgGuid);

    /**
     * 查询现有的成员名称中也包含该角色的角色 {访问角色下是否存在重名的成员}
     *
     * @param name          角色名称
     * @param memberRoles   角色树对应的成员集合
     * @param memberRoleRef 成员类型
     * @return 用于判重的 角色列表
     */
    List<Role> listByNameAndRolesAndTypes(String name, Collection<String> memberRoles, List<Integer> memberRoleRef);

    /**
     * 所有角色文件树中的成员角色列表
     *
     * @param memberRoles 角色guid集合
     * @param roleGuids   角色guid集合
     * @param list        成员类型
     * @return 指定类型的角色列表
     */
    List<Role> listByRolesAndTypes(Collection<String> memberRoles,Collection<String> roleGuids, List<Integer> list);

    /**
     * 已知成员列表，过滤出指定类型的成员列表。
     * @param roleTypes
     * @return
     */
    List<Role> listByTypes( List<Integer> roleTypes);

    /**
     * 分页查询 roleGuid ，role.roleType in roleTypes
     * @param pageNo
     * @param pageSize
     * @param roleTypes
     * @return
     */
    Page<Role> pageByTypes(int pageNo, int pageSize,   List<Integer> roleTypes);

    /**
     * 分页查询 role ，pagable
     * @return
     */
    Page<Role> pageAll(int pageNo, int pageSize);


    /**
     * Roles whose name matches. More than one may be returned; getOneByName returns a single role.
     */
    List<Role> listByName(String name) ;



    /**
     * Roles matching any of the given names.
     */
    List<Role> listByNames(List<String> name);

    /**
     * The single role with this name.
     */
    Role getOneByName(String name) ;

    /**
     * 搜索角色
     *
     * @param pageNo
     * @param pageSize
     * @param roleType
     * @param keyword
     * @param realmGuids
     * @return
     */
    Page<Role> pageSearch(int pageNo, int pageSize, Integer roleType, String keyword, Collection<String> realmGuids);

    /**
     * 判断角色是否绑定子
     * @param parentRoleGuids
     * @return
     */
    List<Role> listRoleChildPrepare(List<String> parentRoleGuids, List<Integer> roleTypes);


    /**
     * Roles of the given realms, returned as DTOs.
     */
    List<RoleDTO> listByRealmGuids(List<String> userRealmGuids);

    /**
     * 根据领域范围和角色范围过滤角色
     * @param realmGuids
     * @param roleTypes
     * @return
     */
    List<Role> listByRealmsAndTypes(List<String> realmGuids, List<Integer> roleTypes, Boolean enabled);


    /**
     * Roles in one realm whose type is in the list. The method name is spelled "Ream" as it
     * stands.
     */
    List<Role> listByReamAndRoleTypes(String  realmGuid ,List<Integer> roleTypes);

    /**
     * Paged form of listByRealmsAndTypes, without the enabled filter.
     */
    Page<Role> pageByRealmsAndTypes(int pageNo, int pageSize, List<String> realmGuids, List<Integer> roleTypes);

    /**
     * Direct children of the role whose guid is given.
     */
    List<Role> listByParentGuid(String guid);

    /**
     * Parent role of the role whose guid is given.
     */
    Role getParent(String guid);

    /**
     * One page of the children of the given role, returned as DTOs.
     */
    Page<RoleDTO> pageChildren(int pageNo, int pageSize, String guid);

    /**
     * Counts the roles belonging to a realm.
     */
    int countByRealmGuid(String realmGuid);

    /**
     * 直接查下面的
     * 列出某个节点下enabled且roleType在指定列表内的节点
     *
     * @param guid
     * @param roleTypes      所需子节点的类型范围
     * @return
     */
    List<Role> listDirectChildren(String guid, List<Integer> roleTypes);



    /**
     * Roles in the realm with a type in ofRoleTypes, leaving out the listed guids.
     */
    List<Role> listByRealmGuidAndRoleTypeInAndGuidNotIn(String realmGuid, List<Integer> ofRoleTypes,List<String>guids);


    /**
     * Counts the roles whose name starts with the given prefix.
     */
    long countByRoleNamePrefix(String prefix);

    /**
     * Roles of the given types that take part in mutual exclusion.
     */
    List<Role> listByMutexType(List<Integer> roleTypes);

    /**
     * Public roles limited to the given types.
     */
    List<Role> listPublicRoles(List<Integer> roleTypes);

    /**
     * Builds the change message for a role. One overload takes a path and the other takes the role
     * itself.
     */
    String genBasicMessageOfModify(String path);
    String genBasicMessageOfModify(Role dto);

    /**
     * 获取角色树路径，以/做间隔
     * @param role 角色
     * @param includesSelf 是否包含自己
     * @return 树路径 最上级父角色基于同级下的字典排序，保证排序固定
     */
    String getRoleNameChain(Role role, boolean includesSelf);

    /**
     * 根据角色 realmGuids 和 roleTypes 列表，部门 orgGuids， 获取符合条件的角色列表（支持多条件，作用设置和未设置时有限，需要代码层控制）
     * orgGuid 配合 level 表示树节点向上找部门，目前只有找上一级这种需求
     * level 不填写时，表示不考虑部门范围
     * type 为1时，找到单位向上需要找到上层领导信息，即他的 parent org
     */
    List<Role> listAvailableRoles(String orgGuid, int type, List<Integer> ofRoleTypes, String keyword, List<String> realmGuids);

    /**
     * Children of any of the given parents, limited to the given role types.
     */
    List<Role> listByParentGuidInAndRoleTypeIn(Collection<String> parentGuids, List<Integer> ofRoleTypes);

    /**
     * Names of the children of the given parent role. A caller can check these to avoid duplicate
     * names.
     */
    List<String> getRoleNamesByParentRole(Role parent);
}
