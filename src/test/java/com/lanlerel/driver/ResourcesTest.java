/*
 * Robolectric tests that check the generated resource ids, the dev-server settings, two bundled
 * assets and the theme MainActivity starts with. All of them read through one Resources object
 * taken from the test application.
 */
package com.lanlerel.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void everyIdOfRNamesItsResource() throws Exception {
        // Walks every nested class of R, such as string or drawable, and checks that each static
        // int field resolves to a resource of that type.
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
                // Dots in entry names are turned into underscores before comparing, so an entry
                // named a.b matches the field a_b.
                assertEquals(field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
            }
        }
    }

    @Test
    public void devServerIsThisMachine() {
        // Looking the ids up by name confirms that the generated constants match what the runtime
        // resolves.
        int ip = resources.getIdentifier("react_native_dev_server_ip", "string", "com.lanlerel.driver");
        int port = resources.getIdentifier("react_native_dev_server_port", "integer", "com.lanlerel.driver");
        assertEquals(R.string.react_native_dev_server_ip, ip);
        assertEquals(R.integer.react_native_dev_server_port, port);
        assertEquals("localhost", resources.getString(ip));
        assertEquals(8081, resources.getInteger(port));
    }

    @Test
    public void bundledAssetsOpen() throws Exception {
        int font = R.raw.drive_assets_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_regular;
        try (DataInputStream in = new DataInputStream(resources.openRawResource(font))) {
            // DataInputStream reads the first four bytes big-endian, and they must equal
            // 0x00010000.
            assertEquals(0x00010000, in.readInt());
        }
        // decodeResource returns null when the drawable cannot be decoded.
        assertNotNull(BitmapFactory.decodeResource(resources,
                R.drawable.drive_assets_node_modules_reactnavigation_elements_lib_module_assets_backicon));
    }

    @Test
    public void mainActivityStartsInAppTheme() {
        // setup runs create, start and resume, so onCreate has already applied the theme.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TypedValue value = new TypedValue();
        // Passing true follows references, so value.data holds the final color integer.
        activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
        assertEquals(resources.getColor(R.color.colorPrimary, null), value.data);
        assertEquals("Driver", activity.getTitle().toString());
    }
}
