package com.daldalix.classified.fragment;

class MyClassifiedFragment$$ExternalSyntheticLambda0 {
}
