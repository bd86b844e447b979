package com.daldalix.dailyNews;

/** The document list's open and delete handler (DocumentActionHandler) for the list that ViewDailyNewsActivity$5 loaded. */
class ViewDailyNewsActivity$5$1 extends DocumentActionHandler {
    final ViewDailyNewsActivity$5 this$1;

    ViewDailyNewsActivity$5$1(ViewDailyNewsActivity$5 this$1) {
        super(this$1.this$0);
        this.this$1 = this$1;
    }
}
