/*
 * Class with no fields or methods, so its instances hold nothing.
 */
package com.melnelor.dcc.security.api.authorization;

public class RoleDTO {
}
