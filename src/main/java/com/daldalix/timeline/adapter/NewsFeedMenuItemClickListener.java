/*
 * Turns a tap on an item of a post's power menu into a call on the adapter's feed interface, then
 * dismisses the adapter's menu. Each instance is built for one post and its adapter position. On a
 * click, it casts the stored listener according to kind to reach the NewsFeedAdaptorNew. It then
 * compares the post's user id with the registered user id from the adapter's preference manager,
 * and combines that result with the adapter's isFromSingleFeed flag and the tapped index to pick
 * edit, report, delete, share, hide or report-user. All four kinds run the same index mapping.
 */
package com.daldalix.timeline.adapter;

import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.utils.OnSingleClickListener;
import com.skydoves.powermenu.AbstractPowerMenu;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenuItem;

/**
 * Handles clicks on the post options menu of a news feed item. The kind tells
 * which adapter click listener created this instance.
 */
public  final  class NewsFeedMenuItemClickListener implements OnMenuItemClickListener {
   /**
    * Must be the listener type that kind selects in onItemClick. Its adaptor field supplies the
    * feed interface, the preferences and the menu.
    */
   final OnSingleClickListener listener;
   /**
    * Selects which listener type this.listener is cast to in onItemClick. It is set once in the
    * constructor.
    */
   private final int kind;
   /**
    * The post the menu was opened for. Every branch passes it to the feed interface.
    */
   private final NewsFeedResponse.Newsfeed newsfeed;
   /**
    * The post's position in the adapter, passed on as this.position. Inside onItemClick, the
    * position parameter shadows this field and holds the tapped menu index instead.
    */
   private final int position;

    /**
     * Stores its arguments unchanged. kind is not checked here, so a mismatch with the listener
     * type shows up only when an item is clicked.
     */
    public NewsFeedMenuItemClickListener(OnSingleClickListener listener,NewsFeedResponse.Newsfeed newsfeed,int position,int kind) {
        this.kind = kind;
        this.listener = listener;
        this.newsfeed = newsfeed;this.position = position;

    }

