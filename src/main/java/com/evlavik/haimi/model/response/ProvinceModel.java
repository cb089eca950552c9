/*
 * Serializable record for one province: its name and id as strings plus the list of CityModel
 * entries under it, exposed through plain getters and setters with no validation.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;
import java.util.List;

public class ProvinceModel implements Serializable {

    private String provinceName;
    private String provinceId;
    /**
     * Stored by reference and null until set; the getter returns the same list that was set, so
     * changes made through it show up here.
     */
    private List<CityModel> lstCity;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public List<CityModel> getLstCity() {
        return lstCity;
    }

    public void setLstCity(List<CityModel> lstCity) {
        this.lstCity = lstCity;
    }
}
