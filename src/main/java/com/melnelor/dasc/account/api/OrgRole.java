/*
 * Declares no members, so it serves only as a type name.
 */
package com.melnelor.dasc.account.api;

public interface OrgRole {
}
