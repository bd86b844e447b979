package com.daldalix.ddm_menu;

class DdmTypeFragment$$ExternalSyntheticLambda0 {
}
