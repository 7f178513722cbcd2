package com.lanmerex.home;

import com.lanmerex.TmExApp.adapter.IModel;

public interface PagerServer {

    String NAME="PagerServer";
    // qualified access, so the initializer does not refer to this field by its simple name
    Companion Companion=PagerServer.Companion.INSTANCE;


    void showPagerItem(IModel iModel, PagerParams params);

    void setClickCallback(PagerClickListener listener);

    void changeModel(boolean mModel);


    /**
     * The private constructor leaves INSTANCE as the only instance, reached through the Companion
     * field.
     */
    final class Companion{
        static final Companion INSTANCE =new Companion();
        private Companion(){

        }
    }
}
