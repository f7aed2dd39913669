/*
 * Exposes the full role set two ways: as a flat list and as a tree.
 */
package com.melnelor.dasc.account.api;

import com.melnelor.bdf.base.common.tree.Tree;
import com.melnelor.dcc.security.api.authorization.Role;

import java.util.List;

/**
 * 缓存整个表
 */
public interface RoleCache {
    List<Role> listAll();

    Tree<Role, String> treeAll();
}
