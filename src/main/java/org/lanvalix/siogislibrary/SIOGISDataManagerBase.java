/*
 * Keeps an on-device cache of sectors, their areas, each area's positioning devices with an
 * optional point-of-interest record, and each area's landmarks, all in SQLite tables. Floor-plan
 * and bit-mask bytes are written to files, and the matching Area row holds only the file names.
 * When a key is given, every stored value and file passes through the cipher session on the way in
 * and on the way out. The outer class guards every table access with one read-write lock.
 * refreshAllSectors asks the server helper for new data, wipes and refills the tables as area
 * groups arrive, and then rebuilds the Area objects from the tables. open() must be called before
 * any read or write, and close() ends the cipher session and the database.
 */
package org.lanvalix.siogislibrary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the database wrapper, the shared lock and the server helper. Every read below rebuilds
 * model objects from the tables by nested queries, so a sector brings in its areas, and each area
 * brings in its devices and landmarks.
 */
abstract class SIOGISDataManagerBase {

    private static final String className = SIOGISDataManagerBase.class.getName();
    /**
     * Created in the constructor, but it opens no database until open() is called.
     */
    protected SectorDatabase database;
    /**
     * Maps model fields to text columns and file names. Each write passes values through encrypt
     * or encryptBytes, and each read passes them back through decrypt or decryptBytes. Lookups
     * bind the encrypted form of the ids as WHERE arguments, so a row is found only when encrypt
     * gives the same text that was stored for that id.
     */
    private static class SectorDatabase {
        /**
         * The database file name and the folder names come from the outer class's simple name, so
         * both stay tied to that name.
         */
        private static final String databaseName = SIOGISDataManagerBase.class.getSimpleName() + ".db";
        private static final String baseFolder = SIOGISDataManagerBase.class.getSimpleName();
        /**
         * These are relative paths handed to FileStore. Floor plans and bit masks live in sibling
         * folders under the same base folder.
         */
        private static final String floorPlanDir = baseFolder + "/Area/FloorPlanData";
        private static final String bitMaskDir = baseFolder + "/Area/BitMaskData";

        /**
         * This is true whenever a key was passed, including an empty key. It decides whether
         * encrypt and decrypt use the cipher at all.
         */
        private boolean encrypted;
        private String key;
        /**
         * A cipher object is always created. It receives the key only in open() and is released in
         * close(), and only when encrypted is true.
         */
        private CipherBase cryptoSession;

        private SectorDatabaseHelper openHelper;
        /**
         * Set by open(). Every insert, query and delete goes through it, including pure reads.
         */
        private SQLiteDatabase writableDb;
        private FileStore floorPlanStore;
        private FileStore bitMaskStore;

        /**
         * Creates the eight cache tables and rebuilds them from scratch whenever the schema
         * version changes.
         */
        private class SectorDatabaseHelper extends SQLiteOpenHelper {
            public SectorDatabaseHelper(Context context) {
                // Version 18 with the default cursor factory. Changing the number makes
                // SQLiteOpenHelper call onUpgrade on devices that already have the file.
                super(context, databaseName, null, 18);
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                // Every column in every table is text, even coordinates, counts and flags. Numbers
                // are stored as their string form and parsed back when read.
                db.execSQL("create table Sector (SectorId text, Name text);");
                // FloorPlanData and BitMaskData hold the names of files inside the two FileStore
                // folders, not the bytes themselves.
                db.execSQL("create table Area (SectorId text, AreaId text, " +
                        "Name text, " +
                        "Floor text, " +
                        "Latitude text, " +
                        "Longitude text, " +
                        "Rotation text, " +
                        "Width text, " +
                        "Length text, " +
                        "FloorPlanURL text, " +
                        "FloorPlanData text, " +
                        "FloorPlanTileJSONURL text, " +
                        "BitMaskURL text, " +
                        "BitMaskData text" +
                        ");");
                // Major and Minor hold Integer.toString output, and IsPositioning holds "true" or
                // "false". readDevice parses them back.
                db.execSQL("create table Device (SectorId text, AreaId text, " +
                        "DeviceID text, " +
                        "ProximityUUID text, " +
                        "Major text, " +
                        "Minor text, " +
                        "CoordinateX text, " +
                        "CoordinateY text, " +
                        "IsPositioning text, " +
                        "NearDistance text, " +
                        "MaxDistance text, " +
                        "CompassDrift text" +
                        ");");
                // MetaDatas holds the JSON text of a JSONObject, and readDevicePoi parses it
                // again.
                db.execSQL("create table DevicePOI (SectorId text, AreaId text, " +
                        "DeviceID text, " +
                        "POIID text, " +
                        "NearRequired text, " +
                        "MetaDatas text" +
                        ");");
                db.execSQL("create table Landmark (SectorId text, AreaId text, " +
                        "VertexId text, " +
                        "Name text, " +
                        "CoordinateX text, " +
                        "CoordinateY text, " +
                        "Regions text, " +
                        "OtherData text, " +
                        "MetaDatas text, " +
                        "RenditionUrls text, " +
                        "PhotoUrl text" +
                        ");");
                // Date holds the 14-digit yyyyMMddHHmmss form produced by formatDate.
                db.execSQL("create table LastModifiedDate (SectorId text, " +
                        "Date text" +
                        ");");
                // Holds the raw server response from the last successful load. It is sent back on
                // the next refresh, and clearTables empties it first, so at most one row is
                // written per refresh.
                db.execSQL("create table GetAllSectorsContent (Content text);");
                db.execSQL("create table GetMapConfigContent (MapConfigContent text);");

            }

