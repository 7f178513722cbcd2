package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for skin-support's skinnable view (no registry serves skin-support). One skin, so
 * applySkin has nothing to re-read.
 */
public class SkinCompatView extends android.view.View implements SkinCompatSupportable {

    public SkinCompatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
    }

    public SkinCompatView(Context context) {
        super(context);
    }

    public SkinCompatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
