package com.melnelor.dasc.account.api;

import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dasc.SortModifier;
import com.melnelor.dasc.account.impl.jpa.OrgRoleEntity;
import com.melnelor.dcc.security.api.account.Org;
import com.melnelor.dcc.security.api.authorization.Role;

import java.util.Collection;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Domain access for links between organizations and roles. It inherits sort ordering through
 * SortModifier, which lets an organization's roles be reordered.
 */
public interface OrgRoleDmn extends GenericDmn<OrgRoleEntity, Integer>, SortModifier<OrgRoleEntity> {
    /**
     * 查询部门角色
     *
     * @param orgGuid
     * @param roleGuid
     * @return
     */
    OrgRoleEntity get(String orgGuid, String roleGuid);

    /**
     * 加载部门角色
     *
     * @param orgGuid
     * @param roleGuid
     * @return
     */
    OrgRoleEntity load(String orgGuid, String roleGuid);

    /**
     * 把角色加入到部门
     *
     * @param orgGuid  要添加角色的部门id
     * @param roleGuid 要添加的角色id
     */
    OrgRole add(String orgGuid, String roleGuid);

    /**
     * Adds an organization-role link from an already built OrgRole object.
     */
    OrgRole add(OrgRole orgRole);

    /**
     * 从指定部门中获取角色列表
     * @param orgGuid 部门guid
     * @return
     */
    List<Role> getRolesByOrg(String orgGuid);
    /**
     * <pre>通过部门获取部门所有角色</pre>
     *
     * @param orgGuid 部门guid
     * @return
     */
    List<OrgRoleEntity> getByOrgGuid(String orgGuid);

    /**
     * <pre>获取部门可以添加的角色</pre>
     *
     * @param realmGuid
     * @param pageable
     * @return
     */
    Page<Role> getRolesCanAddToOrg(String realmGuid, Pageable pageable);

    /**
     * <pre>获取部门可以添加的角色</pre>
     *
     * @param realmGuid
     * @param keyword   搜索关键字
     * @param pageable
     * @return
     */
    Page<Role> getRolesCanAddToOrg(String realmGuid, String keyword, Pageable pageable);

    /**
     * 根据部门和角色列表删除对应关系
     *
     * @param orgGuid  部门guid
     * @param roleGuid 角色列表
     * @return 返回删除个数
     */
    Long deleteByOrgGuidAndRoleGuidIn(String orgGuid, List<String> roleGuid);

    /**
     * Organizations that hold any of the given roles, restricted to the given organization types.
     */
    List<Org> getOrgByRoleGuidAndOrgTypes(Collection<String> roleGuids, List<Integer> orgTypes);

    /**
     * Returns a raw List. The element type is not fixed by this signature.
     */
    List getOrgRoleExts(List<String> orgGuids);
}
