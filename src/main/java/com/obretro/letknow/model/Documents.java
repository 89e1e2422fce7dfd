package com.obretro.letknow.model;

/**
 * Filled only by deserializing document_list entries, since there are no setters. Fields missing
 * from the response stay null, or 0 for the ints.
 */
public class Documents {
    /**
     * Get the description of the document.
     * @return The description of the document.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Get the download link of the document.
     * @return The download link of the document.
     */
    public String getDownload_link() {
        return download_link;
    }

    /**
     * Get the file extension of the document.
     * @return The file extension of the document.
     */
    public String getExtension() {
        return extension;
    }

    /**
     * Get the URL of the extension icon.
     * @return The URL of the extension icon.
     */
    public String getExtension_icon_link() {
        return extension_icon_link;
    }

    /**
     * Get the language ID.
     * @return The language ID.
     */
    public int getId_language() {
        return id_language;
    }


    public int getId_rmp_document() {
        return id_rmp_document;
    }

    public int getId_subject() {
        return id_subject;
    }

    public String getLanguage_name() {
        return language_name;
    }

    private String description;
    private String download_link;
    private String extension;
    private String extension_icon_link;
    private int id_language;
    private int id_rmp_document;


    /**
     * Get the name of the document.
     * @return The name of the document.
     */
    public String getName() {
        return name;
    }

    /**
     * Get the size of the document.
     * @return The size of the document.
     */
    public String getSize() {
        // Size is kept as the received text; nothing here parses it into a number.
        return size;
    }

    /**
     * Get the subject name.
     * @return The subject name.
     */
    public String getSubject_name() {
        return subject_name;
    }

    /**
     * Get the upload date of the document.
     * @return The upload date of the document.
     */
    public String getUpload_date() {
        // The date is the raw string from the response; no format is enforced here.
        return upload_date;
    }

    private int id_subject;
    private String language_name;
    private String name;
    private String size;
    private String subject_name;
    private String upload_date;
}
