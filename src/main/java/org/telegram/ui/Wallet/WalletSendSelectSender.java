/*
 * Screen where the user picks who receives a wallet transfer: they type an address or a domain,
 * paste, scan a QR code, or tap a contact from hints, recent searches or name search. Each text
 * change goes through scheduleSearch, which sorts the query into a valid address, a domain
 * resolved after a 300 ms delay, or a name search over local dialogs plus server results.
 * fillItems then rebuilds the list from validAddress, recipientDomain, searchUsers and
 * searchLoading, and the searchId counter makes late callbacks from older queries do nothing.
 * selectRecipient either opens the amount screen or, once setCollectible has been called, runs an
 * asynchronous chain: resolve the wallet, emulate the transfer, show a transaction sheet, then
 * send. A clipboard listener and the window insets drive the paste/scan buttons and the position
 * of the bottom continue button.
 */
package org.telegram.ui.Wallet;

import static org.telegram.messenger.AndroidUtilities.dp;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaDataController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.UserObject;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Adapters.DialogsSearchAdapter;
import org.telegram.ui.Adapters.SearchAdapterHelper;
import org.telegram.ui.CameraScanActivity;
import org.telegram.ui.Cells.ProfileSearchCell;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.ChatAttachAlertAudioLayout;
import org.telegram.ui.Components.CombinedDrawable;
import org.telegram.ui.Components.CubicBezierInterpolator;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.ScaleStateListAnimator;
import org.telegram.ui.Components.UItem;
import org.telegram.ui.Components.UniversalAdapter;
import org.telegram.ui.Components.UniversalFragment;
import org.telegram.ui.GradientClip;
import org.telegram.ui.Stories.recorder.ButtonWithCounterView;

/**
 * Fragment whose behaviour splits on whether collectible is set: without it a tap leads to the
 * amount screen, with it the transfer is prepared and sent from here.
 */
public class WalletSendSelectSender extends UniversalFragment {

    /**
     * Request code matched in onRequestPermissionsResultFragment to reopen the scanner once camera
     * access is granted.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 44;

    /**
     * Text put into the recipient field in createView, which starts a search for it as if typed.
     */
    private final String initialRecipient;
    /**
     * Wallet address captured in setCollectible; each async step of an NFT transfer compares it
     * with the current wallet address and aborts with WALLET_CHANGED if they differ.
     */
    private String sourceAddress;
    private TL_wallet.nftItem collectible;
    /**
     * True while an NFT transfer chain is in flight, so repeated taps are ignored; every failure
     * path and the closing of the transaction sheet set it back to false.
     */
    private boolean selectingRecipient;

    private EditTextBoldCursor recipientEdit;
    private FrameLayout recipientRow;
    private TextView pasteButton;
    private ImageView scanButton;
    private ClipboardManager clipboardManager;
    /**
     * Users from recent search, already filtered by isSelectableUser, shown after hints when the
     * query is empty.
     */
    private final ArrayList<TLRPC.User> recentUsers = new ArrayList<>();
    /**
     * Results for a name query, local matches first and then global ones, rebuilt by
     * rebuildSearchUsers.
     */
    private final ArrayList<TLRPC.User> searchUsers = new ArrayList<>();
    /**
     * Rebuilds the list when contact hints are reloaded; the checks stop updates after destroy or
     * before the list exists.
     */
    private final NotificationCenter.NotificationCenterDelegate hintsObserver = (id, account, args) -> {
        if (!this.destroyed && listView != null) {
            listView.adapter.update(true);
        }
    };
    private FrameLayout buttonContainer;
    private ButtonWithCounterView continueButton;
    private FrameLayout addressResult;
    private TextView addressResultTitle;
    private TextView addressResultSubtitle;
    private SearchAdapterHelper searchAdapterHelper;
    private Runnable searchRunnable;
    /**
     * Incremented on each scheduleSearch; async results carry the id they started with and are
     * dropped when it no longer matches.
     */
    private int searchId;
    /**
     * Id of the pending domain resolve request, 0 when none; cancelled on a new query and on
     * destroy.
     */
    private int dnsRequestId;
    /**
     * True while a name search or domain lookup is pending, which makes fillItems show placeholder
     * rows.
     */
    private boolean searchLoading;
    /**
     * Address the continue button and address card send to: the query itself when it is a valid
     * address, or the address a domain resolved to; null disables continue.
     */
    private String validAddress;
    /**
     * Normalized domain when the query is not an address but looks like a domain, otherwise null;
     * passed to the amount screen only together with its resolved address.
     */
    private String recipientDomain;
    /**
     * Keyboard height and navigation inset in pixels, combined in updateBottomLayout; lastBottom
     * holds the last keyboard lift so the button is animated only when it changes.
     */
    private int keyboardInset;
    private int bottomInset;
    private int lastBottom;
    /**
     * Set first in onFragmentDestroy so that callbacks arriving later leave views and state
     * untouched.
     */
    private boolean destroyed;

    /**
     * Current logical visibility of the two field buttons; they start true so the first
     * non-animated update always applies.
     */
    private boolean pasteButtonVisible = true;
    private boolean scanButtonVisible = true;
    private boolean clipboardHasData = true;
    /**
     * Registered only between onResume and onPause, so clipboard changes are seen only while the
     * screen is active.
     */
    private final ClipboardManager.OnPrimaryClipChangedListener clipboardListener = () -> refreshClipboard(true);

