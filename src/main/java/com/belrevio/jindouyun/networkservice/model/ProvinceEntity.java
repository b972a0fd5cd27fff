/*
 * Root of the province, city and district tree. Each province holds a name, an area code and its
 * cities, and each city in turn holds its districts.
 */
package com.belrevio.jindouyun.networkservice.model;

import java.util.List;

public class ProvinceEntity {
    private String name;
    private String areaCode;
    /**
     * Null until set, so code walking the tree must check first.
     */
    private List<CityEntity> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public List<CityEntity> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityEntity> cityList) {
        this.cityList = cityList;
    }
}
