/*
 * A bottom-sheet dialog that builds the mod's settings screen in code. setupUI runs from onCreate:
 * it opens Extended.PREFS, then fills a scrolling column with toggle cells, notes, link rows and a
 * provider picker, each tied to a listener that writes its own preference key. A hidden overlay
 * with a number field edits the Stars balance shown on one row. animateEditStars moves that
 * overlay in and out, and the field's watcher and editor-action helpers call back into
 * showStarsBalance and animateEditStars. The title also works as a drag handle through
 * SwipeController, and text sizes are pinned against the system font scale once the content view
 * is set.
 */
package org.torrezo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Components.CubicBezierInterpolator;
import org.torrezo.Component.ChannelLinkListener;
import org.torrezo.Component.DeveloperLinkListener;
import org.torrezo.Component.GeminiProviderListener;
import org.torrezo.Component.SaveDeletedListener;
import org.torrezo.Component.DontSendReadListener;
import org.torrezo.Component.DontSendTypingListener;
import org.torrezo.Component.DontShowStoriesListener;
import org.torrezo.Component.FastDownloadsListener;
import org.torrezo.Component.FitChannelListener;
import org.torrezo.Component.TelegramPremiumListener;
import org.torrezo.Component.ExternalSyntheticLambda$8;
import org.torrezo.Component.EditStarsClickListener;
import org.torrezo.FakeStarsBalance.SharedPreferencesStarsBalance;
import org.torrezo.FakeStarsBalance.StarsBalanceEditorActionListener;
import org.torrezo.Transcribe.Component.ClearFocusEditTextAssemblyAPI;
import org.torrezo.Transcribe.Component.FocusChangeAssemblyAPI;
import org.torrezo.Transcribe.Component.SharedPreferencesAssemblyAPI;
import org.torrezo.Transcribe.Component.URLSpanNoUnderline;

import java.util.ArrayList;

public class Extended extends Dialog {

    /**
     * In-memory copy of the "save_deleted" preference. setupUI loads it and SaveDeletedListener
     * keeps it in step. It is public and static so other code can read it without opening
     * preferences.
     */
    public static boolean SaveDeletedHelper = false;
    /**
     * Stays null until assemblyAPIkey runs, along with the helper note below, which is why
     * updateAPIKeyUI returns early while either is null.
     */
    private EditText APIKeyEditText;
    private TextView APIKeyHelperTextView;
    private TextWatcher APIKeyTextWatcher;
    /**
     * Number field inside SLayout for the displayed Stars balance. It starts with the saved
     * "stars_balance" text.
     */
    private EditText SEditText;
    private float startY;
    /**
     * Full-size overlay above the settings list, driven by animateEditStars. While hidden it is
     * INVISIBLE, not GONE.
     */
    private RelativeLayout SLayout;
    private boolean UpdateText;
    /** The mod's settings file, shared with the other settings sheets. */
    public static final String PREFS = "ExtendedSettingsPrefs";
    /**
     * Opened at the start of setupUI, before any row builder runs, because every builder that
     * restores a stored state reads it.
     */
    private SharedPreferences prefs;
    /**
     * Null until EditStarsBalance creates the row, so showStarsBalance ignores any earlier call.
     */
    private TextView starsBalanceView;
    /**
     * The last value passed to animateEditStars. The end callback of the hide animation checks it,
     * so a reopen during the fade-out is not hidden again.
     */
    private boolean editStarsShown;

    public Extended(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate and before the dialog first draws. It calls
        // requestWindowFeature, which must precede setContentView.
        setupUI();
    }

    @SuppressLint("ClickableViewAccessibility")

    private void setupUI() {
        Context context = getContext();
        // Each listener opens the file by the same name with mode 0 (MODE_PRIVATE) through the
        // application context, so all of them reach this one file.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, 0);
        // Loaded before the save-deleted row is built, because that row takes its starting state
        // from this static field.
        SaveDeletedHelper = prefs.getBoolean("save_deleted", false);
        // Must come before setContentView further down, since Android throws if a window feature
        // is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Base size for row text. addNote subtracts 4 for notes, and the title and link rows pass
        // 4 more.
        int textSize = 16;

        RelativeLayout root = new RelativeLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.rgb(16, 18, 23));
        // Radii go in x/y pairs per corner, starting top-left and going clockwise, so only the two
        // top corners are rounded, by 60 px.
        background.setCornerRadii(new float[]{60, 60, 60, 60, 0, 0, 0, 0});
        root.setBackground(background);
        ScrollView scrollView = new ScrollView(context);
        LinearLayout scrollLayout = new LinearLayout(context);
        scrollLayout.setOrientation(LinearLayout.VERTICAL);
        scrollLayout.setPadding(30, 20, 30, 20);
        scrollView.addView(scrollLayout);

