/*
 * Shows the account's TON Connect sessions as a list and lets the user disconnect one through a
 * bottom sheet. fillItems reads the sessions held by GramWallet for the current account and turns
 * each into a row through TONConnectionCell.Factory. A walletUpdate notification makes the adapter
 * refresh, so rows follow changes to that shared session list. A tap on a session row opens
 * openSessionSheet, whose disconnect button hands a result callback to
 * tonConnect.disconnectSession and then closes the sheet or shows the error text.
 */
package org.telegram.ui.Wallet;

import android.util.TypedValue;
import static org.telegram.messenger.AndroidUtilities.dp;
import static org.telegram.messenger.LocaleController.getString;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageLocation;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.Utilities;
import org.telegram.messenger.WebFile;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.ScaleStateListAnimator;
import org.telegram.ui.Components.UItem;
import org.telegram.ui.Components.UniversalAdapter;
import org.telegram.ui.Components.UniversalFragment;
import org.telegram.ui.Components.UniversalRecyclerView;
import org.telegram.ui.Stories.recorder.ButtonWithCounterView;

public class WalletTonConnectSessionsFragment extends UniversalFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * The observer is added here and removed in onFragmentDestroy, so each walletUpdate reaches
     * this fragment only while it is alive.
     */
    @Override
    public boolean onFragmentCreate() {
        getNotificationCenter().addObserver(this, NotificationCenter.walletUpdate);
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        getNotificationCenter().removeObserver(this, NotificationCenter.walletUpdate);
        super.onFragmentDestroy();
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // listView is assigned during createView, so a notification that arrives before the view
        // exists is ignored instead of throwing.
        if (id == NotificationCenter.walletUpdate && listView != null) {
            // Asks the adapter to refresh its items so that added or removed sessions show up.
            listView.adapter.update(true);
        }
    }

    @Override
    public boolean isSupportEdgeToEdge() {
        return true;
    }

    @Override
    public View createView(Context context) {
        fragmentView = super.createView(context);
        actionBar.setAdaptiveBackground(listView);
        listView.setSections();
        listView.setClipToPadding(false);
        return fragmentView;
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.WalletConnectedApps);
    }

    @Override
    protected void fillItems(ArrayList<UItem> items, UniversalAdapter adapter) {
        GramWallet walletSource = GramWallet.getInstance(currentAccount);
        // The header is added only when at least one session exists; with none, the list holds
        // only the info shadow row.
        if (!walletSource.tonConnect.sessions.isEmpty()) {
            items.add(UItem.asHeader(getString(R.string.WalletActiveConnections)));
        }
        // Rows follow the order of the shared session list, one row per session, with the session
        // stored as the item's object.
        for (TL_wallet.tonConnectSession session : walletSource.tonConnect.sessions) {
            items.add(TONConnectionCell.Factory.of(session));
        }
        walletSource.tonConnect.isLoadingSessions();
        items.add(UItem.asShadow(getString(R.string.WalletConnectedAppsInfo)));
    }

    @Override
    protected boolean onLongClick(UItem item, View view, int position, float x, float y) {
        return false;
    }

    @Override
    protected void onClick(UItem item, View view, int position, float x, float y) {
        // Only session rows react to a tap; the header and the shadow item carry no session object
        // and are ignored.
        if (item.object instanceof TL_wallet.tonConnectSession) {
            final TL_wallet.tonConnectSession session = (TL_wallet.tonConnectSession) item.object;
            // The lambda passes the sheet's result callback straight to disconnectSession, so the
            // sheet learns when the request ends and whether it failed.
            openSessionSheet(getContext(), session, getResourceProvider(), callback -> GramWallet.getInstance(currentAccount).tonConnect.disconnectSession(session, callback));
        }
    }

    @Override
    public void onInsets(int ll, int at, int ar, int ab) {
        // Only the bottom inset is applied, as list padding; clipToPadding false lets rows scroll
        // into that padded area.
        listView.setPadding(0, 0, 0, ab);
        listView.setClipToPadding(false);
    }

    /**
     * Static, so it can be called without this fragment. The disconnect callback receives a
     * Callback<String> that it must call exactly once: null closes the sheet, and any other string
     * is shown as an error.
     */
    public static void openSessionSheet(Context context, TL_wallet.tonConnectSession session, Theme.ResourcesProvider resourcesProvider, Utilities.Callback<Utilities.Callback<String>> disconnect) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        FrameLayout headerLayout = new FrameLayout(context);
        ImageView closeView = new ImageView(context);
        closeView.setImageResource(R.drawable.ic_ab_close);
        closeView.setScaleType(ImageView.ScaleType.CENTER);
        closeView.setBackground(Theme.createSelectorDrawable(Theme.getColor(Theme.key_listSelector, resourcesProvider)));
        closeView.setColorFilter(new PorterDuffColorFilter(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider), PorterDuff.Mode.SRC_IN));
        ScaleStateListAnimator.apply(closeView);
        headerLayout.addView(closeView, LayoutHelper.createFrame(48, 48, Gravity.TOP | Gravity.LEFT, 4, 0, 0, 0));
        BackupImageView imageView = new BackupImageView(context);
        imageView.setRoundRadius(dp(38));
        // The icon loads only when both the manifest and its icon are present; otherwise the round
        // image view stays empty.
        if (session.manifest != null && session.manifest.icon != null) {
            imageView.setImage(ImageLocation.getForWebFile(WebFile.createWithWebDocument(session.manifest.icon)), "76_76", null, 0, session.manifest);
        }
        headerLayout.addView(imageView, LayoutHelper.createFrame(76, 76, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 32, 0, 0));
        layout.addView(headerLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        TextView title = new TextView(context);
        title.setTypeface(AndroidUtilities.bold());
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        title.setGravity(Gravity.CENTER);
        // A missing manifest falls back to a generic app name.
        title.setText(session.manifest != null ? session.manifest.name : getString(R.string.WalletConnectedApp));
        title.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
        layout.addView(title, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 36, 16, 36, 0));

        // The subtitle shows only the host part of the manifest URL; null is passed when there is
        // no manifest, and the subtitle view is skipped when the result is empty.
        String url = AndroidUtilities.getHostAuthority(session.manifest != null ? session.manifest.url : null);
        if (!TextUtils.isEmpty(url)) {
            TextView subtitle = new TextView(context);
            subtitle.setTypeface(AndroidUtilities.bold());
            subtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            subtitle.setTextColor(Theme.getColor(Theme.key_featuredStickers_addButton, resourcesProvider));
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(url);
            subtitle.setText(ssb);
            layout.addView(subtitle, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 36, 6, 36, 0));
        }

        TextView info = new TextView(context);
        info.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        info.setGravity(Gravity.CENTER);
        info.setText(LocaleController.getString(R.string.WalletConnectedAppInfo));
        info.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
        layout.addView(info, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 36, 16, 36, 28));

        ButtonWithCounterView button = new ButtonWithCounterView(context, resourcesProvider).setRound();
        button.setText(getString(R.string.WalletDisconnect));
        button.setColor(Theme.getColor(Theme.key_text_RedBold, resourcesProvider));
        layout.addView(button, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 44, Gravity.CENTER_HORIZONTAL, 16, 0, 16, 16));

        // The sheet is created and shown before the listeners are attached because both listeners
        // need a reference to it.
        NewBottomSheet sheet = new NewBottomSheet(context, layout, resourcesProvider);
        sheet.show();
        closeView.setOnClickListener(v -> sheet.dismiss());
        button.setOnClickListener(v -> {
            // Repeated taps while a request is running are ignored, so disconnect is not started
            // twice.
            if (button.isLoading()) return;
            button.setLoading(true);
            // The loading state is cleared in both outcomes, so after an error the user can press
            // the button again.
            disconnect.run(error -> {
                button.setLoading(false);
                if (error == null) {
                    sheet.dismiss();
                } else {
                    // The error is shown in the sheet's own top bulletin container, so it appears
                    // above the sheet rather than behind it.
                    BulletinFactory.showError(error, sheet.topBulletinContainer, resourcesProvider);
                }
            });
        });
    }

    /**
     * A list row showing one session: a 28dp rounded icon on the left, and the app name above the
     * host to its right.
     */
    private static class TONConnectionCell extends FrameLayout implements Theme.Colorable {

        private final Theme.ResourcesProvider resourcesProvider;
        private final BackupImageView imageView;
        private final LinearLayout textLayout;
        private final TextView titleView;
        private final TextView subtitleView;

        public TONConnectionCell(Context context, Theme.ResourcesProvider resourcesProvider) {
            super(context);

            this.resourcesProvider = resourcesProvider;

            imageView = new BackupImageView(context);
            imageView.setRoundRadius(AndroidUtilities.dp(10));
            addView(imageView, LayoutHelper.createFrame(28, 28, Gravity.CENTER_VERTICAL | Gravity.LEFT, 18, 0, 0, 0));

            textLayout = new LinearLayout(context);
            textLayout.setOrientation(LinearLayout.VERTICAL);
            addView(textLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, 62, 0, 20, 0));

            titleView = new TextView(context);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textLayout.addView(titleView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0, 0, 2));

            subtitleView = new TextView(context);
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textLayout.addView(subtitleView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

            updateColors();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The row always has a fixed 58dp height, and its width is forced to exactly the width
            // offered by the parent.
            final int h = AndroidUtilities.dp(58);
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
            );
        }

        @Override
        public void updateColors() {
            titleView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
            subtitleView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText2, resourcesProvider));
        }

        /**
         * Called on each bind, so every branch sets all three views; otherwise a reused cell would
         * keep the previous session's icon or text.
         */
        public void set(TL_wallet.tonConnectSession session) {
            if (session.manifest != null) {
                if (session.manifest.icon != null) {
                    // The 28_28 filter asks the image loader for a small version that matches the
                    // row icon size, unlike the 76_76 image in the sheet.
                    imageView.setImage(ImageLocation.getForWebFile(WebFile.createWithWebDocument(session.manifest.icon)), "28_28", null, 0, session.manifest);
                } else {
                    imageView.clearImage();
                }
                titleView.setText(session.manifest.name);
                subtitleView.setText(AndroidUtilities.getHostAuthority(session.manifest.url));
            } else {
                imageView.clearImage();
                titleView.setText(getString(R.string.WalletConnectedApp));
                // The host is cleared when there is no manifest, so a reused row shows no host
                // from an earlier session.
                subtitleView.setText(null);
            }
        }

        /**
         * The static initializer registers a single instance with UItem through setup. of() wraps
         * a session as item.object, and both bindView and the fragment's onClick rely on that
         * object being a tonConnectSession.
         */
        public static class Factory extends UItem.UItemFactory<TONConnectionCell> {
            static { setup(new Factory()); }

            @Override
            public TONConnectionCell createView(Context context, RecyclerListView listView, int currentAccount, int classGuid, Theme.ResourcesProvider resourcesProvider) {
                return new TONConnectionCell(context, resourcesProvider);
            }

            @Override
            public void bindView(View view, UItem item, boolean divider, UniversalAdapter adapter, UniversalRecyclerView listView) {
                ((TONConnectionCell) view).set((TL_wallet.tonConnectSession) item.object);
            }

            public static UItem of(TL_wallet.tonConnectSession session) {
                UItem item = UItem.ofFactory(Factory.class);
                item.object = session;
                return item;
            }
        }
    }

}
