package com.daldalix.dailyNews;

class DailyNewsTypeFragment$3 {
}
