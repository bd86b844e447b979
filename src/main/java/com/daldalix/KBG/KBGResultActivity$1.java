package com.daldalix.KBG;

class KBGResultActivity$1 {
}
