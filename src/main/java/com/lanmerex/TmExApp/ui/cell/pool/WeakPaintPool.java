/*
 * Keeps shared anti-aliased Paint and TextPaint objects for list cells. Each is pooled under a
 * long key that packs a size or type number with a color resource id, and is held only through a
 * weak reference, so an unused paint can be collected and is rebuilt on the next request. Colors
 * come from the skin-aware resource lookup, and resetAllPaintColor walks both pools to reapply the
 * current color to every paint still alive. The named getters are presets over getTextPaint and
 * getPaint, and because a pooled object is shared, a change one caller makes to it is seen by
 * every caller of the same key.
 */
package com.lanmerex.TmExApp.ui.cell.pool;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextPaint;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.lanmerex.common.AutoSizeEtx;
import com.lanmerex.widget.CellBackgroundFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;

import skin.support.content.res.SkinCompatResources;

@Deprecated
public class WeakPaintPool
{
    /**
     * Text and plain paints live in separate maps, so text size 0 and plain type 0 never share an
     * entry; a cleared reference stays in its map until its key is requested again and the entry
     * is overwritten.
     */
    private static final HashMap<Long, WeakReference<TextPaint>> textPaintPool = new HashMap<>();
    private static final HashMap<Long, WeakReference<Paint>>      paintPool     = new HashMap<>();
    
    private static final SparseArray<WeakReference<Drawable>> drawablePool = new SparseArray<>();
    
    public static Paint getCountPaint()
    {
        return getPaint(0, R.color.chats_unreadCounter);
    }
    
    public static TextPaint getCountTextPaint()
    {
        int size  = 10;
        int color = R.color.featuredStickers_buttonText;
        
        TextPaint paint = getTextPaint(size, color);
        // The bold flag is set on the pooled instance, so every later holder of the size-10 paint
        // in this color also draws bold; the check keeps the setters from running again once the
        // flag is on.
        if (!paint.isFakeBoldText())
        {
            paint.setFakeBoldText(true);
            paint.setStrokeWidth(1.2f);
        }
        
        return paint;
    }
    
    public static Paint getDividerPaint()
    {
        return getPaint(0, R.color.divider);
    }
    
    public static TextPaint getEncryptedNamePaint()
    {
        int size  = 14;
        int color = R.color.chats_secretName;
        
        TextPaint paint = getTextPaint(size, color);
        if (!paint.isFakeBoldText())
        {
            paint.setFakeBoldText(true);
            paint.setStrokeWidth(1.2f);
            
        }
        return paint;
    }
    
    public static Drawable getFlowDrawable(long dialogId)
    {
        int key = Theme.getColor(Theme.key_chats_unreadCounter);
        
        WeakReference<Drawable> weakReference = drawablePool.get(key);
        
        Drawable drawable = weakReference == null ? null : weakReference.get();
        
        if (drawable == null)
        {
            // The background is a rounded shape in the current unread-counter color with a 22 dp
            // radius, and the icon is inset by 8 dp on every side and drawn over it as the top
            // layer.
            final var bg = CellBackgroundFactory.Companion.createRoundDrawable(key, AutoSizeEtx.dpf2(22.0f), 0, 0);
            // Only a dialogId equal to this constant picks the video icon; any other id gets the
            // channel icon.
            final var icon = ContextCompat.getDrawable(ApplicationLoader.applicationContext, dialogId == -9223372036854775807L ? R.drawable.ic_video_flow : R.drawable.ic_channel_flow);
            final var inset = new InsetDrawable(icon, AutoSizeEtx.dp(8.0f));
            
            drawable = new LayerDrawable(new Drawable[]{bg, inset});
        }
        
        return drawable;
    }
    
    public static TextPaint getMessagePaint()
    {
        int size  = 12;
        int color = R.color.windowBackgroundWhiteGrayText2;
        
        return getTextPaint(size, color);
    }
    
    public static TextPaint getOnlinePaint()
    {
        int size  = 12;
        int color = R.color.windowBackgroundWhiteBlueText3;
        
        return getTextPaint(size, color);
    }
    
    public static Paint getPaint(int type, int colorRID)
    {
        // Every getter here passes type 0, so entries differ only by color resource; an absent or
        // cleared reference falls through to building a new paint.
        long key = makeKey(type, colorRID);
        
        WeakReference<Paint> Tr    = paintPool.get(key);
        Paint                paint = Tr != null ? Tr.get() : null;
        
        if (paint == null)
        {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            
            // An unknown resource id yields color 0, fully transparent, instead of an exception.
            var color = getColor(colorRID);
            paint.setColor(color);
            
            Tr = new WeakReference<>(paint);
            paintPool.put(key, Tr);
        }
        
        return paint;
    }
    
    public static TextPaint getSearchNamePaint()
    {
        int size  = 14;
        int color = R.color.windowBackgroundWhiteBlackText;
        
        var paint = getTextPaint(size, color);
        
        if (!paint.isFakeBoldText())
        {
            paint.setFakeBoldText(true);
            paint.setStrokeWidth(1.2f);
        }
        
        return paint;
    }
    
    public static TextPaint getTextPaint(int size, int colorRID)
    {
        // The size fills the key's upper half, e.g. size 12 with resource 0x7F060010 gives key
        // 0x0000000C7F060010.
        long key = makeKey(size, colorRID);
        
        WeakReference<TextPaint> Tr    = textPaintPool.get(key);
        TextPaint                paint = Tr != null ? Tr.get() : null;
        
        if (paint == null)
        {
            paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            var color = getColor(colorRID);
            paint.setColor(color);
            paint.linkColor = color;
            // The size is converted from dp to pixels once, at creation; resetAllPaintColor
            // changes only colors, so a pooled paint keeps this pixel size.
            paint.setTextSize(AutoSizeEtx.dp(size));
            
            Tr = new WeakReference<>(paint);
            
            textPaintPool.put(key, Tr);
        }
        return paint;
    }
    
    public static Paint getTimelineContentLinePaint()
    {
        return getPaint(0, R.color.chat_inFileBackground);
    }
    
    private static long makeKey(int type, int keyRID)
    {
        // The first value is shifted into the upper 32 bits and the resource id added, which
        // getColorIdInKey reads back from the lower 32 bits.
        return ((long) type << 32) + keyRID;
    }
    
    /**
     * Re-resolves each live paint's color from the resource id held in its key; entries whose
     * paint was collected are skipped, not removed, and the drawable pool is not touched.
     */
    public static void resetAllPaintColor()
    {
        
        for (var entry : textPaintPool.entrySet())
        {
            int       ResId = getColorIdInKey(entry.getKey());
            TextPaint paint = entry.getValue().get();
            if (paint != null)
            {
                var color = getColor(ResId);
                
                paint.setColor(color);
                paint.linkColor = color;
            }
        }
        
        for (var entry : paintPool.entrySet())
        {
            var   ResId = getColorIdInKey(entry.getKey());
            Paint paint = entry.getValue().get();
            
            if (paint != null)
            {
                paint.setColor(getColor(ResId));
            }
        }
        
    }
    
    private static int getColor(int key)
    {
        try
        {
            return SkinCompatResources.getColor(ApplicationLoader.applicationContext, key);
        }
        catch (Resources.NotFoundException e)
        {
            return 0;
        }
    }
    
    private static int getColorIdInKey(long key)
    {
        return (int) (key & 0xFFFFFFFFL);
    }
}
