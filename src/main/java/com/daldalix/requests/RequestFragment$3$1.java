package com.daldalix.requests;

class RequestFragment$3$1 {
}
