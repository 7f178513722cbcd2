package org.telegram.messenger.databinding;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /** Every built binding inflates its layout, and bind finds each view it names, of its type. */
    @Test
    public void everyBindingInflatesAndBindsItsViews() throws Exception {
        Path classes = Paths.get("target/classes");
        List<String> bindings;
        try (Stream<Path> files = Files.walk(classes)) {
            bindings = files.map(p -> classes.relativize(p).toString().replace(File.separatorChar, '.'))
                    .filter(n -> n.matches(".*\\.databinding\\.\\w+Binding\\.class"))
                    .map(n -> n.substring(0, n.length() - ".class".length()))
                    .collect(Collectors.toList());
        }
        assertTrue(bindings.size() >= 4);
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar));
        for (String name : bindings) {
            Class<?> type = Class.forName(name);
            FrameLayout parent = new FrameLayout(inflater.getContext());
            ViewBinding binding;
            try {
                Method inflate = type.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class);
                binding = (ViewBinding) inflate.invoke(null, inflater, parent, false);
            } catch (NoSuchMethodException merge) {
                binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class).invoke(null, inflater, parent);
            }
            for (Field field : type.getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    Object view = field.get(binding);
                    assertTrue(name + "." + field.getName(), field.getType().isInstance(view));
                }
            }
            assertTrue(name, binding.getRoot() instanceof View);
        }
    }
}
