package com.daldalix.housie;

class TicketViewActivity$7 {
}
