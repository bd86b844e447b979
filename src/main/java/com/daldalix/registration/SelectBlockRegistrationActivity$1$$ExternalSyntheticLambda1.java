package com.daldalix.registration;

class SelectBlockRegistrationActivity$1$$ExternalSyntheticLambda1 {
}
