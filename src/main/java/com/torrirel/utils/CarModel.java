/*
 * Plain serializable data holder with public fields and no behaviour; callers fill and read the
 * fields directly.
 */
package com.torrirel.utils;

import java.io.Serializable;

/**
 * A vehicle model or sub-model read from the dealer package's ShiftDB.db; passed between the
 * showroom screens in the "carModels" extra.
 */
public class CarModel implements Serializable {

	/**
	 * Fixed so serialized instances stay readable as long as the fields change compatibly.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The model's id; its sub-models carry it as their VcatID.
	 */
	public int modelId;
	public String name;
	public String imagePath;
	public String logoPath;
	public boolean isNew;
	public String price;
	public String mileage;
	public String engineType;
	public String driveTrainType;
	public String fuelType;
	public String colors;
	public String body;
	public boolean hasSubModels;
	public boolean hasDetails;
	public String wheelsType;
	public String seatingCapacity;
	public String colorDirectory;
	public String rotateFolderLink;
}
