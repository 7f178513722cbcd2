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

    /**
     * Text colour from a colour resource; no resource (0 or -1) leaves it.
     */
    public void setTextColorRes(int resId) {
        if (resId > 0) {
            setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), resId));
        }
    }
}
