/*
 * Plain data for one activity listing: its ids, name, type codes, summary, participant limit and
 * three time values, each behind a getter and setter with no checks.
 */
package com.belrevio.jindouyun.networkservice.model;

public class Activity {
    private int activityId;
    private int userId;
    private String activityName;
    private int activityType;
    /**
     * A boxed Integer, unlike the other codes, so a missing value stays null rather than 0; code
     * that unboxes it must check for null first.
     */
    private Integer organizerType;
    private String summary;
    /**
     * Plain int, so an absent limit reads as 0.
     */
    private int limitedNum;
    /**
     * The three times are kept as long values. Nothing here converts them or checks their order,
     * so an end earlier than its start is kept as given.
     */
    private long createdDate;
    private long startDatetime;
    private long endDatetime;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public Integer getOrganizerType() {
        return organizerType;
    }

    public void setOrganizerType(Integer organizerType) {
        this.organizerType = organizerType;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getLimitedNum() {
        return limitedNum;
    }

    public void setLimitedNum(int limitedNum) {
        this.limitedNum = limitedNum;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public long getStartDatetime() {
        return startDatetime;
    }

    public void setStartDatetime(long startDatetime) {
        this.startDatetime = startDatetime;
    }

    public long getEndDatetime() {
        return endDatetime;
    }

    public void setEndDatetime(long endDatetime) {
        this.endDatetime = endDatetime;
    }
}
