package com.daldalix.seasonalGreetingsNew.motionview.utils;

import android.content.res.Resources;
import android.graphics.Typeface;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The typefaces a card's text can use: the device's standard families, each created once. */
public class FontProvider {

    private static final List<String> FONT_NAMES = Arrays.asList("sans-serif", "sans-serif-condensed",
            "sans-serif-light", "serif", "monospace", "casual", "cursive");

    private final Map<String, Typeface> typefaces = new HashMap<>();

    public FontProvider(Resources resources) {
        for (String name : FONT_NAMES) {
            typefaces.put(name, Typeface.create(name, Typeface.NORMAL));
        }
    }

    public List<String> getFontNames() {
        return FONT_NAMES;
    }

    public String getDefaultFontName() {
        return FONT_NAMES.get(0);
    }

    /** The typeface of that name, or the default one for an unknown name. */
    public Typeface getTypeface(String name) {
        Typeface typeface = name == null ? null : typefaces.get(name);
        return typeface != null ? typeface : typefaces.get(getDefaultFontName());
    }
}
