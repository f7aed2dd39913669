/*
 * Interface declaring no methods, so any class may implement it.
 */
package com.melnelor.dcc.security.api.authorization;

public interface Role {
}
