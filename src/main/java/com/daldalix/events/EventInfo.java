package com.daldalix.events;

import com.daldalix.networkResponce.EventResponse;
import com.daldalix.utils.VariableBag;
import com.google.gson.Gson;

import java.util.List;

/**
 * The getEventListNew reply as CompletedEventsFragment reads it: whether the status is a success,
 * the completed events, and the server's message.
 */
public class EventInfo {

    public boolean success;
    public Result result = new Result();
    private String message;

    public static EventInfo createFromJson(String json) {
        EventResponse response = new Gson().fromJson(com.daldalix.utils.GzipUtils.decrypt(json), EventResponse.class);
        EventInfo info = new EventInfo();
        if (response != null) {
            info.success = VariableBag.SUCCESS_CODE.equalsIgnoreCase(response.getStatus());
            info.result.completed = response.getEventCompleted();
            info.message = response.getMessage();
        }
        return info;
    }

    public String getEM() {
        return message;
    }

    public static class Result {
        public List<EventResponse.Event> completed;
    }
}
