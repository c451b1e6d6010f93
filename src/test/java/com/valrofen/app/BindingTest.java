/*
 * Checks each generated view binding class against the layout it comes from. For every source file
 * in the databinding directory it loads the class, inflates it through its static inflate method
 * and also inflates the matching layout resource directly. It then compares the two view trees by
 * the signature that ids builds. Last, it checks that each public field holds the view found by
 * that field's id and is named after that id in camel case.
 */
package com.valrofen.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;

import static org.junit.Assert.*;

public class BindingTest extends AppCase {

    /**
     * Joins the view's class name and id, then appends each child's signature in parentheses in
     * child order. Two trees match only when nesting, order, classes and ids all agree.
     */
    static String ids(View v) {
        String s = v.getClass().getName() + v.getId();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                s += "(" + ids(((ViewGroup) v).getChildAt(i)) + ")";
            }
        }
        return s;
    }

    /** Every binding inflates its layout and binds each view it names to the view with that id. */
    @Test
    public void everyBindingBindsItsViews() throws Exception {
        p.launch();
        LayoutInflater inflater = LayoutInflater.from(p.top());
        // The path is relative to the working directory, so the test expects to run from the
        // module root.
        String[] sources = new File("src/main/java/com/valrofen/app/databinding").list();
        assertTrue(sources.length > 0);
        for (String source : sources) {
            Class<?> c = Class.forName("com.valrofen.app.databinding." + source.replace(".java", ""));
            Object binding = c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            View root = (View) c.getMethod("getRoot").invoke(binding);
            // Derives the layout name from the binding's file name, e.g.
            // "ActivityMainBinding.java" becomes "ActivityMain", then "Activity_Main", then
            // "activity_main".
            String layout = source.replace("Binding.java", "").replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase();
            View direct = inflater.inflate(p.app.getResources().getIdentifier(layout, "layout", p.app.getPackageName()), null);
            assertEquals(source, ids(direct), ids(root));
            // Every public field is cast to View, so a public field of any other type would fail
            // the test with a ClassCastException.
            for (Field f : c.getFields()) {
                View v = (View) f.get(binding);
                assertSame(source + " " + f.getName(), v, root.findViewById(v.getId()));
                StringBuilder name = new StringBuilder();
                // Turns the id's entry name into camel case with the first part kept as is, e.g.
                // "tv_user_name" becomes "tvUserName".
                for (String part : p.app.getResources().getResourceEntryName(v.getId()).split("_")) {
                    name.append(name.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
                }
                assertEquals(source, name.toString(), f.getName());
            }
        }
    }
}
