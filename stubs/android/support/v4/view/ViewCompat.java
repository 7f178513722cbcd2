package android.support.v4.view;

/** Stand-in for the support library's ViewCompat, which SmartRefreshLayout 2.1.0 is built against: the AndroidX one. */
public class ViewCompat extends androidx.core.view.ViewCompat {
}
