package com.daldalix.guestEventBooking;

class GuestUpcomingEventsFragment$1 {
}
