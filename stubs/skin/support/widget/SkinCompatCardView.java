package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * Stand-in for skin-support's skinnable card view (no registry serves skin-support). One skin, so
 * applySkin has nothing to re-read.
 */
public class SkinCompatCardView extends CardView implements SkinCompatSupportable {

    public SkinCompatCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applySkin() {
    }
}
