package com.obretro.letknow.model;

/**
 * Model class representing the request for deleting a document.
 */
public class DeleteDoc {

    /**
     * Constructor for creating a DeleteDoc object.
     *
     * @param id_document The ID of the document to be deleted.
     */
    public DeleteDoc(int id_document) {
        this.id_document = id_document;
    }

    /**
     * No getter exists, so only serialization reads this field; renaming it changes the request.
     */
    private int id_document; // ID of the document to be deleted
}
