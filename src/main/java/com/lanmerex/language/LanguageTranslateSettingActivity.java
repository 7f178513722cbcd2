/*
 * Shows the translation settings screen as one scrolling list. The list holds packed Integer row
 * codes built by initItem and, when any exist, the user's own AI entries. Two holder factories
 * render these rows, and the Integer one picks the cell kind from the code's low three bits. Rows
 * read their values from the stored settings each time they bind, so a tap only writes a setting
 * and rebinds its row. The whole list is rebound on resume and on translator-change notifications,
 * so changes made in the screens it opens show up.
 */
package com.lanmerex.language;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmerex.TmExApp.adapter.EmptyDomainContext;
import com.lanmerex.TmExApp.adapter.ListModel;
import com.lanmerex.TmExApp.adapter.SuperAdapter;
import com.lanmerex.config.UserConfig;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.telegram.messenger.ArticleTranslationManager;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.AddOwnAiBottomSheet;
import org.telegram.ui.Components.CubicBezierInterpolator;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LanguageSelectActivity;
import org.telegram.ui.RestrictedLanguagesSelectActivity;

import ai.AiResult;
import ai.OwnAiEntry;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import callback.RequestCallback;
import com.lanmerex.TmExApp.adapter.HolderFactor;
import com.lanmerex.TmExApp.adapter.SuperViewHolder;
import com.lanmerex.config.AppConfig;
import com.lanmerex.config.data.SupportTranslator;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextInfoPrivacyCell;
import org.telegram.ui.Cells.TextSettingsCell;

