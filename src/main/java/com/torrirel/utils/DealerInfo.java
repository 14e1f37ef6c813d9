/*
 * A mutable data holder for one dealer record, with public fields plus getters and setters that
 * read and write the same storage. The accessors are not uniform. email, dealerId, partsTelephone
 * and serviceTelephone have setters only, website and active have neither, and the main phone is
 * written by setTelephone and read by getPhone.
 */
package com.torrirel.utils;

/**
 * Represents a dealer information.
 */
public class DealerInfo {

	/**
	 * The email.
	 */
	public String email;
	
	/**
	 * The dealer name.
	 */
	public String name;
	
	/**
	 * The phone number.
	 */
    public String phone;
    
    /**
     * The URL of the dealer's website.
     */
    public String website;
    
    /**
     * The address.
     */
    public String address;
    
    /**
     * Flag indicating whether
     * the dealer is active.
     */
    public boolean active;
	

    /**
     * The dealer record's other details, filled by DealerInfoTask.
     */
    public String dealerId;
    /**
     * The telephone, social and URL strings below have no format checks, and each stays null until
     * it is set.
     */
    public String partsTelephone;
    public String serviceTelephone;
    public String accidentManagerTelephone;
    public String accidentTowingTelephone;
    public String facebook;
    public String twitter;
    public String roadSideManagerTelephone;
    public String roadSideTowingTelephone;
    public String preOwnedUrl;
    public String logoUrl;
    /**
     * These default to 0.0, so an unset location cannot be told apart from a real point at
     * latitude 0, longitude 0.
     */
    public double latitude;
    public double longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * The name differs from the getter, but this writes the same phone field that getPhone
     * returns.
     */
    public void setTelephone(String phone) {
        this.phone = phone;
    }

    /**
     * Besides the field itself, this is the only way to set the id, because no getter or other
     * writer exists.
     */
    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setPartsTelephone(String partsTelephone) {
        this.partsTelephone = partsTelephone;
    }

    public void setServiceTelephone(String serviceTelephone) {
        this.serviceTelephone = serviceTelephone;
    }

    public String getAccidentManagerTelephone() {
        return accidentManagerTelephone;
    }

    public void setAccidentManagerTelephone(String accidentManagerTelephone) {
        this.accidentManagerTelephone = accidentManagerTelephone;
    }

    public String getAccidentTowingTelephone() {
        return accidentTowingTelephone;
    }

    public void setAccidentTowingTelephone(String accidentTowingTelephone) {
        this.accidentTowingTelephone = accidentTowingTelephone;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getRoadSideManagerTelephone() {
        return roadSideManagerTelephone;
    }

    public void setRoadSideManagerTelephone(String roadSideManagerTelephone) {
        this.roadSideManagerTelephone = roadSideManagerTelephone;
    }

    public String getRoadSideTowingTelephone() {
        return roadSideTowingTelephone;
    }

    public void setRoadSideTowingTelephone(String roadSideTowingTelephone) {
        this.roadSideTowingTelephone = roadSideTowingTelephone;
    }

    public String getPreOwnedUrl() {
        return preOwnedUrl;
    }

    public void setPreOwnedUrl(String preOwnedUrl) {
        this.preOwnedUrl = preOwnedUrl;
    }

    /**
     * The field holds whatever string the caller supplies. Nothing in this class builds, fetches
     * or checks the URL.
     */
    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

}
