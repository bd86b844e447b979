package com.daldalix.memberProfile;

class NewMemberDetailsActivity$2 {
}
