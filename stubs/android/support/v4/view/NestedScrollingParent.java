package android.support.v4.view;

/** Stand-in for the support library's NestedScrollingParent, which SmartRefreshLayout 2.1.0 is built against: the AndroidX one. */
public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
