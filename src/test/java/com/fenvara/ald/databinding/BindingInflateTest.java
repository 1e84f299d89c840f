/*
 * Inflates every generated view binding class found next to ActivityMainBinding, each into a fresh
 * activity's content view. A layout whose views do not match its binding fails the test, and the
 * shared database is reset afterwards.
 */
package com.fenvara.ald.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.fenvara.ald.room.AppDatabaseTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @After
    public void tearDown() throws Exception {
        AppDatabaseTest.reset();
    }

    /** Each layout has the ids and view types that its binding looks up, or inflate throws. */
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The folder is found through the class file's URL, which works only when the classes sit
        // in a directory, because new File(URI) rejects a jar URI.
        File folder = new File(ActivityMainBinding.class.getResource("ActivityMainBinding.class").toURI()).getParentFile();
        List<String> inflated = new ArrayList<>();
        for (String file : folder.list()) {
            // Files such as ActivityMainBinding$1.class do not end in Binding.class and are
            // skipped.
            if (!file.endsWith("Binding.class")) {
                continue;
            }
            Class<?> type = Class.forName(ActivityMainBinding.class.getPackage().getName() + "." + file.replace(".class", ""));
            // A new activity per binding keeps each layout from inflating into the previous one.
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            ViewGroup parent = activity.findViewById(android.R.id.content);
            Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // inflate is static, so the invoke target is null; attaching to the content parent
            // inflates with real layout params.
            ViewBinding binding = (ViewBinding) inflate.invoke(null, activity.getLayoutInflater(), parent, true);
            assertNotNull(file, binding.getRoot());
            inflated.add(file);
        }
        // This count must change whenever a layout with a binding is added or removed.
        assertEquals(41, inflated.size());
    }
}
