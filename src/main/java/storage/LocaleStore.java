package storage;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads the app locales that appcompat stores on releases without a platform LocaleManager: a
 * file in the app's files folder holding <locales application_locales="en-US,fr"/>.
 */
public final class LocaleStore {
    static final String FILE = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";

    private LocaleStore() {}

    /**
     * The stored comma-separated language tags, or "" when none are stored or the record can't be
     * read.
     */
    public static String read(Context context) {
        try (FileInputStream in = context.openFileInput(FILE)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG && "locales".equals(parser.getName())) {
                    String tags = parser.getAttributeValue(null, "application_locales");
                    return tags != null ? tags : "";
                }
            }
        } catch (IOException | XmlPullParserException e) {
            // A missing or damaged record counts as no stored locales.
        }
        return "";
    }
}
