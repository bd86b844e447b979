package com.daldalix.memberProfile;

class MemberListActivity$4$$ExternalSyntheticLambda1 {
}
