package com.daldalix.reminder;

/**
 * The receiver the reminder alarms are scheduled with: when one goes off it shows the reminder
 * notification, as AlarmReceiver does.
 */
public class ReminderNotificationBroadcastReceiver extends AlarmReceiver {
}
