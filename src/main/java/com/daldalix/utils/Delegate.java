/*
 * Holds static references to open screens, plus one shared billing-details object, as process-wide
 * state with no locking. Each screen field is null until some code assigns it and keeps its value
 * until it is reassigned, so readers must check for null before using one. Most fields are typed
 * as the concrete screen class, so callers can reach that screen's own methods directly.
 */
package com.daldalix.utils;

import android.app.Activity;
import android.widget.TextView;

import com.daldalix.NewProfile.primaryUser.PrimaryUserProfessionalInfoActivity;
import com.daldalix.NewProfile.teamMemberUser.TeamUserProfessionalInfoActivity;
import com.daldalix.activity.DashBoardActivity;
import com.daldalix.chat.ChatMainActivity;
import com.daldalix.chat.ChatViewActivity;
import com.daldalix.chat.ChatViewGroupActivity;
import com.daldalix.compaint.ComplainDetailsActivity;
import com.daldalix.compaint.EditComplainActivity;
import com.daldalix.discussion.AddCommentFragment;
import com.daldalix.events.EventDetailsActivity;
import com.daldalix.events.EventPaymentActivity;
import com.daldalix.events.MyEventPassActivity;
import com.daldalix.facility.FacilityDetails;
import com.daldalix.guestEventBooking.GuestEventDetailsActivity;
import com.daldalix.guestEventBooking.GuestEventPaymentActivity;
import com.daldalix.guestEventBooking.GuestMyEventPassActivity;
import com.daldalix.housie.TicketViewActivity;
import com.daldalix.language.ChooseLanguageActivity;
import com.daldalix.memberProfile.NewMemberDetailsActivity;
import com.daldalix.memberProfile.fragment.MemberListFragment;
import com.daldalix.property.activity.PropertyDetailsActivity;
import com.daldalix.registration.RegistrationChooseUserTypeActivity;
import com.daldalix.restaurant.order.OrderHistoryActivity;
import com.daldalix.selectsociety.SelectSocietyActivity;
import com.daldalix.settings.SettingsActivity;
import com.daldalix.timeline.FeedCommentSheetFragment;
import com.daldalix.timeline.NewsFeedActivity;
import com.daldalix.timeline.NewsFeedFragment;
import com.daldalix.timeline.UploadFeedDialogFragment;
import com.daldalix.timeline.fragment.TimelineUserFragment;

/**
 * The screens that are open now, each set by the screen itself, so that other code (notifications,
 * uploads, dialogs) can reach or close them.
 */
public class Delegate {

    /**
     * Static, so one value per process: a second instance of the same screen that assigns its
     * field replaces the first instance's reference for every reader.
     */
    public static DashBoardActivity dashBoardActivity;
    public static ChatMainActivity chatMainActivity;
    public static ChatViewActivity chatWebView;
    public static ChatViewGroupActivity chatWebViewgroup;
    public static ChooseLanguageActivity chooseLanguageActivity;
    public static RegistrationChooseUserTypeActivity chooseUserTypeActivity;
    public static SelectSocietyActivity selectSocietyActivity;
    public static SettingsActivity settingsActivity;
    public static EditComplainActivity editComplainActivity;
    public static ComplainDetailsActivity complainDetailsActivity;
    public static AddCommentFragment addCommentFragment;
    public static EventDetailsActivity eventDetailsActivity;
    public static EventPaymentActivity eventPaymentActivity;
    public static MyEventPassActivity myEventPassActivity;
    public static GuestEventDetailsActivity guestEventDetailsActivity;
    public static GuestEventPaymentActivity guestEventPaymentActivity;
    public static GuestMyEventPassActivity guestMyEventPassActivity;
    public static FacilityDetails facilityDetails;
    public static TicketViewActivity ticketViewActivity;
    public static NewMemberDetailsActivity newMemberDetailsActivity;
    public static MemberListFragment memberListFragment;
    public static PrimaryUserProfessionalInfoActivity primaryUserProfessionalInfoActivity;
    public static TeamUserProfessionalInfoActivity teamUserProfessionalInfoActivity;
    public static PropertyDetailsActivity propertyDetailsActivity;
    public static OrderHistoryActivity orderHistoryActivity;
    public static FeedCommentSheetFragment feedCommentSheetFragment;
    public static NewsFeedActivity newsFeedActivity;
    public static NewsFeedFragment newsFeedFragment;
    public static TimelineUserFragment timelineUserFragment;
    public static UploadFeedDialogFragment uploadFeedDialogFragment;
    /**
     * These four hold only the base Activity type, so callers get the plain Activity methods
     * (finish, runOnUiThread) unless they cast.
     */
    public static Activity filterActivity;
    public static Activity fireChatViewActivity;
    public static Activity fireChatGroupViewActivity;
    public static Activity sosAlertActivity;
    /** The date label of the chat screen's header, moved along as the user scrolls. */
    public static TextView tv_block_date;
    /**
     * Created when the class loads, so it is never null. All screens share this one object, and
     * each setter overwrites the previous value for every reader.
     */
    public static GlobalUserDetails globalUserDetails = new GlobalUserDetails();

    /** The billing details the user enters on the payment screen. */
    public static class GlobalUserDetails {
        /**
         * Each stays null until its setter is called.
         */
        private String email;
        private String gst;
        private String companyName;

        public void setEmail(String email) {
            this.email = email;
        }

        public void setGst(String gst) {
            this.gst = gst;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }
    }
}
