package com.lanmerex.TmExApp.adapter;

/**
 * A domain context for holders that need nothing from their screen.
 */
public class EmptyDomainContext implements DomainContext {
}
