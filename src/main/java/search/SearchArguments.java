package search;

/**
 * Arguments a search screen opens with, handed through IMainEntrance.newSearchFragment.
 */
public class SearchArguments {
}
