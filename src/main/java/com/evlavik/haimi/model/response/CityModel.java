/*
 * Pairs a city name with a city id, both strings, stored and returned unchanged by their
 * accessors; either reads as null until set.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class CityModel implements Serializable {

    private String cityName;
    private String cityId;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
