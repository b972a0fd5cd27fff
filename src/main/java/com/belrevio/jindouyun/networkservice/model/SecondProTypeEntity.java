/*
 * Pairs a display name with a type code, both Strings behind plain getters and setters, with no
 * link enforced between them.
 */
package com.belrevio.jindouyun.networkservice.model;

public class SecondProTypeEntity {
    private String name;
    private String typeCode;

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
}
