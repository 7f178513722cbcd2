package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for skin-support's skinnable linear layout (no registry serves skin-support). One skin, so
 * applySkin has nothing to re-read.
 */
public class SkinCompatLinearLayout extends android.widget.LinearLayout implements SkinCompatSupportable {

    public SkinCompatLinearLayout(Context context) {
        this(context, null);
    }

    public SkinCompatLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
    }
}
