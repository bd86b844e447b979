package com.daldalix.guestEventBooking;

class GuestCompletedEventsFragment$1 {
}
