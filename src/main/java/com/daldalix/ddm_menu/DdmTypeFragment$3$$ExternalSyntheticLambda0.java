package com.daldalix.ddm_menu;

class DdmTypeFragment$3$$ExternalSyntheticLambda0 {
}
