/*
 * Plain holder of a place's address, phone, website, notes and hours strings.
 */
package com.torrirel.utils;

public class PlaceDetails {
	public String address;
	public String phone;
	public String website;
	public String notes;
	public String hours;

}
