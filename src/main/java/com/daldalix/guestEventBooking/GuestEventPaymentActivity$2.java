package com.daldalix.guestEventBooking;

class GuestEventPaymentActivity$2 {
}
