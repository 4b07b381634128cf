/*
 * Holds the login reply as Gson parses it and then serves as the saved user record. Setters let
 * the profile fields, account figures and locally set hosts be updated after login. Only desc is
 * renamed; every other field uses its Java name both in the reply and when saved. Renaming a field
 * therefore changes both the parsed key and the saved key.
 */
package com.privivo.rayclient.model.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Login reply, saved whole by UserInfo. The hosts and jwtToken are filled in locally after login
 * and are saved under their field names.
 */
public class UserInfoVo implements Serializable {
    private String result;
    /**
     * The reply's desc lands here, and setMessage lets local code replace it.
     */
    @SerializedName("desc")
    private String message;
    /**
     * token comes from the login reply; jwtToken is a separate field set only through its setter.
     */
    private String token;
    private String username;
    private String name;
    private String mobile;
    private String birthday;
    /**
     * "normal" or "pass".
     */
    private String agentStatus;
    private String device;
    /**
     * Account figures are strings as sent, each with a setter. Their names match SportInfoVo's
     * payload fields one for one, e.g. a balance of "100.50" is held verbatim.
     */
    private String balance;
    private String maxStake;
    private String maxBonus;
    private String level;
    private String merchant;
    private String currency;
    private String id;

    /**
     * All four stay null after parsing a reply without them; nothing in this class chooses their
     * values.
     */
    private String baseMember;
    private String baseSport;
    private String baseSocket;
    private String jwtToken;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * mobile and birthday have setters, so an edited profile is kept on the same object.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAgentStatus() {
        return agentStatus;
    }

    public String getDevice() {
        return device;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getMaxStake() {
        return maxStake;
    }

    public void setMaxStake(String maxStake) {
        this.maxStake = maxStake;
    }

    public void setMaxBonus(String maxBonus) {
        this.maxBonus = maxBonus;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBaseMember() {
        return baseMember;
    }

    public void setBaseMember(String baseMember) {
        this.baseMember = baseMember;
    }

    public String getBaseSport() {
        return baseSport;
    }

    public void setBaseSport(String baseSport) {
        this.baseSport = baseSport;
    }

    public String getBaseSocket() {
        return baseSocket;
    }

    public void setBaseSocket(String baseSocket) {
        this.baseSocket = baseSocket;
    }

    public String getJwtToken() {
        return jwtToken;
    }

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }
}
