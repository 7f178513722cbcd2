package skin.support.view;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Stand-in for skin-support's context wrapper whose views are left out of skinning.
 */
public class SkinIgnoreContextWarp extends ContextWrapper {

    public SkinIgnoreContextWarp(Context base) {
        super(base);
    }
}
