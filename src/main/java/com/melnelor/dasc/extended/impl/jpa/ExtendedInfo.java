/*
 * Read view shared by ExtendedInfoEntity and ExtendedInfoDTO, with four typed value slots.
 */
package com.melnelor.dasc.extended.impl.jpa;

import java.util.Date;

/**
 * 扩展信息：附在某个主体上的一项命名值
 */
public interface ExtendedInfo {

    String getFieldName();

    String getStrValue();

    Long getNumberValue();

    Date getDateValue();

    String getClobValue();

    String getSubjectIdentity();
}
