/*
 * A fixed-height list row that shows one wallet collectible: a 46dp rounded thumbnail on the left,
 * a bold title and a gray subtitle stacked to its right, and an optional bottom divider. set fills
 * the row from an nftItem, builds the subtitle from the "Model" and "Backdrop" attributes when
 * both exist, and shows a tinted placeholder while the image loads or when there is no image. The
 * nested Factory's static block calls setup with an instance, and the Factory then creates rows,
 * binds items through set, and tells the adapter when two items are the same collectible (by
 * address) and when their shown content differs.
 */
package org.telegram.ui.Wallet;

import android.graphics.Color;
import static org.telegram.messenger.AndroidUtilities.dp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Objects;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageLocation;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.WebFile;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.CombinedDrawable;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.UItem;
import org.telegram.ui.Components.UniversalAdapter;
import org.telegram.ui.Components.UniversalRecyclerView;

public class CollectibleCell extends FrameLayout implements Theme.Colorable {
    private final BackupImageView thumbView;
    private final TextView titleView;
    private final TextView subtitleView;
    private boolean needDivider;
    private final Theme.ResourcesProvider resourcesProvider;

    public CollectibleCell(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        // ViewGroups skip onDraw by default, and onDraw must run to paint the divider.
        setWillNotDraw(false);

        thumbView = new BackupImageView(context);
        thumbView.setRoundRadius(dp(8));
        addView(thumbView, LayoutHelper.createFrame(46, 46, Gravity.CENTER_VERTICAL | Gravity.LEFT, 15, 0, 0, 0));

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The left margin of 71 is the thumbnail's 15 margin plus its 46 width plus a 10 gap, and
        // it matches the divider's dp(71) inset in onDraw.
        addView(linearLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.FILL, 71, 0, 20, 0));