    /**
     * The tapped index follows one of two layouts. For the owner outside the single-feed view, 0
     * edits, 1 deletes, and 2 and 4 share. Otherwise, 0 reports the post, 1 shares, and 2 and 4
     * call ReportUser with true and false. Index 3 always hides the post, and any other index only
     * dismisses the menu.
     */
    @Override
    public final void onItemClick(int position, Object item) {
        // kind picks the cast: 0 to NewsFeedAdaptorNew$7, 1 to NewsFeedAdaptorNew$16, 2 to
        // NewsFeedAdaptorNew$22, and any other value to NewsFeedAdaptorNew$29. A listener of a
        // different type throws ClassCastException here.
        switch (kind) {
            case 0:
                NewsFeedAdaptorNew$7 clickListener = (NewsFeedAdaptorNew$7) this.listener;
                PowerMenuItem item1 = (PowerMenuItem) item;
                NewsFeedAdaptorNew adaptor = clickListener.adaptor;
                // Worked case: registered user id "u1", post user id "U1", isFromSingleFeed false.
                // The case-insensitive match makes the user the owner, so index 0 calls clickEdit.
                // With isFromSingleFeed true, the same user gets clickReport.
                if(position==0) {

                    // When the adapter has no feed interface, index 0 does nothing except dismiss
                    // the menu.
                    if(adaptor.feedInterface !=null) {
                        // getUserId must not return null here, since equalsIgnoreCase is called on
                        // it. The registered id may be null, which simply makes the match fail.
                        if (newsfeed.getUserId().equalsIgnoreCase(adaptor.preferenceManager.getRegisteredUserId()) && !adaptor.isFromSingleFeed)
                            adaptor.feedInterface.clickEdit(newsfeed, this.position);
                        else
                            adaptor.feedInterface.clickReport(newsfeed, this.position);
                    }

                }else if(position==1){
                    if(newsfeed.getUserId().equalsIgnoreCase(adaptor.preferenceManager.getRegisteredUserId()) && !adaptor.isFromSingleFeed){
                        adaptor.feedInterface.delete(newsfeed,this.position);
                    }else {
                        adaptor.feedInterface.SharePost(newsfeed, this.position);
                    }
                }else if(position == 2){
                    if(newsfeed.getUserId().equalsIgnoreCase(adaptor.preferenceManager.getRegisteredUserId()) && !adaptor.isFromSingleFeed){
                        adaptor.feedInterface.SharePost(newsfeed, this.position);
                    }else {
                        NewsFeedResponse.Newsfeed newsfeed1 = newsfeed;
                        // The third argument is true at index 2 and false at index 4. That is the
                        // only difference between the two report-user paths.
                        adaptor.feedInterface.ReportUser(newsfeed1, this.position, true);
                    }
                }else if(position == 3){
                    // HidePost is called without the owner test, so owners and non-owners both get
                    // hide at index 3.
                    adaptor.feedInterface.HidePost(newsfeed, this.position);
                }else if(position==4){
                    if(adaptor.feedInterface !=null) {
                        if (newsfeed.getUserId().equalsIgnoreCase(adaptor.preferenceManager.getRegisteredUserId()) && !adaptor.isFromSingleFeed) {
                            adaptor.feedInterface.SharePost(newsfeed, this.position);
                        } else {
                            NewsFeedResponse.Newsfeed newsfeed1 = newsfeed;
                            adaptor.feedInterface.ReportUser(newsfeed1, this.position, false);
                        }
                    }
                }
                // Runs after every index, including indexes with no matching branch, so the menu
                // closes on any tap.
                AbstractPowerMenu powerMenu =adaptor.powerMenu;
                if (powerMenu != null) {
                    powerMenu.dismiss();
                }
                break;
            // Same mapping as kind 0, with the adapter reached through NewsFeedAdaptorNew$16. Here
            // the owner's delete at index 1 also checks that feedInterface is set.
            case 1:
                NewsFeedAdaptorNew$16 clickListener2 = (NewsFeedAdaptorNew$16) this.listener;
                PowerMenuItem item2 = (PowerMenuItem) item;
                NewsFeedAdaptorNew adaptor2 = clickListener2.adaptor;
                if(position==0){
                    if(adaptor2.feedInterface !=null) {
                        if (newsfeed.getUserId().equalsIgnoreCase(adaptor2.preferenceManager.getRegisteredUserId()) && !adaptor2.isFromSingleFeed)
                            adaptor2.feedInterface.clickEdit(newsfeed, this.position);
                        else
                            adaptor2.feedInterface.clickReport(newsfeed, this.position);
                    }
                }else if(position==1){
                    if(newsfeed.getUserId().equalsIgnoreCase(adaptor2.preferenceManager.getRegisteredUserId()) && !adaptor2.isFromSingleFeed){
                        if (adaptor2.feedInterface != null) {
                            adaptor2.feedInterface.delete(newsfeed,this.position);
                        }
                    }else {
                        // Non-owners at index 1 reach SharePost, the same call that owners get at
                        // indexes 2 and 4.
                        adaptor2.feedInterface.SharePost(newsfeed, this.position);
                    }
                }else if(position == 2){
                    if(newsfeed.getUserId().equalsIgnoreCase(adaptor2.preferenceManager.getRegisteredUserId()) && !adaptor2.isFromSingleFeed){
                        adaptor2.feedInterface.SharePost(newsfeed, this.position);
                    }else {
                        NewsFeedResponse.Newsfeed newsfeed2 = newsfeed;
                        adaptor2.feedInterface.ReportUser(newsfeed2, this.position, true);
                    }
                }else if(position == 3){
                    adaptor2.feedInterface.HidePost(newsfeed, this.position);
                }else if(position==4){
                    if(adaptor2.feedInterface !=null) {
                        if (newsfeed.getUserId().equalsIgnoreCase(adaptor2.preferenceManager.getRegisteredUserId()) && !adaptor2.isFromSingleFeed) {
                            adaptor2.feedInterface.SharePost(newsfeed, this.position);
                        } else {
                            NewsFeedResponse.Newsfeed newsfeed2 = newsfeed;
                            adaptor2.feedInterface.ReportUser(newsfeed2, this.position, false);
                        }
                    }
                }
                AbstractPowerMenu powerMenu2 =adaptor2.powerMenu;
                if (powerMenu2 != null) {
                    powerMenu2.dismiss();
                }
                break;
            // Same as kind 1, except the adapter comes from NewsFeedAdaptorNew$22.
            case 2:
                NewsFeedAdaptorNew$22 clickListener3 = (NewsFeedAdaptorNew$22) this.listener;
                PowerMenuItem item3 = (PowerMenuItem) item;
                // adaptor3 supplies the feed interface, preference manager, single-feed flag and
                // menu for this branch, as adaptor does for kind 0.
                NewsFeedAdaptorNew adaptor3 = clickListener3.adaptor;
                if(position==0){
                    if(adaptor3.feedInterface !=null) {
                        if (newsfeed.getUserId().equalsIgnoreCase(adaptor3.preferenceManager.getRegisteredUserId()) && !adaptor3.isFromSingleFeed)
                            adaptor3.feedInterface.clickEdit(newsfeed, this.position);
                        else
                            adaptor3.feedInterface.clickReport(newsfeed, this.position);
                    }
                }else if(position==1){

                    if(newsfeed.getUserId().equalsIgnoreCase(adaptor3.preferenceManager.getRegisteredUserId()) && !adaptor3.isFromSingleFeed){
                        if (adaptor3.feedInterface != null) {
                            adaptor3.feedInterface.delete(newsfeed,this.position);
                        }
                    }else {
                        adaptor3.feedInterface.SharePost(newsfeed, this.position);
                    }
                }else if(position == 2){
                    if(newsfeed.getUserId().equalsIgnoreCase(adaptor3.preferenceManager.getRegisteredUserId()) && !adaptor3.isFromSingleFeed){
                        adaptor3.feedInterface.SharePost(newsfeed, this.position);
                    }else {
                        NewsFeedResponse.Newsfeed newsfeed3 = newsfeed;
                        adaptor3.feedInterface.ReportUser(newsfeed3, this.position, true);
                    }
                }else if(position == 3){
                    adaptor3.feedInterface.HidePost(newsfeed, this.position);
                }else if(position==4){
                    if(adaptor3.feedInterface !=null) {
                        if (newsfeed.getUserId().equalsIgnoreCase(adaptor3.preferenceManager.getRegisteredUserId()) && !adaptor3.isFromSingleFeed)
                            adaptor3.feedInterface.SharePost(newsfeed, this.position);
                        else {
                            NewsFeedResponse.Newsfeed newsfeed3 = newsfeed;
                            adaptor3.feedInterface.ReportUser(newsfeed3, this.position,false);
                        }
                    }
                }
               AbstractPowerMenu  powerMenu3 =adaptor3.powerMenu;
                if (powerMenu3 != null) {
                    powerMenu3.dismiss();
                }
                break;
            // Every kind other than 0, 1 and 2 lands here, with the adapter reached through
            // NewsFeedAdaptorNew$29.
            default:
                NewsFeedAdaptorNew$29 clickListener4 = (NewsFeedAdaptorNew$29) this.listener;
                PowerMenuItem item4 = (PowerMenuItem) item;
                NewsFeedAdaptorNew adaptor4 = clickListener4.adaptor;
                // Dispatch matches kind 1, including the null check before delete.
                if(position==0){

                    if(adaptor4.feedInterface !=null) {
                        if (newsfeed.getUserId().equalsIgnoreCase(adaptor4.preferenceManager.getRegisteredUserId()) && !adaptor4.isFromSingleFeed)
                            adaptor4.feedInterface.clickEdit(newsfeed, this.position);
                        else
                            adaptor4.feedInterface.clickReport(newsfeed, this.position);
                    }
                }else if(position==1){
                    if(newsfeed.getUserId().equalsIgnoreCase(adaptor4.preferenceManager.getRegisteredUserId()) && !adaptor4.isFromSingleFeed){
                        if (adaptor4.feedInterface != null) {
                            adaptor4.feedInterface.delete(newsfeed,this.position);
                        }
                    }else {
                        adaptor4.feedInterface.SharePost(newsfeed, this.position);
                    }
                }else if(position == 2){
                    if(newsfeed.getUserId().equalsIgnoreCase(adaptor4.preferenceManager.getRegisteredUserId()) && !adaptor4.isFromSingleFeed){
                        adaptor4.feedInterface.SharePost(newsfeed, this.position);
                    }else {
                        NewsFeedResponse.Newsfeed newsfeed4 = newsfeed;
                        adaptor4.feedInterface.ReportUser(newsfeed4, this.position,true);
                    }
                }else if(position == 3){
                    adaptor4.feedInterface.HidePost(newsfeed, this.position);
                }else if(position==4){
                    if(adaptor4.feedInterface !=null) {
                        if (newsfeed.getUserId().equalsIgnoreCase(adaptor4.preferenceManager.getRegisteredUserId()) && !adaptor4.isFromSingleFeed)
                            adaptor4.feedInterface.SharePost(newsfeed, this.position);
                        else {
                            NewsFeedResponse.Newsfeed newsfeed4 = newsfeed;
                            adaptor4.feedInterface.ReportUser(newsfeed4, this.position,false);
                        }
                    }
                }
                // As in the other kinds, the menu is closed only if the adapter has one stored in
                // powerMenu.
                AbstractPowerMenu powerMenu4 =adaptor4.powerMenu;
                if (powerMenu4 != null) {
                    powerMenu4.dismiss();
                }
                break;
        }
    }
}
