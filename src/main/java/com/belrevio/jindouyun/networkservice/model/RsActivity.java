/*
 * Extends Activity with display and location data for one activity in a response, and gives
 * activities a natural ordering by distance. Most members are plain getter and setter pairs over
 * private fields. The only logic is compareTo, which puts the nearest activity first when a list
 * is sorted with Collections.sort or kept in a sorted collection. Because distance, longitude,
 * latitude and isEnrolled are boxed, they stay null until set.
 */
package com.belrevio.jindouyun.networkservice.model;

public class RsActivity extends Activity implements Comparable<RsActivity>
{
    /**
     * Several String fields are declared on one line; each still has its own getter and setter
     * below.
     */
    private String eliteName, hwUserName, address, userIcon, profession, eliteCompany, companyLogo, bigImageUrl;
    private int eliteId, enrollNum;
    /**
     * Boxed Double values; compareTo reads distance, so every instance that gets sorted must have
     * it set.
     */
    private Double longitude, latitude, distance;
    /**
     * Boolean, so it has three states: true, false, or null when the response left it unset.
     */
    private Boolean isEnrolled;
    private int companyId;
    private String contactNumber;
    private String companyName;
    private String costIntroduce;
    /**
     * Unlike isEnrolled, this is an int, so it defaults to 0 and cannot be null; nothing here
     * restricts it to 0 or 1.
     */
    private int isCollection;
    public String getCostIntroduce() {
        return costIntroduce;
    }

    public void setCostIntroduce(String costIntroduce) {
        this.costIntroduce = costIntroduce;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }


    public String getContactNumber()
    {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber)
    {
        this.contactNumber = contactNumber;
    }

    public String getEliteName()
    {
        return eliteName;
    }

    public void setEliteName(String eliteName)
    {
        this.eliteName = eliteName;
    }

    public String getCompanyName()
    {
        return companyName;
    }

    public void setCompanyName(String companyName)
    {
        this.companyName = companyName;
    }

    public int getEnrollNum()
    {
        return enrollNum;
    }

    public void setEnrollNum(int enrollNum)
    {
        this.enrollNum = enrollNum;
    }

    public String getUserIcon()
    {
        return userIcon;
    }

    public void setUserIcon(String userIcon)
    {
        this.userIcon = userIcon;
    }

    public String getProfession()
    {
        return profession;
    }

    public void setProfession(String profession)
    {
        this.profession = profession;
    }

    public String getEliteCompany()
    {
        return eliteCompany;
    }

    public void setEliteCompany(String eliteCompany)
    {
        this.eliteCompany = eliteCompany;
    }

    public String getBigImageUrl()
    {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl)
    {
        this.bigImageUrl = bigImageUrl;
    }

    public Double getDistance()
    {
        return distance;
    }

    public void setDistance(Double distance)
    {
        this.distance = distance;
    }

    public Double getLongitude()
    {
        return longitude;
    }

    public void setLongitude(Double longitude)
    {
        this.longitude = longitude;
    }

    public Double getLatitude()
    {
        return latitude;
    }

    public void setLatitude(Double latitude)
    {
        this.latitude = latitude;
    }

    public String getAddress()
    {
        return address;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public String getCompanyLogo()
    {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo)
    {
        this.companyLogo = companyLogo;
    }

    public int getEliteId()
    {
        return eliteId;
    }

    public void setEliteId(int eliteId)
    {
        this.eliteId = eliteId;
    }

    public int getCompanyId()
    {
        return companyId;
    }

    public void setCompanyId(int companyId)
    {
        this.companyId = companyId;
    }

    public String getHwUserName()
    {
        return hwUserName;
    }

    public void setHwUserName(String hwUserName)
    {
        this.hwUserName = hwUserName;
    }

    public Boolean getIsEnrolled()
    {
        return isEnrolled;
    }

    /**
     * The parameter is named enrolled, so the field isEnrolled is assigned without a this
     * qualifier.
     */
    public void setIsEnrolled(Boolean enrolled)
    {
        isEnrolled = enrolled;
    }


    // Orders activities by ascending distance
    @Override
    public int compareTo(RsActivity o)
    {
        // Double.compare orders by numeric value, so an activity at 1.5 sorts before one at 3.0
        // and the call returns a negative number. Both getDistance results are unboxed, so a null
        // distance on either side throws NullPointerException, and NaN sorts after every other
        // value.
        return Double.compare(getDistance(), o.getDistance());
    }
}
