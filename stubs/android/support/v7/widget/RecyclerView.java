package android.support.v7.widget;

/** Stand-in for the support library's RecyclerView, which SmartRefreshLayout 2.1.0 is built against: the AndroidX one. */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public RecyclerView(android.content.Context context) {
        super(context);
    }
}
