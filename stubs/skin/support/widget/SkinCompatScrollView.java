package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for skin-support's skinnable scroll view (no registry serves skin-support). One skin, so
 * applySkin has nothing to re-read.
 */
public class SkinCompatScrollView extends android.widget.ScrollView implements SkinCompatSupportable {

    public SkinCompatScrollView(Context context) {
        this(context, null);
    }

    public SkinCompatScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
    }
}
