package android.support.design.widget;

/** Stand-in for the support library's CoordinatorLayout, which SmartRefreshLayout 2.1.0 is built against: the AndroidX one. */
public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {

    public CoordinatorLayout(android.content.Context context) {
        super(context);
    }
}
