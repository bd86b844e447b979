package com.daldalix.NewProfile;

class NewProfileFragment$$ExternalSyntheticLambda1 {
}