    /**
     * Switches the screen to collectible transfer mode; getTitle and selectRecipient branch on the
     * field set here, and the wallet address is recorded at this moment for the later change
     * checks.
     */
    public WalletSendSelectSender setCollectible(TL_wallet.nftItem nft) {
        collectible = nft;
        sourceAddress = GramWallet.getInstance(currentAccount).getAddress();
        return this;
    }

    @Override
    public void onFragmentDestroy() {
        // Raised before any cleanup so callbacks of requests that complete anyway see it and
        // return.
        destroyed = true;
        if (clipboardManager != null) {
            clipboardManager.removePrimaryClipChangedListener(clipboardListener);
        }
        if (pasteButton != null) {
            pasteButton.animate().cancel();
        }
        if (scanButton != null) {
            scanButton.animate().cancel();
        }
        if (dnsRequestId != 0) {
            getConnectionsManager().cancelRequest(dnsRequestId, true);
        }
        if (buttonContainer != null) {
            buttonContainer.animate().cancel();
        }
        getNotificationCenter().removeObserver(hintsObserver, NotificationCenter.reloadHints);
        if (searchRunnable != null) {
            AndroidUtilities.cancelRunOnUIThread(searchRunnable);
        }
        // Stops a running transfer emulation so its callback does not later open a transaction
        // sheet.
        if (cancelEmulation != null) {
            cancelEmulation.run();
        }
        super.onFragmentDestroy();
    }

    /**
     * Cancel handle returned by emulateSendNFT; cleared again when the emulation calls back.
     */
    private Runnable cancelEmulation;
    /**
     * Called with either a user or a raw address. Without a collectible it only opens the amount
     * screen; a domain label is attached only when the address is the current validAddress, so an
     * address typed directly or scanned carries recipientDomain, which is null in that case.
     */
    private void selectRecipient(TLRPC.User user, String address) {
        if (collectible == null) {
            presentFragment(user != null ? new WalletSendEnterAmount(user) :
                new WalletSendEnterAmount(address)
                    .setRecipientDomain(TextUtils.equals(address, validAddress) ? recipientDomain : null));
            return;
        }
        // Guards the async chain below against a second tap while the button shows loading.
        if (selectingRecipient) {
            return;
        }
        selectingRecipient = true;
        continueButton.setLoading(true);
        GramWallet wallet = GramWallet.getInstance(currentAccount);
        // Shared final step for both the user and the address path; an empty address means no
        // recipient wallet was found.
        Utilities.Callback<String> selected = addressResult -> {
            if (destroyed) {
                return;
            }
            // The wallet check catches a switch of the active wallet after this screen was opened;
            // both failures reset the loading state so the user can pick again.
            if (TextUtils.isEmpty(addressResult) || !GramWallet.addressEquals(sourceAddress, wallet.getAddress())) {
                selectingRecipient = false;
                continueButton.setLoading(false);
                BulletinFactory.of(this).showForError(TextUtils.isEmpty(addressResult) ? LocaleController.getString(R.string.WalletRecipientUnavailable) : "WALLET_CHANGED");
                return;
            }
            // The returned runnable is kept so that onFragmentDestroy can stop the emulation.
            cancelEmulation = wallet.emulateSendNFT(addressResult, collectible, (transaction, err) -> {
                cancelEmulation = null;
                if (destroyed) {
                    return;
                }
                continueButton.setLoading(false);
                // A null transaction means emulation failed; the error text from the wallet is
                // shown when present, otherwise a generic preparation failure.
                if (transaction == null || !GramWallet.addressEquals(sourceAddress, wallet.getAddress())) {
                    selectingRecipient = false;
                    BulletinFactory.of(this).showForError(err != null ? err : LocaleController.getString(R.string.WalletCollectibleTransferPrepareFailed));
                    return;
                }
                // Attaching the user as peer lets the transaction sheet show the contact rather
                // than only the address.
                if (user != null) {
                    TL_wallet.walletTransactionPeerUser peer = new TL_wallet.walletTransactionPeerUser();
                    peer.user_id = user.id;
                    peer.address = addressResult;
                    transaction.peer = peer;
                }
                // The sheet calls back on confirmation with the signer state; confirm.run receives
                // null on success or an error key, and the last callback frees selectingRecipient
                // whenever the sheet is closed.
                WalletActivity.openTransactionSheet(getContext(), currentAccount, transaction, (signerState, restoreCards, confirm) -> {
                    // The wallet is checked a third time because the user may have switched it
                    // while the sheet was open.
                    if (!GramWallet.addressEquals(sourceAddress, wallet.getAddress())) {
                        confirm.run("WALLET_CHANGED");
                        return;
                    }
                    wallet.sendNFT(user, addressResult, collectible, signerState, error -> {
                        confirm.run(error);
                        if (error == null && !destroyed) {
                            // On success every WalletActivity in the back stack is switched to its
                            // transactions before this screen closes.
                            if (getParentLayout() != null) {
                                for (BaseFragment fragment : getParentLayout().getFragmentStack()) {
                                    if (fragment instanceof WalletActivity) {
                                        ((WalletActivity) fragment).showTransactions();
                                    }
                                }
                            }
                            finishFragment();
                        }
                    });
                }, (reason, success) -> selectingRecipient = false, getResourceProvider());
            });
        };
        // A contact is first resolved to its wallet address; on error the loading state is reset
        // without a bulletin, while a null wallet reaches selected as an empty address and shows
        // the unavailable message.
        if (user != null) {
            wallet.resolveWallet(user, true, (walletUser, error) -> {
                if (error != null) {
                    selectingRecipient = false;
                    continueButton.setLoading(false);
                    return;
                }
                selected.run(walletUser == null ? null : walletUser.address);
            });
            return;
        }
        selected.run(address);
    }

