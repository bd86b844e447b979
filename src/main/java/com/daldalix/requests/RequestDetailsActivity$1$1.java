package com.daldalix.requests;

class RequestDetailsActivity$1$1 {
}
