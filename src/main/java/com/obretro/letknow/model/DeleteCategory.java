package com.obretro.letknow.model;

/**
 * Request body with no getter, so its field is read only by serialization.
 */
public class DeleteCategory {
    /**
     * Constructs a DeleteCategory object with the specified category ID.
     *
     * @param id_category The ID of the category to be deleted.
     */
    public DeleteCategory(int id_category) {
        this.id_category = id_category;
    }

    private int id_category;
}
