package com.daldalix.guestEventBooking;

class GuestMyBookedEventFragment$1 {
}
