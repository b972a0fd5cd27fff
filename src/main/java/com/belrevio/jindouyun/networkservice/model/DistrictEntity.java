/*
 * The leaf of the province, city and district tree: a district's name and area code, held in
 * CityEntity's districtList.
 */
package com.belrevio.jindouyun.networkservice.model;

public class DistrictEntity {
    private String name;
    private String areaCode;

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
}
