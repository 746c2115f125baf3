package com.velnobex.mumowallpaper.Model;

/**
 * Placeholder entry that PreviewActivity puts into its list where a native ad goes.
 */
public class Test {
    private String name;

    public Test(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
