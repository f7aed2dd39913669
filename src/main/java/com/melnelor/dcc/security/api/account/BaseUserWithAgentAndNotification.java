/*
 * Declares an interface with no methods, so it adds only a type.
 */
package com.melnelor.dcc.security.api.account;

public interface BaseUserWithAgentAndNotification {
}