        titleView = new TextView(context);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setIncludeFontPadding(false);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        linearLayout.addView(titleView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 20));

        subtitleView = new TextView(context);
        subtitleView.setSingleLine();
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView.setIncludeFontPadding(false);
        subtitleView.setGravity(Gravity.CENTER_VERTICAL);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        linearLayout.addView(subtitleView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 18, 0, 2, 0, 0));

        // Texts get their theme colors before the first bind.
        updateColors();
    }

    /**
     * Rows are recycled, so each call resets the title, subtitle, thumbnail and divider flag from
     * the given item.
     */
    public void set(TL_wallet.nftItem item, boolean divider) {
        if (TextUtils.isEmpty(item.name)) {
            titleView.setText(LocaleController.getString(R.string.WalletCollectible));
        } else {
            SpannableStringBuilder sb = new SpannableStringBuilder(item.name);
            // Everything from the first '#' to the end is drawn at 65% of the paint's alpha, so
            // "Cap #123" keeps "Cap " at full alpha and dims "#123" (alpha 255 becomes 165).
            int sharp = item.name.indexOf('#');
            if (sharp >= 0) {
                sb.setSpan(new CharacterStyle() {
                    @Override
                    public void updateDrawState(TextPaint p) {
                        p.setAlpha((int) (p.getAlpha() * .65f));
                    }
                }, sharp, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            titleView.setText(sb);
        }

        // The formatted model and backdrop line is used only when both attributes are non-empty;
        // otherwise the item's description is shown as it is.
        String model = getAttribute(item, "Model");
        String backdrop = getAttribute(item, "Backdrop");
        if (TextUtils.isEmpty(model) || TextUtils.isEmpty(backdrop)) {
            subtitleView.setText(item.description);
        } else {
            subtitleView.setText(LocaleController.formatSpannable(
                    R.string.WalletCollectibleModelBackdrop,
                    model, backdrop
            ));
        }

        final ImageLocation image = getImage(item, true);
        final int color = Theme.getColor(Theme.key_windowBackgroundWhiteGrayText, resourcesProvider);
        // mutate keeps the color filter on this copy, so other users of the same drawable resource
        // are not tinted.
        Drawable placeholder = getContext().getResources().getDrawable(R.drawable.wallet_nft_placeholder).mutate();
        placeholder.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        // The layers are a rounded square in the gray color at 10% alpha with the tinted
        // placeholder icon on top.
        CombinedDrawable drawable = new CombinedDrawable(
                Theme.createRoundRectDrawable(dp(8), Theme.multAlpha(color, .1f)),
                placeholder
        );
        // When an image location exists, the combined drawable is shown until the image loads, and
        // the item is passed to the loader with the "46_46" filter.
        if (image != null) {
            thumbView.setImage(image, "46_46", drawable, item);
        } else {
            thumbView.setImageDrawable(drawable);
        }

        this.needDivider = divider;
        // Colors are read again in case the theme changed, and invalidate repaints the divider for
        // the new flag.
        updateColors();
        invalidate();
    }

    /**
     * With small set, image_small is preferred and image is the fallback. Otherwise image is
     * preferred and image_small is the fallback. Returns null when both are absent.
     */
    static ImageLocation getImage(TL_wallet.nftItem nft, boolean small) {
        final TLRPC.WebDocument web = small && nft.image_small != null ? nft.image_small : nft.image != null ? nft.image : nft.image_small;
        if (web == null) return null;
        return ImageLocation.getForWebFile(WebFile.createWithWebDocument(web));
    }

    /**
     * Scans the attributes in order and returns the value of the first one whose trait_type
     * matches, or null when none matches.
     */
    private static String getAttribute(TL_wallet.nftItem nft, String traitType) {
        for (TL_wallet.nftAttribute a : nft.attributes) {
            if (TextUtils.equals(a.trait_type, traitType)) {
                return a.value;
            }
        }
        return null;
    }

    @Override
    public void updateColors() {
        // The row stays transparent so the list's own background shows through.
        setBackgroundColor(Color.TRANSPARENT);
        titleView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
        subtitleView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText2, resourcesProvider));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken exactly from the parent, and the height is always 58dp whatever the
        // content, which leaves 6dp above and below the 46dp thumbnail.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(dp(58), MeasureSpec.EXACTLY)
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needDivider) {
            // A 1px line along the bottom edge, inset 71dp from the leading side (left in LTR,
            // right in RTL) so that it lines up with the text column.
            canvas.drawRect(
                    LocaleController.isRTL ? 0 : dp(71), getHeight() - 1,
                    getWidth() - (LocaleController.isRTL ? dp(71) : 0), getHeight(),
                    Theme.dividerPaint
            );
        }
    }

    public static class Factory extends UItem.UItemFactory<CollectibleCell> {
        static { setup(new Factory()); }

        @Override
        public CollectibleCell createView(Context context, RecyclerListView listView, int currentAccount, int classGuid, Theme.ResourcesProvider resourcesProvider) {
            return new CollectibleCell(context, resourcesProvider);
        }

        @Override
        public void bindView(View view, UItem item, boolean divider, UniversalAdapter adapter, UniversalRecyclerView listView) {
            ((CollectibleCell) view).set((TL_wallet.nftItem) item.object, divider);
        }

        /**
         * Wraps a collectible in a list item that bindView later casts back to nftItem.
         */
        public static UItem of(TL_wallet.nftItem nft) {
            UItem item = UItem.ofFactory(Factory.class);
            item.object = nft;
            return item;
        }

        /**
         * Returns null for a null item or for an item whose object is not an nftItem.
         */
        public static TL_wallet.nftItem getCollectible(UItem item) {
            return item == null || !(item.object instanceof TL_wallet.nftItem) ? null : (TL_wallet.nftItem) item.object;
        }

        @Override
        public boolean equals(UItem a, UItem b) {
            // Identity is the collectible's address. Two null objects count as equal, and one null
            // object against a non-null one does not.
            final TL_wallet.nftItem ca = (TL_wallet.nftItem) a.object;
            final TL_wallet.nftItem cb = (TL_wallet.nftItem) b.object;
            if (ca == null || cb == null)
                return ca == cb;
            return TextUtils.equals(ca.address, cb.address);
        }
        @Override
        public boolean contentsEquals(UItem a, UItem b) {
            // Content is compared only for the same collectible, and it covers every field the row
            // shows plus attributes and extra, so a change in any of them rebinds the row.
            if (!equals(a, b)) return false;
            final TL_wallet.nftItem ca = (TL_wallet.nftItem) a.object;
            final TL_wallet.nftItem cb = (TL_wallet.nftItem) b.object;
            if (ca == cb)
                return true;
            if (ca == null || cb == null)
                return false;
            return
                    Objects.equals(ca.name, cb.name) &&
                    Objects.equals(ca.image, cb.image) &&
                    Objects.equals(ca.image_small, cb.image_small) &&
                    Objects.equals(ca.description, cb.description) &&
                    Objects.equals(ca.attributes, cb.attributes) &&
                    Objects.equals(ca.extra, cb.extra)
            ;
        }

        @Override
        public boolean isClickable() {
            return true;
        }
    }
}
