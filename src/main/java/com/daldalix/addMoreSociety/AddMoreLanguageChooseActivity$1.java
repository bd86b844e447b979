package com.daldalix.addMoreSociety;

class AddMoreLanguageChooseActivity$1 {
}
