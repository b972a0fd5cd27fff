/*
 * Top level of a two-level product type tree: a name and a type code, with the second-level types
 * in secondList.
 */
package com.belrevio.jindouyun.networkservice.model;

import java.util.List;

public class FirstProductTypeEntity {
    private String name;
    private String typeCode;
    /**
     * Null until set, so walking the tree needs a check first.
     */
    private List<SecondProTypeEntity> secondList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public List<SecondProTypeEntity> getSecondList() {
        return secondList;
    }

    public void setSecondList(List<SecondProTypeEntity> secondList) {
        this.secondList = secondList;
    }
}
