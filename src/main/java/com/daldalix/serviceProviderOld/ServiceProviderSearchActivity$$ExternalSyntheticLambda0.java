package com.daldalix.serviceProviderOld;

class ServiceProviderSearchActivity$$ExternalSyntheticLambda0 {
}
