/*
 * Gson maps a reply into a status and a list of SeasonalGreeting entries. Each greeting has an id,
 * a title and a list of ImageArray designs, and each design has a background image, a from-name
 * font colour, an alignment and a main title. All three classes implement Serializable, so the
 * whole tree can go through Java serialization together.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class SeasonalGreeatingNewResponse implements Serializable {

    @SerializedName("seasonal_greetings")
    @Expose
    private List<SeasonalGreeting> seasonalGreetings;
    @SerializedName("status")
    @Expose
    private String status;

    public List<SeasonalGreeting> getSeasonalGreetings() {
        return seasonalGreetings;
    }

    public String getStatus() {
        return status;
    }

    public static class ImageArray implements Serializable {

        @SerializedName("background_image")
        @Expose
        private String backgroundImage;
        /**
         * Colour kept as the raw string the server sends; its format is not checked here.
         */
        @SerializedName("from_name_font_color")
        @Expose
        private String fromNameFontColor;
        @SerializedName("image_alignment")
        @Expose
        private String imageAlignment;
        @SerializedName("main_title")
        @Expose
        private String main_title;

        public String getBackgroundImage() {
            return backgroundImage;
        }

        public String getFromNameFontColor() {
            return fromNameFontColor;
        }

        public String getImageAlignment() {
            return imageAlignment;
        }

        public String getMain_title() {
            return main_title;
        }

    }

    public static class SeasonalGreeting implements Serializable {

        @SerializedName("seasonal_greet_id")
        @Expose
        private String seasonalGreetId;
        @SerializedName("seasonal_greet_title")
        @Expose
        private String seasonalGreetTitle;
        /**
         * Keyed image_array in the JSON; each element is a full ImageArray design, so one greeting
         * can carry several image designs.
         */
        @SerializedName("image_array")
        @Expose
        private List<ImageArray> imageArray;

        public String getSeasonalGreetId() {
            return seasonalGreetId;
        }

        public String getSeasonalGreetTitle() {
            return seasonalGreetTitle;
        }

        public List<ImageArray> getImageArray() {
            return imageArray;
        }

    }
}
