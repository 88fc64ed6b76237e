/*
 * Finds every generated binding class by listing the directory that holds AcMainBinding.class. It
 * inflates each one through its static inflate method by reflection and collects the deepest cause
 * of each failure in a list. A themed inflater is used so theme attributes resolve. The signed-in
 * profile is seeded first because some layouts read it while inflating. Comparing the whole list
 * to an empty one reports every failing binding at once instead of stopping at the first.
 */
package com.alrobex.dating.databinding;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.models.Photos;
import com.alrobex.models.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Every view-binding class inflates its layout and finds each view it binds, with the type it
 * binds it as.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Some views show the signed-in viewer (QuickMatchProgress: the viewer's photo).
        Data.PROFILE = new Profile();
        Data.PROFILE.setPhotos(new Photos());
        Data.PROFILE.setSex("male");
        // The class file's URL is turned into a File, so this works only while test classes sit in
        // a directory on disk; a jar URI cannot become a File.
        File dir = new File(BindingsInflateTest.class.getClassLoader()
                .getResource("com/alrobex/dating/databinding/AcMainBinding.class").toURI()).getParentFile();
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        int count = 0;
        // Names such as a nested class ending in $1.class do not end in Binding.class, so only
        // top-level binding classes are counted and inflated.
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            count++;
            Class<?> binding = Class.forName("com.alrobex.dating.databinding." + name.replace(".class", ""));
            try {
                FrameLayout parent = new FrameLayout(inflater.getContext());
                // Ordinary layouts have the three-argument inflate. Passing false leaves the fresh
                // parent empty and only uses it for layout params.
                Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                inflate.invoke(null, inflater, parent, false);
            } catch (NoSuchMethodException merge) {
                // A <merge> layout: the binding inflates into the parent it is given.
                binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                        .invoke(null, inflater, new FrameLayout(inflater.getContext()));
            } catch (Exception e) {
                // Reflection wraps a layout error in an InvocationTargetException, and inflation
                // adds more layers of its own. The chain is therefore walked to its deepest cause,
                // and that cause's first stack frame points at where the layout broke.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(binding.getSimpleName() + ": " + cause + " at " + cause.getStackTrace()[0]);
            }
        }
        // The count floor fails the test if the listing finds few or no binding classes, which
        // would otherwise pass with an empty failure list.
        assertTrue(count >= 274);
        assertEquals(new ArrayList<String>(), failures);
    }
}
