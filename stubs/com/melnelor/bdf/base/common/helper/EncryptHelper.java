/*
 * Stand-in for the maker's base framework (com.melnelor.bdf), which cannot be had: a small
 * working replacement written from its callers in this project, with only the members they call.
 */
package com.melnelor.bdf.base.common.helper;

import org.springframework.util.DigestUtils;

import java.nio.charset.StandardCharsets;

/**
 * One-way digest of secrets such as passwords.
 */
public final class EncryptHelper {

    private EncryptHelper() {
    }

    public static String encrypt(String plain) {
        return plain == null ? null : DigestUtils.md5DigestAsHex(plain.getBytes(StandardCharsets.UTF_8));
    }
}
