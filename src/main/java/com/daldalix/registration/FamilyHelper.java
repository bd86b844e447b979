/*
 * A plain holder for one family member entry: first and last name, mobile, relation and cCode.
 * Every field is a String that stays null until its setter is called.
 */
package com.daldalix.registration;

public class FamilyHelper {
    public String getUserFName() {
        return userFName;
    }

    public String getUserLName() {
        return userLName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserRelation() {
        return userRelation;
    }

    /**
     * FamilyRegisterAdapter reads the two names and the relation, and shows null names as empty
     * text.
     */
    private String userFName;
    private String userLName;
    private String userMobile;
    private String userRelation;

    public void setUserFName(String userFName) {
        this.userFName = userFName;
    }

    public void setUserLName(String userLName) {
        this.userLName = userLName;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserRelation(String userRelation) {
        this.userRelation = userRelation;
    }

    public void setcCode(String cCode) {
        this.cCode = cCode;
    }

    public String getcCode() {
        return cCode;
    }

    private String cCode;
}
