package com.daldalix.registration;

class PrimaryUserRegistrationActivity$32 {
}
