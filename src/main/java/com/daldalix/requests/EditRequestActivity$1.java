package com.daldalix.requests;

class EditRequestActivity$1 {
}
