package android.support.v4.app;

/** Stand-in for the support library's FragmentManager, which SmartRefreshLayout 2.1.0 is built against: the AndroidX one. */
public abstract class FragmentManager extends androidx.fragment.app.FragmentManager {
}
