package com.google.common;

import static org.junit.Assert.assertEquals;

import com.google.common.base.Optional$$ExternalSyntheticApiModelOutline0;
import com.google.common.math.Stats$$ExternalSyntheticApiModelOutline0;

import java.nio.file.FileSystemException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OutlinesTest {

    @Test
    public void outlinesForwardToThePlatform() {
        assertEquals(Duration.ofMillis(1500), Stats$$ExternalSyntheticApiModelOutline0.m(1500L));
        assertEquals(Locale.FRANCE, Stats$$ExternalSyntheticApiModelOutline0.m(new Locale[]{Locale.FRANCE, Locale.US}).get(0));
        FileSystemException e = Stats$$ExternalSyntheticApiModelOutline0.m("a", "b", "why");
        assertEquals("b", e.getOtherFile());
        assertEquals(3, Optional$$ExternalSyntheticApiModelOutline0.m(Arrays.asList(1, 2, 3)).estimateSize());
    }
}
