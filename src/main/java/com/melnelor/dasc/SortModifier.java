package com.melnelor.dasc;

/**
 * Reorders the entities of type T.
 */
public interface SortModifier<T> {
}
