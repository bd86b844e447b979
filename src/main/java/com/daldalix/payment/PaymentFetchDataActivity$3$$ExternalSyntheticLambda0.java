package com.daldalix.payment;

class PaymentFetchDataActivity$3$$ExternalSyntheticLambda0 {
}
