package com.daldalix.NewProfile.IdCards;

/**
 * The ID card of ID-card type "0" (and of unknown types): the member's card as
 * SocietyMyICardActivity draws it, from the same "member" and "blockName" extras.
 */
public class CommercialMyICardActivity extends SocietyMyICardActivity {
}
