package android.support.v4.widget;

/** Stand-in for the support library's NestedScrollView, which SmartRefreshLayout 2.1.0 is built against: the AndroidX one. */
public class NestedScrollView extends androidx.core.widget.NestedScrollView {

    public NestedScrollView(android.content.Context context) {
        super(context);
    }
}
