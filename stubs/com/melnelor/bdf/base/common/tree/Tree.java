/*
 * Stand-in for the maker's base framework (com.melnelor.bdf), which cannot be had: a small
 * working replacement written from its callers in this project, with only the members they call.
 */
package com.melnelor.bdf.base.common.tree;

/**
 * A tree of nodes of type T keyed by K.
 */
public interface Tree<T, K> {
}
