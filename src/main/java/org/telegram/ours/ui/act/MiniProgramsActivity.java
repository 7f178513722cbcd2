/*
 * Shows a catalogue of mini programs from the app server as a fragment, with a recent grid, type
 * tabs and a program list, and opens the chosen entry. load() posts a signed request and arms a
 * timeout. It guards the callback with a generation counter so only the newest response or timeout
 * updates state. update() then rebuilds the header and refreshes the adapter from the shared JSON
 * arrays. Tapping an entry goes through open(), which runs performAction(), moves the entry to the
 * front of recent and reports the open to the server.
 */
package org.telegram.ours.ui.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.net.URI;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.UserObject;
import org.telegram.ours.okhttp.bean.req.ReqServer;
import org.telegram.ours.okhttp.callback.HSCallback;
import org.telegram.ours.okhttp.constant.UrlConfig;
import org.telegram.ours.okhttp.request.HSRequest;
import org.telegram.ours.util.DeviceUtil;
import org.telegram.ours.web.ActServerWeb;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.LoginActivity;

public class MiniProgramsActivity extends BaseFragment {
    /**
     * Server JSON kept as-is: recent fills the grid, types builds the tabs and programs backs the
     * adapter; each is replaced wholesale, never edited in place, except recent in open().
     */
    private JSONArray recent = new JSONArray(), types = new JSONArray(), programs = new JSONArray();
    private String selectedType = "all";
    /**
     * homeLoaded records that one home response has succeeded; lastLoadWasHome lets the retry
     * target repeat the same kind of request; expanded toggles the full recent grid; destroyed
     * stops all work after teardown.
     */
    private boolean homeLoaded, lastLoadWasHome, expanded, loading, failed, destroyed;
    /**
     * Incremented for each request, each timeout and on destroy; a callback acts only if its
     * captured value still equals this, so stale responses are dropped.
     */
    private int generation;
    private Runnable timeout;
    private ListView list;
    private ProgramAdapter adapter;
    private LinearLayout recentContainer, tabs;
    private TextView status;
    private ProgressBar progress;

    public MiniProgramsActivity(int account) { currentAccount = account; }
    private String s(int id) { return LocaleController.getString(id); }