            /**
             * Any version change discards the whole cache instead of migrating it. The data comes
             * back only on the next successful refresh.
             */
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                db.execSQL("DROP TABLE IF EXISTS Sector");
                db.execSQL("DROP TABLE IF EXISTS Area");
                db.execSQL("DROP TABLE IF EXISTS Device");
                db.execSQL("DROP TABLE IF EXISTS DevicePOI");
                db.execSQL("DROP TABLE IF EXISTS Landmark");
                db.execSQL("DROP TABLE IF EXISTS LastModifiedDate");
                db.execSQL("DROP TABLE IF EXISTS GetAllSectorsContent");
                db.execSQL("DROP TABLE IF EXISTS GetMapConfigContent");
                // Recreating the tables through onCreate keeps the upgraded schema identical to a
                // fresh install.
                onCreate(db);
            }
        }

        /**
         * Only builds the helpers. The database file is not opened and the cipher gets no key
         * until open().
         */
        private SectorDatabase(Context context, String key) {
            this.key = key;
            encrypted = (key != null);
            cryptoSession = new AesCipher();
            openHelper = new SectorDatabaseHelper(context);
            floorPlanStore = new FileStore(context, floorPlanDir);
            bitMaskStore = new FileStore(context, bitMaskDir);
        }

        /**
         * The key is set before the database is opened, so the cipher is ready before any
         * encrypted value is read or written. The method returns itself so that a call can be
         * chained.
         */
        private SectorDatabase open() throws SQLException {
            if(encrypted) {
                cryptoSession.setKey(key);
            }
            writableDb = openHelper.getWritableDatabase();
            return this;
        }

        /**
         * Ends the cipher session first, then closes the helper's database. Any use of writableDb
         * after this needs another open().
         */
        private void close() {
            if(encrypted) {
                cryptoSession.release();
            }
            openHelper.close();
        }

        /**
         * SQLiteDatabase.insert returns the new row id, or -1 when the insert fails. The callers
         * in this class ignore the value.
         */
        private long insertSector(String sectorId, String name) {
            ContentValues initialValues = new ContentValues();
            initialValues.put("SectorId", encrypt(sectorId));
            initialValues.put("Name", encrypt(name));
            return writableDb.insert("Sector", null, initialValues);
        }

        /**
         * Returns every row unfiltered, and the caller must close the cursor. listSectors reads it
         * row by row.
         */
        private Cursor querySectors() {
            return writableDb.query("Sector", new String[] {
                    "SectorId",
                    "Name",
            }, null, null, null, null, null, null);
        }

        private String readSectorIdOfSector(Cursor cursor) {
            // The cursor must be positioned on a row. A NULL column gives null, because decrypt
            // passes null through.
            return decrypt(cursor.getString(cursor.getColumnIndex("SectorId")));
        }

