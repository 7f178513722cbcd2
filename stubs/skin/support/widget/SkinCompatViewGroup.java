package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Stand-in for skin-support's skinnable view group (no registry serves skin-support).
 */
public abstract class SkinCompatViewGroup extends ViewGroup implements SkinCompatSupportable {

    public SkinCompatViewGroup(Context context) {
        this(context, null);
    }

    public SkinCompatViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
    }
}
