package android.support.v4.content;

/** Stand-in for the support library's ContextCompat, which SmartRefreshLayout 2.1.0 is built against: the AndroidX one. */
public class ContextCompat extends androidx.core.content.ContextCompat {
}
