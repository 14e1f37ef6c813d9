/*
 * Map marker built either from raw values or from a LocationInfo. It stores a title, a GeoPoint in
 * microdegrees, a snippet, and visibility, type and index values.
 */
package com.torrirel.utils;

import com.google.android.maps.GeoPoint;

public class MapPin 
{
   // variables
   private String title;
   private GeoPoint location;
   private int index;

private boolean visible;
   private int type;
   
   LocationInfo info;
   

   
   public MapPin(String title, double lat, double lon, boolean visible, int type, int index, String description)
   {
      this.title = title;
      // Degrees times 1E6, truncated to int, e.g. 12.5 gives 12500000; the cast drops any fraction
      // of a microdegree.
      location = new GeoPoint(
         (int)(lat*1E6),
         (int)(lon*1E6));
         this.visible = visible;
         this.type = type;  
         System.out.println("pin in my location ="+index);
         this.index=index;
         snippet = description;
        
         
   }

/**
 * Copies title, coordinates and description from info and keeps info itself; info must not be
 * null.
 */
public MapPin(boolean visible, int type, int index, LocationInfo info) {
	this.info = info;
    title = info.title;
    location = new GeoPoint(
       (int)(info.latitude*1E6),
       (int)(info.longitude*1E6));
       this.visible = visible;
       this.type = type;  
       System.out.println("pin in my location ="+index);
       this.index=index;
       snippet = info.description;
}

public GeoPoint getLocation()
{
   return location;
}

public String getTitle()
{
   return title;
}

public boolean isVisible() 
{
   return visible;   
}

public int getType() 
{
   return type;   
}
private String snippet;
public String getSnippet() {
	return snippet;
}




}
