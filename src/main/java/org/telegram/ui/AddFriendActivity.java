/*
 * Builds a screen for adding contacts: rows for scanning a QR code, searching by name, searching
 * by phone, inviting friends and creating a contact, followed by a card with the current user's
 * own QR code. createView builds every view, and phoneIsPublic decides whether the phone number
 * may appear in the QR payload when the user has no public username. The cameraSheet field is
 * shared with the lifecycle and activity-result overrides, which forward pause, resume and results
 * to the sheet's fragment while it is open. Permission results come back through
 * onRequestPermissionsResultFragment, which opens the camera or runs saveQr again.
 * QrCameraDelegateImp handles scanned codes: t.me links open in the browser, and login tokens are
 * sent as an accept-login-token request.
 */
package org.telegram.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.lanmerex.TmExApp.ui.search.SimpleSearchActivity;
import com.lanmerex.common.AutoSizeEtx;
import com.lanmerex.widget.RoundCornerHelper;
import com.lanmerex.widget.CellBackgroundFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import lw.BackgroundTaskExecutor;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.BuildVars;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.ImageLocation;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MrzRecognizer;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.UserObject;
import org.telegram.messenger.Utilities;
import org.telegram.messenger.browser.Browser;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AlertsCreator;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RLottieDrawable;
import org.telegram.ui.Components.RLottieImageView;

/**
 * Fragment with no menu items; only the back button in createActionBar does anything, and all
 * content is built once in createView.
 */
public class AddFriendActivity extends BaseFragment {
    /**
     * Bundle key for the search mode handed to SimpleSearchActivity; the name-search row puts 1
     * under it.
     */
    public static final String KEY_OF_SEARCH_TYPE = "search_type";
    /**
     * Scanned text starting with this prefix counts as a public link. The test is a plain
     * startsWith, so the scheme and host must match exactly.
     */
    public static final String RECOGNIZE_PREFIX  = "https://t.me/";

    /**
     * Scanned text starting with this prefix carries a login token after it; processQrWithParam
     * strips the prefix before decoding the rest.
     */
    public static final String RECOGNIZE_PREFIX_LOGIN = "tg://login?token=";

    private ItemCell scanContainer;

    private ItemCell searchNameContainer;
    private ItemCell searchNumberContainer;
    private ItemCell newContactContainer;
    private ItemCell inviteContainer;
    /**
     * The QR card that saveQr renders into a bitmap; its custom onLayout positions qrView, the
     * avatar and the logo by hand.
     */
    private FrameLayout qrContainer;
    private QrActivity.QrView qrView;
    /**
     * Animated logo drawn over the QR centre; saveQr freezes it on a fixed frame while capturing
     * and then restores it.
     */
    private RLottieImageView logoImageView;
    private BackupImageView avatarImageView;

    private LinearLayout contentLayout;
    private ScrollView rootLayout;
    /**
     * Request code for the storage permission, matched in onRequestPermissionsResultFragment. The
     * camera request uses the literal 34.
     */
    public static final int WRITE_PERMISSION_REQUEST_CODE = 4;

    /**
     * Non-null only while the scan sheet is showing, because the dismiss listener clears it; the
     * lifecycle forwarders check it before touching the sheet's fragment.
     */
    private BottomSheet cameraSheet;

