package com.daldalix.registration;

class PrimaryUserRegistrationActivity$28 {
}
