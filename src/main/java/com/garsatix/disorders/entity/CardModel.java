/*
 * Immutable holder that pairs an int picture value with a title and a folder string; all three are
 * set once in the constructor and are only read after that.
 */
package com.garsatix.disorders.entity;

public final class CardModel {

    private final int picture;
    private final String title;
    private final String folder;

    public CardModel(int picture, String title, String folder) {
        this.picture = picture;
        this.title = title;
        this.folder = folder;
    }

    public final String getFolder() {
        return folder;
    }

    public final int getPicture() {
        return picture;
    }

    public final String getTitle() {
        return title;
    }
}
