package com.daldalix.events;

class EventAdapter$$ExternalSyntheticLambda0 {
}
