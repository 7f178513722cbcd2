package org.telegram.ui;

/**
 * Stand-in for the host client's forum topics screen (a type the chat picker passes on).
 */
public class TopicsFragment {
}
