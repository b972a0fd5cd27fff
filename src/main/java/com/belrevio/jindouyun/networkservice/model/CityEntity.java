/*
 * One city in the province tree: its name, its area code and its districts. It sits in
 * ProvinceEntity's cityList.
 */
package com.belrevio.jindouyun.networkservice.model;

import java.util.List;

public class CityEntity {
    private String name;
    private String areaCode;
    /**
     * Null until set, so code walking the tree must check before iterating.
     */
    private List<DistrictEntity> districtList;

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

    public List<DistrictEntity> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictEntity> districtList) {
        this.districtList = districtList;
    }
}
