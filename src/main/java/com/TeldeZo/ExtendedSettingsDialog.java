package com.TeldeZo;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

public class ExtendedSettingsDialog extends Dialog {
    
    private float startY;
    
    public static boolean SaveDeletedMessages = false;
    public static boolean RemoveAds = false;
    public static boolean DontSendTyping = false;
    public static boolean DontSendRead = false;
    public static boolean TelegramPremium = false;
    
    public static boolean isPremiumUnavailable() {
		return false;
	}
    
    Switch switchSaveDeleted, switchDontSendTyping, switchDontSendRead;
    public Switch switchRemoveAds, switchTelegramPremium;
    
    public ExtendedSettingsDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("ExtendedSettingsPrefs", 0);
        SaveDeletedMessages = prefs.getBoolean("save_deleted", false);
        RemoveAds = prefs.getBoolean("remove_ads", false);
        DontSendTyping = prefs.getBoolean("dont_typing", false);
        DontSendRead = prefs.getBoolean("dont_read", false);
        TelegramPremium = prefs.getBoolean("telegram_premium", false);
        SyncSwitches();
    }
    
    private static Toast lastToast;
    private static long lastToastTime = 0;
    private static String lastToastText = "";

    public static void CustomToast(Context contextToast, String messageToast) {
        long currentTime = System.currentTimeMillis();
        // Skip repeating the same message while the previous toast is still showing
        if (lastToast != null && messageToast.equals(lastToastText) && currentTime - lastToastTime < 3500) return;
        if (lastToast != null) lastToast.cancel();

        lastToastText = messageToast;
        lastToastTime = currentTime;

        TextView textView = new TextView(contextToast.getApplicationContext());
        textView.setText(messageToast);
        
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.rgb(16, 18, 23));
        gradientDrawable.setCornerRadius(35);
        textView.setBackground(gradientDrawable);
        
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14f);
        textView.setGravity(Gravity.CENTER);
        
        int padding = 28;
        textView.setPadding(padding, padding, padding, padding);
        
        DisplayMetrics displayMetrics = contextToast.getResources().getDisplayMetrics();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            (int)(80f * displayMetrics.density)
        );
        layoutParams.width = (int)(displayMetrics.widthPixels * 0.3f);
        layoutParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(layoutParams);

        Toast toast = new Toast(contextToast.getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, (int)(30f * displayMetrics.density));
        toast.setView(textView);
        lastToast = toast;
        toast.show();
    }
    
    private void SyncSwitches() {
        if (TelegramPremium && RemoveAds) {
            RemoveAds = false;
            if (switchRemoveAds != null) {
                switchRemoveAds.setChecked(false);
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupUI();
    }
    
    private void BlueSwitchStyle(Switch sw) {
        int[][] states = new int[][]{
            new int[]{android.R.attr.state_checked, android.R.attr.state_enabled},
            new int[]{-android.R.attr.state_checked, android.R.attr.state_enabled}
        };
        
        int[] colors = new int[]{
            0xFF459CE3,
            0xFF888888
        };
        
        ColorStateList colorStateList = new ColorStateList(states, colors);
        sw.setThumbTintList(colorStateList);
        sw.setTrackTintList(colorStateList);
    }
    
    private void setupUI() {
    Context context = getContext();
    
    LinearLayout mainLayout = new LinearLayout(context);
    
   
    GradientDrawable backgroundDrawable = new GradientDrawable();
    backgroundDrawable.setColor(Color.rgb(16, 18, 23));
    backgroundDrawable.setCornerRadii(new float[]{60, 60, 60, 60, 0, 0, 0, 0});
    mainLayout.setBackground(backgroundDrawable);
    int padding = 20;
    mainLayout.setPadding(padding, padding, padding, padding);
    mainLayout.setOrientation(LinearLayout.VERTICAL);
    
    // Убедимся, что отступы 0
    mainLayout.setPadding(0, 0, 0, 0);

    mainLayout.setOnTouchListener(new SwipeDismissTouchListener(this));

    TextView titleText = new TextView(context);
    titleText.setText("Кастомизация");
    titleText.setTextSize(20);
    titleText.setTextColor(Color.WHITE);
    titleText.setGravity(Gravity.CENTER);
    mainLayout.addView(titleText, 
        new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ));

    View separator = new View(context);
    LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, 1);
    separator.setBackgroundColor(Color.GRAY);
    mainLayout.addView(separator, separatorParams);

    RelativeLayout layoutSaveDeleted = new RelativeLayout(context);
    layoutSaveDeleted.setPadding(20, 0, 20, 0);
    LinearLayout.LayoutParams paramsSaveDeleted = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    );
    paramsSaveDeleted.topMargin = 20;
    layoutSaveDeleted.setLayoutParams(paramsSaveDeleted);

    LinearLayout textSaveDeleted = new LinearLayout(context);
    textSaveDeleted.setOrientation(LinearLayout.VERTICAL);
    RelativeLayout.LayoutParams textParamsSaveDeleted = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    );
    textParamsSaveDeleted.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    textSaveDeleted.setLayoutParams(textParamsSaveDeleted);

    TextView title1 = new TextView(context);
    title1.setText("⌗ Анти-удаление");
    title1.setTextSize(16);
    title1.setTextColor(Color.WHITE);
    textSaveDeleted.addView(title1);

    TextView subtitle1 = new TextView(context);
    subtitle1.setText("Сохраняет удалённые сообщения");
    subtitle1.setTextSize(12);
    subtitle1.setTextColor(0xFFAAAAAA);
    textSaveDeleted.addView(subtitle1);

    switchSaveDeleted = new Switch(context);
    BlueSwitchStyle(switchSaveDeleted);
    RelativeLayout.LayoutParams switchParamsSaveDeleted = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    );
    switchParamsSaveDeleted.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    switchParamsSaveDeleted.addRule(RelativeLayout.CENTER_VERTICAL);
    switchSaveDeleted.setLayoutParams(switchParamsSaveDeleted);
    switchSaveDeleted.setChecked(SaveDeletedMessages);
    switchSaveDeleted.setOnCheckedChangeListener(new SaveDeletedListener(this));

    layoutSaveDeleted.addView(textSaveDeleted);
    layoutSaveDeleted.addView(switchSaveDeleted);
    mainLayout.addView(layoutSaveDeleted);

    RelativeLayout layoutRemoveAds = new RelativeLayout(context);
    layoutRemoveAds.setPadding(20, 0, 20, 0);
    LinearLayout.LayoutParams paramsRemoveAds = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    );
    paramsRemoveAds.topMargin = 20;
    layoutRemoveAds.setLayoutParams(paramsRemoveAds);

    LinearLayout textRemoveAds = new LinearLayout(context);
    textRemoveAds.setOrientation(LinearLayout.VERTICAL);
    RelativeLayout.LayoutParams textParamsRemoveAds = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    );
    textParamsRemoveAds.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    textRemoveAds.setLayoutParams(textParamsRemoveAds);

    TextView title2 = new TextView(context);
    title2.setText("⊘ Без рекламы");
    title2.setTextSize(16);
    title2.setTextColor(Color.WHITE);
    textRemoveAds.addView(title2);

    TextView subtitle2 = new TextView(context);
    subtitle2.setText("Убирает спонсорские блоки");
    subtitle2.setTextSize(12);
    subtitle2.setTextColor(0xFFAAAAAA);
    textRemoveAds.addView(subtitle2);

    switchRemoveAds = new Switch(context);
    BlueSwitchStyle(switchRemoveAds);
    RelativeLayout.LayoutParams switchParamsRemoveAds = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    );
    switchParamsRemoveAds.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    switchParamsRemoveAds.addRule(RelativeLayout.CENTER_VERTICAL);
    switchRemoveAds.setLayoutParams(switchParamsRemoveAds);
    switchRemoveAds.setChecked(RemoveAds);
    switchRemoveAds.setOnCheckedChangeListener(new RemoveAdsListener(this));

    layoutRemoveAds.addView(textRemoveAds);
    layoutRemoveAds.addView(switchRemoveAds);
    mainLayout.addView(layoutRemoveAds);

    RelativeLayout layoutDontSendTyping = new RelativeLayout(context);
    layoutDontSendTyping.setPadding(20, 0, 20, 0);
    LinearLayout.LayoutParams paramsDontSendTyping = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    );
    paramsDontSendTyping.topMargin = 20;
    layoutDontSendTyping.setLayoutParams(paramsDontSendTyping);

    LinearLayout textDontSendTyping = new LinearLayout(context);
    textDontSendTyping.setOrientation(LinearLayout.VERTICAL);
    RelativeLayout.LayoutParams textParamsDontSendTyping = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    );
    textParamsDontSendTyping.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    textDontSendTyping.setLayoutParams(textParamsDontSendTyping);

    TextView title3 = new TextView(context);
    title3.setText("✱ Не печатать");
    title3.setTextSize(16);
    title3.setTextColor(Color.WHITE);
    textDontSendTyping.addView(title3);

    TextView subtitle3 = new TextView(context);
    subtitle3.setText("Скрывает статус набора текста");
    subtitle3.setTextSize(12);
    subtitle3.setTextColor(0xFFAAAAAA);
    textDontSendTyping.addView(subtitle3);

    switchDontSendTyping = new Switch(context);
    BlueSwitchStyle(switchDontSendTyping);
    RelativeLayout.LayoutParams switchParamsDontSendTyping = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    );
    switchParamsDontSendTyping.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    switchParamsDontSendTyping.addRule(RelativeLayout.CENTER_VERTICAL);
    switchDontSendTyping.setLayoutParams(switchParamsDontSendTyping);
    switchDontSendTyping.setChecked(DontSendTyping);
    switchDontSendTyping.setOnCheckedChangeListener(new DontSendTypingListener(this));

    layoutDontSendTyping.addView(textDontSendTyping);
    layoutDontSendTyping.addView(switchDontSendTyping);
    mainLayout.addView(layoutDontSendTyping);

    RelativeLayout layoutDontSendRead = new RelativeLayout(context);
    layoutDontSendRead.setPadding(20, 0, 20, 0);
    LinearLayout.LayoutParams paramsDontSendRead = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    );
    paramsDontSendRead.topMargin = 20;
    layoutDontSendRead.setLayoutParams(paramsDontSendRead);

    LinearLayout textDontSendRead = new LinearLayout(context);
    textDontSendRead.setOrientation(LinearLayout.VERTICAL);
    RelativeLayout.LayoutParams textParamsDontSendRead = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    );
    textParamsDontSendRead.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    textDontSendRead.setLayoutParams(textParamsDontSendRead);

    TextView title4 = new TextView(context);
    title4.setText("☶ Не читать");
    title4.setTextSize(16);
    title4.setTextColor(Color.WHITE);
    textDontSendRead.addView(title4);

    TextView subtitle4 = new TextView(context);
    subtitle4.setText("Отключает отметки прочтения сообщений");
    subtitle4.setTextSize(12);
    subtitle4.setTextColor(0xFFAAAAAA);
    textDontSendRead.addView(subtitle4);

    switchDontSendRead = new Switch(context);
    BlueSwitchStyle(switchDontSendRead);
    RelativeLayout.LayoutParams switchParamsDontSendRead = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    );
    switchParamsDontSendRead.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    switchParamsDontSendRead.addRule(RelativeLayout.CENTER_VERTICAL);
    switchDontSendRead.setLayoutParams(switchParamsDontSendRead);
    switchDontSendRead.setChecked(DontSendRead);
    switchDontSendRead.setOnCheckedChangeListener(new DontSendReadListener(this));

    layoutDontSendRead.addView(textDontSendRead);
    layoutDontSendRead.addView(switchDontSendRead);
    mainLayout.addView(layoutDontSendRead);

    RelativeLayout layoutTelegramPremium = new RelativeLayout(context);
    layoutTelegramPremium.setPadding(20, 0, 20, 0);
    LinearLayout.LayoutParams paramsTelegramPremium = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    );
    paramsTelegramPremium.topMargin = 20;
    layoutTelegramPremium.setLayoutParams(paramsTelegramPremium);

    LinearLayout textTelegramPremium = new LinearLayout(context);
    textTelegramPremium.setOrientation(LinearLayout.VERTICAL);
    RelativeLayout.LayoutParams textParamsTelegramPremium = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    );
    textParamsTelegramPremium.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    textTelegramPremium.setLayoutParams(textParamsTelegramPremium);

    TextView title5 = new TextView(context);
    title5.setText(isPremiumUnavailable() ? "⌬ ▬▬ ▬▬▬▬" : "⌬ Локальный Premium");
    title5.setTextSize(16);
    title5.setTextColor(Color.WHITE);
    textTelegramPremium.addView(title5);

    TextView subtitle5 = new TextView(context);
    subtitle5.setText(isPremiumUnavailable() ? "█████ ███ ████ ████ ████" : "Активирует часть Premium функций локально");
    subtitle5.setTextSize(12);
    subtitle5.setTextColor(0xFFAAAAAA);
    textTelegramPremium.addView(subtitle5);

    switchTelegramPremium = new Switch(context);
    BlueSwitchStyle(switchTelegramPremium);
    RelativeLayout.LayoutParams switchParamsTelegramPremium = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    );
    switchParamsTelegramPremium.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    switchParamsTelegramPremium.addRule(RelativeLayout.CENTER_VERTICAL);
    switchTelegramPremium.setLayoutParams(switchParamsTelegramPremium);
    switchTelegramPremium.setChecked(TelegramPremium);
    switchTelegramPremium.setOnCheckedChangeListener(new TelegramPremiumListener(this));

    layoutTelegramPremium.addView(textTelegramPremium);
    layoutTelegramPremium.addView(switchTelegramPremium);
    mainLayout.addView(layoutTelegramPremium);

    setContentView(mainLayout);

    Window window = getWindow();
    if (window != null) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.4f);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.dimAmount = 0.8f;
        window.setBackgroundDrawable(null);
    
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    
        window.setAttributes(layoutParams);
    }
}
}
