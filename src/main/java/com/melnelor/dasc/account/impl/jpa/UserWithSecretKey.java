/*
 * Holds an empty class with no fields, methods or JPA mapping.
 */
package com.melnelor.dasc.account.impl.jpa;

public class UserWithSecretKey {
}
