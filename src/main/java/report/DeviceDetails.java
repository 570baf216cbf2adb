package report;

import android.os.Build;

/**
 * The device a feedback mail or message comes from. getMessage (also preferredName) is the name
 * people know it by, such as "Google Pixel 7"; details (also fallbackName) is the bare model, such
 * as "Pixel 7".
 */
public final class DeviceDetails {
    public final String manufacturer;
    public final String details;
    public final String fallbackName;

    public DeviceDetails(String manufacturer, String model) {
        this.manufacturer = manufacturer == null ? "" : manufacturer;
        this.details = model == null ? "" : model;
        this.fallbackName = this.details;
    }

    /** This device, as Build describes it. */
    public static DeviceDetails ofThisDevice() {
        return new DeviceDetails(Build.MANUFACTURER, Build.MODEL);
    }

    /** The manufacturer and the model, capitalised, with the manufacturer said once; null when both are empty. */
    public String getMessage() {
        if (details.isEmpty()) {
            return manufacturer.isEmpty() ? null : capitalize(manufacturer);
        }
        if (manufacturer.isEmpty() || details.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(details);
        }
        return capitalize(manufacturer) + " " + details;
    }

    public String preferredName() {
        return getMessage();
    }

    private static String capitalize(String text) {
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
