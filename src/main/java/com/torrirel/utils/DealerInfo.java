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
	
}
