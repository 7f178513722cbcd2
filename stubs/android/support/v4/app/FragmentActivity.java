package android.support.v4.app;

/** Stand-in for the support library's FragmentActivity, which SmartRefreshLayout 2.1.0 is built against: the AndroidX one. */
public class FragmentActivity extends androidx.fragment.app.FragmentActivity {
}
