package com.daldalix.addMoreSociety;

class AddMoreSelectSocietyActivity$2 {
}
