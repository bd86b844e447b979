package com.daldalix.dailyNews;

class DailyNewsTypeFragment$3$1 {
}
