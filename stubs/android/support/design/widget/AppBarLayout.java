package android.support.design.widget;

/** Stand-in for the support library's AppBarLayout, which SmartRefreshLayout 2.1.0 is built against: the AndroidX one. */
public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {

    public AppBarLayout(android.content.Context context) {
        super(context);
    }

    public interface OnOffsetChangedListener extends com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener {
    }
}
