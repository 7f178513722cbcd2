/*
 * A search screen that looks up groups, or users by username, as chosen by an int argument read
 * once at construction, and lists the hits in a RecyclerView. Typing in the action-bar search
 * field calls SearchDataLoader.onQueryChanged, which clears the old rows and either hides the list
 * for an empty query or shows the loading state and starts a request through SearchExtHelper. Each
 * answer passes through SearchListenerWrapper, which marks the loader idle, then
 * UiThreadSearchListener, which moves it to the main thread, and last OwnAiChangeListener, which
 * puts the rows or the error on screen. Tapping a user or group row opens its chat.
 */
package com.lanmerex.TmExApp.ui.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import org.telegram.ui.Components.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmerex.TmExApp.adapter.HolderFactor;
import com.lanmerex.TmExApp.adapter.SuperAdapter;
import com.lanmerex.TmExApp.adapter.SuperViewHolder;

import java.util.List;

import holder.OwnAiHolderFactory;

import searchresult.SearchResult;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarMenuItem;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.BlurredRecyclerView;
import org.telegram.ui.Components.CubicBezierInterpolator;
import org.telegram.ui.Components.FlickerLoadingView;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.StickerEmptyView;
import org.telegram.ui.SearchExt.SearchExtHelper;

public class SimpleSearchActivity extends BaseFragment
{
    
    /**
     * Bundle key for the search mode; a missing value means SEARCH_GROUP.
     */
    public static final String KEY_OF_SEARCH_TYPE = "search_type";
    public static final int    SEARCH_GROUP       = 0;
    public static final int    SEARCH_NAME        = 1;
    /**
     * Holds the current query, rows, bound adapter and pending request id; it is created with the
     * fragment, so it survives a new call to createView, which rebinds a fresh adapter.
     */
    SearchDataLoader dataLoadControl = new SearchDataLoader();
    ActionBarMenuItem searchItem;
    StickerEmptyView  stickerEmptyView;
    
    private final int searchType;
    private       RecyclerListView  searchListView;
    private       DefaultItemAnimator itemAnimator;
    
    public SimpleSearchActivity(@NonNull Bundle args)
    {
        super();
        searchType = args.getInt(KEY_OF_SEARCH_TYPE, SEARCH_GROUP);
    }
    
    private OwnAiHolderFactory createHolderServer()
    {
        return new ExceptionHandler(this);
    }
    
    @Override
    public ActionBar createActionBar(Context context)
    {
        ActionBar actionBar = super.createActionBar(context);
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        
        searchItem = actionBar.createMenu()
                .addItem(0, 0)
                .setIsSearchField(true)
                .setActionBarMenuItemSearchListener(new TranslateCompletion(this));
        
        searchItem.setSearchFieldHint(LocaleController.getString("Search", R.string.Search));
        searchItem.setContentDescription(LocaleController.getString("Search", R.string.Search));
        
        actionBar.setActionBarMenuOnItemClick(new TranslateRequestBlock(this));
        // The search field is opened 100 ms after the bar is built, so the screen starts with the
        // field expanded; the call runs from the bar's message queue, after this method has
        // returned.
        actionBar.postDelayed(() -> searchItem.openSearch(true), 100);
        return actionBar;
    }
    
