package com.obretro.letknow.model.request;

/**
 * Request model of a category save; its private fields are read by serialization.
 */
public class Category {
    private String description;
    private int id_category;

    public String getDescription() {
        return description;
    }

    public int getId_category() {
        return id_category;
    }

    public int getId_parent_category() {
        return id_parent_category;
    }

    public String getName() {
        return name;
    }

    public String getUser() {
        return user;
    }

    /**
     * Sets the description of the category.
     *
     * @param description The description to be set.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Sets the ID of the category.
     *
     * @param id_category The ID to be set.
     */
    public void setId_category(int id_category) {
        this.id_category = id_category;
    }

    /**
     * Sets the ID of the parent category.
     *
     * @param id_parent_category The ID of the parent category to be set.
     */
    public void setId_parent_category(int id_parent_category) {
        this.id_parent_category = id_parent_category;
    }

    /**
     * Sets the name of the category.
     *
     * @param name The name to be set.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets the user associated with the category.
     *
     * @param user The user to be set.
     */
    public void setUser(String user) {
        this.user = user;
    }

    /**
     * An int, so it is 0 when setId_parent_category is never called; there is no separate unset
     * state.
     */
    private int id_parent_category;
    private String name;
    private String user;
}
