package com.daldalix.registration;

class PrimaryUserRegistrationActivity$2 {
}