        private String readSectorName(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("Name")));
        }

        /**
         * A null WHERE clause deletes every row. The result is true only if at least one row
         * existed.
         */
        private boolean clearSectors() {
            return writableDb.delete("Sector", null, null) > 0;
        }

        /**
         * Either byte array may be null. For example, a null floorPlanData skips the file step,
         * and the FloorPlanData column stays NULL, because encrypt(null) is null.
         */
        private long insertArea(String sectorId, String areaId, String name, String floor,
                String latitude, String longitude, String rotation, String width,
                String length, String floorPlanUrl, byte[] floorPlanData, String floorPlanTileJsonUrl,
                String bitMaskUrl, byte[] bitMaskData) {
            // Binary data goes into files; the table keeps only the file names.
            String floorPlanDataFilename = null;
            if(floorPlanData != null) {
                // Each area gets its own newly created file, so areas never share stored bytes.
                File floorPlanFile = floorPlanStore.createRandomFile();
                // The bytes are encrypted before they are written, under the same key rule as the
                // text columns.
                FileStore.writeBytes(floorPlanFile, encryptBytes(floorPlanData));
                // Only the bare file name is kept. readFloorPlanData resolves it again through
                // floorPlanStore.
                floorPlanDataFilename = floorPlanFile.getName();
            }
            String bitMaskDataFilename = null;
            if(bitMaskData != null) {
                File bitMaskFile = bitMaskStore.createRandomFile();
                FileStore.writeBytes(bitMaskFile, encryptBytes(bitMaskData));
                bitMaskDataFilename = bitMaskFile.getName();
            }
            ContentValues initialValues = new ContentValues();
            initialValues.put("SectorId", encrypt(sectorId));
            initialValues.put("AreaId", encrypt(areaId));
            initialValues.put("Name", encrypt(name));
            initialValues.put("Floor", encrypt(floor));
            initialValues.put("Latitude", encrypt(latitude));
            initialValues.put("Longitude", encrypt(longitude));
            initialValues.put("Rotation", encrypt(rotation));
            initialValues.put("Width", encrypt(width));
            initialValues.put("Length", encrypt(length));
            initialValues.put("FloorPlanURL", encrypt(floorPlanUrl));
            // The file name is itself encrypted like any other column value.
            initialValues.put("FloorPlanData", encrypt(floorPlanDataFilename));
            initialValues.put("FloorPlanTileJSONURL", encrypt(floorPlanTileJsonUrl));
            initialValues.put("BitMaskURL", encrypt(bitMaskUrl));
            initialValues.put("BitMaskData", encrypt(bitMaskDataFilename));
            return writableDb.insert("Area", null, initialValues);
        }

        /**
         * Bound through String.valueOf, so a null sectorId, or an encrypt result of null, becomes
         * the literal text "null" and matches no stored row.
         */
        private Cursor queryAreas(String sectorId) {
            return writableDb.query("Area", new String[] {
                    "SectorId",
                    "AreaId",
                    "Name",
                    "Floor",
                    "Latitude",
                    "Longitude",
                    "Rotation",
                    "Width",
                    "Length",
                    "FloorPlanURL",
                    "FloorPlanData",
                    "FloorPlanTileJSONURL",
                    "BitMaskURL",
                    "BitMaskData",
            }, "SectorId=?", new String[] {
                    String.valueOf(encrypt(sectorId)),
            }, null, null, null, null);
        }

        private String readAreaSectorId(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("SectorId")));
        }

        private String readAreaId(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("AreaId")));
        }

        private String readAreaName(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("Name")));
        }

        private String readAreaFloor(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("Floor")));
        }

        private String readAreaLatitude(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("Latitude")));
        }

        private String readAreaLongitude(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("Longitude")));
        }

        private String readAreaRotation(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("Rotation")));
        }

        private String readAreaWidth(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("Width")));
        }

        private String readAreaLength(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("Length")));
        }

        private String readFloorPlanUrl(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("FloorPlanURL")));
        }

        /**
         * A NULL column means no floor plan was saved, and then no file is touched. Otherwise the
         * method decrypts the stored name, reads that file, and decrypts its bytes.
         */
        private byte[] readFloorPlanData(Cursor cursor) {
            byte[] floorPlanData = null;
            if(!cursor.isNull(cursor.getColumnIndex("FloorPlanData"))) {
                String filename = decrypt(cursor.getString(cursor.getColumnIndex("FloorPlanData")));
                floorPlanData = decryptBytes(floorPlanStore.readFileBytes(filename));
            }
            return floorPlanData;
        }

        private String readFloorPlanTileJsonUrl(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("FloorPlanTileJSONURL")));
        }

        private String readBitMaskUrl(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("BitMaskURL")));
        }

        /**
         * Same steps as readFloorPlanData, but with the BitMaskData column and the bit-mask file
         * store.
         */
        private byte[] readBitMaskData(Cursor cursor) {
            byte[] bitMaskData = null;
            if(!cursor.isNull(cursor.getColumnIndex("BitMaskData"))) {
                String filename = decrypt(cursor.getString(cursor.getColumnIndex("BitMaskData")));
                bitMaskData = decryptBytes(bitMaskStore.readFileBytes(filename));
            }
            return bitMaskData;
        }

        /**
         * Wipes both file folders and the Area rows together, so no row is left naming a deleted
         * file, and no file is left without its row.
         */
        private boolean clearAreas() {
            floorPlanStore.clearFiles();
            bitMaskStore.clearFiles();
            return writableDb.delete("Area", null, null) > 0;
        }

        /**
         * All numeric and boolean fields arrive here already converted to strings by
         * saveAreaGroup.
         */
        private long insertDevice(String sectorId, String areaId, String deviceId,
                                 String proximityUuid, String major, String minor,
                                 String coordinateX, String coordinateY, String isPositioning,
                                 String nearDistance, String maxDistance, String compassDrift) {
            ContentValues initialValues = new ContentValues();
            initialValues.put("SectorId", encrypt(sectorId));
            initialValues.put("AreaId", encrypt(areaId));
            initialValues.put("DeviceID", encrypt(deviceId));
            initialValues.put("ProximityUUID", encrypt(proximityUuid));
            initialValues.put("Major", encrypt(major));
            initialValues.put("Minor", encrypt(minor));
            initialValues.put("CoordinateX", encrypt(coordinateX));
            initialValues.put("CoordinateY", encrypt(coordinateY));
            initialValues.put("IsPositioning", encrypt(isPositioning));
            initialValues.put("NearDistance", encrypt(nearDistance));
            initialValues.put("MaxDistance", encrypt(maxDistance));
            initialValues.put("CompassDrift", encrypt(compassDrift));
            return writableDb.insert("Device", null, initialValues);
        }

        /**
         * Devices are looked up by the pair of sector id and area id. Both are encrypted before
         * binding, as in queryAreas.
         */
        private Cursor queryDevices(String sectorId, String areaId) {
            return writableDb.query("Device", new String[] {
                    "SectorId",
                    "AreaId",
                    "DeviceID",
                    "ProximityUUID",
                    "Major",
                    "Minor",
                    "CoordinateX",
                    "CoordinateY",
                    "IsPositioning",
                    "NearDistance",
                    "MaxDistance",
                    "CompassDrift",
            }, "SectorId=? AND AreaId=?", new String[] {
                    String.valueOf(encrypt(sectorId)),
                    String.valueOf(encrypt(areaId)),
            }, null, null, null, null);
        }

        private String readDeviceSectorId(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("SectorId")));
        }

        private String readDeviceAreaId(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("AreaId")));
        }

        private String readDeviceId(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("DeviceID")));
        }

        private String readProximityUuid(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("ProximityUUID")));
        }

        private String readDeviceMajor(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("Major")));
        }

        private String readDeviceMinor(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("Minor")));
        }

        private String readDeviceCoordinateX(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("CoordinateX")));
        }

        private String readDeviceCoordinateY(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("CoordinateY")));
        }

        private String readDeviceIsPositioning(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("IsPositioning")));
        }

        private String readDeviceNearDistance(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("NearDistance")));
        }

        private String readDeviceMaxDistance(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("MaxDistance")));
        }

        private String readDeviceCompassDrift(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("CompassDrift")));
        }

        private boolean clearDevices() {
            return writableDb.delete("Device", null, null) > 0;
        }

        /**
         * Stores at most what saveAreaGroup passes for one device. The device is identified by all
         * three ids.
         */
        private long insertDevicePoi(String sectorId, String areaId, String deviceId,
                                    String poiId, String nearRequired, String metaDatas) {
            ContentValues initialValues = new ContentValues();
            initialValues.put("SectorId", encrypt(sectorId));
            initialValues.put("AreaId", encrypt(areaId));
            initialValues.put("DeviceID", encrypt(deviceId));
            initialValues.put("POIID", encrypt(poiId));
            initialValues.put("NearRequired", encrypt(nearRequired));
            initialValues.put("MetaDatas", encrypt(metaDatas));
            return writableDb.insert("DevicePOI", null, initialValues);
        }

        /**
         * Matches on the sector, area and device ids together. loadDevicePoi uses only the first
         * matching row.
         */
        private Cursor queryDevicePois(String sectorId, String areaId, String deviceId) {
            return writableDb.query("DevicePOI", new String[] {
                    "SectorId",
                    "AreaId",
                    "DeviceID",
                    "POIID",
                    "NearRequired",
                    "MetaDatas",
            }, "SectorId=? AND AreaId=? AND DeviceID=?", new String[] {
                    String.valueOf(encrypt(sectorId)),
                    String.valueOf(encrypt(areaId)),
                    String.valueOf(encrypt(deviceId)),
            }, null, null, null, null);
        }

        private String readDevicePoiSectorId(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("SectorId")));
        }

        private String readDevicePoiAreaId(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("AreaId")));
        }

        private String readDevicePoiDeviceId(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("DeviceID")));
        }

        private String readPoiId(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("POIID")));
        }

        private String readNearRequired(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("NearRequired")));
        }

        private String readDevicePoiMetaDatas(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("MetaDatas")));
        }

        private boolean clearDevicePois() {
            return writableDb.delete("DevicePOI", null, null) > 0;
        }

        /**
         * metaDatas and renditionUrls are JSON text or null. regions and otherData are stored as
         * given.
         */
        private long insertLandmark(String sectorId, String areaId, String vertexId,
                                  String name, String coordinateX, String coordinateY,
                                  String regions, String otherData, String metaDatas,
                                  String renditionUrls, String photoUrl) {
            ContentValues initialValues = new ContentValues();
            initialValues.put("SectorId", encrypt(sectorId));
            initialValues.put("AreaId", encrypt(areaId));
            initialValues.put("VertexId", encrypt(vertexId));
            initialValues.put("Name", encrypt(name));
            initialValues.put("CoordinateX", encrypt(coordinateX));
            initialValues.put("CoordinateY", encrypt(coordinateY));
            initialValues.put("Regions", encrypt(regions));
            initialValues.put("OtherData", encrypt(otherData));
            initialValues.put("MetaDatas", encrypt(metaDatas));
            initialValues.put("RenditionUrls", encrypt(renditionUrls));
            initialValues.put("PhotoUrl", encrypt(photoUrl));
            return writableDb.insert("Landmark", null, initialValues);
        }

        /**
         * Landmarks are looked up per area, with the same encrypted-id matching as devices.
         */
        private Cursor queryLandmarks(String sectorId, String areaId) {
            return writableDb.query("Landmark", new String[] {
                    "SectorId",
                    "AreaId",
                    "VertexId",
                    "Name",
                    "CoordinateX",
                    "CoordinateY",
                    "Regions",
                    "OtherData",
                    "MetaDatas",
                    "RenditionUrls",
                    "PhotoUrl",
            }, "SectorId=? AND AreaId=?", new String[] {
                    String.valueOf(encrypt(sectorId)),
                    String.valueOf(encrypt(areaId)),
            }, null, null, null, null);
        }

        private String readLandmarkSectorId(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("SectorId")));
        }

        private String readLandmarkAreaId(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("AreaId")));
        }

        private String readLandmarkVertexId(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("VertexId")));
        }

        private String readLandmarkName(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("Name")));
        }

        private String readLandmarkCoordinateX(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("CoordinateX")));
        }

        private String readLandmarkCoordinateY(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("CoordinateY")));
        }

        private String readLandmarkRegions(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("Regions")));
        }

        private String readLandmarkOtherData(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("OtherData")));
        }

        private String readLandmarkMetaDatas(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("MetaDatas")));
        }

        private String readLandmarkPhotoUrl(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("PhotoUrl")));
        }

        private String readLandmarkRenditionUrls(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("RenditionUrls")));
        }

        private boolean clearLandmarks() {
            return writableDb.delete("Landmark", null, null) > 0;
        }

        /**
         * This table is written once per saved area group, with the refresh start time. This class
         * only inserts into it and clears it.
         */
        private long insertLastModifiedDate(String sectorId, String date) {
            ContentValues initialValues = new ContentValues();
            initialValues.put("SectorId", encrypt(sectorId));
            initialValues.put("Date", encrypt(date));
            return writableDb.insert("LastModifiedDate", null, initialValues);
        }

        private boolean clearLastModifiedDates() {
            return writableDb.delete("LastModifiedDate", null, null) > 0;
        }

        /**
         * Stores the raw server response, encrypted like every other value.
         */
        private long insertContent(String content) {
            ContentValues initialValues = new ContentValues();
            initialValues.put("Content", encrypt(content));
            return writableDb.insert("GetAllSectorsContent", null, initialValues);
        }

        /**
         * Returns every stored response row. loadAllSectorsContent reads only the first.
         */
        private Cursor queryContent() {
            return writableDb.query("GetAllSectorsContent", new String[] {
                    "Content",
            }, null, null, null, null, null, null);
        }

        private boolean clearContents() {
            return writableDb.delete("GetAllSectorsContent", null, null) > 0;
        }

        private String readContent(Cursor cursor) {
            return decrypt(cursor.getString(cursor.getColumnIndex("Content")));
        }

        /**
         * Null maps to null, and without a key the text is returned unchanged. With a key, the
         * cipher's hex-string form is returned. If the cipher throws, the trace is printed and
         * null is returned, so the column is written as NULL.
         */
        private String encrypt(String str) {
            if(str == null) {
                return null;
            }
            if(!encrypted) {
                return str;
            }
            String encrypted = null;
            try {
                encrypted = cryptoSession.encryptHex(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return encrypted;
        }

        /**
         * Works like encrypt, but on raw bytes. It is used only for the contents of the floor-plan
         * and bit-mask files.
         */
        private byte[] encryptBytes(byte[] data) {
            if(data == null) {
                return null;
            }
            if(!encrypted) {
                return data;
            }
            byte[] encrypted = null;
            try {
                encrypted = cryptoSession.encrypt(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return encrypted;
        }

        /**
         * The reverse of encrypt. It expects the hex text that encryptHex produced. A failure
         * prints the trace and yields null.
         */
        private String decrypt(String str) {
            if(str == null) {
                return null;
            }
            if(!encrypted) {
                return str;
            }
            String decrypted = null;
            try {
                decrypted = cryptoSession.decryptHex(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return decrypted;
        }

        /**
         * The reverse of encryptBytes. It is applied to the bytes read back from a stored file.
         */
        private byte[] decryptBytes(byte[] data) {
            if(data == null) {
                return null;
            }
            if(!encrypted) {
                return data;
            }
            byte[] decrypted = null;
            try {
                decrypted = cryptoSession.decrypt(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return decrypted;
        }
    }


    /**
     * Readers share the lock, and writers get exclusive use. Reads nest: listSectors holds it
     * while readSector calls listAreas, which takes it again. ReentrantReadWriteLock allows a
     * thread to take the read lock it already holds.
     */
    protected ReentrantReadWriteLock lock;
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss", Locale.US);
    /**
     * formatDate uses this pattern. It produces 14 digits: year, month, day, hour, minute and
     * second.
     */
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
    protected ServerHelper serverHelper;

    /**
     * Building the object opens nothing. Call open() before any list, load or refresh.
     */
    SIOGISDataManagerBase(Context context, ServerHelper serverHelper, String key) {
        database = new SectorDatabase(context, key);
        this.serverHelper = serverHelper;
        lock = new ReentrantReadWriteLock();
    }

    public void open() {
        database.open();
    }

    public void close() {
        this.database.close();
    }

    /**
     * Clears every table under one write lock, so readers never see some tables empty while others
     * still hold old rows. clearAreas also deletes the stored files.
     */
    void clearTables() {
        lock.writeLock().lock();
        database.clearSectors();
        database.clearAreas();
        database.clearDevices();
        database.clearDevicePois();
        database.clearLandmarks();
        database.clearLastModifiedDates();
        database.clearContents();
        lock.writeLock().unlock();
    }

    /**
     * Answers through refreshCallback. On new data, onSuccessStart clears the cache and stores the
     * new response, onAreaGroup saves each group, and onSuccessEnd returns every area from the
     * refilled tables. When the server reports nothing new, the cached areas are returned.
     */
    public void refreshAllSectors(final RefreshAllSectorsFromServerCallback refreshCallback) {
        // Taken once, before the request, so every area group from this refresh gets the same
        // last-modified time.
        final Date startDate = new Date();
        // The stored response, or null when none is cached, goes to loadSectors. The
        // onNoNewData branch below then answers from the tables that are already stored.
        String lastContent = this.loadAllSectorsContent();
        this.serverHelper.loadSectors(null, lastContent, new SIOGISServerHelperBase.ServerCallback() {
            @Override
            public void onIOError() {
                if (refreshCallback != null) {
                    refreshCallback.onIOError();
                }
            }

            @Override
            public void onHTTPFail(int statusCode) {
                if (refreshCallback != null) {
                    refreshCallback.onHTTPFail(statusCode);
                }
            }

            @Override
            public void onSuccessEnd() {
                if (refreshCallback != null) {
                    refreshCallback.onSuccess(SIOGISDataManagerBase.this.getAllAreas());
                }
            }

            @Override
            public void onSuccessStart(String content) {
                if(refreshCallback != null) {
                    refreshCallback.onConnectSuccess();
                }
                // The tables are wiped before the new response is stored, so the single content
                // row and the groups that follow all come from this response.
                SIOGISDataManagerBase.this.clearTables();
                SIOGISDataManagerBase.this.saveAllSectorsContent(content);
            }

            @Override
            public void onAreaGroup(AreaGroup areaGroup) {
                // Called once for each group. Each call takes the write lock by itself, so readers
                // may see a partly refilled cache between groups.
                SIOGISDataManagerBase.this.saveAreaGroup(areaGroup, startDate);
            }

            @Override
            public void onNoNewData() {
                if(refreshCallback != null) {
                    refreshCallback.onSuccess(SIOGISDataManagerBase.this.getAllAreas());
                }
            }
        });
    }

    /**
     * onConnectSuccess fires before the tables are rebuilt, and onSuccess carries the rebuilt
     * areas.
     */
    public interface RefreshAllSectorsFromServerCallback {
        void onIOError();
        void onHTTPFail(int code);
        void onSuccess(Area[] areas);
        void onConnectSuccess();
    }

    /**
     * Concatenates the areas of every sector in table order. For example, sectors with 2 and 3
     * areas give a 5-element array, first sector first. With no sectors, or no areas, the result
     * is an empty array, not null.
     */
    Area[] getAllAreas() {
        Area[] allAreas = new Area[0];
        // listSectors already builds each group's areas through readSector. Here only the sector
        // ids of those groups are used, to list the areas again.
        AreaGroup[] areaGroups = this.listSectors(true, true);
        if (areaGroups != null) {
            for (AreaGroup areaGroup : areaGroups) {
                Area[] areas = this.listAreas(areaGroup.getSectorId(), true, true);
                // listAreas returns null for a sector with no areas. Such a sector adds nothing.
                if (areas != null) {
                    if (allAreas.length == 0) {
                        allAreas = areas;
                    } else {
                        int length1 = allAreas.length;
                        int length2 = areas.length;
                        Area[] tmp = new Area[length1+length2];
                        System.arraycopy(allAreas, 0, tmp, 0, length1);
                        System.arraycopy(areas, 0, tmp, length1, length2);
                        allAreas = tmp;
                    }
                }
            }
        }
        return allAreas;
    }

    /**
     * Returns null, not an empty array, when the Sector table is empty. The flags decide whether
     * each area's floor-plan and bit-mask bytes are read from the files.
     */
    AreaGroup[] listSectors(boolean fetchFloorPlanData, boolean fetchBitMaskData) {
        List<AreaGroup> sectorList = new ArrayList<AreaGroup>();
        lock.readLock().lock();
        Cursor cursor = null;
        AreaGroup[] sectors = null;
        try {
            cursor = this.database.querySectors();
            // moveToFirst is false on an empty result, which leaves sectors null.
            if (cursor.moveToFirst()) {
                do {
                    AreaGroup sector = this.readSector(cursor, fetchFloorPlanData, fetchBitMaskData);
                    sectorList.add(sector);
                } while (cursor.moveToNext());
                sectors = sectorList.toArray(new AreaGroup[sectorList.size()]);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            lock.readLock().unlock();
        }
        return sectors;
    }

    /**
     * Like listSectors, this gives null when the sector has no stored areas.
     */
    Area[] listAreas(String sectorId, boolean fetchFloorPlanData, boolean fetchBitMaskData) {
        List<Area> areaList = new ArrayList<Area>();
        lock.readLock().lock();
        Cursor cursor = null;
        Area[] areas = null;
        try {
            cursor = this.database.queryAreas(sectorId);
            if (cursor.moveToFirst()) {
                do {
                    Area area = this.readArea(cursor, fetchFloorPlanData, fetchBitMaskData);
                    areaList.add(area);
                } while (cursor.moveToNext());
                areas = areaList.toArray(new Area[areaList.size()]);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            lock.readLock().unlock();
        }
        return areas;
    }

    /**
     * Unlike listSectors and listAreas, this returns an empty array when no device matches. Each
     * device row also triggers a nested POI query through readDevice.
     */
    LocationRecord[] listDevices(String sectorId, String areaId) {
        List<LocationRecord> deviceList = new ArrayList<LocationRecord>();
        lock.readLock().lock();
        Cursor cursor = this.database.queryDevices(sectorId, areaId);
        if (cursor.moveToFirst()) {
            do {
                LocationRecord device = this.readDevice(cursor);
                deviceList.add(device);
            } while (cursor.moveToNext());
        }
        cursor.close();
        lock.readLock().unlock();
        return deviceList.toArray(new LocationRecord[deviceList.size()]);
    }

    /**
     * Reads only the first matching row, so one POI is returned per device. It is null when there
     * is none, or when its metadata is not valid JSON.
     */
    JsonLocationRecord loadDevicePoi(String sectorId, String areaId, String deviceId) {
        JsonLocationRecord poi = null;
        lock.readLock().lock();
        Cursor cursor = this.database.queryDevicePois(sectorId, areaId, deviceId);
        if (cursor.moveToFirst()) {
            poi = this.readDevicePoi(cursor);
        }
        cursor.close();
        lock.readLock().unlock();
        return poi;
    }

    /**
     * Returns an empty array when the area has no landmarks.
     */
    SiteRecord[] listLandmarks(String sectorId, String areaId) {
        List<SiteRecord> landmarkList = new ArrayList<SiteRecord>();
        lock.readLock().lock();
        Cursor cursor = this.database.queryLandmarks(sectorId, areaId);
        if (cursor.moveToFirst()) {
            do {
                SiteRecord landmark = this.readLandmark(cursor);
                landmarkList.add(landmark);
            } while (cursor.moveToNext());
        }
        cursor.close();
        lock.readLock().unlock();
        return landmarkList.toArray(new SiteRecord[landmarkList.size()]);
    }

    /**
     * Writes one sector, then each of its areas, and for each area its devices, their POIs and its
     * landmarks. All of it is done under one write lock, so readers never see half a group.
     * Numbers are turned into text, for example floor 2.0 becomes "2.0", and readArea parses that
     * text back.
     */
    protected void saveAreaGroup(AreaGroup areaGroup, Date date) {
        this.lock.writeLock().lock();
        this.database.insertSector(areaGroup.getSectorId(), areaGroup.getName());
        if (areaGroup.getAreas() != null) {
            for (Area area : areaGroup.getAreas()) {
                // The area's byte arrays go to insertArea, which stores them as files and puts the
                // file names in the row.
                this.database.insertArea(area.getSectorId(), area.getAreaID(), area.getName(),
                        Double.toString(area.getFloor()), Double.toString(area.getLatitude()),
                        Double.toString(area.getLongitude()), Double.toString(area.getRotation()),
                        Double.toString(area.getWidth()), Double.toString(area.getLength()),
                        area.getFloorPlanUrl(), area.getFloorPlanData(), area.getFloorPlanTileJsonUrl(),
                        area.getBitMaskUrl(), area.getBitMaskData());
                if (area.getBeacons() != null) {
                    for (LocationRecord device : area.getBeacons()) {
                        // Major and Minor go through Integer.toString so that readDevice can use
                        // Integer.parseInt. The flag becomes "true" or "false".
                        this.database.insertDevice(device.getSectorId(), device.getAreaId(), device.getDeviceId(),
                                device.getProximityUuid(), Integer.toString(device.getMajor()),
                                Integer.toString(device.getMinor()), Double.toString(device.getCoordinateX()),
                                Double.toString(device.getCoordinateY()), Boolean.toString(device.isPositioning()),
                                Double.toString(device.getNearDistance()), Double.toString(device.getMaxDistance()),
                                Double.toString(device.getCompassDrift()));
                        JsonLocationRecord poi = device.getPoi();
                        if (poi != null) {
                            // The POI metadata is stored as the JSONObject's string form, and
                            // readDevicePoi parses it back.
                            this.database.insertDevicePoi(poi.getSectorId(), poi.getAreaId(), poi.getDeviceId(),
                                    poi.getPoiId(), Boolean.toString(poi.isNearRequired()), poi.getMetaDatas().toString());
                        }
                    }
                }
                if (area.getLandmarks() != null) {
                    for (SiteRecord landmark : area.getLandmarks()) {
                        // Landmark JSON fields may be null, and then their columns stay NULL.
                        // readLandmark leaves them null on the way back.
                        this.database.insertLandmark(landmark.getSectorId(), landmark.getAreaId(),
                                landmark.getVertexId(), landmark.getName(),
                                Double.toString(landmark.getCoordinateX()),
                                Double.toString(landmark.getCoordinateY()), landmark.getRegions(),
                                landmark.getOtherData(),
                                (landmark.getMetaDatas() != null) ? landmark.getMetaDatas().toString() : null,
                                (landmark.getRenditionUrls() != null) ? landmark.getRenditionUrls().toString() : null,
                                landmark.getPhotoUrl()
                        );
                    }
                }
            }
        }
        // The row is keyed by sector and stamped with the time the refresh began, not the time
        // this group was saved.
        this.database.insertLastModifiedDate(areaGroup.getSectorId(), this.formatDate(date));
        this.lock.writeLock().unlock();
    }

    /**
     * A null date gives null, so the Date column is written as NULL.
     */
    private String formatDate(Date date) {
        return (date != null) ? dateTimeFormat.format(date) : null;
    }

    /**
     * Called right after clearTables during a refresh, so only this one response remains stored.
     */
    protected void saveAllSectorsContent(String str) {
        this.lock.writeLock().lock();
        this.database.insertContent(str);
        this.lock.writeLock().unlock();
    }

    /**
     * Returns the first stored response, or null when none exists. refreshAllSectors sends this
     * back to the server helper.
     */
    protected String loadAllSectorsContent() {
        lock.readLock().lock();
        String content = null;
        Cursor cursor = database.queryContent();
        if (cursor.moveToFirst()) {
            content = database.readContent(cursor);
        }
        cursor.close();
        lock.readLock().unlock();
        return content;
    }

    /**
     * The cursor must be on a Sector row. The sector's areas come from a nested listAreas call,
     * which takes the read lock again within the same thread.
     */
    protected AreaGroup readSector(Cursor cursor, boolean fetchFloorPlanData, boolean fetchBitMaskData) {
        String sectorId = this.database.readSectorIdOfSector(cursor);
        String name = this.database.readSectorName(cursor);
        Area[] areas = this.listAreas(sectorId, fetchFloorPlanData, fetchBitMaskData);
        return new AreaGroup(sectorId, name, areas);
    }

    /**
     * Each numeric column must decrypt to text that Double.parseDouble accepts, such as the "2.0"
     * that saveAreaGroup writes. The bytes are read from the files only when the matching flag is
     * true. Otherwise the field is null, and the file name is left unread.
     */
    protected Area readArea(Cursor cursor, boolean fetchFloorPlanData, boolean fetchBitMaskData) {
        String sectorId = this.database.readAreaSectorId(cursor);
        String areaId = this.database.readAreaId(cursor);
        String name = this.database.readAreaName(cursor);
        Double floor = Double.parseDouble(this.database.readAreaFloor(cursor));

        Double latitude = Double.parseDouble(this.database.readAreaLatitude(cursor));
        Double longitude = Double.parseDouble(this.database.readAreaLongitude(cursor));
        Double rotation = Double.parseDouble(this.database.readAreaRotation(cursor));
        Double width = Double.parseDouble(this.database.readAreaWidth(cursor));
        Double length = Double.parseDouble(this.database.readAreaLength(cursor));
        String floorPlanUrl = this.database.readFloorPlanUrl(cursor);
        byte[] floorPlanData = (fetchFloorPlanData) ? this.database.readFloorPlanData(cursor) : null;
        String floorPlanTileJsonUrl = this.database.readFloorPlanTileJsonUrl(cursor);
        String bitMaskUrl = this.database.readBitMaskUrl(cursor);
        byte[] bitMaskData = (fetchBitMaskData) ? this.database.readBitMaskData(cursor) : null;

        // These are two further queries keyed by this row's decrypted ids, run under the read lock
        // that the caller already holds.
        LocationRecord[] beacons = this.listDevices(sectorId, areaId);
        SiteRecord[] landmarks = this.listLandmarks(sectorId, areaId);

        return new Area(sectorId, areaId, name, floor, latitude, longitude, rotation, width, length,
                floorPlanUrl, floorPlanData, floorPlanTileJsonUrl, bitMaskUrl, bitMaskData,
                beacons, landmarks);
    }

    /**
     * Parses each text column back into the type that saveAreaGroup converted from. Major and
     * Minor use Integer.parseInt, the flag uses Boolean.parseBoolean, and the distances use
     * Double.parseDouble.
     */
    private LocationRecord readDevice(Cursor cursor) {
        String sectorId = this.database.readDeviceSectorId(cursor);
        String areaId = this.database.readDeviceAreaId(cursor);
        String deviceId = this.database.readDeviceId(cursor);
        String proximityUuid = this.database.readProximityUuid(cursor);

        int major = Integer.parseInt(this.database.readDeviceMajor(cursor));
        int minor = Integer.parseInt(this.database.readDeviceMinor(cursor));
        double coordinateX = Double.parseDouble(this.database.readDeviceCoordinateX(cursor));
        double coordinateY = Double.parseDouble(this.database.readDeviceCoordinateY(cursor));
        boolean isPositioning = Boolean.parseBoolean(this.database.readDeviceIsPositioning(cursor));
        double nearDistance = Double.parseDouble(this.database.readDeviceNearDistance(cursor));
        double maxDistance = Double.parseDouble(this.database.readDeviceMaxDistance(cursor));
        // The POI is fetched by its own query, keyed by this device's three ids, while the device
        // cursor stays open.
        JsonLocationRecord poi = this.loadDevicePoi(sectorId, areaId, deviceId);
        double compassDrift = Double.parseDouble(this.database.readDeviceCompassDrift(cursor));
        return new LocationRecord(sectorId, areaId, deviceId,
                proximityUuid, major, minor, coordinateX, coordinateY,
                isPositioning, nearDistance, maxDistance, poi,
                compassDrift);
    }

    /**
     * The metadata column must hold valid JSON. Otherwise the JSONException is printed and the
     * device is built without a POI.
     */
    private JsonLocationRecord readDevicePoi(Cursor cursor) {
        JsonLocationRecord poi = null;
        try {
            poi = new JsonLocationRecord(this.database.readDevicePoiSectorId(cursor), this.database.readDevicePoiAreaId(cursor),
                    this.database.readDevicePoiDeviceId(cursor), this.database.readPoiId(cursor),
                    Boolean.parseBoolean(this.database.readNearRequired(cursor)), new JSONObject(this.database.readDevicePoiMetaDatas(cursor))
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return poi;
    }

    /**
     * Invalid JSON in either column leaves that field null, with no error reported. Regions and
     * other data are passed on as the raw stored text.
     */
    private SiteRecord readLandmark(Cursor cursor) {
        JSONObject renditionUrls = null;
        // The column is decrypted once for this null test and again for parsing. Each call returns
        // the same decrypted text.
        if(this.database.readLandmarkRenditionUrls(cursor) != null) {
            try {
                renditionUrls = new JSONObject(this.database.readLandmarkRenditionUrls(cursor));
            } catch(JSONException e) {
            }
        }
        JSONObject metaDatas = null;
        if(this.database.readLandmarkMetaDatas(cursor) != null) {
            try {
                metaDatas = new JSONObject(this.database.readLandmarkMetaDatas(cursor));
            } catch (JSONException e) {
            }
        }
        // Coordinates are parsed from the "x.y" text that saveAreaGroup wrote with
        // Double.toString.
        return new SiteRecord(this.database.readLandmarkSectorId(cursor),
                this.database.readLandmarkAreaId(cursor),
                this.database.readLandmarkVertexId(cursor),
                this.database.readLandmarkName(cursor),
                Double.parseDouble(this.database.readLandmarkCoordinateX(cursor)),
                Double.parseDouble(this.database.readLandmarkCoordinateY(cursor)),
                this.database.readLandmarkRegions(cursor),
                this.database.readLandmarkOtherData(cursor),
                metaDatas,
                renditionUrls,
                this.database.readLandmarkPhotoUrl(cursor));
    }
}
