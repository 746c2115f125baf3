/*
 * Checks bytes2String at each unit boundary: a value just below 1024 of a unit stays in that unit,
 * and exactly 1024 moves up one unit.
 */
package com.velnobex.mumowallpaper;

import static com.velnobex.mumowallpaper.FullPreviewActivity.bytes2String;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullPreviewRulesTest {

    @Test
    public void bytes2StringChangesUnitAtEach1024() {
        long kb = 1024, mb = kb * kb, gb = mb * kb, tb = gb * kb;
        assertEquals("1,023 Byte(s)", bytes2String(kb - 1));
        assertEquals("1 KB", bytes2String(kb));
        // mb - kb is 1,047,552 bytes, which is 1,023 KB, the largest whole count before MB, shown
        // with a grouping comma.
        assertEquals("1,023 KB", bytes2String(mb - kb));
        assertEquals("1 MB", bytes2String(mb));
        assertEquals("1,023 MB", bytes2String(gb - mb));
        assertEquals("1 GB", bytes2String(gb));
        assertEquals("1,023 GB", bytes2String(tb - gb));
        assertEquals("1 TB", bytes2String(tb));
    }
}
