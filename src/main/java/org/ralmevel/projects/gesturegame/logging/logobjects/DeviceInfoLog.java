/*
 * Holds one snapshot of device, screen, locale and app version details handed in through the
 * constructor, plus a send time set to the current local time when the object is built. Values
 * without setters are final and fixed after construction; the rest can be changed through setters,
 * and the timestamp accessors read and write that send time.
 */
package org.ralmevel.projects.gesturegame.logging.logobjects;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Device information log object.
 *
 */
public class DeviceInfoLog {
    private final int version = 4;
    /**
     * One formatter is shared by every instance; the pattern gives year-month-day, then
     * hours:minutes:seconds:milliseconds, then the zone offset in a form like +0100.
     */
    final static SimpleDateFormat formatter = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss:SSS Z");
    private final String web = "device";
    private final float density;
    private final float densityDpi;
    private final float scaledDensity;
    private final int heightPixels;
    private final int widthPixels;
    private final float xdpi;
    private final float ydpi;
    private final String brand;
    /**
     * timeOffset and time are stored as given; nothing here derives them from each other or from
     * lastSend.
     */
    private final int timeOffset;
    private final long time;
    private final String ISO3Country;
    private final String ISO3Language;
    private final int apkVersion;

    /**
     * Fields from here on have setters and may change after construction, except apkVersionName,
     * which is final.
     */
    private String androidId;
    private String lastSend;
    private int screenHeight;
    private int screenWidth;
    private String displayLanguage;
    private String device;
    private String locale;
    private String manufacturer;
    private String model;
    private String product;
    private String sdk;
    private String timezone;
    private final String apkVersionName;

    /**
     * The arguments are not in field order: screenWidth comes before screenHeight, but
     * heightPixels comes before widthPixels, so callers must follow this signature rather than the
     * field layout.
     */
    public DeviceInfoLog(String androidId, int screenWidth, int screenHeight,
                         float density, float densityDpi, float scaledDensity,
                         int heightPixels, int widthPixels, float xdpi, float ydpi,
                         String model, String product, String manufacturer, String device,
                         String brand, String sdk, String timezone, int timeOffset,
                         long time, String displayLanguage, String locale, String ISO3Country,
                         String ISO3Language, int apkVersion, String apkVersionName) {

        this.androidId = androidId;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.density = density;
        this.densityDpi = densityDpi;
        this.scaledDensity = scaledDensity;
        this.heightPixels = heightPixels;
        this.widthPixels = widthPixels;
        this.xdpi = xdpi;
        this.ydpi = ydpi;
        this.model = model;
        this.product = product;
        this.manufacturer = manufacturer;
        this.device = device;
        this.brand = brand;
        this.sdk = sdk;
        this.timezone = timezone;
        this.timeOffset = timeOffset;
        this.time = time;
        this.displayLanguage = displayLanguage;
        this.locale = locale;
        this.ISO3Country = ISO3Country;
        this.ISO3Language = ISO3Language;
        this.apkVersion = apkVersion;
        this.apkVersionName = apkVersionName;

        // The send time is fixed at construction in the formatter's text form; setTimestamp can
        // replace it later.
        lastSend = formatter.format(new Date());
    }

    public String getAndroidId() {
        return androidId;
    }

    /**
     * Returns the apkVersion value passed to the constructor.
     */
    public int getAppVersion() {
        return apkVersion;
    }

    public String getDevice() {
        return device;
    }

    public String getDisplayLanguage() {
        return displayLanguage;
    }

    public String getLocale() {
        return locale;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getProduct() {
        return product;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public String getSdk() {
        return sdk;
    }

    /**
     * Reads lastSend, which is the formatted construction time unless setTimestamp has replaced
     * it.
     */
    public String getTimestamp() {
        return lastSend;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDisplayLanguage(String displayLanguage) {
        this.displayLanguage = displayLanguage;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    /**
     * Overwrites lastSend with any text; nothing checks that it matches the formatter's pattern.
     */
    public void setTimestamp(String timestamp) {
        this.lastSend = timestamp;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
