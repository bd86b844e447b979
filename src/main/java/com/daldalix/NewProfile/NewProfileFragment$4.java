package com.daldalix.NewProfile;

class NewProfileFragment$4 {
}
