package searchresult;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows a search found: a header per section followed by the section's items.
 */
public class SearchResult {

    public final String query;
    public final List<Object> items = new ArrayList<>();

    public SearchResult(String query) {
        this.query = query;
    }

    /**
     * A section header: its title and how many items follow it.
     */
    public static class ResultItem {
        public final String title;
        public final int count;

        public ResultItem(String title, int count) {
            this.title = title;
            this.count = count;
        }
    }
}