    @Override
    public View createView(Context context)
    {
        FrameLayout frameLayout = new FrameLayout(context);
        // A tap on the layout outside the list hides the soft keyboard.
        frameLayout.setOnClickListener(view -> {
            Activity activity = getParentActivity();
            if (activity != null)
            {
                AndroidUtilities.hideKeyboard(activity.getCurrentFocus());
            }
        });
        
        searchListView = new BlurredRecyclerView(context);
        itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(150L);
        itemAnimator.setMoveDuration(350L);
        // Change and remove run instantly, so one result set replaces another without animation,
        // while added rows animate in over 150 ms and moved rows overshoot slightly.
        itemAnimator.setChangeDuration(0L);
        itemAnimator.setRemoveDuration(0L);
        itemAnimator.setMoveInterpolator(new OvershootInterpolator(1.1f));
        itemAnimator.setTranslationInterpolator(CubicBezierInterpolator.EASE_OUT_QUINT);
        searchListView.setItemAnimator(itemAnimator);
        searchListView.setPivotY(0.0f);
        searchListView.setVerticalScrollBarEnabled(true);
        searchListView.setInstantClick(true);
        searchListView.setVerticalScrollbarPosition(LocaleController.isRTL ? RecyclerListView.SCROLLBAR_POSITION_LEFT : RecyclerListView.SCROLLBAR_POSITION_RIGHT);
        searchListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        searchListView.setAnimateEmptyView(true, 0);
        FlickerLoadingView flickerLoadingView = new FlickerLoadingView(context);
        flickerLoadingView.setViewType(1);
        // The empty view also serves as the loading indicator: showProgress switches between the
        // flicker placeholder and the NoResult title, and its subtitle, hidden here, later carries
        // error text.
        stickerEmptyView = new StickerEmptyView(context, flickerLoadingView, 1);
        stickerEmptyView.title.setText(LocaleController.getString("NoResult", R.string.NoResult));
        stickerEmptyView.subtitle.setVisibility(View.GONE);
        stickerEmptyView.setVisibility(View.GONE);
        stickerEmptyView.addView(flickerLoadingView, 0);
        searchListView.setEmptyView(stickerEmptyView);
        // The list starts hidden and is shown only once a non-empty query is typed.
        searchListView.hide();
        searchListView.setOnItemClickListener((view, position) -> {
            // getItem returns null for a position outside the current rows, which fails every
            // instanceof check below, so such a tap does nothing; section header rows are not
            // DialogSearchItem either and open nothing.
            final var data = dataLoadControl.getItem(position);
            Bundle args = new Bundle();
            if (data instanceof SearchExtHelper.DialogSearchItem)
            {
                TLObject obj = ((SearchExtHelper.DialogSearchItem) data).searchObject;
                if (obj instanceof TLRPC.User)
                {
                    // In username mode show_add_force is true for a non-bot user and false for a
                    // bot; group mode leaves it unset.
                    if (searchType == SEARCH_NAME)
                    {
                        args.putBoolean("show_add_force", !((TLRPC.User) obj).bot);
                    }
                    args.putLong("user_id", ((TLRPC.User) obj).id);
                }
                else if (obj instanceof TLRPC.Chat)
                {
                    args.putLong("chat_id", ((TLRPC.Chat) obj).id);
                }
                // The messages controller decides whether this chat may be opened, and only then
                // is the chat pushed.
                if (getMessagesController().checkCanOpenChat(args, this))
                {
                    presentFragment(new ChatActivity(args));
                }
            }
        });
        
        // Rows get holders by class: ResultItem objects become section headers and
        // DialogSearchItem objects become user or group rows; bindAdapter hands the adapter
        // whatever rows the loader already holds, possibly none.
        RecyclerView.Adapter<?> adapter = dataLoadControl.bindAdapter(new SuperAdapter<>(createHolderServer())
                .registerHolderFactory(new SearchResultHolderFactory(this, SearchResult.ResultItem.class))
                .registerHolderFactory(new DialogSearchHolderFactory(this, SearchExtHelper.DialogSearchItem.class)));
        searchListView.setAdapter(adapter);
        
        frameLayout.addView(stickerEmptyView);
        frameLayout.addView(searchListView);
        
        fragmentView = frameLayout;
        
        return fragmentView;
    }
    
    @Override
    public boolean onFragmentCreate()
    {
        dataLoadControl.onCreate();
        return super.onFragmentCreate();
    }
    
    @Override
    public void onFragmentDestroy()
    {
        // The loader is released before the base fragment tears down, which empties the adapter
        // and cancels any pending request.
        dataLoadControl.onDestroy();
        super.onFragmentDestroy();
    }
    
    @SuppressLint("NotifyDataSetChanged")
    class SearchDataLoader
    {
        /**
         * The last query that produced results or was cleared; it is not set when a request starts
         * or fails.
         */
        String query = null;
        
        /**
         * Rows of the current result, null while none is shown.
         */
        List<Object> data = null;
        
        SuperAdapter<?> adapter = null;
        
        /**
         * Id of the outstanding SearchExtHelper request, or -1 when none is pending.
         */
        int requestId = -1;
        
        void onCreate()
        {
            
        }
        
        SimpleSearchActivity owner()
        {
            return SimpleSearchActivity.this;
        }
        
        void onDestroy()
        {
            // The adapter is emptied and dropped, so a result arriving later still updates the
            // loader's fields but no longer reaches the list.
            if (adapter != null)
            {
                adapter.setData(null);
                adapter.notifyDataSetChanged();
                adapter = null;
            }
            if (requestId != -1)
            {
                SearchExtHelper.cancelRequest(requestId);
                requestId = -1;
            }
        }
        
        private void search(String query, SearchExtHelper.SearchListener searchListener)
        {
            // Only one request id is kept: a new search first cancels the outstanding request and
            // clears its id.
            if (requestId != -1)
            {
                SearchExtHelper.cancelRequest(requestId);
                requestId = -1;
            }
            
            // Callbacks reach the wrapper first, so requestId is reset on whatever thread the
            // answer arrives on, before the hop to the main thread.
            final SearchListenerWrapper wrapper = new SearchListenerWrapper(this, searchListener);
            // Any mode other than SEARCH_NAME searches groups.
            if (searchType != SEARCH_NAME)
            {
                requestId = SearchExtHelper.searchGroup(query, wrapper);
            }
            else
            {
                requestId = SearchExtHelper.searchByUserName(query, wrapper);
            }
        }
        
