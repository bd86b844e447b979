package com.daldalix.serviceProvider;

class ServiceProviderDetailActivity$3 {
}
