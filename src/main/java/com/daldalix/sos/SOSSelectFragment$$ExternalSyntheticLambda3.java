package com.daldalix.sos;

class SOSSelectFragment$$ExternalSyntheticLambda3 {
}
