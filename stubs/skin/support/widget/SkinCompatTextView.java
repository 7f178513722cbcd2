package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for skin-support's skinnable text view (no registry serves skin-support). One skin, so
 * applySkin has nothing to re-read.
 */
public class SkinCompatTextView extends androidx.appcompat.widget.AppCompatTextView implements SkinCompatSupportable {

    public SkinCompatTextView(Context context) {
        this(context, null);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
    }
}
