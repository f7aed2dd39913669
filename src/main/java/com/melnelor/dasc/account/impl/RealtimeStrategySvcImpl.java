/*
 * Reads the account-field strategy from Spring properties under dasc.strategy and serves it
 * read-only through RealtimeStrategySvc. Email, login name, user name, mobile phone and password
 * complexity each get a rule value paired with a description. Three booleans say whether mobile
 * phone, email and job number must be unique. Values are injected once when the bean is created,
 * and nothing in the class changes them afterwards.
 */
package com.melnelor.dasc.account.impl;

import com.melnelor.dasc.account.api.RealtimeStrategySvc;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * The strategy from configuration (dasc.strategy.*): rules are empty and flags off unless set.
 */
@Service
public class RealtimeStrategySvcImpl implements RealtimeStrategySvc {

    /**
     * The colon with nothing after it makes an absent key inject an empty string; without a
     * default, Spring could not resolve the placeholder and the bean would fail at startup.
     */
    @Value("${dasc.strategy.emailRuleValue:}")
    String emailRuleValue;

    @Value("${dasc.strategy.emailRuleDesc:}")
    String emailRuleDesc;

    @Value("${dasc.strategy.loginNameRuleValue:}")
    String loginNameRuleValue;

    @Value("${dasc.strategy.loginNameRuleDesc:}")
    String loginNameRuleDesc;

    @Value("${dasc.strategy.userNameRuleValue:}")
    String userNameRuleValue;

    @Value("${dasc.strategy.userNameRuleDesc:}")
    String userNameRuleDesc;

    @Value("${dasc.strategy.mobilephoneRuleValue:}")
    String mobilephoneRuleValue;

    @Value("${dasc.strategy.mobilephoneRuleDesc:}")
    String mobilephoneRuleDesc;

    /**
     * Spring converts the property text to a boolean, so the value must be true or false, and an
     * absent key gives false.
     */
    @Value("${dasc.strategy.passwordComplexityCheck:false}")
    boolean passwordComplexityCheck;

    @Value("${dasc.strategy.passwordComplexityRuleValue:}")
    String passwordComplexityRuleValue;

    @Value("${dasc.strategy.passwordComplexityRuleDesc:}")
    String passwordComplexityRuleDesc;

    @Value("${dasc.strategy.mobilephoneMustUnique:false}")
    boolean mobilephoneMustUnique;

    @Value("${dasc.strategy.emailMustUnique:false}")
    boolean emailMustUnique;

    @Value("${dasc.strategy.jobNumberMustUnique:false}")
    boolean jobNumberMustUnique;

    /**
     * Each getter returns its injected field as is, with no trimming or fallback beyond the
     * defaults in the annotations.
     */
    @Override
    public String getEmailRuleValue() {
        return emailRuleValue;
    }

    @Override
    public String getEmailRuleDesc() {
        return emailRuleDesc;
    }

    @Override
    public String getLoginNameRuleValue() {
        return loginNameRuleValue;
    }

    @Override
    public String getLoginNameRuleDesc() {
        return loginNameRuleDesc;
    }

    @Override
    public String getUserNameRuleValue() {
        return userNameRuleValue;
    }

    @Override
    public String getUserNameRuleDesc() {
        return userNameRuleDesc;
    }

    @Override
    public String getMobilephoneRuleValue() {
        return mobilephoneRuleValue;
    }

    @Override
    public String getMobilephoneRuleDesc() {
        return mobilephoneRuleDesc;
    }

    @Override
    public boolean getPasswordComplexityCheck() {
        return passwordComplexityCheck;
    }

    @Override
    public String getPasswordComplexityRuleValue() {
        return passwordComplexityRuleValue;
    }

    @Override
    public String getPasswordComplexityRuleDesc() {
        return passwordComplexityRuleDesc;
    }

    @Override
    public boolean getMobilephoneMustUnique() {
        return mobilephoneMustUnique;
    }

    @Override
    public boolean getEmailMustUnique() {
        return emailMustUnique;
    }

    @Override
    public boolean getJobNumberMustUnique() {
        return jobNumberMustUnique;
    }
}
