/*
 * Holds app-wide constants and two static menu lists that are built once, when the class is first
 * loaded. Each list mixes SectionItem headers with the EntryItem rows that follow them, and the
 * order of the add calls fixes every row's position.
 */
package com.belbelio.edu.toeiclistening.common;

import java.util.ArrayList;

public class Config {

    /**
     * The ad unit identifiers are plain mutable statics, so they can be reassigned at run time.
     */
    public static String FACEBOOK_BANNER_ADS_ID = "YOUR_FACEBOOK_BANNER_ADS_ID";

    public static String ADMOB_BANNER_ADS_ID = "YOUR_ADMOB_BANNER_ADS_ID";

    public static String FACEBOOK_INTER_ADS_ID = "YOUR_FACEBOOK_INTER_ADS_ID";

    public static String ADMOB_INTER_ADS_ID = "YOUR_ADMOB_INTER_ADS_ID";

    public static String ITEM_SKU = "com.belbelio.edu.toeicistening";

    /**
     * Unlike the fields above, it is final and initialised with a literal, so it is a compile-time
     * constant and can be used as a case label.
     */
    public static final int DETAIL_REQUEST_CODE = 100;

    /**
     * Shared by reference across the app, so items added or removed here are seen by every user of
     * the list.
     */
    public static ArrayList<Item> items = new ArrayList<>();

    /**
     * Built the same way as items and shared the same way.
     */
    public static ArrayList<Item> mores = new ArrayList<>();

    static {

        //group toeic
        items.add(new SectionItem("Section I: Listening"));

        // Inserting an entry here shifts the index of every later entry in items.
        items.add(new EntryItem("Photographs", "You will listen to a short audio then choose correct answer."));

        items.add(new EntryItem("Question-Response", "You will listen to a question then choose correct answer."));

        items.add(new EntryItem("Conversations", "You will listen to a short conversation then choose correct answer."));

        items.add(new EntryItem("Short Talks", "You listen to a short talk then choose correct answer."));

        items.add(new EntryItem("Listening", "You will listen to a lesson then choose correct answer"));

        items.add(new SectionItem("Section II: Reading"));

        items.add(new EntryItem("Incomplete Sentences", "Practice grammar and vocabulary."));

        items.add(new EntryItem("Text Completion", "Practice grammar and vocabulary."));

        items.add(new EntryItem("Reading Comprehension", "Read paragraphs then choose correct answer."));

        items.add(new EntryItem("TOEIC Test", "Over 400+ level & 3000+ questions."));

        items.add(new EntryItem("TOEIC Words", "Over 600 toeic words"));

        //group pron
        items.add(new SectionItem("----"));
        // These two rows come after the "----" header, so they end the items list.
        items.add(new EntryItem("Pronunciation", "It'll help you become a better listener and a more fluent speaker."));
        items.add(new EntryItem("Recent lesson", "Last lesson you opened."));



        //group mores
        mores.add(new SectionItem("Common Words & Phrases"));

        // mores is filled the same way, in three header groups, each followed by its entries.
        mores.add(new EntryItem("Most Common Phrases", "1000 most commonly used phrases."));
        mores.add(new EntryItem("Common Phrases by Categories", "List of common phrases sorting alphabetically."));

        mores.add(new EntryItem("Most Common Words", "1200 most commonly used words."));
        mores.add(new EntryItem("Common Words by Categories", "List of common words sorting alphabetically."));

        //group cate
        mores.add(new SectionItem("More"));

        mores.add(new EntryItem("English Idioms & Phrases", "Over 500 idioms."));
        mores.add(new EntryItem("English Useful Expressions", "119 topics & 1100 useful expressions."));
        mores.add(new EntryItem("Irregular verbs.", "600+ irregular verbs."));
        mores.add(new EntryItem("English Proverbs.", "List of 750+ english proverbs."));
        mores.add(new EntryItem("American Slang.", "List of 200+ most common American Slangs."));
        mores.add(new EntryItem("English Idioms by Categories", "List of idioms grouped by categories."));



        // Still under the "More" header; the blank lines do not start a new group, only a
        // SectionItem does.
        mores.add(new EntryItem("Common Phrasal Verbs", "Over 1700+ common phrasal verbs."));
        mores.add(new EntryItem("SAT Words", "Over 3000+ common SAT words."));
        mores.add(new EntryItem("GRE Words", "Over 3500+ common GRE words."));
        mores.add(new EntryItem("GMAT Words", "Over 1000+ common GMAT words."));

        mores.add(new EntryItem("English Tenses", "Verb tenses to learn english grammar."));
        mores.add(new EntryItem("Grammar Rules", "Quick basic grammar for many rules."));
        mores.add(new EntryItem("Grammar in Use", "English common grammar in use."));
        mores.add(new EntryItem("3000 Words", "3000 words most of common."));



        //group abouts
        mores.add(new SectionItem("Abouts"));

        // This is the last group, so anything appended after these three rows would fall under the
        // Abouts header.
        mores.add(new EntryItem("Rate app", "Please rate my app. Thank you"));
        mores.add(new EntryItem("More app", "More app from Example Studio. Enjoy!"));
        mores.add(new EntryItem("Feedback", "Send feedback to Example Studio"));

    }
}
