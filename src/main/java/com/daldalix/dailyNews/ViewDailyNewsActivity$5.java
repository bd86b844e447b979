package com.daldalix.dailyNews;

class ViewDailyNewsActivity$5 {
}
