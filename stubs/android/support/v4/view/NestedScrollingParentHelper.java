package android.support.v4.view;

/** Stand-in for the support library's NestedScrollingParentHelper, which SmartRefreshLayout 2.1.0 is built against: the AndroidX one. */
public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {

    public NestedScrollingParentHelper(android.view.ViewGroup viewGroup) {
        super(viewGroup);
    }
}
