package com.daldalix.events;

class MyEventPassActivity$$ExternalSyntheticLambda1 {
}