        // the title stays above the scrolling list and is the handle that swipes the sheet away
        TextView title = new TextView(context);
        // The id lets the scroll view be placed BELOW the title in the RelativeLayout.
        title.setId(View.generateViewId());
        title.setText("Extended");
        title.setTextSize(textSize + 4);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 20, 0, 20);
        title.setOnTouchListener(new SwipeController(this));
        root.addView(title, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollParams.addRule(RelativeLayout.BELOW, title.getId());
        root.addView(scrollView, scrollParams);

        // Each builder adds its rows to the column as it is called, so this call order is the
        // on-screen order from top to bottom.
        SaveDeletedHelper(context, scrollLayout, textSize);
        ButtonSubscriber(context, scrollLayout, textSize);
        DontSendRead(context, scrollLayout, textSize);
        DontSendTyping(context, scrollLayout, textSize);
        FreeSoftware(context, scrollLayout, textSize);
        DontShowStories(context, scrollLayout, textSize);
        FastDownloads(context, scrollLayout, textSize);
        SoftTunnel(context, scrollLayout, textSize);
        createFitChannel(context, scrollLayout, textSize);
        EditStarsBalance(context, scrollLayout, textSize);
        OffStars(context, scrollLayout, textSize);
        TranscriptionProvider(context, scrollLayout, textSize);
        AssemblyAI(context, scrollLayout, textSize);
        assemblyAPIkey(context, scrollLayout, textSize);
        createLinksHeader(context, scrollLayout, textSize);
        TelegramPremium(context, scrollLayout, textSize);

        // the Stars balance overlay, hidden until the balance row is pressed
        SLayout = new RelativeLayout(context);
        SLayout.setVisibility(View.INVISIBLE);
        SEditText = new EditText(context);
        // Number input gives a digit keyboard, but the value is still read and saved as a string.
        SEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        SEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        SEditText.setTextColor(Color.WHITE);
        SEditText.setHint("Stars balance");
        // Filled before the watcher is attached, so loading the saved value does not write it
        // straight back.
        SEditText.setText(prefs.getString("stars_balance", ""));
        SEditText.addTextChangedListener(new SharedPreferencesStarsBalance(this, context));
        SEditText.setOnEditorActionListener(new StarsBalanceEditorActionListener(this, context));
        // The callback's onCreateActionMode returns false, so no cut, copy or paste toolbar
        // appears for this field.
        SEditText.setCustomSelectionActionModeCallback(new NoSelectionActionModeCallback(this, context));
        RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        SLayout.addView(SEditText, editParams);
        // Added last so that, once visible, the overlay draws above both the title and the scroll
        // view.
        root.addView(SLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        setContentView(root);
        // Has to follow setContentView, because it walks the window's decor view to find the text
        // views.
        lockAllTextSizes();
        Window window = getWindow();
        if (window != null) {
            // With the window background cleared, only root's dark fill with its rounded top
            // corners shows.
            window.setBackgroundDrawable(null);
            // The sheet is 80% of the screen height, so a 2000 px display gives a 1600 px sheet,
            // anchored to the bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (context.getResources().getDisplayMetrics().heightPixels * 0.8f));
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /** Adds a toggle cell with its text and stored state. */
    private TextCheckCell addCheckCell(Context context, LinearLayout scrollLayout, int textSize, String text, boolean checked) {
        TextCheckCell cell = new TextCheckCell(context);
        cell.setText(text);
        cell.setTextSize(textSize);
        cell.setTextColor(Color.WHITE);
        cell.setChecked(checked);
        scrollLayout.addView(cell);
        return cell;
    }

    /** Adds a grey note under a section. */
    private TextView addNote(Context context, LinearLayout scrollLayout, int textSize, CharSequence text) {
        TextView note = new TextView(context);
        note.setText(text);
        note.setTextSize(textSize - 4);
        note.setTextColor(0xFFAAAAAA);
        scrollLayout.addView(note);
        return note;
    }

    /** Shows the typed Stars balance on its row. */
    public void showStarsBalance(String balance) {
        if (starsBalanceView != null) {
            // An empty balance reads as "real": a saved "" shows "⭐ Stars balance: real", while
            // "500" shows "⭐ Stars balance: 500".
            starsBalanceView.setText("⭐ Stars balance: " + (balance.isEmpty() ? "real" : balance));
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Depth-first walk that adds every TextView under viewGroup to textViews. A TextView child is
     * added without looking inside it, and subclasses such as Button, EditText and RadioButton
     * count as TextViews.
     */
    private void findAllTextViews(ViewGroup viewGroup, ArrayList<TextView> textViews) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof TextView) {
                textViews.add((TextView) child);
            } else if (child instanceof ViewGroup) {
                findAllTextViews((ViewGroup) child, textViews);
            }
        }
    }


    /**
     * getTextSize is in pixels with the font scale already applied, so dividing by fontScale and
     * setting the size in px undoes the scale. At fontScale 1.25, a 50 px text becomes 40 px. Only
     * views present in the window when this runs are changed.
     */
    private void lockAllTextSizes() {
        // sizes stay as set, whatever the system font scale
        ArrayList<TextView> textViews = new ArrayList<>();
        findAllTextViews((ViewGroup) getWindow().getDecorView(), textViews);
        float fontScale = getContext().getResources().getConfiguration().fontScale;
        for (TextView textView : textViews) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() / fontScale);
        }
    }




    /**
     * true shows the key field, with the free-key message as a top-aligned note over several
     * lines. false hides the field with GONE, which frees its space, and shows the paid message
     * left-aligned and centred vertically. Callers pass the inverse of "use_gemini", both at setup
     * and on each provider change.
     */
    public void updateAPIKeyUI(boolean is2000Plus) {
        if (APIKeyHelperTextView == null || APIKeyEditText == null) {
            return;
        }

            if (is2000Plus) {
                APIKeyHelperTextView.setText(LocaleController.getString("AssemblyAIFree", R.string.AssemblyAIFree));
                APIKeyEditText.setVisibility(View.VISIBLE);
                APIKeyHelperTextView.setHorizontallyScrolling(false);
                APIKeyHelperTextView.setSingleLine(false);
                APIKeyHelperTextView.setMaxLines(Integer.MAX_VALUE);
                APIKeyHelperTextView.setGravity(Gravity.TOP);
            } else {
                APIKeyHelperTextView.setText(LocaleController.getString("AssemblyAIPaid", R.string.AssemblyAIPaid));
                APIKeyEditText.setVisibility(View.GONE);
                APIKeyHelperTextView.setHorizontallyScrolling(false);
                APIKeyHelperTextView.setSingleLine(false);
                APIKeyHelperTextView.setMaxLines(Integer.MAX_VALUE);
                APIKeyHelperTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }

    }

    /**
     * Takes its starting state from the static flag loaded in setupUI rather than reading the
     * preference again. The listener is given this same cell, so it can flip the cell and store
     * the result.
     */
    private void SaveDeletedHelper(final Context context, LinearLayout scrollLayout, int textSize) {
        TextCheckCell cell = addCheckCell(context, scrollLayout, textSize, "⌗ Save deleted messages", SaveDeletedHelper);
        cell.setOnClickListener(new SaveDeletedListener(this, context, cell));
    }

    /**
     * The bounce effect's touch listener returns false, so the click still reaches
     * ChannelLinkListener.
     */
    private void ButtonSubscriber(final Context context, LinearLayout scrollLayout, int textSize) {
        Button button = new Button(context);
        button.setText("Subscribe to the channel");
        button.setTextSize(textSize);
        button.setOnClickListener(new ChannelLinkListener(this));
        addBounceEffect(button);
        scrollLayout.addView(button);
    }

    private void DontSendRead(Context context, LinearLayout scrollLayout, int textSize) {
        TextCheckCell cell = addCheckCell(context, scrollLayout, textSize, "◉ Don't send read receipts", prefs.getBoolean("dont_read", false));
        cell.setOnClickListener(new DontSendReadListener(this, context, cell));
    }

    private void DontSendTyping(Context context, LinearLayout scrollLayout, int textSize) {
        TextCheckCell cell = addCheckCell(context, scrollLayout, textSize, "✎ Don't send typing", prefs.getBoolean("dont_typing", false));
        cell.setOnClickListener(new DontSendTypingListener(this, context, cell));
    }

    private void FreeSoftware(Context context, LinearLayout scrollLayout, int textSize) {
        addNote(context, scrollLayout, textSize, "This is free software: if you paid for it, ask for your money back.");
    }



    private void DontShowStories(Context context, LinearLayout scrollLayout, int textSize) {
        TextCheckCell cell = addCheckCell(context, scrollLayout, textSize, "◌ Don't show stories", prefs.getBoolean("dont_show_stories", false));
        cell.setOnClickListener(new DontShowStoriesListener(this, context, cell));
    }

    private void FastDownloads(Context context, LinearLayout scrollLayout, int textSize) {
        TextCheckCell cell = addCheckCell(context, scrollLayout, textSize, "⇣ Fast downloads", prefs.getBoolean("fast_downloads", false));
        cell.setOnClickListener(new FastDownloadsListener(this, context, cell));
    }

    /**
     * The starting state comes from SharedConfig, not from PREFS, and the listener changes
     * SharedConfig rather than this dialog's preferences file.
     */
    private void SoftTunnel(Context context, LinearLayout scrollLayout, int textSize) {
        TextCheckCell cell = addCheckCell(context, scrollLayout, textSize, "⌁ Soft tunnel (links in the app, for subscribers)", SharedConfig.overrideCustomTabs);
        // A click toggles the override only when SubscriptionChecker reports a subscription.
        // Otherwise the setting is forced off and a short note about subscribing appears.
        cell.setOnClickListener(new ExternalSyntheticLambda$8(this, context, cell));
    }

    private void createFitChannel(Context context, LinearLayout scrollLayout, int textSize) {
        TextCheckCell cell = addCheckCell(context, scrollLayout, textSize, "⇔ Fit channel posts to the screen", prefs.getBoolean("fit_channel", false));
        cell.setOnClickListener(new FitChannelListener(this, context, cell));
    }

    private void EditStarsBalance(Context context, LinearLayout scrollLayout, int textSize) {
        // Kept in a field so the balance field's watcher can update this row through
        // showStarsBalance while the user types.
        starsBalanceView = new TextView(context);
        starsBalanceView.setTextSize(textSize);
        starsBalanceView.setTextColor(Color.WHITE);
        starsBalanceView.setPadding(0, 20, 0, 20);
        starsBalanceView.setOnClickListener(new EditStarsClickListener(this));
        addBounceEffect(starsBalanceView);
        scrollLayout.addView(starsBalanceView);
        // Sets the row text as soon as the row exists, using the saved balance, or "real" when
        // nothing is saved.
        showStarsBalance(prefs.getString("stars_balance", ""));
    }

    /**
     * Showing makes the overlay visible, fades its dim backdrop in over 300 ms, drops it from 200
     * px above over 950 ms, and at the same time slides it in from 200 px left while its alpha
     * rises. Hiding fades the backdrop and alpha out over 200 ms and moves it 100 px left over 300
     * ms. The overlay becomes INVISIBLE only after that.
     */
    public void animateEditStars(boolean show) {
        // Recorded before any animation starts, so the end callback of an earlier hide sees the
        // latest request.
        editStarsShown = show;
        if (show) {
            // Made visible before the fade starts, so the fade-in is drawn from its first frame.
            SLayout.setVisibility(View.VISIBLE);
            // 0x80000000 is black at alpha 0x80, about half opacity, used to dim the list behind
            // the field.
            ValueAnimator color = ValueAnimator.ofArgb(Color.TRANSPARENT, 0x80000000);
            color.setDuration(300);
            color.setInterpolator(CubicBezierInterpolator.EASE_OUT);
            color.addUpdateListener(animation -> {
                SLayout.setBackgroundColor((int) animation.getAnimatedValue());
            });
            color.start();
            // The vertical drop runs 950 ms, longer than the 300 ms fade and the 450 ms slide, so
            // it settles last.
            ValueAnimator translate = ValueAnimator.ofFloat(-200f, 0f);
            translate.setDuration(950);
            translate.setInterpolator(CubicBezierInterpolator.DEFAULT);
            translate.addUpdateListener(animation -> {
                SLayout.setTranslationY((float) animation.getAnimatedValue());
            });
            translate.start();

            // The horizontal slide runs over 450 ms, while anim3 fades in from 100 ms to 400 ms
            // after the start.
            ValueAnimator anim2 = ValueAnimator.ofFloat(-200f, 0f);
            anim2.setDuration(450);
            anim2.setInterpolator(CubicBezierInterpolator.EASE_OUT);
            ValueAnimator anim3 = ValueAnimator.ofFloat(0f, 1f);
            anim3.setDuration(300);
            anim3.setStartDelay(100);
            anim3.setInterpolator(CubicBezierInterpolator.EASE_OUT);
            anim2.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();
                // The offset is read from the global settings on every frame, so a stored change
                // shows up partway through the slide.
                SharedPreferences prefs = MessagesController.getGlobalNotificationsSettings();
                SLayout.setTranslationX(value);
                // shift by the saved horizontal offset of the layout, if any
                float val = prefs.getFloat("stPulout_SLayoutX", 0f);
                if (val != 0f) {
                    // Adds the stored offset to the frame value: a frame at -100 with 30 stored
                    // gives -70. With nothing stored, the plain value set above stands.
                    SLayout.setTranslationX(value + val);
                }
            });
            anim3.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();
                SLayout.setAlpha(value);
            });
            AnimatorSet animation = new AnimatorSet();
            animation.playTogether(anim2, anim3);
            animation.start();

        } else {
            ValueAnimator color = ValueAnimator.ofArgb(0x80000000, Color.TRANSPARENT);
            color.setDuration(200);
            color.setInterpolator(CubicBezierInterpolator.EASE_OUT);
            color.addUpdateListener(animation -> {
                SLayout.setBackgroundColor((int) animation.getAnimatedValue());
            });
            color.start();
            // The value runs from 0 to 0.02 and is multiplied by -5000 below, giving a slide from
            // 0 to -100 px. Halfway, 0.01 gives -50 px.
            ValueAnimator anim2 = ValueAnimator.ofFloat(0f, 0.02f);
            anim2.setDuration(300);
            anim2.setInterpolator(CubicBezierInterpolator.EASE_OUT);
            ValueAnimator anim3 = ValueAnimator.ofFloat(1f, 0f);
            anim3.setDuration(200);
            anim3.setInterpolator(CubicBezierInterpolator.EASE_OUT);
            anim2.addUpdateListener(animation -> {
                float locationOfScrollViewX = (float) animation.getAnimatedValue() * -5000f;
                SharedPreferences prefs = MessagesController.getGlobalNotificationsSettings();
                SLayout.setTranslationX(locationOfScrollViewX);
                float val = prefs.getFloat("stPulout_SLayoutX", 0f);
                if (val != 0f) {
                    SLayout.setTranslationX(locationOfScrollViewX + val);
                }
            });
            anim3.addUpdateListener(animation -> {
                SLayout.setAlpha((float) animation.getAnimatedValue());
            });
            // The overlay turns INVISIBLE when the 200 ms fade ends, unless it has been shown
            // again, while the 300 ms slide is still running. INVISIBLE keeps its layout space,
            // unlike GONE.
            anim3.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    if (!editStarsShown) {
                        SLayout.setVisibility(View.INVISIBLE);
                    }
                }
            });
            AnimatorSet animation = new AnimatorSet();
            animation.playTogether(anim2, anim3);
            animation.start();
        }
    }

    /**
     * The two buttons are added in a fixed order, AssemblyAI at index 0 and Gemini at index 1.
     * GeminiProviderListener and the restore below both depend on that order.
     */
    private void TranscriptionProvider(Context context, LinearLayout scrollLayout, int textSize) {
        addNote(context, scrollLayout, textSize, "Voice transcription provider");
        RadioGroup group = new RadioGroup(context);
        group.setOrientation(LinearLayout.HORIZONTAL);
        for (String name : new String[]{"AssemblyAI", "Gemini"}) {
            RadioButton button = new RadioButton(context);
            // Each button needs an id, because RadioGroup.check and onCheckedChanged identify
            // buttons by id.
            button.setId(View.generateViewId());
            button.setText(name);
            button.setTextSize(textSize);
            button.setTextColor(Color.WHITE);
            button.setPadding(30, 10, 30, 10);
            button.setBackground(createRadioButtonBackground(context, 30, true));
            group.addView(button);
        }
        // The saved choice is checked before the listener is attached, so restoring it does not
        // write "use_gemini" again.
        group.check(group.getChildAt(prefs.getBoolean("use_gemini", false) ? 1 : 0).getId());
        group.setOnCheckedChangeListener(new GeminiProviderListener(this, prefs));
        scrollLayout.addView(group);
    }

    private void AssemblyAI(Context context, LinearLayout scrollLayout, int textSize) {
        SpannableString text = new SpannableString("AssemblyAI key: get one at assemblyai.com");
        // The span starts at index 27, the length of "AssemblyAI key: get one at ", so it covers
        // only the trailing site name. Rewording the text means recounting this offset.
        text.setSpan(new URLSpanNoUnderline("https://www.assemblyai.com/dashboard"), 27, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets taps on the span open its link.
        addNote(context, scrollLayout, textSize, text).setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds a state list that uses the blue shape when the button is checked, and otherwise the
     * dark or light unchecked shape. The empty state set matches everything, so it has to be added
     * last, because the first matching state wins.
     */
    private Drawable createRadioButtonBackground(Context context, float radius, boolean dark) {
        GradientDrawable checked = new GradientDrawable();
        checked.setCornerRadius(radius);
        checked.setColor(0xFF459CE3);
        GradientDrawable unchecked = new GradientDrawable();
        unchecked.setCornerRadius(radius);
        unchecked.setColor(dark ? 0xFF2A2D35 : 0xFFE0E0E0);
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, checked);
        drawable.addState(new int[0], unchecked);
        return drawable;
    }



    /**
     * Builds the key field and its helper note, then applies the current provider choice so the
     * field starts shown or hidden.
     */
    private void assemblyAPIkey(Context context, LinearLayout scrollLayout, int textSize) {
        APIKeyEditText = new EditText(context);
        APIKeyEditText.setSingleLine(true);
        APIKeyEditText.setTextColor(Color.WHITE);
        APIKeyEditText.setHint("API key");
        APIKeyEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The saved key is filled in before the watcher is added, so the starting text does not
        // trigger a save.
        APIKeyEditText.setText(prefs.getString("assembly_api_key", ""));
        APIKeyTextWatcher = new SharedPreferencesAssemblyAPI(this, context, prefs, "assembly_api_key");
        APIKeyEditText.addTextChangedListener(APIKeyTextWatcher);
        APIKeyEditText.setOnFocusChangeListener(new FocusChangeAssemblyAPI(this, APIKeyEditText));
        APIKeyEditText.setOnEditorActionListener(new ClearFocusEditTextAssemblyAPI(this, APIKeyEditText));
        scrollLayout.addView(APIKeyEditText);
        // Created empty, then filled by the updateAPIKeyUI call just below.
        APIKeyHelperTextView = addNote(context, scrollLayout, textSize, "");
        updateAPIKeyUI(!prefs.getBoolean("use_gemini", false));
    }

    private void createLinksHeader(Context context, LinearLayout scrollLayout, int textSize) {
        addNote(context, scrollLayout, textSize, "Links");
        // addNote subtracts 4 from the size, so passing textSize + 4 gives the link rows the base
        // size of 16 instead of the note size of 12.
        TextView channel = addNote(context, scrollLayout, textSize + 4, "Channel: t.me/example_channel");
        channel.setOnClickListener(new ChannelLinkListener(this));
        addBounceEffect(channel);
        TextView developer = addNote(context, scrollLayout, textSize + 4, "Developer: t.me/example_dev");
        developer.setOnClickListener(new DeveloperLinkListener(this));
        addBounceEffect(developer);
    }

    private void TelegramPremium(Context context, LinearLayout scrollLayout, int textSize) {
        TextCheckCell cell = addCheckCell(context, scrollLayout, textSize, "⌬ Local Premium", prefs.getBoolean("telegram_premium", false));
        cell.setOnClickListener(new TelegramPremiumListener(this, context, cell));
    }

    /**
     * Unlike the other toggles, this one uses a lambda that writes through the dialog's prefs
     * field. It flips the cell first and then saves the cell's new state under "off_stars".
     */
    private void OffStars(Context context, LinearLayout scrollLayout, int textSize) {
        TextCheckCell cell = addCheckCell(context, scrollLayout, textSize, "☆ Turn off the Stars balance", prefs.getBoolean("off_stars", false));
        cell.setOnClickListener(v -> {
            cell.setChecked(!cell.isChecked());
            prefs.edit().putBoolean("off_stars", cell.isChecked()).apply();
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addBounceEffect(View view) {
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).setInterpolator(CubicBezierInterpolator.EASE_OUT);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                v.animate().scaleX(1f).scaleY(1f).setDuration(100).setInterpolator(CubicBezierInterpolator.EASE_OUT);
            }
            return false;
        });
    }
}
