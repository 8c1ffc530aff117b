/*
 * Checks under Robolectric that the generated R ids match the app's resources. Each generated id
 * must resolve back to its own type and name, each resource kind must load with its expected
 * value, and the manifest's application label, icon and theme must use R ids. All tests share one
 * application context and its Resources.
 */
package com.pelsarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    @Test
    public void everyIdResolvesToItsTypeAndName() throws Exception {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // Style entries use dots where their R fields use underscores, so field
                // Theme_App_SplashScreen is expected as "style/Theme.App.SplashScreen".
                String name = type.getSimpleName().equals("style") ? field.getName().replace('_', '.') : field.getName();
                // The static field's value is the id, and getResourceName returns it as
                // "package:type/entry".
                assertEquals("com.pelsarix.app:" + type.getSimpleName() + "/" + name, resources.getResourceName(field.getInt(null)));
            }
        }
    }

    @Test
    public void eachKindLoadsThroughItsId() throws Exception {
        assertEquals(Color.BLACK, context.getColor(R.color.colorPrimary));
        assertNotNull(context.getDrawable(R.drawable.splashscreen_logo));
        assertNotNull(context.getDrawable(R.mipmap.ic_launcher));
        assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
        // The raw resource is expected to be empty, because read returns -1 at end of stream.
        assertEquals(-1, resources.openRawResource(R.raw.keep).read());
        assertEquals("localhost", context.getString(R.string.react_native_dev_server_ip));
        Resources.Theme theme = resources.newTheme();
        theme.applyStyle(R.style.Theme_App_SplashScreen, true);
        TypedValue value = new TypedValue();
        // With references followed, resourceId names the resource the attribute finally points to.
        theme.resolveAttribute(android.R.attr.windowBackground, value, true);
        assertEquals(R.color.splashscreen_background, value.resourceId);
        // The same TypedValue is reused, and this call overwrites the earlier result.
        theme.resolveAttribute(android.R.attr.colorPrimary, value, true);
        assertEquals(R.color.colorPrimary, value.resourceId);
    }

    @Test
    public void applicationTakesItsLabelIconAndThemeFromR() {
        ApplicationInfo info = context.getApplicationInfo();
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.mipmap.ic_launcher, info.icon);
        assertEquals(R.style.AppTheme, info.theme);
    }
}
