package com.lanmerex.language;

import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

/**
 * The translated parts of a message besides its text: a poll's question and answers, or a web
 * preview's site name, title, author and description. Kept on the message.
 */
public class TranslatedContent {

    private TLRPC.TL_textWithEntities pollQuestion;
    private ArrayList<TLRPC.TL_textWithEntities> pollAnswers;
    private String siteName;
    private String title;
    private String author;
    private String description;

    public void setPollQuestion(TLRPC.TL_textWithEntities pollQuestion) {
        this.pollQuestion = pollQuestion;
    }

    public void setPollAnswers(ArrayList<TLRPC.TL_textWithEntities> pollAnswers) {
        this.pollAnswers = pollAnswers;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
