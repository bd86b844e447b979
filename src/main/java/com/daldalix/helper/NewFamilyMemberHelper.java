package com.daldalix.helper;

/** A family member row: name, age (or birth date), relation and id. */
public class NewFamilyMemberHelper {

    public String memberId;
    public String memberName;
    public String memberAge;
    public String relation;
}
