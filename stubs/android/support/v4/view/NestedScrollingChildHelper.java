package android.support.v4.view;

/** Stand-in for the support library's NestedScrollingChildHelper, which SmartRefreshLayout 2.1.0 is built against: the AndroidX one. */
public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {

    public NestedScrollingChildHelper(android.view.View view) {
        super(view);
    }
}
