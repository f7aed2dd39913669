package com.melnelor.dasc.account.api;

import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dasc.account.impl.jpa.RealmEntity;

/**
 * 域
 */
public interface RealmDmn extends GenericDmn<RealmEntity, Integer> {
}
