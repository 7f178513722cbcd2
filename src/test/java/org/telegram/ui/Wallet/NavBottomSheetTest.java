package org.telegram.ui.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavBottomSheetTest {

    @Test
    public void pagesOpenForwardAndBackGoesBackBeforeClosing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NavBottomSheet sheet = new NavBottomSheet(activity, null, page(activity, "first"));
        sheet.addPage(page(activity, "second"));
        sheet.show();
        assertEquals("first", shown(sheet));
        assertTrue(sheet.openPage(1));
        assertFalse(sheet.openPage(1) || sheet.openPage(2));
        assertEquals("second", shown(sheet));
        sheet.onBackPressed();
        assertEquals("first", shown(sheet));
        assertTrue(sheet.isShowing());
        sheet.onBackPressed();
        assertFalse(sheet.isShowing());
    }

    private static NavBottomSheet.Page page(Activity activity, String text) {
        NavBottomSheet.Page page = new NavBottomSheet.Page(activity);
        TextView view = new TextView(activity);
        view.setText(text);
        page.getContent().addView(view);
        return page;
    }

    private static String shown(NavBottomSheet sheet) {
        NavBottomSheet.Page page = (NavBottomSheet.Page) sheet.getViewPager().getViewPages()[0];
        return ((TextView) page.getContent().getChildAt(0)).getText().toString();
    }
}