    /**
     * Menu item 1 forces a full home reload and -1 is the back arrow; the view starts with
     * load(true) so the first request fetches recent, types and programs together.
     */
    @Override public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back); actionBar.setTitle(s(R.string.MiniApp));
        actionBar.createMenu().addItem(1, R.drawable.msg_retry).setContentDescription(s(R.string.MiniProgramsRefresh));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() { public void onItemClick(int id) { if (id == -1) finishFragment(); else if (id == 1) load(true); } });
        FrameLayout root = new FrameLayout(context); root.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite)); fragmentView = root;
        list = new ListView(context); list.setDivider(null);

        LinearLayout header = new LinearLayout(context); header.setOrientation(LinearLayout.VERTICAL);
        recentContainer = new LinearLayout(context); recentContainer.setOrientation(LinearLayout.VERTICAL); header.addView(recentContainer);
        HorizontalScrollView scroll = new HorizontalScrollView(context); scroll.setHorizontalScrollBarEnabled(false); scroll.addView(tabs = new LinearLayout(context)); header.addView(scroll);
        // The header holding recent and tabs is added as a non-selectable list header, so it
        // scrolls with the programs.
        list.addHeaderView(header, null, false); list.setAdapter(adapter = new ProgramAdapter()); root.addView(list, LayoutHelper.createFrame(-1, -1.0F));

        // The status text doubles as a retry button, but only while failed; it repeats a home load
        // if the last attempt was one or if home never loaded, otherwise the current type.
        status = text(context, "", 16, Theme.key_windowBackgroundWhiteGrayText); status.setGravity(Gravity.CENTER); status.setPadding(dp(24), dp(24), dp(24), dp(24)); status.setSingleLine(false); status.setOnClickListener(v -> { if (failed) load(lastLoadWasHome || !homeLoaded); });
        root.addView(status, LayoutHelper.createFrame(-1, -2, Gravity.CENTER));
        progress = new ProgressBar(context); root.addView(progress, LayoutHelper.createFrame(40, 40, Gravity.CENTER));
        load(true); return fragmentView;
    }

    /**
     * Builds the identity payload by serialising ReqServer with Gson and reparsing it as a
     * JSONObject, so callers can put extra keys; every user field becomes an empty string when no
     * user is logged in.
     */
    private JSONObject params() throws Exception {
        Activity activity = getParentActivity(); TLRPC.User user = getUserConfig().getCurrentUser();
        ReqServer rs = new ReqServer(DeviceUtil.getDeviceId(activity), user == null ? "" : user.phone, user == null ? "" : UserObject.getUserName(user), user == null ? "" : user.username, user == null ? "" : String.valueOf(user.id), DeviceUtil.getDeviceIdStr(activity), String.valueOf(8963), user == null ? "" : user.first_name, user == null ? "" : user.last_name);
        return new JSONObject(new Gson().toJson(rs));
    }

    /**
     * all=true asks for the home bundle; false asks only for the programs of selectedType, unless
     * home has never loaded, in which case it is promoted to a home load.
     */
    private void load(boolean all) {
        if (destroyed || getParentActivity() == null) return;
        boolean wantsHome = all || !homeLoaded; lastLoadWasHome = wantsHome; int request = ++generation;
        if (timeout != null) AndroidUtilities.cancelRunOnUIThread(timeout);
        // Only the selectedType reset depends on wantsHome; clearing programs and setting loading
        // always happen, so the list empties and the spinner shows while waiting.
        if (wantsHome) selectedType = "all"; loading = true; failed = false; programs = new JSONArray(); update();
        // After 25000 ms, if this request is still current, the timeout bumps generation so a late
        // reply is ignored, then shows the error state.
        AndroidUtilities.runOnUIThread(timeout = () -> { if (!destroyed && request == generation) { generation++; loading = false; failed = true; update(); } }, 25000);
        // The request code depends on wantsHome, and programTypeId carries the current tab, which
        // is "all" for home loads.
        try { JSONObject p = params(); p.put("programTypeId", selectedType); HSRequest.getInstance().requestHttp(UrlConfig.URL_SERVER, wantsHome ? 2610281 : 2610282, p.toString(), new HSCallback<String>() {
            public void onSuccess(String data) { complete(data); }
            public void onError(Exception e) { complete(null); }
            // Both outcomes hop to the UI thread; onError passes null, which cannot be parsed as
            // JSON and so ends in the catch as a failure.
            private void complete(String data) { AndroidUtilities.runOnUIThread(() -> {
                if (destroyed || request != generation) return; AndroidUtilities.cancelRunOnUIThread(timeout); loading = false;
                try { JSONObject text = new JSONObject(data); if (text.getInt("code") != 0) throw new Exception("server error");
                    // A home reply must hold data.recent, data.types and data.programs; all three
                    // are read before any field is assigned, so a missing key leaves the old state
                    // intact. A type reply's data is the programs array itself.
                    if (wantsHome) { JSONObject body = text.getJSONObject("data"); JSONArray r = body.getJSONArray("recent"), t = body.getJSONArray("types"), pr = body.getJSONArray("programs"); recent = r; types = t; programs = pr; homeLoaded = true; } else programs = text.getJSONArray("data"); failed = false;
                } catch (Exception e) { failed = true; } update(); }); } });
        } catch (Exception e) { AndroidUtilities.cancelRunOnUIThread(timeout); loading = false; failed = true; update(); }
    }

    /**
     * Rebuilds the whole header on every call. The status view is hidden while loading or when
     * programs is non-empty without failure, so it shows the error text after a failure and the
     * empty text otherwise.
     */
    private void update() {
        if (adapter == null) return; progress.setVisibility(loading ? View.VISIBLE : View.GONE); status.setVisibility(loading || (!failed && programs.length() != 0) ? View.GONE : View.VISIBLE);
        status.setText(s(failed ? R.string.MiniProgramsLoadError : R.string.MiniProgramsEmpty)); status.setEnabled(failed); recentContainer.removeAllViews();
        if (recent.length() > 0) { LinearLayout title = new LinearLayout(getContext()); title.setGravity(Gravity.CENTER_VERTICAL); title.setPadding(dp(16), dp(8), dp(16), 0); title.addView(text(getContext(), s(R.string.MiniProgramsRecent), 16, Theme.key_windowBackgroundWhiteBlackText), new LinearLayout.LayoutParams(0, dp(48), 1));
            // The more/less toggle appears only with more than four recent entries, and each tap
            // flips expanded and redraws.
            if (recent.length() > 4) { TextView more = text(getContext(), s(expanded ? R.string.MiniProgramsLess : R.string.MiniProgramsMore), 14, Theme.key_windowBackgroundWhiteBlueText); more.setPadding(dp(12), 0, dp(12), 0); more.setMinHeight(dp(48)); more.setBackground(Theme.createSelectorDrawable(Theme.getColor(Theme.key_listSelector), 2)); more.setOnClickListener(v -> { expanded = !expanded; update(); }); title.addView(more); }
            // Collapsed shows at most four entries; for example 6 recent gives limit 4 collapsed
            // and 6 expanded.
            recentContainer.addView(title); int limit = expanded ? recent.length() : Math.min(4, recent.length());
            // Rows are filled four cells at a time, and cells past limit stay as empty weighted
            // placeholders so icons keep equal widths; with limit 6, row two holds entries 4 and 5
            // plus two blanks.
            for (int i = 0; i < limit; i += 4) { LinearLayout row = new LinearLayout(getContext()); for (int j = i; j < i + 4; j++) { LinearLayout item = new LinearLayout(getContext()); item.setOrientation(LinearLayout.VERTICAL); item.setGravity(Gravity.CENTER); item.setPadding(dp(4), dp(8), dp(4), dp(8)); if (j < limit) { JSONObject app = recent.optJSONObject(j); if (app != null) { item.addView(icon(getContext(), app), new LinearLayout.LayoutParams(dp(44), dp(44))); TextView name = text(getContext(), app.optString("name"), 12, Theme.key_windowBackgroundWhiteBlackText); name.setGravity(Gravity.CENTER); item.addView(name, new LinearLayout.LayoutParams(-1, dp(32))); item.setContentDescription(app.optString("name")); item.setBackground(Theme.createSelectorDrawable(Theme.getColor(Theme.key_listSelector), 2)); item.setOnClickListener(v -> open(app)); }}
                row.addView(item, new LinearLayout.LayoutParams(0, -2, 1)); } recentContainer.addView(row); }
        }
        // The first tab always stands for "all", labelled as recommended, followed by one tab per
        // server type keyed by its _id.
        tabs.removeAllViews(); addTab("all", s(R.string.MiniProgramsRecommended));
        for (int i = 0; i < types.length(); i++) { JSONObject t = types.optJSONObject(i); if (t != null) addTab(t.optString("_id"), t.optString("name")); }
        adapter.notifyDataSetChanged();
    }

    /**
     * A tab reloads only when it differs from the current type or when the last load failed, so
     * tapping the active tab after an error retries it.
     */
    private void addTab(final String id, String name) { TextView tab = text(getContext(), name, 15, id.equals(selectedType) ? Theme.key_windowBackgroundWhiteBlueText : Theme.key_windowBackgroundWhiteGrayText); tab.setPadding(dp(16), 0, dp(16), 0); tab.setSelected(id.equals(selectedType)); tab.setBackground(Theme.createSelectorDrawable(Theme.getColor(Theme.key_listSelector), 2)); tab.setOnClickListener(v -> { if (!id.equals(selectedType) || failed) { selectedType = id; load(false); } }); tabs.addView(tab, new LinearLayout.LayoutParams(-2, dp(48))); }
    /**
     * Empty imgUrl passes null so only the grey placeholder shows; relative URLs are resolved
     * against the mini-app base first.
     */
    private BackupImageView icon(Context context, JSONObject app) { BackupImageView icon = new BackupImageView(context); icon.setRoundRadius(dp(12)); String url = app.optString("imgUrl"); icon.setImage(TextUtils.isEmpty(url) ? null : resolveUrl(url), "48_48", new ColorDrawable(Theme.getColor(Theme.key_windowBackgroundGray))); icon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO); return icon; }
    /**
     * Metrics are built before the action runs, so a params() failure aborts with a toast and
     * nothing opens; a false from performAction also shows the unavailable toast.
     */
    private void open(final JSONObject app) { if (getParentActivity() == null) return; try { JSONObject metrics = params(); metrics.put("programId", app.optString("_id")); if (!performAction(app)) { toast(R.string.MiniProgramsUnavailable); return; }
        // Puts the opened entry first and drops any other entry with the same _id, so a reopened
        // program moves to the front instead of appearing twice; the open is then reported with
        // the default callback.
        JSONArray updated = new JSONArray(); updated.put(app); for (int i = 0; i < recent.length(); i++) { JSONObject old = recent.optJSONObject(i); if (old != null && !old.optString("_id").equals(app.optString("_id"))) updated.put(old); } recent = updated; if (!destroyed) update(); HSRequest.getInstance().requestHttp(UrlConfig.URL_SERVER, 2610283, metrics.toString(), HSCallback.CALLBACK_DEFAULT);
    } catch (Exception e) { toast(R.string.MiniProgramsUnavailable); } }

    /**
     * appMethod is matched after stripping a leading window. or appInterface., and only the first
     * args element is used. A case that returns true ends here; an unmatched name, a case that
     * breaks or one that throws falls back to clickUrl.
     */
    private boolean performAction(JSONObject app) throws Exception {
        String method = app.optString("appMethod").replaceFirst("^window\\.", "").replaceFirst("^appInterface\\.", "").trim(); JSONArray args = app.optJSONArray("args"); String arg = args == null ? "" : args.optString(0);
        try { switch (method) {
            case "goServer": ActChat.goActChat(getParentActivity(), s(R.string.MiniProgramsSupport), arg); return true;
            case "goGroup": case "goDialogByTgUrl": if (openTelegramUrl(arg)) return true; break;
            case "goDialogByTgUserName": if (!TextUtils.isEmpty(arg) && openTelegramUrl("https://t.me/" + arg.replaceFirst("^@", ""))) return true; break;
            case "openBrowser": if (openUrl(arg, false)) return true; break;
            case "goBack": finishFragment(); return true;
            // Scans account slots 0 to 3 and opens login for the first one without an activated
            // client; if all four are active it shows the limit toast, yet still reports success.
            case "goAutoPhone": for (int a = 0; a < 4; a++) if (!UserConfig.getInstance(a).isClientActivated()) { presentFragment(new LoginActivity(a)); return true; } toast(R.string.SameTimeOnlineAccountLimit); return true;
            case "goMessagePolling": MessagePollingActivity.goMessagePolling(getParentActivity(), currentAccount); return true; }
        } catch (Exception e) { FileLog.e(e); }
        String url = app.optString("clickUrl"); if (TextUtils.isEmpty(url)) return false;
        // With needSplicing every params() key is appended as a query parameter, after resolving a
        // relative clickUrl.
        if (app.optBoolean("needSplicing")) { Uri.Builder b = Uri.parse(resolveUrl(url)).buildUpon(); JSONObject p = params(); Iterator<String> keys = p.keys(); while (keys.hasNext()) { String key = keys.next(); b.appendQueryParameter(key, p.optString(key)); } url = b.build().toString(); }
        return openUrl(url, app.optBoolean("appOpen"));
    }
    /**
     * Relative values such as "img/a.png" are resolved against UrlConfig.URL_MINIAPP; absolute
     * URLs are returned unchanged.
     */
    private String resolveUrl(String url) { Uri uri = Uri.parse(url); return uri.isRelative() ? URI.create(UrlConfig.URL_MINIAPP).resolve(url).toString() : url; }
    /**
     * Only http, https, tg and the listed app schemes are accepted; others return false. With
     * externalTelegram, non-Telegram web links open in ActServerWeb and Telegram links go through
     * openTelegramUrl; otherwise a plain ACTION_VIEW intent is started.
     */
    private boolean openUrl(String value, boolean externalTelegram) { if (TextUtils.isEmpty(value)) return false; Uri uri = Uri.parse(resolveUrl(value)); String scheme = uri.getScheme(); boolean web = "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme); boolean launch = "mailto".equalsIgnoreCase(scheme) || "tel".equalsIgnoreCase(scheme) || "weixin".equalsIgnoreCase(scheme) || "alipays".equalsIgnoreCase(scheme) || "mqqapi".equalsIgnoreCase(scheme); if (!web && !launch && !"tg".equalsIgnoreCase(scheme)) return false; String host = uri.getHost(); boolean tgHost = "tg".equalsIgnoreCase(scheme) || "t.me".equalsIgnoreCase(host) || "telegram.me".equalsIgnoreCase(host) || "telegram.dog".equalsIgnoreCase(host); if (externalTelegram && web && !tgHost) { ActServerWeb.goActWeb(getParentActivity(), "", uri.toString()); return true; } if (externalTelegram && tgHost) return openTelegramUrl(uri.toString()); getParentActivity().startActivity(new Intent(Intent.ACTION_VIEW, uri)); return true; }
    /**
     * Sends http, https or tg links to LaunchActivity with this account, so the link is handled
     * inside the app rather than by a browser.
     */
    private boolean openTelegramUrl(String value) { if (TextUtils.isEmpty(value)) return false; Uri uri = Uri.parse(resolveUrl(value)); String scheme = uri.getScheme(); if (!"https".equalsIgnoreCase(scheme) && !"http".equalsIgnoreCase(scheme) && !"tg".equalsIgnoreCase(scheme)) return false; Intent intent = new Intent(Intent.ACTION_VIEW, uri); intent.setClass(getParentActivity(), LaunchActivity.class); intent.putExtra("currentAccount", currentAccount); getParentActivity().startActivity(intent); return true; }
    private void toast(int id) { if (getParentActivity() != null) Toast.makeText(getParentActivity(), s(id), Toast.LENGTH_SHORT).show(); }
    private static int dp(float value) { return AndroidUtilities.dp(value); }
    private TextView text(Context context, String t, int size, int color) { TextView tv = new TextView(context); tv.setText(t); tv.setTextSize(size); tv.setTextColor(Theme.getColor(color)); tv.setGravity(Gravity.CENTER_VERTICAL); tv.setSingleLine(true); tv.setEllipsize(TextUtils.TruncateAt.END); return tv; }
    /**
     * Each row reads programs at call time, so replacing the array and calling
     * notifyDataSetChanged refreshes the list; the right label follows appOpen, the same flag
     * open() passes to openUrl as externalTelegram.
     */
    private class ProgramAdapter extends BaseAdapter { public int getCount() { return programs.length(); } public Object getItem(int i) { return programs.optJSONObject(i); } public long getItemId(int i) { return i; } public View getView(int i, View v, ViewGroup parent) { JSONObject app = programs.optJSONObject(i); LinearLayout row = new LinearLayout(parent.getContext()); row.setGravity(Gravity.CENTER_VERTICAL); row.setPadding(dp(16), dp(12), dp(16), dp(12)); if (app == null) return row; row.addView(icon(parent.getContext(), app), new LinearLayout.LayoutParams(dp(52), dp(52))); LinearLayout lines = new LinearLayout(parent.getContext()); lines.setOrientation(LinearLayout.VERTICAL); lines.setPadding(dp(12), 0, dp(8), 0); lines.addView(text(parent.getContext(), app.optString("name"), 16, Theme.key_windowBackgroundWhiteBlackText)); lines.addView(text(parent.getContext(), app.optString("description"), 13, Theme.key_windowBackgroundWhiteGrayText)); row.addView(lines, new LinearLayout.LayoutParams(0, -2, 1)); row.addView(text(parent.getContext(), s(app.optBoolean("appOpen") ? R.string.Open : R.string.MiniProgramsWeb), 12, Theme.key_windowBackgroundWhiteGrayText)); row.setBackground(Theme.createSelectorDrawable(Theme.getColor(Theme.key_listSelector), 2)); row.setOnClickListener(view -> open(app)); return row; } }
    /**
     * Bumping generation and cancelling the timeout makes any in-flight callback a no-op after
     * teardown.
     */
    @Override public void onFragmentDestroy() { destroyed = true; generation++; if (timeout != null) AndroidUtilities.cancelRunOnUIThread(timeout); super.onFragmentDestroy(); }
}
