package com.daldalix.serviceProvider;

class NearByServiceProviderActivity$$ExternalSyntheticLambda0 {
}
