package com.torrirel.utils;

/**
 * Holds information about a package.
 */
public class PackageInfo {

	/**
   	 * The package name.
   	 */
    public String name;
    
    /**
     * The package version.
     */
    public String version;
    
    /**
     * The package download URL.
     */
    public String url;
    
    /**
     * Flag indicating whether the 
     * package is installed.
     */
    public boolean installed;

    /**
     * Flag indicating whether the row is a separator.
     */
    public boolean isSeparator;
    
}
