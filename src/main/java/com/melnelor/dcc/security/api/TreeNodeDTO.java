/*
 * Holds an empty class with no fields or methods.
 */
package com.melnelor.dcc.security.api;

public class TreeNodeDTO {
}
