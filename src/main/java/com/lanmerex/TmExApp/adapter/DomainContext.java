package com.lanmerex.TmExApp.adapter;

/**
 * What a screen hands its holders through SuperAdapter; each holder reads it as mDomainContext.
 */
public interface DomainContext {
}
