/*
 * Empty class with no fields or methods, so it holds no behaviour.
 */
package com.rensavik.rocket.voice;

public final class PlaceholderOne {}
