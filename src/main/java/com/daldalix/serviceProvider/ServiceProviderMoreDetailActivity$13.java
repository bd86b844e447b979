package com.daldalix.serviceProvider;

class ServiceProviderMoreDetailActivity$13 {
}
