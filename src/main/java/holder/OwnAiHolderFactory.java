package holder;

import com.lanmerex.TmExApp.adapter.DomainContext;

/**
 * What a search screen hands its result holders: the screen's context to build rows in.
 */
public interface OwnAiHolderFactory extends DomainContext {
    android.content.Context getContext();
}