    /**
     * initialRecipient may be null or empty, in which case the field starts blank.
     */
    public WalletSendSelectSender(String initialRecipient) {
        this.initialRecipient = initialRecipient;
    }

    public WalletSendSelectSender() {
        this(null);
    }

    @Override
    protected CharSequence getTitle() {
        // Reads collectible, so setCollectible must be called before the title is built for the
        // transfer title to appear.
        return LocaleController.getString(collectible == null ? R.string.WalletSendGrams : R.string.WalletTransferCollectible);
    }

    @Override
    public View createView(Context context) {
        // Order matters below: searchAdapterHelper must exist before initialRecipient is set,
        // because setText fires the text watcher and scheduleSearch uses the helper and the list.
        fragmentView = super.createView(context);
        actionBar.setAdaptiveBackground(listView);
        listView.setSections();
        // Bottom padding equal to the 68dp button area so the last rows can scroll clear of the
        // continue button; updateBottomLayout later adds the insets.
        listView.setPadding(0, 0, 0, dp(68));
        listView.setClipToPadding(false);
        listView.adapter.setApplyBackground(false);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only user drags hide the keyboard; scrolls caused by list updates while typing
                // leave it open.
                if (listView.scrollingByUser) {
                    AndroidUtilities.hideKeyboard(recipientEdit);
                }
            }
        });

        recipientRow = createRecipientRow(context);
        searchAdapterHelper = new SearchAdapterHelper(true);
        searchAdapterHelper.setDelegate(new SearchAdapterHelper.SearchAdapterHelperDelegate() {
            @Override
            public void onDataSetChanged(int searchId) {
                // Server results for an older query are ignored; current ones are merged with
                // local matches for the trimmed text.
                if (destroyed || searchId != WalletSendSelectSender.this.searchId) {
                    return;
                }
                rebuildSearchUsers(recipientEdit.getText().toString().trim());
            }
        });
        getNotificationCenter().addObserver(hintsObserver, NotificationCenter.reloadHints);
        MediaDataController.getInstance(currentAccount).loadHints(true);
        loadRecentUsers();
        if (!TextUtils.isEmpty(initialRecipient)) {
            recipientEdit.setText(initialRecipient);
            recipientEdit.setSelection(recipientEdit.length());
        }

        buttonContainer = new FrameLayout(context);
        buttonContainer.setPadding(dp(14), dp(10), dp(14), dp(10));
        final int backgroundColor = getThemedColor(Theme.key_windowBackgroundGray);
        // Transparent at the top and opaque below, so list rows fade out behind the button instead
        // of being cut off.
        buttonContainer.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
            Theme.multAlpha(backgroundColor, 0.00f),
            backgroundColor,
            backgroundColor
        }));

        continueButton = new ButtonWithCounterView(context, getResourceProvider()).setRound();
        continueButton.setText(LocaleController.getString(R.string.WalletContinue));
        // Stays disabled until validAddress is set; updateContinueButton at 290 applies any
        // address found from initialRecipient, since the button did not exist when that text was
        // set.
        continueButton.setEnabled(false);
        continueButton.setOnClickListener(v -> {
            if (validAddress != null) {
                AndroidUtilities.hideKeyboard(recipientEdit);
                selectRecipient(null, validAddress);
            }
        });
        updateContinueButton();
        buttonContainer.addView(continueButton, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 48, Gravity.FILL));
        ((FrameLayout) fragmentView).addView(buttonContainer, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 68, Gravity.FILL_HORIZONTAL | Gravity.BOTTOM));
        updateBottomLayout();

        listView.adapter.update(false);

        return fragmentView;
    }

    private FrameLayout createRecipientRow(Context context) {
        // Re-reads the clipboard whenever the window regains focus, since its content may have
        // changed while another app was in front.
        FrameLayout row = new FrameLayout(context) {
            @Override
            public void onWindowFocusChanged(boolean hasWindowFocus) {
                super.onWindowFocusChanged(hasWindowFocus);
                if (hasWindowFocus) {
                    refreshClipboard(true);
                }
            }
        };
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        recipientEdit = new EditTextBoldCursor(context) {
            private final GradientClip gradientClip = new GradientClip();

            // fades out the text at the left and right edges while it scrolls
            @Override
            protected void onDraw(Canvas canvas) {
                // An empty field draws its hint without the offscreen layer and edge fades.
                if (length() == 0) {
                    super.onDraw(canvas);
                    return;
                }
                // The layer lets the gradient strips act only on the text drawn into it; all
                // bounds add getScrollX() because a single-line field scrolls its content
                // horizontally, so visible edges sit at scrollX and scrollX + width.
                canvas.saveLayerAlpha(getScrollX(), 0, getScrollX() + getWidth(), getHeight(), 255, Canvas.ALL_SAVE_FLAG);
                super.onDraw(canvas);
                AndroidUtilities.rectTmp.set(getScrollX(), 0, getScrollX() + dp(12), getHeight());
                gradientClip.draw(canvas, AndroidUtilities.rectTmp, 0, 1f);
                AndroidUtilities.rectTmp.set(getScrollX() + getWidth() - dp(12), 0, getScrollX() + getWidth(), getHeight());
                gradientClip.draw(canvas, AndroidUtilities.rectTmp, 2, 1f);
                canvas.restore();
            }
        };
        recipientEdit.setTextColor(getThemedColor(Theme.key_windowBackgroundWhiteBlackText));
        recipientEdit.setHintTextColor(Theme.multAlpha(getThemedColor(Theme.key_windowBackgroundWhiteHintText), 0.72f));
        recipientEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        recipientEdit.setHint(LocaleController.getString(R.string.WalletAddressOrName));
        recipientEdit.setSingleLine(true);
        recipientEdit.setBackground(null);
        recipientEdit.setPadding(dp(12), 0, dp(12), 0);
        recipientEdit.setClipToPadding(true);
        recipientEdit.setCursorWidth(1.5f);
        recipientEdit.setGravity(Gravity.CENTER_VERTICAL);
        recipientEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        recipientEdit.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NEXT);
        // The 52dp right margin is provisional; updateRecipientButtons sets the real margin from
        // which buttons are visible.
        row.addView(recipientEdit, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.FILL, 8, 0, 52, 0));

        pasteButton = new TextView(context);
        pasteButton.setText(LocaleController.getString(R.string.WalletPaste));
        pasteButton.setTextColor(getThemedColor(Theme.key_windowBackgroundWhiteBlueText));
        pasteButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        pasteButton.setTypeface(AndroidUtilities.bold());
        pasteButton.setGravity(Gravity.CENTER);
        final int selectorColor = Theme.multAlpha(getThemedColor(Theme.key_windowBackgroundWhiteBlueText), 0.10f);
        pasteButton.setBackground(Theme.createSimpleSelectorRoundRectDrawable(dp(16), selectorColor, Theme.multAlpha(getThemedColor(Theme.key_windowBackgroundWhiteBlueText), 0.18f)));
        pasteButton.setOnClickListener(v -> pasteRecipient());
        ScaleStateListAnimator.apply(pasteButton, .04f, 1.2f);
        // 62dp from the right places the paste button just left of the 32dp scan button, which
        // sits 20dp from the edge.
        row.addView(pasteButton, LayoutHelper.createFrame(58, 32, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, 62, 0));

        recipientEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing results at once keeps matches for the previous text from flashing while
                // the new search is pending.
                searchUsers.clear();
                scheduleSearch(s.toString().trim());
                updateRecipientButtons(true);
            }
        });

        scanButton = new ImageView(context);
        scanButton.setScaleType(ImageView.ScaleType.CENTER);
        scanButton.setImageResource(R.drawable.scan_qr);
        scanButton.setColorFilter(new PorterDuffColorFilter(getThemedColor(Theme.key_windowBackgroundWhiteBlueText), PorterDuff.Mode.SRC_IN));
        scanButton.setBackground(Theme.createSelectorDrawable(Theme.multAlpha(getThemedColor(Theme.key_windowBackgroundWhiteBlueText), 0.12f)));
        scanButton.setContentDescription(LocaleController.getString(R.string.WalletScanQRCode));
        scanButton.setOnClickListener(v -> openWalletQrScanner());
        row.addView(scanButton, LayoutHelper.createFrame(32, 40, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, 20, 0));
        // Sets the initial button state without animation; scanButton now exists, so the guard in
        // refreshClipboard passes.
        refreshClipboard(false);

        return row;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (clipboardManager != null) {
            // Removing before adding keeps the listener registered once even if onResume runs
            // twice without onPause.
            clipboardManager.removePrimaryClipChangedListener(clipboardListener);
            clipboardManager.addPrimaryClipChangedListener(clipboardListener);
        }
        refreshClipboard(true);
    }

    @Override
    public void onPause() {
        if (clipboardManager != null) {
            clipboardManager.removePrimaryClipChangedListener(clipboardListener);
        }
        super.onPause();
    }

    private void refreshClipboard(boolean animated) {
        // Can be reached from the clipboard listener or a focus change before the row is built or
        // after destroy, hence the checks.
        if (destroyed || recipientEdit == null || scanButton == null) {
            return;
        }
        clipboardHasData = clipboardManager != null && clipboardManager.hasPrimaryClip();
        updateRecipientButtons(animated);
    }

    private void setPasteButtonVisible(boolean visible, boolean animated) {
        // With animation an unchanged state is skipped; without animation the state is always
        // reapplied, so forced updates reset alpha, scale and visibility.
        if (pasteButtonVisible == visible && animated) {
            return;
        }
        pasteButtonVisible = visible;
        animateRecipientButton(pasteButton, visible, animated);
    }

    /**
     * Both buttons appear only while the field is empty; paste also needs clipboard data. Right
     * margin: paste shown gives 128dp, only scan gives 60dp, neither gives 8dp; paste is never
     * shown without scan because both require an empty field.
     */
    private void updateRecipientButtons(boolean animated) {
        if (scanButton == null) {
            return;
        }
        final boolean empty = recipientEdit.length() == 0;
        setPasteButtonVisible(empty && clipboardHasData, animated);
        if (scanButtonVisible != empty || !animated) {
            scanButtonVisible = empty;
            animateRecipientButton(scanButton, empty, animated);
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) recipientEdit.getLayoutParams();
        int rightMargin = dp(pasteButtonVisible ? 128 : scanButtonVisible ? 60 : 8);
        if (params.rightMargin != rightMargin) {
            params.rightMargin = rightMargin;
            recipientEdit.setLayoutParams(params);
        }
    }

    private void animateRecipientButton(View button, boolean visible, boolean animated) {
        // Cancelling first stops an older animation's end action from setting visibility after
        // this call; enabled flips right away so a fading button cannot be tapped.
        button.animate().cancel();
        button.setEnabled(visible);
        float targetAlpha = visible ? 1f : 0f;
        float targetScale = visible ? 1f : .5f;
        if (!animated) {
            button.setAlpha(targetAlpha);
            button.setScaleX(targetScale);
            button.setScaleY(targetScale);
            button.setVisibility(visible ? View.VISIBLE : View.GONE);
            return;
        }

        // The view must be visible for the fade to show in either direction; the end action
        // applies GONE only after a hide finishes.
        button.setVisibility(View.VISIBLE);
        button.animate()
            .alpha(targetAlpha)
            .scaleX(targetScale)
            .scaleY(targetScale)
            .setDuration(320)
            .setInterpolator(CubicBezierInterpolator.EASE_OUT_QUINT)
            .withEndAction(() -> button.setVisibility(visible ? View.VISIBLE : View.GONE))
            .start();
    }

    /**
     * Without camera permission it only asks for it; onRequestPermissionsResultFragment calls this
     * method again once it is granted.
     */
    private void openWalletQrScanner() {
        if (getParentActivity() == null) {
            return;
        }
        AndroidUtilities.hideKeyboard(recipientEdit);
        if (getParentActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            getParentActivity().requestPermissions(new String[] { Manifest.permission.CAMERA }, CAMERA_PERMISSION_REQUEST_CODE);
            return;
        }
        CameraScanActivity.showAsSheet(this, true, 1, new CameraScanActivity.CameraScanActivityDelegate() {
            @Override
            public void didFindQr(String link) {
                if (isFinished || recipientEdit == null) {
                    return;
                }
                final String tonUrlText = link == null ? "" : link.trim();
                final Uri tonUrl;
                final String address;
                try {
                    tonUrl = Uri.parse(tonUrlText);
                    if (!"ton".equalsIgnoreCase(tonUrl.getScheme()) ||
                        !"transfer".equalsIgnoreCase(tonUrl.getAuthority()) ||
                        tonUrl.getPathSegments().size() != 1) {
                        showInvalidWalletQr();
                        return;
                    }
                    address = tonUrl.getPathSegments().get(0);
                    if (!isValidAddress(address)) {
                        showInvalidWalletQr();
                        return;
                    }
                } catch (Throwable e) {
                    showInvalidWalletQr();
                    return;
                }
                // setText runs the normal search path and sets validAddress, then the address is
                // selected right away without waiting for the user to press continue.
                recipientEdit.setText(address);
                recipientEdit.setSelection(recipientEdit.length());
                AndroidUtilities.hideKeyboard(recipientEdit);
                selectRecipient(null, address);
            }
        });
    }

    @Override
    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResultFragment(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE && getParentActivity() != null) {
            // Only a grant of the first requested permission reopens the scanner; anything else
            // shows a dialog that can open the app's system settings page.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openWalletQrScanner();
            } else {
                new AlertDialog.Builder(getParentActivity())
                    .setMessage(AndroidUtilities.replaceTags(LocaleController.getString(R.string.QRCodePermissionNoCameraWithHint)))
                    .setPositiveButton(LocaleController.getString(R.string.PermissionOpenSettings), (dialog, which) -> {
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:" + ApplicationLoader.applicationContext.getPackageName()));
                            getParentActivity().startActivity(intent);
                        } catch (Exception e) {
                            FileLog.e(e);
                        }
                    })
                    .setNegativeButton(LocaleController.getString(R.string.ContactsPermissionAlertNotNow), null)
                    .setTopAnimation(R.raw.permission_request_camera, 72, false, Theme.getColor(Theme.key_dialogTopBackground))
                    .show();
            }
        }
    }

    private void showInvalidWalletQr() {
        // Posted to the UI thread because it is also called from the QR scanner callback.
        AndroidUtilities.runOnUIThread(() -> BulletinFactory.of(this)
            .createSimpleBulletin(LocaleController.getString(R.string.ScanQrCode), LocaleController.getString(R.string.ErrorOccurred))
            .show());
    }

    /**
     * The list is cleared now and again in the callback, so a reload never appends to older
     * entries.
     */
    private void loadRecentUsers() {
        recentUsers.clear();
        DialogsSearchAdapter.loadRecentSearch(currentAccount, 0, (arrayList, hashMap) -> {
            if (destroyed) {
                return;
            }
            recentUsers.clear();
            for (DialogsSearchAdapter.RecentSearchObject object : arrayList) {
                if (object.object instanceof TLRPC.User && isSelectableUser((TLRPC.User) object.object)) {
                    recentUsers.add((TLRPC.User) object.object);
                }
            }
            if (listView != null) {
                listView.adapter.update(true);
            }
        });
    }

    /**
     * Excludes null, bots, the current user, deleted accounts and service accounts from every
     * recipient list.
     */
    private boolean isSelectableUser(TLRPC.User user) {
        return user != null &&
            !user.bot &&
            !user.self &&
            !UserObject.isDeleted(user) &&
            !UserObject.isService(user.id);
    }

    /**
     * Debounces searching: a pending search or DNS request from the previous text is cancelled
     * first, so typing "ab" then "abc" within 300 ms issues only the "abc" request, with searchId
     * advanced twice.
     */
    private void scheduleSearch(String query) {
        if (searchRunnable != null) {
            AndroidUtilities.cancelRunOnUIThread(searchRunnable);
            searchRunnable = null;
        }
        if (dnsRequestId != 0) {
            getConnectionsManager().cancelRequest(dnsRequestId, true);
            dnsRequestId = 0;
        }
        // A domain is tried only when the text is not already a valid address; normalizeDomain
        // returns null for text it does not accept as a domain.
        validAddress = isValidAddress(query) ? query : null;
        recipientDomain = validAddress == null ? GramWalletDns.normalizeDomain(query) : null;
        final int id = ++searchId;
        // Loading is shown for any non-empty text that still needs a lookup, that is for names and
        // domains but not for direct addresses.
        searchLoading = !TextUtils.isEmpty(query) && validAddress == null;
        searchAdapterHelper.queryServerSearch(null, true, false, false, false, false, 0, false, 0, id);
        updateContinueButton();
        // Empty text, a direct address and a domain all skip the name search and show no contact
        // rows.
        if (TextUtils.isEmpty(query) || validAddress != null || recipientDomain != null) {
            searchUsers.clear();
            listView.adapter.update(true);
            if (recipientDomain != null) {
                final String searchedDomain = recipientDomain;
                searchRunnable = () -> {
                    searchRunnable = null;
                    // The result is ignored if a newer query started; an invalid or missing result
                    // leaves validAddress null, so fillItems shows the no-results view, while a
                    // valid one is stored in user-friendly form.
                    dnsRequestId = GramWalletDns.resolve(currentAccount, searchedDomain, address -> {
                        if (destroyed || id != searchId) {
                            return;
                        }
                        dnsRequestId = 0;
                        searchLoading = false;
                        validAddress = isValidAddress(address) ? WalletEngine2.toUserFriendlyAddress(address) : null;
                        updateContinueButton();
                        listView.adapter.update(true);
                    });
                };
                AndroidUtilities.runOnUIThread(searchRunnable, 300);
            }
            return;
        }
        // Local matches appear at once; server results arrive later through onDataSetChanged, and
        // this completion callback only turns off the placeholder rows.
        rebuildSearchUsers(query);
        searchRunnable = () -> {
            searchRunnable = null;
            searchAdapterHelper.queryServerSearch(query, true, false, false, false, false, 0, false, 0, id, 0, () -> {
                if (!destroyed && id == searchId) {
                    searchLoading = false;
                    listView.adapter.update(true);
                }
            });
        };
        AndroidUtilities.runOnUIThread(searchRunnable, 300);
    }

    /**
     * Early return for the same cases that scheduleSearch handles without a name search, so server
     * callbacks cannot refill the list for an address or domain.
     */
    private void rebuildSearchUsers(String query) {
        searchUsers.clear();
        if (TextUtils.isEmpty(query) || validAddress != null || recipientDomain != null) {
            if (listView != null) {
                listView.adapter.update(true);
            }
            return;
        }
        final String normalizedQuery = query.toLowerCase(Locale.ROOT);
        HashSet<Long> ids = new HashSet<>();
        // Only positive dialog ids are user dialogs here; the ids set drops duplicates, so a
        // contact found locally and globally is listed once, in its local position.
        for (TLRPC.Dialog dialog : getMessagesController().dialogsUsersOnly) {
            if (dialog == null || dialog.id <= 0) {
                continue;
            }
            TLRPC.User user = getMessagesController().getUser(dialog.id);
            if (isSelectableUser(user) && matches(user, normalizedQuery) && ids.add(user.id)) {
                searchUsers.add(user);
            }
        }
        // Global results are added without matches(), relying on the server search for the query.
        for (Object object : searchAdapterHelper.getGlobalSearch()) {
            if (object instanceof TLRPC.User) {
                TLRPC.User user = (TLRPC.User) object;
                if (isSelectableUser(user) && ids.add(user.id)) {
                    searchUsers.add(user);
                }
            }
        }
        if (listView != null) {
            listView.adapter.update(true);
        }
    }

    /**
     * Case-insensitive substring match against the display name or the public username, both
     * lowercased with Locale.ROOT like the query.
     */
    private boolean matches(TLRPC.User user, String normalizedQuery) {
        final String name = UserObject.getUserName(user);
        if (name != null && name.toLowerCase(Locale.ROOT).contains(normalizedQuery)) {
            return true;
        }
        final String username = UserObject.getPublicUsername(user);
        return username != null && username.toLowerCase(Locale.ROOT).contains(normalizedQuery);
    }

    private void pasteRecipient() {
        // Any missing clip, empty clip or empty text marks the clipboard as empty and hides the
        // paste button; on success setText starts the normal search for the trimmed text.
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() != 0) {
                CharSequence text = clipData.getItemAt(0).coerceToText(getContext());
                if (!TextUtils.isEmpty(text)) {
                    recipientEdit.setText(text.toString().trim());
                    recipientEdit.setSelection(recipientEdit.length());
                    return;
                } else {
                    clipboardHasData = false;
                    updateRecipientButtons(true);
                    return;
                }
            } else {
                clipboardHasData = false;
                updateRecipientButtons(true);
                return;
            }
        } else {
            clipboardHasData = false;
            updateRecipientButtons(true);
            return;
        }
    }

    private void updateContinueButton() {
        if (continueButton != null) {
            continueButton.setEnabled(validAddress != null);
        }
    }

    /**
     * Used both for typed text and for addresses from QR codes and DNS results.
     */
    private boolean isValidAddress(String address) {
        return WalletEngine2.isValidRecipientAddress(address);
    }

    @Override
    protected void fillItems(ArrayList<UItem> items, UniversalAdapter adapter) {
        // Returns before createView has built the row, leaving the list empty until the first
        // update.
        if (recipientRow == null) {
            return;
        }
        items.add(UItem.asSpace(dp(4)));
        adapter.whiteSectionStart();
        items.add(UItem.asHeader(LocaleController.getString(R.string.WalletRecipient)));
        items.add(UItem.asCustom(recipientRow, 50));
        adapter.whiteSectionEnd();

        // The original-case query is kept for highlighting; the lowercase copy is used only for
        // emptiness checks and the no-results text.
        final String oqueryTrim = recipientEdit.getText().toString().trim();
        final String queryTrim = oqueryTrim.toLowerCase(Locale.ROOT);
        // A valid address replaces all contact rows with a single address card, built once and
        // reused with new texts.
        if (validAddress != null) {
            if (addressResult == null) {
                addressResult = createAddressResult();
            }
            // The title names the domain when the address came from a DNS lookup, otherwise a
            // generic address label.
            addressResultTitle.setText(recipientDomain == null ? LocaleController.getString(R.string.WalletGramWalletAddress) : recipientDomain);
            addressResultSubtitle.setText(validAddress);
            items.add(UItem.asSpace(dp(12)));
            adapter.whiteSectionStart();
            items.add(UItem.asCustom(addressResult, 60));
            adapter.whiteSectionEnd();
            return;
        }

        ArrayList<TLRPC.User> users;
        // With no query, hints come first and recent users after, deduplicated by id; recent users
        // were already filtered when loaded.
        if (TextUtils.isEmpty(queryTrim)) {
            users = new ArrayList<>();
            HashSet<Long> ids = new HashSet<>();
            for (TLRPC.TL_topPeer peer : MediaDataController.getInstance(currentAccount).hints) {
                TLRPC.User user = getMessagesController().getUser(peer.peer.user_id);
                if (isSelectableUser(user) && ids.add(user.id)) {
                    users.add(user);
                }
            }
            for (TLRPC.User user : recentUsers) {
                if (ids.add(user.id)) {
                    users.add(user);
                }
            }
        } else {
            users = searchUsers;
        }

        int count = 0;
        for (TLRPC.User user : users) {
            if (count == 0) {
                items.add(UItem.asSpace(dp(12)));
                adapter.whiteSectionStart();
                if (TextUtils.isEmpty(queryTrim)) {
                    items.add(UItem.asHeader(LocaleController.getString(R.string.Recent)));
                }
            }
            final UItem userItem = UItem.asProfileCell(user);
            // Search rows get highlighted name and username texts, and bind is replaced so the
            // cell shows these instead of its default texts.
            if (!TextUtils.isEmpty(queryTrim)) {
                userItem.text = AndroidUtilities.generateSearchName(user.first_name, user.last_name, oqueryTrim);
                final String username = UserObject.getPublicUsername(user);
                if (!TextUtils.isEmpty(username)) {
                    userItem.subtext = AndroidUtilities.generateSearchName("@" + username, null, "@" + oqueryTrim);
                }
                final CharSequence title = userItem.text;
                final CharSequence subtitle = userItem.subtext;
                userItem.bind = view -> {
                    final ProfileSearchCell cell = (ProfileSearchCell) view;
                    cell.setData(user, null, title, subtitle, false, false);
                };
            }
            items.add(userItem);
            count++;
        }
        // Placeholder rows while a lookup runs: one for a domain, three for a name search, with
        // distinct negative ids; the white section is opened here if no user row opened it.
        if (searchLoading) {
            if (count == 0) {
                items.add(UItem.asSpace(dp(12)));
                adapter.whiteSectionStart();
            }
            for (int i = 0, n = recipientDomain != null ? 1 : 3; i < n; ++i) {
                items.add(UItem.asFlicker(-1 - i, 18));
            }
        }
        // Closes the section only when one was opened above.
        if (count > 0 || searchLoading) {
            adapter.whiteSectionEnd();
        }
        // Shown after a finished search with no rows, including a domain that resolved to nothing.
        if (!searchLoading && count <= 0 && !TextUtils.isEmpty(queryTrim)) {
            items.add(ChatAttachAlertAudioLayout.EmptyView.Factory.as(
                LocaleController.getString(R.string.SearchEmptyViewTitle),
                LocaleController.formatString(R.string.WalletSearchNoResults, queryTrim)
            ));
        }
    }

    private FrameLayout createAddressResult() {
        FrameLayout row = new FrameLayout(getContext());
        row.setBackground(Theme.createSelectorDrawable(getThemedColor(Theme.key_listSelector), 2));
        // Margins for the icon and the texts swap sides in right-to-left layouts so the 46dp icon
        // stays at the start edge.
        final int gravity = LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT;

        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(new CombinedDrawable(
            Theme.createCircleDrawable(dp(46), getThemedColor(Theme.key_featuredStickers_addButton)),
            getContext().getResources().getDrawable(R.drawable.menu_gram_24).mutate()
        ));
        row.addView(imageView, LayoutHelper.createFrame(46, 46, gravity | Gravity.CENTER_VERTICAL, LocaleController.isRTL ? 0 : 11, 0, LocaleController.isRTL ? 11 : 0, 0));

        addressResultTitle = new TextView(getContext());
        addressResultTitle.setText(LocaleController.getString(R.string.WalletGramWalletAddress));
        addressResultTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        addressResultTitle.setTextColor(getThemedColor(Theme.key_windowBackgroundWhiteBlackText));
        addressResultTitle.setTypeface(AndroidUtilities.bold());
        addressResultTitle.setSingleLine();
        addressResultTitle.setGravity(gravity);
        row.addView(addressResultTitle, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 24, Gravity.TOP, LocaleController.isRTL ? 16 : 72, 8, LocaleController.isRTL ? 72 : 16, 0));

        addressResultSubtitle = new TextView(getContext());
        addressResultSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        addressResultSubtitle.setTextColor(getThemedColor(Theme.key_windowBackgroundWhiteGrayText));
        addressResultSubtitle.setSingleLine();
        addressResultSubtitle.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        addressResultSubtitle.setGravity(gravity);
        row.addView(addressResultSubtitle, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 22, Gravity.TOP, LocaleController.isRTL ? 16 : 72, 32, LocaleController.isRTL ? 72 : 16, 0));

        // Reads validAddress at tap time, so the card always sends to the address it currently
        // shows.
        row.setOnClickListener(v -> {
            if (validAddress == null) {
                return;
            }
            AndroidUtilities.hideKeyboard(recipientEdit);
            selectRecipient(null, validAddress);
        });
        return row;
    }

    @Override
    protected void onClick(UItem item, View view, int position, float x, float y) {
        // Only user rows react; the user is saved to recent search before the recipient flow
        // starts.
        if (item.object instanceof TLRPC.User) {
            final TLRPC.User user = (TLRPC.User) item.object;
            DialogsSearchAdapter.putRecentSearch(currentAccount, user.id);
            AndroidUtilities.hideKeyboard(recipientEdit);
            selectRecipient(user, null);
        }
    }

    @Override
    public WindowInsetsCompat onInsetsInternal(View v, WindowInsetsCompat insets) {
        // Stores only the keyboard height; updateBottomLayout uses it when onInsets runs.
        keyboardInset = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
        return super.onInsetsInternal(v, insets);
    }

    @Override
    public void onInsets(int left, int top, int right, int bottom) {
        bottomInset = bottom;
        updateBottomLayout();
    }

    // keeps the continue button above the navigation bar and lifts it over the keyboard
    private void updateBottomLayout() {
        // The keyboard inset also covers the navigation area, so that part is subtracted:
        // keyboardInset 900px and bottomInset 120px lift the button by 780px and give the list
        // 68dp + 120 + 780 px of bottom padding.
        final int bottom = Math.max(0, keyboardInset - bottomInset);
        if (listView != null) {
            listView.setPadding(0, 0, 0, dp(68) + bottomInset + bottom);
            listView.setClipToPadding(false);
        }
        if (buttonContainer != null) {
            buttonContainer.setPadding(dp(14), dp(10), dp(14), dp(10) + bottomInset);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) buttonContainer.getLayoutParams();
            params.height = dp(68) + bottomInset;
            buttonContainer.setLayoutParams(params);
            // Animates only when the lift changes, so repeated inset events do not restart the
            // slide.
            if (lastBottom != bottom) {
                buttonContainer.animate().cancel();
                buttonContainer.animate().translationY(-bottom).setDuration(320).setInterpolator(CubicBezierInterpolator.EASE_OUT_QUINT).start();
                lastBottom = bottom;
            }
        }
    }

    @Override
    public boolean isSupportEdgeToEdge() {
        // Lets the fragment draw behind the system bars and receive the insets used by
        // updateBottomLayout.
        return true;
    }

    @Override
    protected boolean onLongClick(UItem item, View view, int position, float x, float y) {
        return false;
    }
}