public class LanguageTranslateSettingActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Row codes pack three fields through makeType: the low three bits are the cell kind, the next
     * three the section, and the rest the row's place in its section. These masks pick out those
     * fields.
     */
    private static final int MASK_BUS = ~0b111_111;
    private static final int MASK_FUN = 0b111_000;
    private static final int MASK_TYP = 0b111;
    private static final int FUN_OF_PRE_TRANSLATE = 0;
    private static final int FUN_OF_MESSAGE_TRANSLATE = 1;
    private static final int FUN_OF_PAGE_TRANSLATOR = 2;
    private static final int FUN_OF_SHADOW = 3;
    private static final int FUN_OF_OWN_AI = 4;
    /**
     * Cell kinds are kept below 8 to fit the low field. IntegerHolderFactory maps each kind to a
     * view, and any other kind, such as TYPE_OF_SHADOW, becomes a blank 12dp spacer.
     */
    private static final int TYPE_OF_TITLE = 0;
    private static final int TYPE_OF_SWITCH = 1;
    private static final int TYPE_OF_SETTING = 2;
    private static final int TYPE_OF_SHADOW = 0b011;

    /**
     * One code serves every section gap: makeType(0, 3, 3) is (3 << 3) + 3 = 27, so all spacer
     * rows are equal and share one view type.
     */
    private final Integer ITEM_SHADOW = makeType(0, FUN_OF_SHADOW, TYPE_OF_SHADOW);
    final Integer ITEM_PRE_TRANSLATE = makeType(0, FUN_OF_PRE_TRANSLATE, TYPE_OF_TITLE);
    final Integer ITEM_PRE_TRANSLATE_SWITCH = makeType(1, FUN_OF_PRE_TRANSLATE, TYPE_OF_SWITCH);
    final Integer ITEM_PRE_TRANSLATE_TARGET = makeType(2, FUN_OF_PRE_TRANSLATE, TYPE_OF_SETTING);

    /**
     * Section 1 holds the message rows; the row field runs 0 to 6 in the same order initItem adds
     * them.
     */
    final Integer ITEM_MESSAGE_TRANSLATE = makeType(0, FUN_OF_MESSAGE_TRANSLATE, TYPE_OF_TITLE);
    final Integer ITEM_MESSAGE_TRANSLATE_SINGLE = makeType(1, FUN_OF_MESSAGE_TRANSLATE, TYPE_OF_SWITCH);
    final Integer ITEM_MESSAGE_TRANSLATE_DISPLAY = makeType(2, FUN_OF_MESSAGE_TRANSLATE, TYPE_OF_SETTING);

    final Integer ITEM_DIALOGS_TRANSLATE = makeType(3, FUN_OF_MESSAGE_TRANSLATE, TYPE_OF_SWITCH);
    private final Integer ITEM_AUTO_TRANSLATE = makeType(4, FUN_OF_MESSAGE_TRANSLATE, TYPE_OF_SWITCH);
    final Integer ITEM_MESSAGE_TRANSLATE_TARGET = makeType(5, FUN_OF_MESSAGE_TRANSLATE, TYPE_OF_SETTING);

    final Integer ITEM_DO_NOT_TRANSLATE = makeType(6, FUN_OF_MESSAGE_TRANSLATE, TYPE_OF_SETTING);

    /**
     * Null until getArticleTranslationManager first runs; the code here reaches it only through
     * that getter.
     */
    public ArticleTranslationManager articleTranslationManager;

    final Integer ITEM_PAGE_TRANSLATOR = makeType(0, 2, TYPE_OF_TITLE);
    final Integer ITEM_AUTO_TRANSLATOR_PREVIEW = makeType(1, 2, TYPE_OF_SWITCH);
    final Integer ITEM_AUTO_TRANSLATE_WEB_LINK = makeType(2, 2, TYPE_OF_SWITCH);

    /**
     * Has the same value as FUN_OF_SHADOW. The translator codes still differ from ITEM_SHADOW
     * because their row or kind field does: ITEM_TRANSLATOR is (3 << 3) + 0 = 24, against 27.
     */
    private static final int FUN_OF_TRANSLATOR = 3;
    final Integer ITEM_TRANSLATOR = makeType(0, FUN_OF_TRANSLATOR, TYPE_OF_TITLE);
    final Integer ITEM_TRANSLATOR_PRE = makeType(1, FUN_OF_TRANSLATOR, TYPE_OF_SETTING);
    final Integer ITEM_TRANSLATOR_MESSAGE = makeType(2, FUN_OF_TRANSLATOR, TYPE_OF_SETTING);
    final Integer ITEM_TRANSLATOR_AI_CALIBRATION = makeType(3, FUN_OF_TRANSLATOR, TYPE_OF_SETTING);
    /**
     * TYPE_OF_SUB_TITLE is declared below, but as a static constant it already holds 4 here,
     * giving (3 << 3) + 4 = 28.
     */
    final Integer ITEM_TRANSLATOR_SUB_TITLE = makeType(0, FUN_OF_TRANSLATOR, TYPE_OF_SUB_TITLE);
    private static final int TYPE_OF_SUB_TITLE = 0b100;

    private final Integer ITEM_OWN_AI = makeType(0, FUN_OF_OWN_AI, TYPE_OF_TITLE);
    final Integer ITEM_OWN_AI_SUB_TITLE = makeType(0, FUN_OF_OWN_AI, TYPE_OF_SUB_TITLE);


    /**
     * The rows in display order, with Integer codes and OwnAiEntry objects mixed. Clicks and
     * binding find a row's meaning by comparing its value with the codes above, not by position,
     * since rows can be inserted and removed.
     */
    private final ListModel<Object> mListModel = new ListModel<>(new LinkedList<>());

    /**
     * These getters read the current stored settings. Binding and the click toggles call them each
     * time rather than caching, so a rebound row shows the value last stored.
     */
    @Nullable
    final Integer getTranslatorValue() {
        return TranslateServer.getInstance().getTranslatorId();
    }

    @Nullable
    final Integer getAiTranslatorValue() {
        return TranslateServer.getInstance().getAiTranslatorId();
    }

    @Nullable
    final Integer getPreTranslatorValue() {
        return TranslateServer.getInstance().getPreTranslatorId();
    }

    final boolean getPreValue() {
        return TranslateServer.getInstance().isPreTranslateEnable();
    }

    final boolean getAutoValue() {
        return LanguageSelectActivity.getAutoTranslate();
    }

    final boolean getChatValue() {
        return TranslateServer.getInstance().isChatTranslateEnabledOnly();
    }

    final boolean getContextValue() {
        return TranslateServer.getInstance().isContextTranslateEnabled();
    }

    /**
     * Created on first use and then reused for both the toggles and the switch binding of the two
     * page rows.
     */
    final ArticleTranslationManager getArticleTranslationManager() {
        if (articleTranslationManager == null) {
            articleTranslationManager = new ArticleTranslationManager();
        }
        return articleTranslationManager;
    }

    /**
     * Rebuilds the rows from scratch. The display row is included only while context translation
     * is on, the same rule the click on ITEM_MESSAGE_TRANSLATE_SINGLE keeps by inserting or
     * removing it right after that row.
     */
    final void initItem() {
        List<Object> list = mListModel.mData;
        if (!list.isEmpty()) {
            list.clear();
        }

        list.add(ITEM_PRE_TRANSLATE);
        list.add(ITEM_PRE_TRANSLATE_SWITCH);
        list.add(ITEM_PRE_TRANSLATE_TARGET);
        list.add(ITEM_SHADOW);
        list.add(ITEM_MESSAGE_TRANSLATE);
        list.add(ITEM_MESSAGE_TRANSLATE_SINGLE);
        if (getContextValue()) {
            list.add(ITEM_MESSAGE_TRANSLATE_DISPLAY);
        }
        list.add(ITEM_DIALOGS_TRANSLATE);
        list.add(ITEM_AUTO_TRANSLATE);
        list.add(ITEM_MESSAGE_TRANSLATE_TARGET);
        list.add(ITEM_DO_NOT_TRANSLATE);
        list.add(ITEM_SHADOW);
        list.add(ITEM_PAGE_TRANSLATOR);
        list.add(ITEM_AUTO_TRANSLATOR_PREVIEW);
        list.add(ITEM_AUTO_TRANSLATE_WEB_LINK);
        list.add(ITEM_SHADOW);
        list.add(ITEM_TRANSLATOR);
        list.add(ITEM_TRANSLATOR_PRE);
        list.add(ITEM_TRANSLATOR_MESSAGE);
        list.add(ITEM_TRANSLATOR_AI_CALIBRATION);
        list.add(ITEM_TRANSLATOR_SUB_TITLE);

        // The own-AI section, with its spacer, header and footer text, is added only when there is
        // at least one entry. Each entry becomes one row rendered by OwnAiHolderFactory.
        var ownAis = UserConfig.Companion.getInstance().getAiEntries();

        if (ownAis != null && ownAis.size() >= 1) {
            list.add(ITEM_SHADOW);
            list.add(ITEM_OWN_AI);
            list.addAll(ownAis);
            list.add(ITEM_OWN_AI_SUB_TITLE);
        }
    }

    /**
     * Packs row, section and kind; the fields stay separate only while fun and typ are 0 to 7. For
     * example, makeType(2, 0, 2) is (((2 << 3) + 0) << 3) + 2 = 130, and 130 & MASK_TYP gives back
     * kind 2.
     */
    private static Integer makeType(final int bus, final int fun, final int typ) {
        return ((((bus << 3) + fun) << 3) + typ);
    }

    @Override
    public ActionBar createActionBar(Context context) {
        ActionBar actionBar = super.createActionBar(context);
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("TranslateSetting", R.string.TranslateSetting));
        actionBar.setActionBarMenuOnItemClick(new ActionBarMenuListener(this));
        return actionBar;
    }

    @Override
    public View createView(Context context) {
        var recyclerListView = new RecyclerListView(context);
        // Each factory is registered with the row class it renders: OwnAiEntry rows and Integer
        // code rows.
        var adapter = new SuperAdapter<>(new EmptyDomainContext());
        adapter.registerHolderFactory(new OwnAiHolderFactory(this, OwnAiEntry.class));
        adapter.registerHolderFactory(new IntegerHolderFactory(this, Integer.class, recyclerListView));
        recyclerListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerListView.setBackgroundColor(ContextCompat.getColor(context, R.color.windowBackgroundGray));
        recyclerListView.setVerticalScrollBarEnabled(false);
        final DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // The host's own item animator also takes one duration for all, no start delays and an
        // interpolator (CubicBezierInterpolator.EASE_OUT_QUINT); the library's takes the durations.
        itemAnimator.setAddDuration(400); itemAnimator.setRemoveDuration(400); itemAnimator.setMoveDuration(400); itemAnimator.setChangeDuration(400);
        recyclerListView.setItemAnimator(itemAnimator);

        recyclerListView.setAdapter(adapter);
        // Each tap takes the row value at that position and matches it against the codes. Taps on
        // headers, spacers and footer texts match nothing and do nothing. Any exception from a
        // branch is caught and dropped, so a failed tap leaves the screen unchanged.
        recyclerListView.setOnItemClickListener((view, position) -> {
            try {
                var value = mListModel.get(position);
                if (Objects.equals(value, ITEM_PRE_TRANSLATE_SWITCH)) {
                    // Each toggle flips the stored value, and notifyItemChanged then makes the row
                    // rebind and read it back. The search settings are also told to update.
                    boolean newSetting = !getPreValue();
                    TranslateServer.getInstance().setPreTranslateEnable(newSetting);
                    // 更新搜索页
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.updateSearchSettings);
                    adapter.notifyItemChanged(position);
                } else if (Objects.equals(value, ITEM_PRE_TRANSLATE_TARGET)) {
                    final var args = new Bundle();
                    // Type 1 opens the target screen for pre-translation; the message target row
                    // opens the same fragment without arguments.
                    args.putInt("type", 1);
                    presentFragment(new TranslateTargetFragment(args));
                } else if (Objects.equals(value, ITEM_MESSAGE_TRANSLATE_SINGLE)) {
                    boolean newSetting = !getContextValue();
                    TranslateServer.getInstance().setContextTranslateEnabled(newSetting);
                    // 更新搜索页
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.updateSearchSettings);
                    adapter.notifyItemChanged(position);
                    // Keeps the display row present only while context translation is on. The
                    // neighbour checks avoid adding it twice, removing an unrelated row, or
                    // reading past the end of the list.
                    if (newSetting) {
                        if (mListModel.size() <= (position + 1) || !Objects.equals(mListModel.get(position + 1), ITEM_MESSAGE_TRANSLATE_DISPLAY)) {
                            mListModel.add(position + 1, ITEM_MESSAGE_TRANSLATE_DISPLAY);
                        }
                    } else {
                        if (mListModel.size() > (position + 1) && Objects.equals(mListModel.get(position + 1), ITEM_MESSAGE_TRANSLATE_DISPLAY)) {
                            mListModel.remove(position + 1);
                        }
                    }
                } else if (Objects.equals(value, ITEM_MESSAGE_TRANSLATE_DISPLAY)) {
                    presentFragment(new MessageTranslateDisplayFragment());
                } else if (Objects.equals(value, ITEM_DIALOGS_TRANSLATE)) {
                    boolean value2 = !getChatValue();
                    TranslateServer.getInstance().setChatTranslateEnabled(value2);
                    adapter.notifyItemChanged(position);
                    // When neither chat translation nor auto translation is still on, the dialog
                    // translate controller's state is reset.
                    if (!TranslateServer.getInstance().isChatTranslateEnabledOnly() && !getAutoValue()) {
                        TranslateServer.getInstance().mDialogsTranslateController.resetTranslateState();
                    }

                    // 更新搜索页
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.updateSearchSettings);
                } else if (Objects.equals(value, ITEM_AUTO_TRANSLATE)) {
                    // Unlike the other toggles, this setting is stored through
                    // LanguageSelectActivity rather than TranslateServer.
                    boolean isAutoValue = getAutoValue();
                    LanguageSelectActivity.setAutoTranslate(!isAutoValue);
                    adapter.notifyItemChanged(position);
                } else if (Objects.equals(value, ITEM_MESSAGE_TRANSLATE_TARGET)) {
                    presentFragment(new TranslateTargetFragment());
                } else if (Objects.equals(value, ITEM_DO_NOT_TRANSLATE)) {
                    RestrictedLanguagesSelectActivity languagesSelectActivity = new RestrictedLanguagesSelectActivity();
                    presentFragment(languagesSelectActivity);
                } else if (Objects.equals(value, ITEM_AUTO_TRANSLATOR_PREVIEW)) {
                    // Both page toggles go through the lazily made manager, so the row reads the
                    // same instance back when it rebinds.
                    boolean autoTranslatePreview = !getArticleTranslationManager().isAutoTranslatePreview();
                    getArticleTranslationManager().setAutoTranslatePreview(autoTranslatePreview);
                    adapter.notifyItemChanged(position);
                } else if (Objects.equals(value, ITEM_TRANSLATOR_PRE)) {
                    // The type numbers match those passed to translator() when binding: 1 for
                    // pre-translation, 0 for messages, 2 for AI correction. If isAvailable rejects
                    // the type, the tap has no effect.
                    if (TranslatorSettingFragment.isAvailable(1)) {
                        final var args = new Bundle();
                        args.putInt("type", 1);
                        presentFragment(new TranslatorSettingFragment(args));
                    }
                } else if (Objects.equals(value, ITEM_TRANSLATOR_MESSAGE)) {
                    if (TranslatorSettingFragment.isAvailable(0)) {
                        final var args = new Bundle();
                        args.putInt("type", 0);
                        presentFragment(new TranslatorSettingFragment(args));
                    }
                } else if (Objects.equals(value, ITEM_TRANSLATOR_AI_CALIBRATION)) {
                    if (TranslatorSettingFragment.isAvailable(2)) {
                        final var args = new Bundle();
                        args.putInt("type", 2);
                        presentFragment(new TranslatorSettingFragment(args));
                    }
                } else if (value instanceof OwnAiEntry) {
                    // Opens the sheet for the tapped entry's id and name. Its listener rebinds all
                    // rows on success, so the key note on this row shows.
                    final var sheet = new AddOwnAiBottomSheet(((OwnAiEntry) value).getId(), ((OwnAiEntry) value).getName(), false, this, new OwnAiChangeListener(this, adapter));
                    sheet.show();
                } else if (Objects.equals(value, ITEM_AUTO_TRANSLATE_WEB_LINK)) {
                    boolean autoTranslateWebLink = !getArticleTranslationManager().isAutoTranslateWebLink();
                    getArticleTranslationManager().setAutoTranslateWebLink(autoTranslateWebLink);
                    adapter.notifyItemChanged(position);
                }
            } catch (Throwable ignore) {
            }
        });
        initItem();
        mListModel.setAdapter(adapter);

        fragmentView = recyclerListView;

        return fragmentView;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // The translator rows show stored ids, so a change to any of the three choices rebinds all
        // rows. Before createView the model has no adapter and nothing is done.
        if (id == NotificationCenter.translatorChange || id == NotificationCenter.preTranslatorChange || id == NotificationCenter.aiTranslatorChange) {
            RecyclerView.Adapter<?> adapter1 = mListModel.getAdapter();
            if (adapter1 != null) {
                adapter1.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onFragmentCreate() {
        // Observers added here are removed in onFragmentDestroy with the same three ids; an id
        // added to one list must also be added to the other.
        getNotificationCenter().addObserver(this, NotificationCenter.translatorChange);
        getNotificationCenter().addObserver(this, NotificationCenter.preTranslatorChange);
        getNotificationCenter().addObserver(this, NotificationCenter.aiTranslatorChange);
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        getNotificationCenter().removeObserver(this, NotificationCenter.translatorChange);
        getNotificationCenter().removeObserver(this, NotificationCenter.preTranslatorChange);
        getNotificationCenter().removeObserver(this, NotificationCenter.aiTranslatorChange);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResume() {
        super.onResume();
        // Rebinding on return shows values changed in the screens opened from here, such as the
        // target languages or the number of restricted languages.
        RecyclerView.Adapter<?> adapter1 = mListModel.getAdapter();
        if (adapter1 != null) {
            adapter1.notifyDataSetChanged();
        }
    }

    /** The back button closes the screen. */
    static class ActionBarMenuListener extends ActionBar.ActionBarMenuOnItemClick {
        private final LanguageTranslateSettingActivity fragment;

        ActionBarMenuListener(LanguageTranslateSettingActivity fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(int id) {
            if (id == -1) {
                fragment.finishFragment();
            }
        }
    }

    /** An own-AI row: the provider's name, and whether a key is kept for it. */
    static class OwnAiHolderFactory extends HolderFactor<OwnAiEntry> {
        OwnAiHolderFactory(LanguageTranslateSettingActivity fragment, Class<OwnAiEntry> dataClass) {
            super(dataClass);
        }

        @NonNull
        @Override
        public SuperViewHolder<?, OwnAiEntry> createHolder(@NonNull ViewGroup parent, int viewType) {
            return new SuperViewHolder<EmptyDomainContext, OwnAiEntry>(new TextSettingsCell(parent.getContext())) {
                @Override
                public void onBindData(@NonNull OwnAiEntry data) {
                    super.onBindData(data);
                    // A non-empty stored key for the entry's id shows the added note as the row's
                    // value; otherwise the value is empty.
                    boolean hasKey = !TextUtils.isEmpty(TranslateServer.getInstance().getAiKeyByAiType(data.getId()));
                    ((TextSettingsCell) itemView).setTextAndValue(data.getName(), hasKey ? LocaleController.getString("AiKeyAdded", R.string.AiKeyAdded) : "", true);
                }
            };
        }
    }

    /** The rows of item codes: a view type per code type, texts and values from the settings. */
    static class IntegerHolderFactory extends HolderFactor<Integer> {
        private final LanguageTranslateSettingActivity fragment;

        IntegerHolderFactory(LanguageTranslateSettingActivity fragment, Class<Integer> dataClass, RecyclerListView listView) {
            super(dataClass);
            this.fragment = fragment;
        }

        @Override
        public int makeViewType(Integer data) {
            // The view type is the superclass's base plus the code's kind (0 to 7), so rows of one
            // kind share a view type. createHolder undoes this by subtracting the base for 0,
            // which works only while the base does not depend on the value. For example,
            // ITEM_SHADOW gives 27 & 7 = 3.
            return super.makeViewType(data) + (data & MASK_TYP);
        }

        @NonNull
        @Override
        public SuperViewHolder<?, Integer> createHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            int type = viewType - super.makeViewType(0);
            View view;
            // Kinds 0, 1, 2 and 4 get cells. Anything else, which here is the spacer kind 3, gets
            // an empty view 12dp tall that binding leaves alone.
            if (type == TYPE_OF_TITLE) {
                view = new HeaderCell(context);
            } else if (type == TYPE_OF_SWITCH) {
                view = new TextCheckCell(context);
            } else if (type == TYPE_OF_SETTING) {
                view = new TextSettingsCell(context);
            } else if (type == TYPE_OF_SUB_TITLE) {
                view = new TextInfoPrivacyCell(context);
            } else {
                view = new View(context);
                view.setMinimumHeight(AndroidUtilities.dp(12));
            }
            return new SuperViewHolder<EmptyDomainContext, Integer>(view) {
                @Override
                public void onBindData(@NonNull Integer data) {
                    super.onBindData(data);
                    LanguageTranslateSettingActivity f = fragment;
                    TranslateServer server = TranslateServer.getInstance();
                    if (itemView instanceof TextCheckCell) {
                        // The chain ends in the web link setting, so any switch code not named
                        // before it shows that value.
                        boolean checked = data.equals(f.ITEM_PRE_TRANSLATE_SWITCH) ? f.getPreValue() : data.equals(f.ITEM_MESSAGE_TRANSLATE_SINGLE) ? f.getContextValue()
                                : data.equals(f.ITEM_DIALOGS_TRANSLATE) ? f.getChatValue() : data.equals(f.ITEM_AUTO_TRANSLATE) ? f.getAutoValue()
                                : data.equals(f.ITEM_AUTO_TRANSLATOR_PREVIEW) ? f.getArticleTranslationManager().isAutoTranslatePreview() : f.getArticleTranslationManager().isAutoTranslateWebLink();
                        ((TextCheckCell) itemView).setTextAndCheck(text(data), checked, true);
                    } else if (itemView instanceof TextSettingsCell) {
                        // Rows not named below keep an empty value.
                        String value = "";
                        if (data.equals(f.ITEM_PRE_TRANSLATE_TARGET)) {
                            value = language(server.getPreToLanguage());
                        } else if (data.equals(f.ITEM_MESSAGE_TRANSLATE_TARGET)) {
                            value = language(TranslateServer.getToLanguage());
                        } else if (data.equals(f.ITEM_MESSAGE_TRANSLATE_DISPLAY)) {
                            value = LocaleController.getString(server.isShowOriginal() ? R.string.TranslateDisplayWithOriginal : R.string.TranslateDisplayOnly);
                        } else if (data.equals(f.ITEM_DO_NOT_TRANSLATE)) {
                            // Shows the number of restricted languages, not their names.
                            value = String.valueOf(RestrictedLanguagesSelectActivity.getRestrictedLanguages().size());
                        } else if (data.equals(f.ITEM_TRANSLATOR_PRE)) {
                            value = translator(f.getPreTranslatorValue(), 1);
                        } else if (data.equals(f.ITEM_TRANSLATOR_MESSAGE)) {
                            value = translator(f.getTranslatorValue(), 0);
                        } else if (data.equals(f.ITEM_TRANSLATOR_AI_CALIBRATION)) {
                            value = translator(f.getAiTranslatorValue(), 2);
                        }
                        ((TextSettingsCell) itemView).setTextAndValue(text(data), value, true);
                    } else if (itemView instanceof HeaderCell) {
                        ((HeaderCell) itemView).setText(text(data));
                    } else if (itemView instanceof TextInfoPrivacyCell) {
                        ((TextInfoPrivacyCell) itemView).setText(text(data));
                    } else if (itemView instanceof TextView) {
                        ((TextView) itemView).setText(text(data));
                    }
                }
            };
        }

        private String text(Integer code) {
            LanguageTranslateSettingActivity f = fragment;
            // Pairs of row code and string resource, searched in order. Each code appears once,
            // though two resources each serve two rows.
            int[][] texts = {{f.ITEM_PRE_TRANSLATE, R.string.TranslatePre}, {f.ITEM_PRE_TRANSLATE_SWITCH, R.string.TranslatePreSwitch},
                    {f.ITEM_PRE_TRANSLATE_TARGET, R.string.TranslateTo}, {f.ITEM_MESSAGE_TRANSLATE, R.string.TranslateMessages},
                    {f.ITEM_MESSAGE_TRANSLATE_SINGLE, R.string.TranslateContext}, {f.ITEM_MESSAGE_TRANSLATE_DISPLAY, R.string.TranslateDisplay},
                    {f.ITEM_DIALOGS_TRANSLATE, R.string.TranslateChats}, {f.ITEM_AUTO_TRANSLATE, R.string.TranslateAuto},
                    {f.ITEM_MESSAGE_TRANSLATE_TARGET, R.string.TranslateTo}, {f.ITEM_DO_NOT_TRANSLATE, R.string.TranslateDoNot},
                    {f.ITEM_PAGE_TRANSLATOR, R.string.TranslatePages}, {f.ITEM_AUTO_TRANSLATOR_PREVIEW, R.string.TranslatePagePreview},
                    {f.ITEM_AUTO_TRANSLATE_WEB_LINK, R.string.TranslatePageLink}, {f.ITEM_TRANSLATOR, R.string.Translator},
                    {f.ITEM_TRANSLATOR_PRE, R.string.TranslatePre}, {f.ITEM_TRANSLATOR_MESSAGE, R.string.TranslateMessages},
                    {f.ITEM_TRANSLATOR_AI_CALIBRATION, R.string.TranslateAiCorrection}, {f.ITEM_TRANSLATOR_SUB_TITLE, R.string.TranslatorInfo},
                    {f.ITEM_OWN_AI, R.string.TranslateOwnAi}, {f.ITEM_OWN_AI_SUB_TITLE, R.string.TranslateOwnAiInfo}};
            for (int[] text : texts) {
                // The comparison unboxes code to an int. A code with no pair, such as ITEM_SHADOW,
                // gives an empty text.
                if (text[0] == code) return LocaleController.getString(text[1]);
            }
            return "";
        }

        private static String language(String code) {
            // Shows the language name in the device's default locale, for example "de" as German
            // under an English locale. A null code shows nothing.
            return code == null ? "" : new java.util.Locale(code).getDisplayLanguage();
        }

        private static String translator(Integer id, int type) {
            // Empty when no id is stored, when AppConfig knows no translator for the id and type,
            // or when that translator has no display name.
            SupportTranslator translator = id == null ? null : AppConfig.Companion.getInstance().getSupportTranslator(id, type);
            return translator == null || translator.getDisplay() == null ? "" : translator.getDisplay();
        }
    }

    /** A key verified in the own-AI sheet shows on its row. */
    static class OwnAiChangeListener implements RequestCallback<AiResult> {
        private final SuperAdapter<?> adapter;

        OwnAiChangeListener(LanguageTranslateSettingActivity fragment, SuperAdapter<?> adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onError(String message) {
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void success(AiResult result) {
            // All rows are rebound, which updates the key note on the own-AI rows; an error
            // changes nothing here.
            adapter.notifyDataSetChanged();
        }
    }
}
