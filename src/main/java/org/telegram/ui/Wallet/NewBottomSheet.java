/*
 * Shows the given container view as the single custom item of a list-based bottom sheet and paints
 * the sheet color behind the navigation bar. updateColors takes the color from
 * getSheetBackgroundColor, which subclasses may override, and applies it to the sheet and the bar
 * paint. onSheetTop records the sheet top, which mainContainerDispatchDraw uses to fill the
 * navigation bar strip below it, and repositions the bulletin. show turns on edge-to-edge and
 * picks light or dark navigation icons from the color's brightness.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BottomSheetWithRecyclerListView;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.UItem;
import org.telegram.ui.Components.UniversalAdapter;

public class NewBottomSheet extends BottomSheetWithRecyclerListView implements Theme.Colorable {

    private ViewGroup container;
    private CharSequence title;

    public NewBottomSheet(Context context, ViewGroup container, Theme.ResourcesProvider resourcesProvider) {
        super(context, null, true, false, false, resourcesProvider);

        topPadding = 0.1f;
        this.container = container;
        // The horizontal padding matches the background inset.
        recyclerListView.setPadding(backgroundPaddingLeft, 0, backgroundPaddingLeft, 0);
        updateColors();
        // fillItems reads container, so the list is refreshed only after the field is set.
        adapter.update(false);
    }

    final private Paint navigationBarPaint = new Paint();

    /**
     * Subclasses can override this to recolor the sheet and its navigation bar strip together.
     */
    protected int getSheetBackgroundColor() {
        return getThemedColor(Theme.key_windowBackgroundGray);
    }

    @Override
    public void updateColors() {
        int color = getSheetBackgroundColor();
        navigationBarPaint.setColor(color);
        setBackgroundColor(color);
        fixNavigationBar(color);
        if (container != null) {
            container.invalidate();
        }
    }

    private float sheetTop;
    @Override
    public void onSheetTop(float top) {
        super.onSheetTop(top);
        sheetTop = top;
        if (topBulletinContainer != null) {
            float bulletinTop = containerView.getY() + top + backgroundPaddingTop;
            float bottom = AndroidUtilities.statusBarHeight + AndroidUtilities.dp(56) + topBulletinContainer.getHeight();
            topBulletinContainer.setTranslationY(Math.max(bulletinTop, bottom) - topBulletinContainer.getBottom());
        }
    }

    @Override
    protected void mainContainerDispatchDraw(Canvas canvas) {
        float fullHeight = getContainer().getHeight();
        // The strip starts at the lower of the navigation bar top and the sheet top. With a full
        // height of 2000 and a 100px bar, a sheet top of 1950 gives 1950, and a top of 500 gives
        // 1900.
        float top = Math.max(fullHeight - AndroidUtilities.navigationBarHeight, containerView.getY() + sheetTop + backgroundPaddingTop);
        // Nothing is drawn once the sheet is entirely below the screen.
        if (top >= fullHeight) return;
        canvas.drawRect(0, top, getContainer().getWidth(), fullHeight, navigationBarPaint);
    }

    @Override
    public void setOverlayNavBarColor(int navigationBarColor) {
        super.setOverlayNavBarColor(navigationBarColor);
        // After the base call, the window navigation bar color is cleared to 0, so the strip
        // painted in mainContainerDispatchDraw shows through.
        AndroidUtilities.setNavigationBarColor(this, 0, false);
    }

    @Override
    public void show() {
        if (getWindow() != null) {
            AndroidUtilities.enableEdgeToEdge(getWindow());
        }
        super.show();

        int color = getSheetBackgroundColor();
        setOverlayNavBarColor(color);
        // Navigation bar icons switch to the light-bar style when the perceived brightness exceeds
        // .721.
        AndroidUtilities.setLightNavigationBar(this, AndroidUtilities.computePerceivedBrightness(color) > .721f);
        if (getWindow() != null) getWindow().getDecorView().requestApplyInsets();
    }

    @Override
    protected CharSequence getTitle() {
        return title;
    }

    private UniversalAdapter adapter;
    @Override
    protected RecyclerListView.SelectionAdapter createAdapter(RecyclerListView listView) {
        adapter = new UniversalAdapter(listView, getContext(), currentAccount, 0, true, this::fillItems, resourcesProvider);
        return adapter;
    }

    private void fillItems(ArrayList<UItem> items, UniversalAdapter adapters) {
        // The list holds exactly one item, the container view.
        items.add(UItem.asCustom(container));
    }

}
