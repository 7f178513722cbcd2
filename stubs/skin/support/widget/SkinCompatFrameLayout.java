package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for skin-support's skinnable frame layout (no registry serves skin-support). One skin, so
 * applySkin has nothing to re-read.
 */
public class SkinCompatFrameLayout extends android.widget.FrameLayout implements SkinCompatSupportable {

    public SkinCompatFrameLayout(Context context) {
        this(context, null);
    }

    public SkinCompatFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
    }
}
