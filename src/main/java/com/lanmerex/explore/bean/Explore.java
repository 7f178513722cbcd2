/*
 * Gson model that holds all explore categories by key plus a derived list of the categories worth
 * showing. setCategories rebuilds that list through syncShow, but Gson fills the categories field
 * directly, so syncShow has to be called after parsing or showCategories keeps whatever was
 * parsed.
 */
package com.lanmerex.explore.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Explore {
    @SerializedName("categories")
    private Map<String, CategorySt> categories;
    private LinkedList<CategoryStWarp> showCategories;

    public final Map<String, CategorySt> getCategories() {
        return categories;
    }

    public final LinkedList<CategoryStWarp> getShowCategories() {
        return showCategories;
    }

    public final void setCategories(Map<String, CategorySt> categories) {
        this.categories = categories;
        syncShow();
    }

    public final void setShowCategories(LinkedList<CategoryStWarp> showCategories) {
        this.showCategories = showCategories;
    }

    /**
     * A category with any sessions is always kept; otherwise its filter decides. For example, a
     * filter of {language} is dropped, {language, genre} or {genre} is kept, and a null or empty
     * filter is dropped. A null map gives a null list, not an empty one, and the order follows the
     * map's iteration order.
     */
    public final void syncShow(){
        if (categories==null){
            showCategories=null;
            return;
        }
        LinkedList<CategoryStWarp> list = new LinkedList<>();
        for (Map.Entry<String, CategorySt> entry : categories.entrySet()) {
            Collection<?> sessions=entry.getValue().getSessions();
            if(sessions!=null&&!sessions.isEmpty()){
                list.add(new CategoryStWarp(entry.getKey(), entry.getValue()));
            }else{
                HashMap<String,List<String>> filter=entry.getValue().getFilter();
                // without sessions, show only when the filter offers more than a language choice
                if(filter!=null&&!filter.isEmpty()&&(filter.size()>1||!filter.containsKey("language"))){
                    list.add(new CategoryStWarp(entry.getKey(), entry.getValue()));
                }
            }
        }
        showCategories=list;
    }
}