        /**
         * 绑定当前的adapter
         *
         */
        @NonNull
        RecyclerView.Adapter<?> bindAdapter(@NonNull SuperAdapter<?> adapter)
        {
            // The previously bound adapter is emptied so it holds no rows once the new one takes
            // over.
            if (this.adapter != null)
            {
                this.adapter.setData(null);
                this.adapter.notifyDataSetChanged();
            }
            
            adapter.setData(data);
            adapter.notifyDataSetChanged();
            
            this.adapter = adapter;
            return adapter;
        }
        
        /**
         * 所有需要查询的首先调用这个
         *
         * @param text 搜搜的关键字，空或者null表示清空搜索内容
         */
        void onQueryChanged(String text)
        {
            // Old rows are dropped at once, before any new request, so rows of the previous query
            // are not shown while the next one loads.
            if (data != null)
            {
                data = null;
                if (adapter != null)
                {
                    adapter.setData(null);
                    adapter.notifyDataSetChanged();
                }
            }
            
            // Null or empty text stops here: the query is recorded and the list hidden, without
            // starting a request.
            if (text == null || text.isEmpty())
            {
                dataLoadControl.query = text;
                
                searchListView.hide();
                return;
            }
            
            searchListView.show();
            // Shows the loading placeholder until OwnAiChangeListener switches it off.
            stickerEmptyView.showProgress(true, false);
            
            // The listener captures this text, so the rows it delivers are recorded under the
            // query that produced them.
            search(text, new UiThreadSearchListener(new OwnAiChangeListener(this, text)));
        }
        
        
        /**
         * 获取数据项
         */
        Object getItem(int position)
        {
            // For example, with 3 rows positions 0 to 2 return a row, while -1 or 3 return null.
            if (data == null) return null;
            if (position >= 0 && position < data.size())
            {
                return data.get(position);
            }
            return null;
        }
    }
    
    /**
     * Makes sure the delegate always runs on the main thread: a callback already there is passed
     * straight through, any other is posted with AndroidUtilities.runOnUIThread; the delegate
     * updates views, which must happen on the main thread.
     */
    class UiThreadSearchListener implements SearchExtHelper.SearchListener
    {
        private final SearchExtHelper.SearchListener delegate;
        
        UiThreadSearchListener(SearchExtHelper.SearchListener delegate)
        {
            this.delegate = delegate;
        }
        
        private boolean isMainThread()
        {
            return Looper.getMainLooper() == Looper.myLooper();
        }
        
        private void deliverErrorMessage(String errorMessage)
        {
            delegate.onErrorMessage(errorMessage);
        }
        
        private void deliverSearch(SearchResult result)
        {
            delegate.onSearch(result);
        }
        
        @Override
        public void onErrorMessage(String errorMessage)
        {
            if (!isMainThread())
            {
                AndroidUtilities.runOnUIThread(() -> deliverErrorMessage(errorMessage));
            }
            else
            {
                delegate.onErrorMessage(errorMessage);
            }
        }
        
        @Override
        public void onSearch(SearchResult result)
        {
            if (!isMainThread())
            {
                AndroidUtilities.runOnUIThread(() -> deliverSearch(result));
            }
            else
            {
                delegate.onSearch(result);
            }
        }
    }

    /** The holders' context: this screen's. */
    static class ExceptionHandler implements OwnAiHolderFactory
    {
        private final SimpleSearchActivity fragment;
        
        ExceptionHandler(SimpleSearchActivity fragment)
        {
            this.fragment = fragment;
        }
        
        @Override
        public Context getContext()
        {
            return fragment.getContext();
        }
    }
    
    /** Each change of the search text searches again. */
    static class TranslateCompletion extends ActionBarMenuItem.ActionBarMenuItemSearchListener
    {
        private final SimpleSearchActivity fragment;
        
        TranslateCompletion(SimpleSearchActivity fragment)
        {
            this.fragment = fragment;
        }
        
        @Override
        public void onTextChanged(EditText editText)
        {
            // For non-empty text, search cancels the previous request first, so at most one
            // request id is tracked.
            fragment.dataLoadControl.onQueryChanged(editText.getText().toString());
        }
    }
    
    /** Back closes the screen. */
    static class TranslateRequestBlock extends ActionBar.ActionBarMenuOnItemClick
    {
        private final SimpleSearchActivity fragment;
        
        TranslateRequestBlock(SimpleSearchActivity fragment)
        {
            this.fragment = fragment;
        }
        
        @Override
        public void onItemClick(int id)
        {
            // Only id -1 finishes the fragment; the search item's id 0 and any other id are
            // ignored.
            if (id == -1)
            {
                fragment.finishFragment();
            }
        }
    }
    
