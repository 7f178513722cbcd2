package android.support.v4.view;

/** Stand-in for the support library's ViewPager, which SmartRefreshLayout 2.1.0 is built against: the AndroidX one. */
public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(android.content.Context context) {
        super(context);
    }
}
