package com.daldalix.facility;

class AllFacilityFragment$1 {
}