    /** A section header row: its title and count. */
    static class SearchResultHolderFactory extends HolderFactor<SearchResult.ResultItem>
    {
        SearchResultHolderFactory(SimpleSearchActivity fragment, Class<SearchResult.ResultItem> dataClass)
        {
            super(dataClass);
        }
        
        @NonNull
        @Override
        public SuperViewHolder<?, SearchResult.ResultItem> createHolder(@NonNull ViewGroup parent, int viewType)
        {
            return new SuperViewHolder<OwnAiHolderFactory, SearchResult.ResultItem>(new TextView(parent.getContext()))
            {
                @Override
                public void onBindData(@NonNull SearchResult.ResultItem data)
                {
                    // For example, title Groups with count 3 displays as Groups (3).
                    super.onBindData(data);
                    ((TextView) itemView).setText(data.title + " (" + data.count + ")");
                }
            };
        }
    }
    
    /** A found user (name, @username) or group (title, @username) row. */
    static class DialogSearchHolderFactory extends HolderFactor<SearchExtHelper.DialogSearchItem>
    {
        DialogSearchHolderFactory(SimpleSearchActivity fragment, Class<SearchExtHelper.DialogSearchItem> dataClass)
        {
            super(dataClass);
        }
        
        @NonNull
        @Override
        public SuperViewHolder<?, SearchExtHelper.DialogSearchItem> createHolder(@NonNull ViewGroup parent, int viewType)
        {
            return new SuperViewHolder<OwnAiHolderFactory, SearchExtHelper.DialogSearchItem>(new TextView(parent.getContext()))
            {
                @Override
                public void onBindData(@NonNull SearchExtHelper.DialogSearchItem data)
                {
                    super.onBindData(data);
                    // For example, first name Ann with no last name and username ann shows as "Ann
                    // @ann", with two spaces before the @; without a username only the name shows.
                    String name;
                    String username;
                    // A user's name is the first name alone when there is no last name, otherwise
                    // first and last joined by a space; any object that is not a User is cast to a
                    // Chat.
                    if (data.searchObject instanceof TLRPC.User)
                    {
                        TLRPC.User user = (TLRPC.User) data.searchObject;
                        name = user.last_name == null ? user.first_name : user.first_name + " " + user.last_name;
                        username = user.username;
                    }
                    else
                    {
                        TLRPC.Chat chat = (TLRPC.Chat) data.searchObject;
                        name = chat.title;
                        username = chat.username;
                    }
                    ((TextView) itemView).setText(username == null ? name : name + "  @" + username);
                }
            };
        }
    }
    
    /** The request is over once it answers. */
    static class SearchListenerWrapper implements SearchExtHelper.SearchListener
    {
        private final SearchDataLoader loader;
        private final SearchExtHelper.SearchListener delegate;
        
        SearchListenerWrapper(SearchDataLoader loader, SearchExtHelper.SearchListener delegate)
        {
            this.loader = loader;
            this.delegate = delegate;
        }
        
        @Override
        public void onErrorMessage(String errorMessage)
        {
            // The id is cleared before delegating, for errors and results alike, so a later search
            // or onDestroy does not try to cancel this finished request.
            loader.requestId = -1;
            delegate.onErrorMessage(errorMessage);
        }
        
        @Override
        public void onSearch(SearchResult result)
        {
            loader.requestId = -1;
            delegate.onSearch(result);
        }
    }
    
    /** Shows a query's results, or its error under the empty view. */
    static class OwnAiChangeListener implements SearchExtHelper.SearchListener
    {
        private final SearchDataLoader loader;
        private final String text;
        
        OwnAiChangeListener(SearchDataLoader loader, String text)
        {
            this.loader = loader;
            this.text = text;
        }
        
        @Override
        public void onErrorMessage(String errorMessage)
        {
            // Stops the loading state and shows the error text as the empty view's subtitle; the
            // rows cleared by onQueryChanged stay empty.
            StickerEmptyView emptyView = loader.owner().stickerEmptyView;
            emptyView.showProgress(false, true);
            emptyView.subtitle.setText(errorMessage);
            emptyView.subtitle.setVisibility(View.VISIBLE);
        }
        
        @Override
        public void onSearch(SearchResult result)
        {
            // Success records the query, stores the rows and pushes them to the adapter if one is
            // bound; the subtitle is hidden again in case an earlier error showed it.
            loader.query = text;
            loader.data = result.items;
            if (loader.adapter != null)
            {
                loader.adapter.setData(loader.data);
                loader.adapter.notifyDataSetChanged();
            }
            loader.owner().stickerEmptyView.subtitle.setVisibility(View.GONE);
            loader.owner().stickerEmptyView.showProgress(false, true);
        }
    }
}
