/*
 * Exposes user-field rules as pairs of a rule value and its description, for email, login name,
 * user name, mobile phone and password complexity, plus flags for the complexity check and
 * uniqueness.
 */
package com.melnelor.dasc.account.api;

/**
 * 实时策略：用户属性的校验规则与唯一性要求
 */
public interface RealtimeStrategySvc {

    String getEmailRuleValue();

    String getEmailRuleDesc();

    String getLoginNameRuleValue();

    String getLoginNameRuleDesc();

    String getUserNameRuleValue();

    String getUserNameRuleDesc();

    String getMobilephoneRuleValue();

    String getMobilephoneRuleDesc();

    boolean getPasswordComplexityCheck();

    String getPasswordComplexityRuleValue();

    String getPasswordComplexityRuleDesc();

    boolean getMobilephoneMustUnique();

    boolean getEmailMustUnique();

    boolean getJobNumberMustUnique();
}
