/*
 * Data holder for one place: category, title and description, image URLs, contact details, address
 * parts and coordinates in degrees. Every field is public, so the accessors are optional.
 * category, phone, notes and fax have setters but no getters, so code reads those four through the
 * fields directly.
 */
package com.torrirel.utils;

public class LocationInfo {
	public String category;
	public String title;
	public String description;
	public String logo;
	public String thumbnail;
	public String imageUrl;
	public String phone;
	public String city;
	public String state;
	public String country;
	/**
	 * Degrees as a double; MapPin turns it into GeoPoint microdegrees by multiplying by 1E6, e.g.
	 * 12.5 becomes 12500000.
	 */
	public double latitude;
	public double longitude;
	public String website;
	public String email;
	public String postalCode;
	public String notes;
	public String fax;

	/**
	 * Leaves every String null and both coordinates at 0.0, so a pin made before setLatitude and
	 * setLongitude sits at 0,0.
	 */
	public LocationInfo() {
	}
	public String getEmail() {
		return email;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getPostalCode() {
		return postalCode;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public String getThumbnail() {
		return thumbnail;
	}
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	public String getTitle() {
		return title;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getDescription() {
		return description;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	public double getLongitude() {
		return longitude;
	}
	public void setPhone(String phone) {
		this.phone = phone;
		
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getWebsite() {
		return website;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	public void setNotes(String notes) {
		this.notes = notes;
		
	}
	public void setFax(String fax) {
		this.fax = fax;
		
	}

}
