/*
 * Gson target shared by three location lookups: a status and message plus countries, states and
 * cities lists, each entry holding an id, a display name and a name_search value. Gson leaves any
 * list whose key is absent null, so callers read the list that matches their request and
 * null-check it.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Countries (getCountries), states of a country (getState) or cities of a state (getCity). */
public class LocationResponse implements Serializable {
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("countries")
    private List<Country> countries;
    @Expose
    @SerializedName("states")
    private List<State> states;
    @Expose
    @SerializedName("cities")
    private List<City> cities;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public List<State> getStates() {
        return states;
    }

    public List<City> getCities() {
        return cities;
    }

    /**
     * Country, State and City share the name and name_search keys but differ in the id key, and
     * being separate types they cannot be passed in place of one another.
     */
    public static class Country implements Serializable {
        @Expose
        @SerializedName("country_id")
        private String countryId;
        @Expose
        @SerializedName("name")
        private String name;
        /**
         * A second name string kept beside name; all three entry classes read it under the same
         * key.
         */
        @Expose
        @SerializedName("name_search")
        private String nameSearch;

        public String getCountryId() {
            return countryId;
        }

        public String getName() {
            return name;
        }

        public String getNameSearch() {
            return nameSearch;
        }
    }

    public static class State implements Serializable {
        @Expose
        @SerializedName("state_id")
        private String stateId;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("name_search")
        private String nameSearch;

        public String getStateId() {
            return stateId;
        }

        public String getName() {
            return name;
        }

        public String getNameSearch() {
            return nameSearch;
        }
    }

    public static class City implements Serializable {
        @Expose
        @SerializedName("city_id")
        private String cityId;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("name_search")
        private String nameSearch;

        /**
         * Returns cityId under an underscore name, unlike getCountryId and getStateId.
         */
        public String getCity_id() {
            return cityId;
        }

        public String getName() {
            return name;
        }

        public String getNameSearch() {
            return nameSearch;
        }
    }
}
