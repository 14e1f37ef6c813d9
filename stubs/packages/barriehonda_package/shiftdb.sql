-- Schema and rows of ShiftDB.db, the dealer package's vehicle database. The stand-in server builds
-- ShiftDB.db from this file when it zips the package. Each statement ends with ";" at a line's end.
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE NEW_VEHICLE (
  Vid INTEGER PRIMARY KEY,
  VcatID TEXT,
  Vnew INTEGER,
  Vtitle TEXT,
  Vimage TEXT,
  Vthumbnail TEXT,
  Vyear TEXT,
  Vmake TEXT,
  Vprice TEXT,
  Vmileage TEXT,
  Vengine TEXT,
  Vtransmission TEXT,
  VfuelType TEXT,
  Vcolor TEXT,
  Vbody TEXT,
  VhasSubModels INTEGER,
  VhasDetails INTEGER,
  Vwheels TEXT,
  Vseating TEXT,
  VcolorDirectory TEXT,
  VrotateFolderLink TEXT
);
INSERT INTO NEW_VEHICLE VALUES (1, '0', 1, 'Civic', 'images/civic.png', 'logos/civic.png', '2013', 'Honda',
  '$18,990', '0 km', '1.8L 4-cylinder, 140 hp', 'Front-wheel drive', 'Gasoline',
  'Red-Blue_Sky-White', 'Compact', 1, 1, '16-inch steel wheels' || char(10) || 'All-season tires', '5 passengers', 'colors/civic/', '/cars/Civic/');
INSERT INTO NEW_VEHICLE VALUES (2, '0', 1, 'Accord', 'images/accord.png', 'logos/accord.png', '2013', 'Honda',
  '$24,990', '0 km', '2.4L 4-cylinder, 185 hp', 'Front-wheel drive', 'Gasoline',
  'Black-Silver-White', 'Mid-size sedan', 0, 1, '17-inch alloy wheels' || char(10) || 'All-season tires', '5 passengers', 'colors/accord/', '/cars/Accord/');
INSERT INTO NEW_VEHICLE VALUES (3, '1', 1, 'Civic Sedan', 'images/civic_sedan.png', 'logos/civic_sedan.png', '2013', 'Honda',
  '$18,990', '0 km', '1.8L 4-cylinder, 140 hp', 'Front-wheel drive', 'Gasoline',
  'Red-White', 'Sedan', 0, 1, '15-inch steel wheels' || char(10) || 'All-season tires', '5 passengers', 'colors/civic_sedan/', '/cars/Civic_Sedan/');
INSERT INTO NEW_VEHICLE VALUES (4, '1', 1, 'Civic Coupe', 'images/civic_coupe.png', 'logos/civic_coupe.png', '2013', 'Honda',
  '$19,490', '0 km', '2.4L 4-cylinder, 201 hp', 'Front-wheel drive', 'Gasoline',
  'Blue_Sky-Black', 'Coupe', 0, 1, '17-inch alloy wheels' || char(10) || 'All-season tires', '4 passengers', 'colors/civic_coupe/', '/cars/Civic_Coupe/');