    /**
     * Opens the scanner as a bottom sheet with a delegate bound to this fragment. If showAsSheet
     * returns null, no listener is attached and cameraSheet stays null.
     */
    private void openCamera() {
        cameraSheet = CameraScanActivity.showAsSheet(this, true, 4, new QrCameraDelegateImp(this));
        if (cameraSheet != null) {
            cameraSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    cameraSheet = null;
                }
            });
        }

    }

    /**
     * Decides whether the phone number may be shown in the QR code. The first rule list is scanned
     * in order, and the first AllowAll, DisallowAll or AllowContacts rule sets result to 0, 2 or
     * 1. If nothing matches, result stays 2. Only result 2 goes on to check a second list, fetched
     * with type 7.
     */
    private boolean phoneIsPublic() {
        ArrayList<TLRPC.PrivacyRule> rules = ContactsController.getInstance(currentAccount).getPrivacyRules(ContactsController.PRIVACY_RULES_TYPE_PHONE);
        int result = 2;
        // A null first list returns false at once; the second list is not consulted.
        if (rules == null) {
            return false;
        }
        for (int a = 0; a < rules.size(); a++) {
            TLRPC.PrivacyRule rule = rules.get(a);
            if (rule instanceof TLRPC.TL_privacyValueAllowAll) {
                result = 0;
                break;
            }
            if (rule instanceof TLRPC.TL_privacyValueDisallowAll) {
                result = 2;
                break;
            }
            if (rule instanceof TLRPC.TL_privacyValueAllowContacts) {
                result = 1;
                break;
            }
        }
        // Example: a first list of [DisallowAll] gives result 2, so the second list decides. A
        // null or empty list returns true, and a leading AllowAll returns true. DisallowAll or
        // AllowContacts returns false, and a list with none of these falls through to false.
        if (result == 2) {
            rules = ContactsController.getInstance(currentAccount).getPrivacyRules(7);
            if (rules == null || rules.size() == 0) {
                return true;
            }
            for (int a = 0; a < rules.size(); a++) {
                TLRPC.PrivacyRule rule = rules.get(a);
                if (rule instanceof TLRPC.TL_privacyValueAllowAll) {
                    return true;
                }
                if (rule instanceof TLRPC.TL_privacyValueDisallowAll) {
                    return false;
                }
                if (rule instanceof TLRPC.TL_privacyValueAllowContacts) {
                    return false;
                }
            }
            return false;
        }
        // Reached only with result 0 or 1, so AllowAll or AllowContacts in the first list both
        // count as public.
        return result != 2;
    }



    /**
     * One tappable row, inflated from friend_cell and added to the given parent during
     * construction. The setters return this, so createView configures each row in a single chain.
     */
    class ItemCell {

        LinearLayout cellRoot;
        ImageView icon;
        TextView title;
        TextView des;

        ImageView enter;

        public ItemCell(ViewGroup root) {
            // Inflated with a null parent and then added explicitly, so the row takes the parent's
            // default layout params rather than those on the layout's root.
            cellRoot = (LinearLayout) LayoutInflater.from(root.getContext()).inflate(R.layout.friend_cell,null);
            CellBackgroundFactory.Companion factory = CellBackgroundFactory.Companion;
            // The same windowBackgroundWhite colour is passed as both colour arguments, with an 8
            // dp radius and a 1 dp size argument.
            cellRoot.setBackground(factory.createRoundDrawable(ContextCompat.getColor(getContext(), R.color.windowBackgroundWhite), AutoSizeEtx.dpf2(8f), AutoSizeEtx.dp(1f),ContextCompat.getColor(getContext(),R.color.windowBackgroundWhite)));
            root.addView(cellRoot);
            icon = cellRoot.findViewById(R.id.cell_icon);

            title =  cellRoot.findViewById(R.id.cell_title);
            des =  cellRoot.findViewById(R.id.cell_des);

            enter =  cellRoot.findViewById(R.id.cell_enter);
            // The arrow icon is set in code, so every row shows it regardless of the layout file.
            enter.setImageResource(R.drawable.ic_arrow_right);

        }


        /**
         * Null or empty text hides the title rather than leaving a blank line, so the row shrinks
         * to its remaining views.
         */
        ItemCell setTitle(String txt) {
            if (TextUtils.isEmpty(txt)) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);

                title.setText(txt);
            }

            return this;
        }

        /**
         * Same rule as setTitle; every row except the scan row passes null here and hides the
         * description.
         */
        ItemCell setDes(String txt) {
            if (TextUtils.isEmpty(txt)) {
                des.setVisibility(View.GONE);
            } else {
                des.setVisibility(View.VISIBLE);
                des.setText(txt);
            }
            return this;
        }

        /**
         * The listener goes on the whole row, so a tap anywhere on it, not just on the arrow,
         * triggers it.
         */
        ItemCell setEnterListener(View.OnClickListener listener) {
            cellRoot.setOnClickListener(listener);
            return this;
        }

        ItemCell setImage(@DrawableRes int resRid) {
            // Bounds are set only when a drawable is returned; a null result clears the icon.
            Drawable drawable = ContextCompat.getDrawable(getContext(), resRid);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            icon.setImageDrawable(drawable);

            return this;
        }
    }



    /**
     * Renders the QR card into an ARGB bitmap and hands it to toGallery. It does nothing until
     * layout has given qrContainer a non-zero size, or when there is no parent activity. For the
     * capture, the logo animation is stopped on frame 33 and qrView is switched to share mode.
     * Afterwards the previous frame, normal mode and playback are restored, so the on-screen view
     * ends up unchanged.
     */
    private void saveQr() {
        if (qrContainer.getWidth() > 0 && qrContainer.getHeight() > 0 && getParentActivity() != null) {
            Bitmap bitmap = Bitmap.createBitmap(qrContainer.getWidth(), qrContainer.getHeight(), Bitmap.Config.ARGB_8888);
            int frame = 0;
            logoImageView.stopAnimation();
            RLottieDrawable drawable = logoImageView.getAnimatedDrawable();
            if (drawable != null) {
                frame = drawable.getCurrentFrame();
                drawable.setCurrentFrame(33, false);
            }
            qrView.setForShare(true);
            Canvas canvas = new Canvas(bitmap);
            qrContainer.draw(canvas);
            // Detaches the bitmap from the canvas once drawing is done.
            canvas.setBitmap(null);
            if (drawable != null) {
                drawable.setCurrentFrame(frame, false);
            }
            qrView.setForShare(false);
            logoImageView.playAnimation();


            // toGallery takes over the bitmap and recycles it after compressing, so it must not be
            // used here afterwards.
            toGallery(bitmap);
        }
    }

    /**
     * Writes the bitmap as a JPEG to a fixed cache file in the image media directory, copies it to
     * the gallery with MediaController.saveFile, and then shows a bulletin. On API 23 to 28, or on
     * any API 23+ when NO_SCOPED_STORAGE is set, a missing storage permission triggers a request
     * and returns early. The bitmap is then not written; the permission callback calls saveQr
     * again, which captures a fresh one.
     */
    private void toGallery(Bitmap bitmap) {
        final Activity activity = getParentActivity();
        if (Build.VERSION.SDK_INT >= 23 && (Build.VERSION.SDK_INT <= 28 || BuildVars.NO_SCOPED_STORAGE) && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_PERMISSION_REQUEST_CODE);
            return;
        }
        // File I/O runs on the background executor rather than the UI thread; the lambda captures
        // the bitmap.
        BackgroundTaskExecutor.INSTANCE.getExecutor().execute(() -> {
            // Every save reuses the name qrcache.jpg, so any existing copy is deleted before it is
            // written again.
            File qrCode = new File(FileLoader.getDirectory(FileLoader.MEDIA_DIR_IMAGE), "qrcache.jpg");

            // save cache
            if (qrCode.exists()) {
                qrCode.delete();
            }
            try (FileOutputStream out = new FileOutputStream(qrCode)) {
                // Quality 100; the bitmap is recycled right after compressing because nothing
                // draws it again.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                bitmap.recycle();

                // The gallery copy gets a name built from the current time in milliseconds, so
                // repeated saves produce separate entries such as qr_<millis>.jpg. The success
                // bulletin is posted to the UI thread from the callback.
                MediaController.saveFile(qrCode.getAbsolutePath(), getContext(), 0, "qr_" + System.currentTimeMillis() + ".jpg", null, new Utilities.Callback<Uri>() {
                    @Override
                    public void run(Uri uri) {
                        AndroidUtilities.runOnUIThread(() -> {
                            BulletinFactory.of(AddFriendActivity.this).createSimpleBulletin(R.raw.ic_save_to_gallery, LocaleController.getString("PhotoSavedHint", R.string.PhotoSavedHint)).show();

                        });
                    }
                });
            } catch (Throwable e) {
                // Any failure while compressing or copying is only logged; the user sees no
                // message.
                FileLog.e(e);
            }

        });
    }

    /**
     * Back button image and title only; the handler below reacts to the back item, id -1, by
     * closing the fragment.
     */
    @Override
    public ActionBar createActionBar(Context context) {
        ActionBar actionBar = super.createActionBar(context);

        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setCastShadows(false);
        actionBar.setTitle(LocaleController.getString("AddFriend", R.string.AddFriend));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        return actionBar;
    }

    /**
     * Stacks five ItemCell rows with 8 dp spaces between them, then the QR card, inside a
     * non-scrollbar ScrollView. The QR card holds qrContainer, an optional username row with a
     * copy button, and a download button. The logo animation starts at the end, and the ScrollView
     * becomes fragmentView.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View createView(Context context) {
        rootLayout = new ScrollView(context);
        rootLayout.setVerticalScrollBarEnabled(false);
        AndroidUtilities.setScrollViewEdgeEffectColor(rootLayout, Theme.getColor(Theme.key_windowBackgroundGray));
        rootLayout.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));

        contentLayout = new LinearLayout(context);
        contentLayout.setLayoutParams(LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER | Gravity.TOP, 16, 0, 16, 0));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // Touches that no child takes are consumed here, so they go no further; row clicks still
        // reach the rows first.
        contentLayout.setOnTouchListener((v, event) -> true);

        Space space = new Space(context);
        contentLayout.addView(space, LayoutHelper.createLinear(0, 8));

        scanContainer = new ItemCell(contentLayout);
        scanContainer.setTitle(LocaleController.getString("Scan", R.string.Scan))
                .setDes(LocaleController.getString("ScanDes", R.string.ScanDes))
                .setImage(R.drawable.ic_scan)
                .setEnterListener(v -> {
                    // On API 23+ without camera permission, the request is made with code 34, and
                    // the camera opens later from onRequestPermissionsResultFragment once the
                    // permission is granted; otherwise it opens straight away.
                    if (Build.VERSION.SDK_INT >= 23 && getParentActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        if (getParentActivity() != null) {
                            getParentActivity().requestPermissions(new String[]{Manifest.permission.CAMERA}, 34);
                        }
                        return;
                    }
                    openCamera();
                })
                ;

        space = new Space(context);
        contentLayout.addView(space, LayoutHelper.createLinear(0, 8));

        searchNameContainer = new ItemCell(contentLayout);
        searchNameContainer.setTitle(LocaleController.getString("SearchNameDes", R.string.SearchNameDes))
                .setDes(null)
                .setImage(R.drawable.ic_username)
                .setEnterListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt(KEY_OF_SEARCH_TYPE, 1);
                    presentFragment(new SimpleSearchActivity(bundle));
                })
                ;

        space = new Space(context);
        contentLayout.addView(space, LayoutHelper.createLinear(0, 8));

        searchNumberContainer = new ItemCell(contentLayout);
        searchNumberContainer.setTitle(LocaleController.getString("SearchPhoneNumberDes", R.string.SearchPhoneNumberDes))
                .setDes(null)
                .setImage(R.drawable.ic_phone)
                .setEnterListener(v -> {
                    // Phone search opens the same sheet class as the New contact row, but with the
                    // extra arguments false and 1.
                    new NewContactBottomSheet(AddFriendActivity.this, getContext(), false, 1).show();
                });



        space = new Space(context);
        contentLayout.addView(space, LayoutHelper.createLinear(0, 8));

        inviteContainer = new ItemCell(contentLayout);
        inviteContainer
                .setTitle(LocaleController.getString("InviteFriends", R.string.InviteFriends))
                .setDes(null)
                .setImage(R.drawable.ic_invite_friends)
                .setEnterListener(v -> {
                    presentFragment(new InviteContactsActivity());
                });

        space = new Space(context);
        contentLayout.addView(space, LayoutHelper.createLinear(0, 8));

        newContactContainer = new ItemCell(contentLayout);
        newContactContainer
                .setTitle(LocaleController.getString("NewContact", R.string.NewContact))
                .setDes(null)
                .setImage(R.drawable.ic_new_contact)
                .setEnterListener(v -> {
                    // The soft-input mode is set to adjust-nothing while the sheet is open and
                    // switched back to adjust-resize in dismissInternal, so the keyboard does not
                    // resize this fragment underneath the sheet.
                    AndroidUtilities.requestAdjustNothing(getParentActivity(), getClassGuid());
                    new NewContactBottomSheet(AddFriendActivity.this, getContext()) {
                        @Override
                        public void dismissInternal() {
                            super.dismissInternal();
                            AndroidUtilities.requestAdjustResize(AddFriendActivity.this.getParentActivity(), classGuid);
                        }
                    }.show();
                });

        space = new Space(context);
        contentLayout.addView(space, LayoutHelper.createLinear(0, 8));

        LinearLayout qrLayout = new LinearLayout(context);
        qrLayout.setOrientation(LinearLayout.VERTICAL);
        RoundCornerHelper.INSTANCE.applyBackground(qrLayout, () -> {
            qrLayout.setBackgroundResource(R.drawable.qr_scan);
        });
        qrLayout.setPadding(AutoSizeEtx.dp(14f), AutoSizeEtx.dp(32f), AutoSizeEtx.dp(14f), AutoSizeEtx.dp(32f));

        qrView = new QrActivity.QrView(context);
        qrView.setStartAttempts(3);
        qrView.setQrMarginSE(AutoSizeEtx.dp(12f));
        qrView.setTopProportion(0.13f);
        qrView.setColors(0xFF71B654, 0xFF2C9077, 0xFF9ABB3E, 0xFF68B55E);

        // Chooses the QR payload. A public username is used as is. Otherwise, when phoneIsPublic
        // allows it, the phone number is used with a leading plus: a phone of 123456 becomes
        // +123456. With no current user, the payload, label and avatar sources all stay null.
        TLRPC.User user = UserConfig.getInstance(currentAccount).getCurrentUser();
        String qrText = null;
        String userName = null,  username = null;
        ImageLocation image = null, thumbImage = null;
        AvatarDrawable drawable = null;

        boolean showMobile = false;
        // Without a username, showMobile and showHidden are always opposites; with a username,
        // both stay false.
        boolean showHidden = false;

        if (user != null) {
            username = UserObject.getPublicUsername(user);

            // With no public username, the label passed to setData is the display name from
            // getUserName; with a username, userName stays null and qrText serves as the label.
            if (username == null) {
                boolean mobileIsPublic = phoneIsPublic();
                showMobile = mobileIsPublic;
                showHidden = !mobileIsPublic;
                userName = UserObject.getUserName(user);
                if (mobileIsPublic) {
                    qrText = user.phone;

                    if (qrText != null && !qrText.startsWith("+")) {
                        qrText = "+" + qrText;
                    }
                } else {
                    qrText = username;
                }

            } else {
                qrText = username;

            }
            image = ImageLocation.getForUser(user, 0);
            thumbImage = ImageLocation.getForUser(user,  1);
            drawable = new AvatarDrawable(user);
        }

        final String qrUrl = "https://" + MessagesController.getInstance(currentAccount).linkPrefix + "/" + qrText;

        // Holds the logo area in qrView coordinates. The centre listener writes it, and
        // qrContainer's onMeasure and onLayout read it to size and place the logo.
        Rect centerRectInt = new Rect();
        qrView.setData(qrUrl, userName != null ? userName : qrText, showMobile, showHidden);
        logoImageView = new RLottieImageView(context);

        logoImageView.setVisibility(View.GONE);
        logoImageView.setAutoRepeat(true);
        logoImageView.setAnimation(R.raw.qr_code_logo_2, 60, 60);

        // When qrView reports its centre area, the logo becomes visible only for a non-empty rect,
        // and a layout pass is requested so qrContainer measures and places the logo over it.
        qrView.setCenterChangedListener((l, t, r, b) -> {
            centerRectInt.set(l, t, r, b);

            if (centerRectInt.width() > 0 && centerRectInt.height() > 0) {
                logoImageView.setVisibility(View.VISIBLE);
            } else {
                logoImageView.setVisibility(View.GONE);
            }

            qrView.requestLayout();
        });
        // Lays out the children by hand. qrView is aligned to the bottom, the avatar is centred
        // horizontally at the top, and the logo sits at the centre rect shifted down by the QR's
        // top offset. With the requested heights of 236 and 204, topOffset is 32, so the 52 dp
        // avatar overlaps the top of the QR by about 20.
        qrContainer = new FrameLayout(context) {
            @Override
            protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
                int topOffset = getMeasuredHeight() - qrView.getMeasuredHeight();
                qrView.layout(0, topOffset, qrView.getMeasuredWidth(), topOffset + qrView.getMeasuredHeight());

                if (logoImageView.getVisibility() != View.GONE) {
                    logoImageView.layout(centerRectInt.left, topOffset + centerRectInt.top, centerRectInt.left + logoImageView.getMeasuredWidth(), topOffset + centerRectInt.top + logoImageView.getMeasuredHeight());
                }

                int avatarOffset = getMeasuredWidth() / 2 - avatarImageView.getMeasuredWidth() / 2;
                avatarImageView.layout(avatarOffset, 0, avatarOffset + avatarImageView.getMeasuredWidth(), avatarImageView.getMeasuredHeight());
            }

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                // Overrides FrameLayout's own measurement of the logo, sizing it exactly to the
                // centre rect so it fills that area.
                if (logoImageView.getVisibility() != View.GONE) {
                    logoImageView.measure(View.MeasureSpec.makeMeasureSpec(centerRectInt.width(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(centerRectInt.height(), View.MeasureSpec.EXACTLY));
                }
            }
        };

        // 160 by 204 in LayoutHelper units; the container below is 32 taller, which leaves the gap
        // for the avatar.
        qrView.setLayoutParams(LayoutHelper.createFrame(128 + 32, 172 + 32));

        avatarImageView = new BackupImageView(context);
        avatarImageView.setRoundRadius(AutoSizeEtx.dp(26f));
        avatarImageView.setSize(AutoSizeEtx.dp(52f), AutoSizeEtx.dp(52f));

        avatarImageView.setImage(image, "84_84", thumbImage, "50_50", drawable, null, null, 0, null);
        avatarImageView.setLayoutParams(new FrameLayout.LayoutParams(AutoSizeEtx.dp(52f),AutoSizeEtx.dp(52f) ));

        // Order of adding sets drawing order, so the avatar draws over the QR and the logo draws
        // last, on top.
        qrContainer.addView(qrView);
        qrContainer.addView(avatarImageView);
        qrContainer.addView(logoImageView);
        qrContainer.setLayoutParams(LayoutHelper.createLinear(128 + 32, 204 + 32, Gravity.CENTER_HORIZONTAL));
        qrLayout.addView(qrContainer);

        // The username row is built only when a public username exists. The copy button puts the
        // bare username on the clipboard and confirms with a bulletin.
        if (username != null) {
            LinearLayout urlContainer = new LinearLayout(context);
            FrameLayout.LayoutParams lp = LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = lp.rightMargin = AutoSizeEtx.dp(14f);
            urlContainer.setLayoutParams(lp);
            urlContainer.setOrientation(LinearLayout.HORIZONTAL);

            TextView tagTextView = new TextView(context);
            LinearLayout.LayoutParams textLp = LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textLp.gravity = Gravity.CENTER_VERTICAL;
            tagTextView.setLayoutParams(textLp);
            tagTextView.setTextColor(ContextCompat.getColor(context, R.color.chats_message));
            tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            // The label and the username are joined by a full-width colon.
            tagTextView.setText(String.format("%s：%s", LocaleController.getString("",R.string.SearchNameTag), username));
            tagTextView.setMaxLines(1);
            tagTextView.setEllipsize(TextUtils.TruncateAt.END);
            // This later call wins over the earlier setTextColor, so the tag text uses
            // windowBackgroundWhite.
            tagTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhite));
            urlContainer.addView(tagTextView);

            TextView copyButton = new TextView(context);
            LinearLayout.LayoutParams copyTextLp = LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            copyTextLp.leftMargin = AutoSizeEtx.dp(6f);
            copyButton.setLayoutParams(copyTextLp);
            copyButton.setPadding(AutoSizeEtx.dp(8f), AutoSizeEtx.dp(2f), AutoSizeEtx.dp(8f), AutoSizeEtx.dp(2f));
            copyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            copyButton.setTextColor(ContextCompat.getColor(context, R.color.featuredStickers_buttonText));
            RoundCornerHelper.INSTANCE.setRoundCorner(copyButton, 8f);
            copyButton.setText(LocaleController.getString("SearchNameClick", R.string.SearchNameClick));
            // Copied into a new local because username is reassigned above and so cannot be
            // captured by the lambda directly.
            String finalUserNameStr = username;
            copyButton.setOnClickListener(v -> {
                AndroidUtilities.addToClipboard(finalUserNameStr);
                BulletinFactory.of(AddFriendActivity.this).createSimpleBulletin(R.raw.copy, LocaleController.getString("UsernameCopied", R.string.UsernameCopied)).show();
            });
            urlContainer.addView(copyButton);

            qrLayout.addView(urlContainer, LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 13, 0, 0));
        }

        ImageView downloadButton = new ImageView(context);
        downloadButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        downloadButton.setImageResource(R.drawable.ic_load_picture);
        // The button ignores taps for 500 ms after each press, which spaces out calls to saveQr.
        downloadButton.setOnClickListener(v -> {
            v.setClickable(false);
            saveQr();
            v.postDelayed(()-> {
                v.setClickable(true);
            },500);
        });
        qrLayout.addView(downloadButton, LayoutHelper.createLinear(48, 48, Gravity.CENTER_HORIZONTAL, 0, 28, 0, 0));

        contentLayout.addView(qrLayout);

        space = new Space(context);
        contentLayout.addView(space, LayoutHelper.createLinear(0, 12));

        rootLayout.addView(contentLayout);
        // Playback starts while the logo is still GONE; it appears once qrView reports a non-empty
        // centre rect.
        logoImageView.playAnimation();

        return fragmentView = rootLayout;
    }

    /**
     * Activity results reach the scan sheet's fragment only while the sheet is open; otherwise
     * they are dropped.
     */
    @Override
    public void onActivityResultFragment(int requestCode, int resultCode, Intent data) {
        if (cameraSheet != null && cameraSheet.relateFragment != null) {
            cameraSheet.relateFragment.onActivityResultFragment(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The isPaused check keeps the sheet's fragment from being paused twice; onResume mirrors
        // this.
        if (cameraSheet != null && cameraSheet.relateFragment != null && !cameraSheet.relateFragment.isPaused()) {
            cameraSheet.relateFragment.onPause();
        }
    }

    /**
     * For code 34 (camera), a grant opens the scanner, and a denial shows a dialog with a button
     * that opens this app's system settings page. For WRITE_PERMISSION_REQUEST_CODE, a grant runs
     * saveQr again from scratch and a denial does nothing. An empty grantResults array counts as a
     * denial.
     */
    @Override
    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
        if (getParentActivity() == null) {
            return;
        }
        if (requestCode == 34) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
                builder.setMessage(AndroidUtilities.replaceTags(LocaleController.getString("QRCodePermissionNoCameraWithHint", R.string.QRCodePermissionNoCameraWithHint)));
                builder.setPositiveButton(LocaleController.getString("PermissionOpenSettings", R.string.PermissionOpenSettings), (dialog, which) -> {
                    try {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: URI makes the settings screen open on this app's own
                        // details page.
                        intent.setData(Uri.parse("package:" + ApplicationLoader.applicationContext.getPackageName()));
                        getParentActivity().startActivity(intent);
                    } catch (Exception e) {
                        FileLog.e(e);
                    }

                });
                builder.setNegativeButton(LocaleController.getString("ContactsPermissionAlertNotNow", R.string.ContactsPermissionAlertNotNow), null);
                builder.setTopAnimation(R.raw.permission_request_camera, 72, false, Theme.getColor(Theme.key_dialogTopBackground));
                builder.show();
            }
        }else if (requestCode == WRITE_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveQr();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraSheet != null) {
            if (cameraSheet.relateFragment != null && cameraSheet.relateFragment.isPaused()) {
                cameraSheet.relateFragment.onResume();
            }
        }
    }


    /**
     * Static delegate that keeps only the fragment it reports to; all of its state is that
     * fragment and the last login response.
     */
    public static class QrCameraDelegateImp  implements CameraScanActivity.CameraScanActivityDelegate {

        private final BaseFragment fragment;

        public QrCameraDelegateImp(BaseFragment fragment){
            this.fragment = fragment;
        }

        /**
         * This override and the others here that only call super leave those steps to the
         * interface defaults.
         */
        @Override
        public void didFindMrzInfo(MrzRecognizer.Result result) {
            CameraScanActivity.CameraScanActivityDelegate.super.didFindMrzInfo(result);
        }

        /**
         * For a t.me link, opens it with Browser.openUrl and shows a success bulletin 100 ms
         * later. For a login link, shows a bulletin only if the last accept-login request stored a
         * TL_authorization in response. Any other text produces no action here.
         */
        @Override
        public void didFindQr(String link) {

            if (link.startsWith(RECOGNIZE_PREFIX)) {
                Browser.openUrl(fragment.getContext(), Uri.parse(link), true, false, null);

                AndroidUtilities.runOnUIThread(() -> {
                    BulletinFactory.of(fragment).createSimpleBulletin(R.raw.contact_check, LocaleController.getString("ScanSuccess",R.string.ScanSuccess)).show();

                }, 100);
            } else if (link.startsWith(RECOGNIZE_PREFIX_LOGIN) && response instanceof TLRPC.TL_authorization) {
                AndroidUtilities.runOnUIThread(() -> {
                    BulletinFactory.of(fragment).createSimpleBulletin(R.raw.contact_check, LocaleController.getString("AuthAnotherClientOk",R.string.AuthAnotherClientOk)).show();
                }, 100);
            }


        }

        @Override
        public void didFindQrWithParam(BaseFragment fragment, String text, boolean needConfirmQuit) {
            CameraScanActivity.CameraScanActivityDelegate.super.didFindQrWithParam(fragment,text,needConfirmQuit);
        }

        @Override
        public String getSubtitleText() {
            return CameraScanActivity.CameraScanActivityDelegate.super.getSubtitleText();
        }

        @Override
        public void onDismiss() {
            CameraScanActivity.CameraScanActivityDelegate.super.onDismiss();
        }

        @Override
        public boolean processQr(String text, Runnable onInvalidQrCodeRunnable) {
            return CameraScanActivity.CameraScanActivityDelegate.super.processQr(text, onInvalidQrCodeRunnable);
        }

        /**
         * For login tokens, posts a no-QR alert to the UI thread, reports failure through
         * processingDoneRunnable when it is dismissed, and returns true. For anything else, it
         * returns false and does nothing more.
         */
        @Override
        public boolean processQrFail(BaseFragment fragment, boolean isLoginToken, ParamRunnable processingDoneRunnable) {
            if (isLoginToken) {
                AndroidUtilities.runOnUIThread(() -> {
                    Context context = fragment.getContext();
                    // With no context, no alert is built.
                    if (context == null) return;

                    AlertDialog.Builder builder = org.telegram.ui.Components.AlertsCreator.createSimpleAlert(context, LocaleController.getString("AuthAnotherClient", org.telegram.messenger.R.string.AuthAnotherClient), LocaleController.getString("ScanNoQr", R.string.ScanNoQr));
                    builder.setPositiveButton(LocaleController.getString("Sure", R.string.Sure), null);
                    builder.setOnDismissListener(dialog -> {
                        processingDoneRunnable.run(false);
                    });
                    builder.create().show();
                });

                return true;
            }
            return false;
        }

        /**
         * Result of the most recent accept-login request, set on the UI thread in
         * processQrWithParam. didFindQr reads it; it starts as null, so the login bulletin cannot
         * appear before a request has finished.
         */
        private TLObject response = null;

        /**
         * Sorts the scanned URL into one of three cases and returns true in each. A t.me link
         * reports success on the UI thread. A login link is processed after 750 ms. Anything else
         * shows an invalid-code alert and reports failure when the alert is dismissed.
         */
        @Override
        public boolean processQrWithParam(BaseFragment fragment, String url, boolean resetScanner, ParamRunnable processingDoneRunnable) {
            if (url.startsWith(RECOGNIZE_PREFIX)) {

                AndroidUtilities.runOnUIThread(() -> {
                    processingDoneRunnable.run(true);
                });
            } else if (url.startsWith(RECOGNIZE_PREFIX_LOGIN)) {
                AndroidUtilities.runOnUIThread(() -> {
                    try {
                        // The token is the text after the prefix. Slashes and plus signs are
                        // replaced with underscores and hyphens so standard Base64 also decodes in
                        // URL_SAFE mode; for example, ab+/ becomes ab-_.
                        String code = url.substring(RECOGNIZE_PREFIX_LOGIN.length());
                        byte[] codeBytes = Base64.decode(
                                code.replaceAll("\\/", "_").replaceAll("\\+", "-"),
                                Base64.URL_SAFE
                        );
                        final TLRPC.TL_auth_acceptLoginToken acceptLoginToken = new TLRPC.TL_auth_acceptLoginToken();
                        acceptLoginToken.token = codeBytes;

                        Context context = this.fragment.getContext();
                        AlertDialog progressDialog= null;
                        // The progress dialog is created only when the fragment still has a
                        // context.
                        if (context != null) {
                            progressDialog = new AlertDialog(context, 3);
                            progressDialog.show();
                        }
                        AlertDialog finalProgressDialog = progressDialog;
                        // The response callback is moved to the UI thread before it touches
                        // dialogs, the response field or processingDoneRunnable.
                        fragment.getConnectionsManager().sendRequest(acceptLoginToken, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
                            finalProgressDialog.dismiss();
                            this.response = response;
                            // Success requires both a null error and a TL_authorization result.
                            // Otherwise the alert text depends on the error: no error gives the
                            // generic message, AUTH_TOKEN_EXCEPTION gives the already-logged-in
                            // message, and any other error appends error.text to the generic
                            // message.
                            if (error == null && response instanceof TLRPC.TL_authorization) {
                                processingDoneRunnable.run(true);
                            } else {
                                String errorMsg;
                                if (error == null) {
                                    errorMsg = LocaleController.getString("ErrorOccurred", R.string.ErrorOccurred);
                                } else if (error.text != null && error.text.equals("AUTH_TOKEN_EXCEPTION")) {
                                    errorMsg = LocaleController.getString("AccountAlreadyLoggedIn", R.string.AccountAlreadyLoggedIn);
                                } else {
                                    errorMsg = LocaleController.getString("ErrorOccurred", R.string.ErrorOccurred) + "\n" + error.text;
                                }

                                AlertDialog.Builder builder = org.telegram.ui.Components.AlertsCreator.createSimpleAlert(context, LocaleController.getString("AuthAnotherClient", org.telegram.messenger.R.string.AuthAnotherClient), errorMsg);
                                builder.setPositiveButton(LocaleController.getString("Sure", R.string.Sure), null);
                                // Failure is reported when the alert closes, whichever way it is
                                // closed.
                                builder.setOnDismissListener(dialog -> {
                                    processingDoneRunnable.run(false);
                                });
                                builder.create().show();
                            }
                        }));
                    } catch (Exception ignore) {
                        // A decoding or request-building exception is logged and an error alert is
                        // posted, and failure is reported at once instead of waiting for the
                        // alert.
                        FileLog.e("Failed to pass qr code auth", ignore);
                        AndroidUtilities.runOnUIThread(() -> org.telegram.ui.Components.AlertsCreator.showSimpleAlert(fragment, LocaleController.getString("AuthAnotherClient", org.telegram.messenger.R.string.AuthAnotherClient), LocaleController.getString("ErrorOccurred", R.string.ErrorOccurred)));
                        processingDoneRunnable.run(false);
                    }
                }, 750);
            }  else {
                // Any other scanned text is treated as an invalid code.
                AndroidUtilities.runOnUIThread(() -> {
                    Context context = fragment.getContext();
                    if (context == null) return;
                    AlertDialog.Builder builder = org.telegram.ui.Components.AlertsCreator.createSimpleAlert(context, LocaleController.getString("AuthAnotherClient", org.telegram.messenger.R.string.AuthAnotherClient), LocaleController.getString("ScanInvalidateQr", R.string.ScanInvalidateQr));
                    builder.setPositiveButton(LocaleController.getString("Sure", R.string.Sure), null);
                    builder.setOnDismissListener(dialog -> {
                        processingDoneRunnable.run(false);
                    });
                    builder.create().show();
                });


            }

            // Returned for every URL, including the invalid-code case; the outcome is reported
            // only through processingDoneRunnable.
            return true;
        }
    }
}
