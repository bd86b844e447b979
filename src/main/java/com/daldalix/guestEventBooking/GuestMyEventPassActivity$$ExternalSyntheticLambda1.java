package com.daldalix.guestEventBooking;

class GuestMyEventPassActivity$$ExternalSyntheticLambda1 {
}
